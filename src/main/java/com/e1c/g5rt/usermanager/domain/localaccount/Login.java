/*
 * Login name kept exactly as given. parse accepts non-empty text of at most 50 characters.
 * Equality is an exact, case-sensitive string comparison.
 */
package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Objects;

public final class Login {
    private static final int MAX_LOGIN_SIZE = 50;
    private final String loginStr;

    /**
     * Null or empty text fails the precondition check. A 51-character login throws
     * LoginParsingException carrying 50.
     */
    public static Login parse(String login) throws LoginParsingException {
        G5Preconditions.checkIsNotNullOrEmpty(login);
        if (login.length() > MAX_LOGIN_SIZE) {
            throw new LoginParsingException(MAX_LOGIN_SIZE);
        }
        return new Login(login);
    }

    private Login(String loginStr) {
        this.loginStr = loginStr;
    }

    /**
     * Returns the stored text unchanged; no normalization is applied.
     */
    public String toNormalizedString() {
        return loginStr;
    }

    @Override
    public String toString() {
        return loginStr;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Login that = (Login) o;
        return Objects.equals(loginStr, that.loginStr);
    }

    @Override
    public int hashCode() {
        return Objects.hash(loginStr);
    }

}
