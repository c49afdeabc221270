/*
 * Package-private SMS second factor without parameters, handed out only as the singleton returned
 * by SecondFactorCreator.
 */
package com.e1c.g5rt.usermanager.domain.secondfactor;

final class SecondFactorSms extends SecondFactor {

  static final SecondFactorSms INSTANCE = new SecondFactorSms();

  private SecondFactorSms() {}

  @Override
  public SecondFactorType type() {
    return SecondFactorType.SMS;
  }

}
