/*
 * Wraps a UUID as the identity of a user. Two UserIds are equal exactly when their UUIDs are
 * equal.
 */
package com.e1c.g5rt.usermanager.domain.user;

import java.util.Objects;
import java.util.UUID;

public final class UserId {
  private final UUID id;

  private UserId(UUID id) {
    this.id = id;
  }

  public static UserId of(UUID id) {
    return new UserId(id);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    UserId userId = (UserId) o;
    return Objects.equals(id, userId.id);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id);
  }

  @Override
  public String toString() {
    // Gives the UUID's standard 36-character hyphenated form.
    return id.toString();
  }
}
