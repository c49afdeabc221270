/*
 * Holds the settings of one account service registered in a user list, keyed by its
 * AccountServiceType. The class is open for subclassing, but its constructor is package-private,
 * so subclasses live in this package.
 */
package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;

import java.util.Objects;

/**
 * Настройки сервиса учетных записей, зарегистрированного в списке пользователей.
 */
public class AccountServiceCapabilities {
    private final AccountServiceType accountServiceType;

    AccountServiceCapabilities(AccountServiceType accountServiceType) {
        this.accountServiceType = accountServiceType;
    }

    public static AccountServiceCapabilities create(AccountServiceType accountServiceType) {
        return new AccountServiceCapabilities(accountServiceType);
    }

    /**
     * Always builds a base-class instance, so copying an EsiaAccountServiceCapabilities yields a
     * plain AccountServiceCapabilities with the same type.
     */
    public static AccountServiceCapabilities copyOf(AccountServiceCapabilities other) {
        return new AccountServiceCapabilities(other.accountServiceType);
    }

    public AccountServiceType accountServiceType() {
        return accountServiceType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so a base instance and an ESIA subclass
        // instance with the same type are never equal.
        if (o == null || getClass() != o.getClass()) return false;
        AccountServiceCapabilities that = (AccountServiceCapabilities) o;
        return Objects.equals(accountServiceType, that.accountServiceType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountServiceType);
    }

    @Override
    public String toString() {
        // getSimpleName makes subclass instances print under their own class name.
        return getClass().getSimpleName() + "{" +
                "accountServiceType=" + accountServiceType +
                '}';
    }
}
