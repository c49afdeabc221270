/*
 * Maps a second-factor type to its shared singleton. params is ignored, so SMS always yields
 * SecondFactorSms.INSTANCE and EMAIL always yields SecondFactorEmail.INSTANCE.
 */
package com.e1c.g5rt.usermanager.domain.secondfactor;

import java.util.Map;

/**
 * Factory for creating second factor
 */
public final class SecondFactorCreator {

  public static SecondFactor create(SecondFactorType type, Map<String, String> params) {
    return switch (type) {
      case SMS -> SecondFactorSms.INSTANCE;
      case EMAIL -> SecondFactorEmail.INSTANCE;
      // Taken only for constants other than SMS and EMAIL. A null type throws NullPointerException
      // from the switch.
      default -> throw new IllegalStateException("Unsupported second factor type: " + type);
    };
  }

  private SecondFactorCreator() {
  }

}
