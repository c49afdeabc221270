/*
 * Checks that client ids parse only at 44 or 80 characters and that a token accepts only its own
 * secret. It also checks that a user holds at most one token per client id, and that removing by
 * client id leaves the other tokens in place.
 */
package com.e1c.g5rt.usermanager.domain.accesstoken;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.usermanager.domain.EntityAlreadyExistsException;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.user.User;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.user.UserPresentation;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities;

import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class AccessTokenTest {

    /**
     * Client id at the shorter of the two accepted lengths.
     */
    private static final String ID = "A".repeat(44);

    @Test
    void parsesClientIdOf44And80Characters() {
        assertEquals(ID, ClientId.parse(ID).id());
        // An 80-character id (44 + 36) parses equal to its 44-character prefix, so the 36 extra
        // characters do not affect equality here.
        assertEquals(ClientId.parse(ID), ClientId.parse(ID + "s".repeat(36)));

        // 45 falls between the two accepted lengths, so parsing fails with the exact message
        // checked below.
        var e = assertThrows(EntityValidationException.class, () -> ClientId.parse("A".repeat(45)));
        assertEquals("Неверный формат идентификатора клиента: ожидается строка из 44 или 80 символов.",
                e.getMessage());
    }

    @Test
    void validatesSecretAndRegistersOnceOnUser() {
        // The third argument is optional; the token registered below is built with the
        // two-argument form.
        AccessToken token = AccessToken.of(ClientId.parse(ID), ClientSecret.of("secret"), "CI");
        assertTrue(token.validate(ClientSecret.of("secret")));
        assertFalse(token.validate(ClientSecret.of("wrong")));

        UserList userList = UserList.create("Сотрудники", UserListCapabilities.createDefault());
        User user = User.create(UserPresentation.create(UserId.of(UUID.randomUUID()), userList, "Иванов"));
        user.registerAccessToken(token);
        AccessToken other = AccessToken.of(ClientId.parse("B".repeat(44)), ClientSecret.of("secret"));
        // A second token with the same secret but a different client id is accepted, so uniqueness
        // rests on the client id and not on the secret.
        user.registerAccessToken(other);

        // The same client id with a different secret and no third argument still counts as a
        // duplicate.
        var e = assertThrows(EntityAlreadyExistsException.class,
                () -> user.registerAccessToken(AccessToken.of(ClientId.parse(ID), ClientSecret.of("another"))));
        assertEquals("Токен доступа с идентификатором клиента \"" + ID + "\" уже зарегистрирован.", e.getMessage());

        // Removal is keyed by client id, so only the token built from "B" characters remains.
        user.removeToken(ClientId.parse(ID));
        assertEquals(Set.of(other), user.accessTokens());
    }
}
