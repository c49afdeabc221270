/*
 * Checks how an account renders its id for each service type, and which creations fail for lack of
 * an id or service id. It also checks that a user keeps its accounts unique by that rendered form
 * and removes them again. The static helper builds a fresh user and is reused by the ESIA account
 * tests.
 */
package com.e1c.g5rt.usermanager.domain.account;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.usermanager.domain.EntityAlreadyExistsException;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;
import com.e1c.g5rt.usermanager.domain.user.User;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.user.UserPresentation;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class AccountTest {

    /**
     * Each call gives a new user with a random id in a new default user list, so tests sharing it
     * do not see each other's registrations.
     */
    static User user() {
        UserList userList = UserList.create("Сотрудники", UserListCapabilities.createDefault());
        return User.create(UserPresentation.create(UserId.of(UUID.randomUUID()), userList, "Иванов"));
    }

    @Test
    void presentsAccountIdPerServiceType() {
        // Rendering per service type: ACTIVE_DIRECTORY joins id and service id with "@", CAS joins
        // them with "/", and ESIA shows the id alone.
        assertEquals("ivanov@corp",
                Account.create(AccountServiceType.of(ServiceType.ACTIVE_DIRECTORY, "corp"), "ivanov")
                        .stringPresentation());
        assertEquals("ivanov/sso",
                Account.create(AccountServiceType.of(ServiceType.CAS, "sso"), "ivanov").stringPresentation());
        assertEquals("ivanov",
                Account.create(AccountServiceType.of(ServiceType.ESIA, "esia"), "ivanov").stringPresentation());
        // Lookup by lower-case name; an unknown name yields null rather than an exception.
        assertEquals(ServiceType.ACTIVE_DIRECTORY, ServiceType.fromString("active_directory"));
        assertNull(ServiceType.fromString("ldap"));
    }

    @Test
    void refusesAccountWithoutIdOrServiceIdWhereNeeded() {
        // CAS needs a service id. Both creation and rendering run inside the lambda, so either
        // step may be the one that throws.
        assertThrows(IllegalArgumentException.class,
                () -> Account.create(AccountServiceType.of(ServiceType.CAS, null), "ivanov").stringPresentation());
        // An empty account id is refused for LOCAL even though that type has no service id.
        assertThrows(IllegalArgumentException.class,
                () -> Account.create(AccountServiceType.of(ServiceType.LOCAL, null), "").stringPresentation());
    }

    @Test
    void registersAndRemovesAccountsOnUser() {
        User user = user();
        Account account = Account.create(AccountServiceType.of(ServiceType.ACTIVE_DIRECTORY, "corp"), "ivanov");
        user.registerAccount(account);
        // The same login under another service id renders as "ivanov@other", so it counts as a
        // distinct account.
        user.registerAccount(Account.create(AccountServiceType.of(ServiceType.ACTIVE_DIRECTORY, "other"), "ivanov"));

        // A new but equal account is refused. The message names both the rendered account and the
        // user's presentation.
        var e = assertThrows(EntityAlreadyExistsException.class, () -> user.registerAccount(
                Account.create(AccountServiceType.of(ServiceType.ACTIVE_DIRECTORY, "corp"), "ivanov")));
        assertEquals("Учетная запись \"ivanov@corp\" уже зарегистрирована у пользователя \"Иванов\".", e.getMessage());

        // Removal works with the originally registered instance, and accounts() then lists only
        // the other account in rendered form.
        user.removeAccount(account);
        assertEquals(List.of("ivanov@other"), user.accounts().stream().map(Account::stringPresentation).toList());
        // Removing the instance returned by accounts() also works and empties the list.
        user.removeAccount(user.accounts().get(0));
        assertTrue(user.accounts().isEmpty());
    }
}
