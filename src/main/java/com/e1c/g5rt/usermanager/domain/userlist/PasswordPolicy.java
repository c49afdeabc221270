/*
 * Holds the password policy of a user list, which so far carries no settings.
 */
package com.e1c.g5rt.usermanager.domain.userlist;

/**
 * Политика паролей списка пользователей.
 */
public final class PasswordPolicy {
    private static final PasswordPolicy DEFAULT = new PasswordPolicy();

    private PasswordPolicy() {
    }

    public static PasswordPolicy createDefault() {
        // Returns the same shared instance on every call. Since equals is not overridden, identity
        // comparison is enough.
        return DEFAULT;
    }

    @Override
    public String toString() {
        return "PasswordPolicy{}";
    }
}
