/*
 * Checks a local account's password authentication. It covers setting and checking passwords, and
 * counting failures into a temporary lock whose window ends five minutes after it began. It also
 * covers admin reset with forced change, and raw restoring of the stored password on a copy. All
 * failure times are measured from one fixed instant.
 */
package com.e1c.g5rt.usermanager.domain.localaccount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

class PasswordAuthenticationTest {

    /**
     * Fixed instant so the lock window arithmetic below is deterministic.
     */
    private static final Instant START = Instant.parse("2026-01-01T10:00:00Z");

    private static PasswordAuthentication withPassword(String password) {
        PasswordAuthentication auth = LocalAccount.createAccount(Login.parse("ivanov")).passwordAuthentication();
        auth.setPassword(Password.of(password));
        return auth;
    }

    /**
     * Registers DEFAULT_ATTEMPTS failures at the same instant, which is enough to lock.
     */
    private static PasswordAuthentication lockedWithPassword(String password) {
        PasswordAuthentication auth = withPassword(password);
        for (int i = 0; i < PasswordAuthentication.DEFAULT_ATTEMPTS; i++) {
            auth.registerAuthFail(START);
        }
        return auth;
    }

    @Test
    void setsAndValidatesPassword() {
        PasswordAuthentication auth = LocalAccount.createAccount(Login.parse("ivanov")).passwordAuthentication();
        // With no password set, validation returns false.
        assertFalse(auth.validatePassword("secret"));

        auth.setPassword(Password.of("secret"));
        assertTrue(auth.validatePassword("secret"));
        // Comparison is case-sensitive.
        assertFalse(auth.validatePassword("Secret"));
        assertFalse(auth.changeRequired());
    }

    @Test
    void fiveFailuresLockForFiveMinutesThenCountingStartsAgain() {
        PasswordAuthentication auth = withPassword("secret");
        // One failure short of the limit leaves exactly 1 attempt and no lock.
        for (int i = 0; i < PasswordAuthentication.DEFAULT_ATTEMPTS - 1; i++) {
            auth.registerAuthFail(START);
        }
        assertFalse(auth.isTemporaryLocked());
        assertEquals(1, auth.attemptsRemain());

        auth.registerAuthFail(START);
        assertTrue(auth.isTemporaryLocked());
        assertEquals(START, auth.lockInstant());

        // A failure exactly five minutes after the lock still falls inside the window. The lock
        // instant stays START and attempts stay at 0, so the boundary is inclusive.
        auth.registerAuthFail(START.plus(Duration.ofMinutes(5)));
        assertTrue(auth.isTemporaryLocked());
        assertEquals(START, auth.lockInstant());
        assertEquals(0, auth.attemptsRemain());

        // One second past the window, the failure starts a new count. The lock is gone and
        // DEFAULT_ATTEMPTS - 1 attempts remain, because this failure itself is counted.
        auth.registerAuthFail(START.plus(Duration.ofMinutes(5)).plusSeconds(1));
        assertFalse(auth.isTemporaryLocked());
        assertEquals(PasswordAuthentication.DEFAULT_ATTEMPTS - 1, auth.attemptsRemain());

        // Success restores the full count and clears the lock instant.
        auth.registerAuthSuccess();
        assertEquals(PasswordAuthentication.DEFAULT_ATTEMPTS, auth.attemptsRemain());
        assertNull(auth.lockInstant());
    }

    @Test
    void resetPasswordClearsLockAndAsksForChange() {
        PasswordAuthentication auth = lockedWithPassword("secret");

        // Reset replaces the password, lifts the lock and demands a change; a later setPassword
        // clears that demand.
        auth.resetPassword(Password.of("temporary"));

        assertTrue(auth.changeRequired());
        assertFalse(auth.isTemporaryLocked());
        assertTrue(auth.validatePassword("temporary"));
        assertFalse(auth.validatePassword("secret"));
        auth.setPassword(Password.of("changed"));
        assertFalse(auth.changeRequired());
    }

    @Test
    void setPasswordLiftsTemporaryLock() {
        PasswordAuthentication auth = lockedWithPassword("secret");

        // setPassword also restarts counting: the next failure leaves DEFAULT_ATTEMPTS - 1.
        auth.setPassword(Password.of("changed"));
        assertFalse(auth.isTemporaryLocked());
        auth.registerAuthFail(START);
        assertEquals(PasswordAuthentication.DEFAULT_ATTEMPTS - 1, auth.attemptsRemain());
    }

    @Test
    void setPasswordRawAcceptsOnlyTheStoredPassword() {
        PasswordAuthentication auth = withPassword("secret");
        // setPasswordRaw on the copy accepts only the string matching the stored password and
        // throws IllegalStateException otherwise. null clears the password.
        PasswordAuthentication copy = PasswordAuthentication.copyOf(auth);

        copy.setPasswordRaw("secret");
        assertEquals(Password.of("secret"), copy.getPassword());
        assertThrows(IllegalStateException.class, () -> copy.setPasswordRaw("other"));
        copy.setPasswordRaw(null);
        assertNull(copy.getPassword());
    }
}
