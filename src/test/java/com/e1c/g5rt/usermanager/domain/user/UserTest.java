/*
 * Checks that a user stores claims per account service type and copies of a user keep everything
 * but a changed presentation. It also checks that a copy's claims are not shared with the
 * original, and that blank presentations are rejected.
 */
package com.e1c.g5rt.usermanager.domain.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;
import com.e1c.g5rt.usermanager.domain.userlist.AccountServiceCapabilities;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class UserTest {

  private static final AccountServiceType ESIA = AccountServiceType.of(ServiceType.ESIA, null);
  private static final AccountServiceType CORP_AD = AccountServiceType.of(ServiceType.ACTIVE_DIRECTORY, "corp");

  @Test
  void createsUserWithClaimsAndCopiesItWithAnotherPresentation() {
    UserList userList = UserList.create("Сотрудники", UserListCapabilities.createDefault());
    userList.registerAccountServiceCapability(AccountServiceCapabilities.create(ESIA));
    UserId userId = UserId.of(UUID.randomUUID());
    User user = User.create(UserPresentation.create(userId, userList, "Иванов"));

    // A claim value may be a map or a string. A second claim for the same type replaces the first,
    // so CORP_AD ends as "i.ivanov".
    user.addClaim(ESIA, Map.of("snils", "12345678901"));
    user.addClaim(CORP_AD, "ivanov");
    user.addClaim(CORP_AD, "i.ivanov");

    assertEquals(userId, user.userId());
    assertEquals(userList, user.userList());
    assertEquals(Map.of(ESIA, Map.of("snils", "12345678901"), CORP_AD, "i.ivanov"), user.claims().asMap());

    // The copy takes a new presentation but keeps id, list, claims and binary data key; the
    // original keeps "Иванов".
    User renamed = User.copyOf(user, "Петров");
    assertEquals("Петров", renamed.presentation());
    assertEquals("Иванов", user.presentation());
    assertEquals(userId, renamed.userId());
    assertEquals(user.userList(), renamed.userList());
    assertEquals(user.claims(), renamed.claims());
    assertEquals(user.binaryDataKey(), renamed.binaryDataKey());

    // A claim added to the copy does not reach the original, so claims are not shared between
    // them.
    renamed.addClaim(AccountServiceType.of(ServiceType.CAS, "sso"), "ivanov");
    assertFalse(user.claims().asMap().containsKey(AccountServiceType.of(ServiceType.CAS, "sso")));
    // Copying without a new presentation gives an equal user.
    assertEquals(user, User.copyOf(user));

    // The five-argument form supplies starting claims and the binary data key, and later claims
    // are added alongside those.
    User withClaim = User.create(UserPresentation.create(userId, userList, "Иванов", Claims.of(ESIA, "x"), user.binaryDataKey()));
    withClaim.addClaim(CORP_AD, "ivanov");
    assertEquals(Map.of(ESIA, "x", CORP_AD, "ivanov"), withClaim.claims().asMap());
  }

  @Test
  void refusesBlankPresentation() {
    UserList userList = UserList.create("Сотрудники", UserListCapabilities.createDefault());
    // A presentation of only spaces counts as empty.
    var e = assertThrows(EntityValidationException.class,
        () -> UserPresentation.create(UserId.of(UUID.randomUUID()), userList, "  "));
    assertEquals("Представление пользователя не может быть пустым.", e.getMessage());
  }
}
