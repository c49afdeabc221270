/*
 * Tracks password login state: a salted hash, a failed-attempt counter with a temporary lock, a
 * change-required flag and, optionally, the plain password in memory. Each failure takes one from
 * DEFAULT_ATTEMPTS, and the failure that uses the last attempt records lockInstant. Further
 * failures within DEFAULT_LOCK_DURATION of that instant are ignored; a later failure clears the
 * lock and starts counting again. Setting or resetting a password, or a successful login, restores
 * the counter and clears the lock. Equality ignores the hash and the password.
 */
package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.PasswordHashWithSalt;
import com.e1c.g5rt.utils.crypto.Salt;
import com.google.common.base.Preconditions;

import java.util.Objects;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public final class PasswordAuthentication {
    public static final Duration DEFAULT_LOCK_DURATION = Duration.ofMinutes(5);
    public static final int DEFAULT_ATTEMPTS = 5;

    /**
     * registerAuthFail keeps this between 0 and DEFAULT_ATTEMPTS and zero exactly while locked;
     * setPasswordAttempts can store any value.
     */
    private int attemptsRemain;
    @Nullable
    private Instant lockInstant;
    @Nullable
    private PasswordHashWithSalt passwordHashWithSalt;
    private boolean changeRequired;
    /**
     * transient, so Java serialization leaves it out; only setPassword and setPasswordRaw fill it.
     */
    @Nullable
    private transient Password password;

    static PasswordAuthentication create() {
        return new PasswordAuthentication(
                DEFAULT_ATTEMPTS, null, null, false, null
        );
    }

    /**
     * Copies the field references, so the hash and Password objects are shared with the original.
     */
    static PasswordAuthentication copyOf(PasswordAuthentication other) {
        return new PasswordAuthentication(
                other.attemptsRemain, other.lockInstant, other.passwordHashWithSalt, other.changeRequired,
                other.password
        );
    }

    private PasswordAuthentication(int attemptsRemain, @Nullable Instant lockInstant,
                                   @Nullable PasswordHashWithSalt passwordHashWithSalt, boolean changeRequired,
                                   @Nullable Password password) {
        this.attemptsRemain = attemptsRemain;
        this.lockInstant = lockInstant;
        this.passwordHashWithSalt = passwordHashWithSalt;
        this.changeRequired = changeRequired;
        this.password = password;
    }

    public int attemptsRemain() {
        return attemptsRemain;
    }

    @Nullable
    public Instant lockInstant() {
        return lockInstant;
    }

    /**
     * Only checks that a lock instant is recorded, not whether the five minutes have passed;
     * expiry is handled only inside registerAuthFail.
     */
    public boolean isTemporaryLocked() {
        return lockInstant != null;
    }

    public void registerAuthSuccess() {
        clearLockAndAttempts();
    }

    /**
     * With 5 attempts, five failures at time t leave 0 attempts and a lock at t. A failure at
     * t+3min returns with no change. A failure at t+6min clears the lock, resets to 5, then counts
     * down to 4. A failure at exactly t+5min is still ignored, because isAfter is strict.
     */
    public void registerAuthFail(Instant from) {
        G5Preconditions.checkArgumentNotNull(from);
        if (isTemporaryLocked()) {
            // Throws IllegalStateException when the lock and the counter disagree, for example
            // after setLockInstant with attempts left.
            Preconditions.checkState(attemptsRemain == 0);
            //  Already locked
            if (from.isAfter(lockInstant.plus(DEFAULT_LOCK_DURATION))) {
                clearLockAndAttempts();
            } else {
                return;
            }
        }

        // Also throws when the counter is zero with no lock, for example after
        // setPasswordAttempts(0).
        Preconditions.checkState(attemptsRemain > 0);
        attemptsRemain--;
        if (attemptsRemain == 0) {
            lockInstant = from;
        }
    }

    /**
     * @return Пароль, только если он был установлен через метод
     * {@link PasswordAuthentication#setPassword(Password)} или
     * {@link PasswordAuthentication#setPasswordRaw(String)}
     */
    public Password getPassword() {
        return password;
    }

    /**
     * Keeps the plain text, stores a freshly salted hash, clears the lock and the counter, and
     * clears the change-required flag.
     */
    public void setPassword(Password password) {
        G5Preconditions.checkArgumentNotNull(password);
        this.password = password;
        setPasswordHashWithSalt(PasswordHashWithSalt.generate(password.toString()));
        clearLockAndAttempts();
        setChangeRequired(false);
    }

    /**
     * Returns false when no hash is stored; the attempt counter is not changed.
     */
    public boolean validatePassword(String password) {
        return passwordHashWithSalt != null && passwordHashWithSalt.validatePassword(password);
    }

    @Nullable
    public Hash hash() {
        return passwordHashWithSalt != null ? passwordHashWithSalt.hash() : null;
    }

    @Nullable
    public Salt salt() {
        return passwordHashWithSalt != null ? passwordHashWithSalt.salt() : null;
    }

    public void setPasswordAttempts(int passwordAttemptRemains) {
        this.attemptsRemain = passwordAttemptRemains;
    }

    public void setLockInstant(@Nullable Instant passwordLockInstant) {
        this.lockInstant = passwordLockInstant;
    }

    /**
     * Non-null text is accepted only when it matches the stored hash, otherwise checkState throws
     * IllegalStateException. Password.of still applies its 100-character limit. Null clears the
     * held plain text.
     */
    public void setPasswordRaw(@Nullable String password) {
        if (password != null) {
            Preconditions.checkState(passwordHashWithSalt != null);
            Preconditions.checkState(passwordHashWithSalt.validatePassword(password));
            this.password = Password.of(password);
        } else {
            this.password = null;
        }
    }

    public void setPasswordHashWithSalt(PasswordHashWithSalt passwordHashWithSalt) {
        G5Preconditions.checkArgumentNotNull(passwordHashWithSalt);
        this.passwordHashWithSalt = passwordHashWithSalt;
    }

    /**
     * Order matters: setPassword clears the change-required flag, so setting it to true has to
     * come last.
     */
    public void resetPassword(Password password) {
        setPassword(password);
        registerAuthSuccess();
        setChangeRequired(true);
    }

    public void setChangeRequired(boolean passwordChangeRequired) {
        this.changeRequired = passwordChangeRequired;
    }

    public boolean changeRequired() {
        return changeRequired;
    }

    private void clearLockAndAttempts() {
        this.attemptsRemain = DEFAULT_ATTEMPTS;
        this.lockInstant = null;
    }

    /**
     * Compares counters, lock and flag only, so records with different passwords but equal
     * counters are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PasswordAuthentication that = (PasswordAuthentication) o;
        return attemptsRemain == that.attemptsRemain &&
               changeRequired == that.changeRequired &&
               Objects.equals(lockInstant, that.lockInstant);
    }

    @Override
    public int hashCode() {
        return Objects.hash(attemptsRemain, lockInstant, changeRequired);
    }

    /**
     * Shows the counters, lock and flag, not the hash or the plain password.
     */
    @Override
    public String toString() {
        return "PasswordAuthentication{" +
               "attemptsRemain=" + attemptsRemain +
               ", lockInstant=" + lockInstant +
               ", changeRequired=" + changeRequired +
               '}';
    }

}
