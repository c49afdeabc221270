/*
 * Checks a user's password history. Re-adding a known password moves it to the end rather than
 * duplicating it, and a history past 100 entries keeps only its newer half plus the new entry. A
 * history containing repeats is refused on construction.
 */
package com.e1c.g5rt.usermanager.domain.userpasswords;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.utils.crypto.PasswordHashWithSalt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class UserPasswordsTest {

    private static final UserId USER = UserId.of(UUID.randomUUID());
    private static final UserListId USER_LIST = UserListId.of(UUID.randomUUID());

    @Test
    void addNewPasswordMovesKnownPasswordToEndOrAddsNewOne() {
        UserPasswords passwords = UserPasswords.empty(USER, USER_LIST);
        passwords.addNewPassword("first");
        passwords.addNewPassword("second");
        // "first" is moved after "second", leaving [second, first].
        passwords.addNewPassword("first");

        List<PasswordHashWithSalt> history = passwords.getUserPasswords();
        assertEquals(2, history.size());
        assertTrue(history.get(0).validatePassword("second"));
        assertTrue(history.get(1).validatePassword("first"));
    }

    @Test
    void keepsNewerHalfPastOneHundredPasswords() {
        List<PasswordHashWithSalt> history = new ArrayList<>();
        // Index i holds the hash of "password" + i, oldest first.
        for (int i = 0; i < 100; i++) {
            history.add(PasswordHashWithSalt.generate("password" + i));
        }
        UserPasswords passwords = UserPasswords.of(USER, USER_LIST, history);

        // With 100 entries, the oldest 50 (indexes 0 to 49) are dropped. The 50 from "password50"
        // to "password99" remain, and "newest" is added last, giving 51.
        passwords.addNewPassword("newest");

        List<PasswordHashWithSalt> kept = passwords.getUserPasswords();
        assertEquals(51, kept.size());
        assertTrue(kept.get(0).validatePassword("password50"));
        assertTrue(kept.get(50).validatePassword("newest"));
    }

    @Test
    void refusesHistoryWithRepeats() {
        PasswordHashWithSalt hash = PasswordHashWithSalt.generate("password");
        // The same hash twice makes construction throw IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> UserPasswords.of(USER, USER_LIST, new ArrayList<>(List.of(hash, hash))));
    }
}
