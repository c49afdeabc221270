/*
 * Description of a user held in final fields: id, display string, owning list, claims and a data
 * key. Every create overload funnels into the private constructor, which rejects a null or blank
 * presentation. The three-argument create generates a fresh key, and all overloads except the
 * five-argument one start with empty claims. copyOf keeps the id and the same key object, copies
 * the list and claims, and may substitute a new presentation. Equality and hashing use only id and
 * list, so instances that differ in name, claims or key still compare equal. Claims stays mutable
 * through claims().
 */
package com.e1c.g5rt.usermanager.domain.user;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.crypto.G5AesSivKey;

import java.util.Objects;

/**
 * This class stores some information that describe a user in business domain and ways to reference it.
 */
public final class UserPresentation {

  private final UserId id;
  private final String presentation;
  private final UserList userList;
  private final Claims claims;
  private final G5AesSivKey binaryDataKey;

  public static UserPresentation create(UserId userId, UserList userList, String presentation) throws EntityValidationException {
    // Calls G5AesSivKey.generate on every call instead of reusing a key.
    return create(userId, userList, presentation, Claims.empty(), G5AesSivKey.generate());
  }

  public static UserPresentation create(UserId userId, UserList userList, String presentation, G5AesSivKey binaryKey) throws EntityValidationException {
    return create(userId, userList, presentation, Claims.empty(), binaryKey);
  }

  public static UserPresentation create(UserId userId, UserList userList, String presentation, Claims claims, G5AesSivKey binaryKey) throws EntityValidationException {
    return new UserPresentation(userId, presentation, userList, claims, binaryKey);
  }

  public static UserPresentation copyOf(UserPresentation other) {
    return copyOf(other, other.presentation);
  }

  /**
   * The key object is passed along unchanged, while the list and claims are copied, so adding
   * claims to the copy leaves the source untouched.
   */
  public static UserPresentation copyOf(UserPresentation other, @Nonnull String anotherPresentation) {
    return new UserPresentation(other.id,
        anotherPresentation,
        UserList.copyOf(other.userList),
        Claims.copyOf(other.claims),
        other.binaryDataKey);
  }

  private UserPresentation(UserId id,
      String presentation,
      UserList userList,
      Claims claims,
      G5AesSivKey binaryDataKey) throws EmptyUserPresentationException {

    this.id = id;
    // Validation runs inside the constructor, so no instance with a null or blank presentation can
    // exist, whichever factory or copy path is used.
    if (G5Strings.isNullOrBlank(presentation)) {
      throw new EmptyUserPresentationException();
    }
    this.presentation = presentation;
    this.userList = userList;
    this.binaryDataKey = binaryDataKey;
    this.claims = claims;
  }

  @Nonnull
  public UserId id() {
    return id;
  }

  @Nonnull
  public String presentation() {
    return presentation;
  }

  @Nonnull
  public G5AesSivKey binaryDataKey() {
    return binaryDataKey;
  }

  @Nonnull
  public UserList userList() {
    return userList;
  }

  @Nonnull
  public Claims claims() {
    return claims;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    UserPresentation that = (UserPresentation) o;
    // presentation, claims and key are excluded, so a renamed copy equals its source whenever id
    // and list compare equal.
    return Objects.equals(id, that.id) && Objects.equals(userList, that.userList);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, userList);
  }

  @Override
  public String toString() {
    return "UserPresentation{"
        + "id=" + id
        + ", presentation='" + presentation + '\''
        + ", userList=" + userList
        + ", claims=" + claims
        + ", binaryDataKey=" + binaryDataKey
        + '}';
  }
}
