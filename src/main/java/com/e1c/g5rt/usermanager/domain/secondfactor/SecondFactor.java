/*
 * Abstract second factor whose identity is its type plus a parameter map. Subclasses supply type()
 * and may override params(), which defaults to an empty map. Equality and hashing are both derived
 * from those two values.
 */
package com.e1c.g5rt.usermanager.domain.secondfactor;

import java.util.Map;
import java.util.Objects;

/**
 * Base class of a user's second factor
 */
public abstract class SecondFactor {

  public abstract SecondFactorType type();

  public Map<String, String> params() {
    return Map.of();
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.type(), this.params());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    // Classes are compared exactly, so two different subclasses with the same type and params are
    // still unequal.
    if (o == null || this.getClass() != o.getClass())
      return false;
    SecondFactor that = (SecondFactor) o;
    return Objects.equals(this.type(), that.type()) && Objects.equals(this.params(), that.params());
  }

}
