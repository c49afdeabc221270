/*
 * Holds plain-text password text. of rejects null and anything over 100 characters, and allows an
 * empty string. toString returns the raw text, which PasswordAuthentication hashes.
 */
package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Objects;

public final class Password {
    private static final int MAX_PASSWORD_SIZE = 100;

    private final String passwordStr;

    public static Password of(String password) {
        G5Preconditions.checkArgumentNotNull(password);
        // A 101-character password throws PasswordParsingException carrying 100.
        if (password.length() > MAX_PASSWORD_SIZE) {
            throw new PasswordParsingException(MAX_PASSWORD_SIZE);
        }
        return new Password(password);
    }

    private Password(String passwordStr) {
        this.passwordStr = passwordStr;
    }

    /**
     * Returns the raw password; setPassword hashes this value.
     */
    @Override
    public String toString() {
        return passwordStr;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Password that = (Password) o;
        return Objects.equals(passwordStr, that.passwordStr);
    }

    @Override
    public int hashCode() {
        return Objects.hash(passwordStr);
    }

}
