package com.e1c.g5rt.usermanager.domain.secondfactor;

import java.util.Objects;

final class SecondFactorSms extends SecondFactor {

  static final SecondFactorSms INSTANCE = new SecondFactorSms();

  private SecondFactorSms() {}

  @Override
  public SecondFactorType type() {
    return SecondFactorType.SMS;
  }

  @Override
  public int hashCode() {
    return Objects.hash(type(), params());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || this.getClass() != o.getClass())
      return false;
    SecondFactor that = (SecondFactor) o;
    return Objects.equals(type(), that.type()) && Objects.equals(params(), that.params());
  }

}
