/*
 * Mutable map of claim data keyed by account service type, holding one value per type. empty, the
 * single-entry of and copyOf each build their own HashMap. of(Map) keeps the caller's map itself,
 * so changes made through either side are visible to the other. asMap returns an immutable
 * snapshot taken at the time of the call.
 */
package com.e1c.g5rt.usermanager.domain.user;

import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class Claims {

  private final Map<AccountServiceType, Object> values;

  private Claims(Map<AccountServiceType, Object> values) {
    this.values = values;
  }

  public static Claims empty() {
    return new Claims(new HashMap<>());
  }

  public static Claims of(AccountServiceType accountServiceType, Object data) {
    // Map.of rejects a null key or value, so neither argument may be null here.
    return new Claims(new HashMap<>(Map.of(accountServiceType, data)));
  }

  public static Claims of(Map<AccountServiceType, Object> values) {
    return new Claims(values);
  }

  public static Claims copyOf(Claims other) {
    return new Claims(new HashMap<>(other.values));
  }

  public Map<AccountServiceType, Object> asMap() {
    return ImmutableMap.copyOf(values);
  }

  public void addClaim(AccountServiceType accountServiceType, Object data) {
    // put replaces any earlier value stored for the same type.
    values.put(accountServiceType, data);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || this.getClass() != o.getClass())
      return false;
    Claims claims = (Claims) o;
    return Objects.equals(this.values, claims.values);
  }

  @Override
  public int hashCode() {
    return Objects.hash(values);
  }

}
