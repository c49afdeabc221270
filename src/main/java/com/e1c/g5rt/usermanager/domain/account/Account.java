/*
 * Pairs an account id with the service type that issued it; the pair defines equality, and
 * stringPresentation formats it through AccountIdPresenter. Neither the factory nor the
 * constructor checks the fields, so an empty id or null type is rejected only when
 * stringPresentation is called.
 */
package com.e1c.g5rt.usermanager.domain.account;

import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;

import java.util.Objects;

public final class Account {
    private final String id;
    private final AccountServiceType accountServiceType;

    /**
     * Parameter order is type then id, the reverse of the field declaration order.
     */
    private Account(AccountServiceType accountServiceType, String id) {
        this.id = id;
        this.accountServiceType = accountServiceType;
    }

    public static Account create(AccountServiceType accountServiceType, String id) {
        return new Account(accountServiceType, id);
    }

    public AccountServiceType accountType() {
        return accountServiceType;
    }

    public String stringPresentation() {
        return AccountIdPresenter.asString(accountServiceType, id);
    }

    public String id() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Account account = (Account) o;
        // Both type and id must match, so the same id under two services gives two distinct
        // accounts.
        return Objects.equals(accountServiceType, account.accountServiceType) && Objects.equals(id, account.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountServiceType, id);
    }
}
