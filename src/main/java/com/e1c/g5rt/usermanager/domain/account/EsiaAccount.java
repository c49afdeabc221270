/*
 * Keeps a set of optional contact and identity values (email, telephone, Snils, Inn, ESIA id) in
 * final fields, together with the service type that supplied them. Values arrive either already
 * parsed through the typed create or as raw strings that the string create converts one by one
 * into their value types, failing with an EntityValidationException on the first bad one. copyOf
 * rebuilds an instance through the typed create, and equals, hashCode and toString all cover the
 * same six fields.
 */
package com.e1c.g5rt.usermanager.domain.account;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.common.Email;
import com.e1c.g5rt.usermanager.domain.common.Inn;
import com.e1c.g5rt.usermanager.domain.common.Snils;
import com.e1c.g5rt.usermanager.domain.common.Telephone;

import java.util.Objects;

/**
 * Данные ЕСИА.
 */
public final class EsiaAccount {
    /**
     * Тип сервиса предоставившего {@link EsiaAccount}
     */
    private final AccountServiceType accountServiceType;
    /**
     * Each of the five value fields is null whenever the matching argument to create was null.
     */
    @Nullable
    private final Email email;
    @Nullable
    private final Telephone telephone;
    @Nullable
    private final Snils snils;
    @Nullable
    private final Inn inn;
    @Nullable
    private final EsiaAccountId esiaId;

    private EsiaAccount(AccountServiceType accountServiceType,
                        Email email,
                        Telephone telephone,
                        Snils snils,
                        Inn inn,
                        EsiaAccountId esiaId) {
        this.accountServiceType = accountServiceType;
        this.email = email;
        this.telephone = telephone;
        this.snils = snils;
        this.inn = inn;
        this.esiaId = esiaId;
    }

    /**
     * Returns null for a null argument instead of throwing.
     */
    public static EsiaAccount copyOf(@Nullable EsiaAccount esiaAccount) {
        if (esiaAccount == null) {
            return null;
        }
        // Passes the same field references into the typed create, so the value objects themselves
        // are shared, not duplicated.
        return create(esiaAccount.accountServiceType, esiaAccount.email, esiaAccount.telephone, esiaAccount.snils,
                esiaAccount.inn, esiaAccount.esiaId);
    }

    /**
     * Stores the values as given, with no parsing; because both create overloads take five
     * nullable reference parameters after the type, a call with bare null literals for all five
     * needs casts to choose one.
     */
    public static EsiaAccount create(@Nonnull AccountServiceType accountServiceType,
                                     @Nullable Email email,
                                     @Nullable Telephone telephone,
                                     @Nullable Snils snils,
                                     @Nullable Inn inn,
                                     @Nullable EsiaAccountId esiaId) {
        return new EsiaAccount(accountServiceType, email, telephone, snils, inn, esiaId);
    }

    public static EsiaAccount create(@Nonnull AccountServiceType accountServiceType,
                                     @Nullable String email,
                                     @Nullable String telephone,
                                     @Nullable String snils,
                                     @Nullable String inn,
                                     @Nullable String esiaId) throws EntityValidationException {
        // Email, telephone, Snils, Inn and then the ESIA id are converted in that order; a null
        // string stays null without parsing, and the first parse that rejects its input throws
        // before any object is built, so later values go unchecked.
        var emailObj = email == null ? null : Email.parse(email);
        var telephoneObj = telephone == null ? null : Telephone.parse(telephone);
        var snilsObj = snils == null ? null : Snils.parse(snils);
        var innObj = inn == null ? null : Inn.parse(inn);
        // The ESIA id is wrapped as-is by EsiaAccountId.of, with no parse step like the other
        // values.
        var esiaIdObj = esiaId == null ? null : EsiaAccountId.of(esiaId);
        return new EsiaAccount(accountServiceType, emailObj, telephoneObj,
                snilsObj, innObj, esiaIdObj);
    }

    /**
     * {@link AccountServiceType} источника данных.
     */
    public AccountServiceType accountType() {
        return accountServiceType;
    }

    @Nullable
    public Email email() {
        return email;
    }

    @Nullable
    public Telephone telephone() {
        return telephone;
    }

    @Nullable
    public Snils snils() {
        return snils;
    }

    @Nullable
    public Inn inn() {
        return inn;
    }

    @Nullable
    public EsiaAccountId esiaId() {
        return esiaId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        var that = (EsiaAccount) o;
        // All six fields take part, each compared null-safely, so an account with a missing email
        // differs from an otherwise identical one that has it.
        return Objects.equals(accountServiceType, that.accountServiceType) && Objects.equals(email, that.email)
                && Objects.equals(telephone, that.telephone) && Objects.equals(snils, that.snils)
                && Objects.equals(inn, that.inn) && Objects.equals(esiaId, that.esiaId);
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals.
        return Objects.hash(accountServiceType, email, telephone, snils, inn, esiaId);
    }

    @Override
    public String toString() {
        // Absent values print as null inside the quotes; present ones use their own toString.
        return "EsiaAccount{" + "accountServiceType=" + accountServiceType + ", email='" + email + "', telephone='" + telephone + '\'' + ", snils='" + snils + '\'' + ", inn='" + inn + '\'' + ", esiaId='" + esiaId + '\'' + '}';
    }

}
