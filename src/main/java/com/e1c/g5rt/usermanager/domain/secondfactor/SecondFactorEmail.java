/*
 * Email second factor, kept as one shared instance with no parameters, so every reference to it
 * compares equal.
 */
package com.e1c.g5rt.usermanager.domain.secondfactor;

public final class SecondFactorEmail extends SecondFactor {

  static final SecondFactorEmail INSTANCE = new SecondFactorEmail();

  private SecondFactorEmail() {
  }

  @Override
  public SecondFactorType type() {
    return SecondFactorType.EMAIL;
  }

}
