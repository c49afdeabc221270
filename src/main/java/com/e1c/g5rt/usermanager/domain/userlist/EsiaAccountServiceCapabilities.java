/*
 * Marks capabilities as belonging to ESIA. Only the account service type of the given capabilities
 * is carried over.
 */
package com.e1c.g5rt.usermanager.domain.userlist;

/**
 * Настройки сервиса учетных записей ЕСИА.
 */
public final class EsiaAccountServiceCapabilities extends AccountServiceCapabilities {

    private EsiaAccountServiceCapabilities(AccountServiceCapabilities capabilities) {
        super(capabilities.accountServiceType());
    }

    public static EsiaAccountServiceCapabilities of(AccountServiceCapabilities capabilities) {
        return new EsiaAccountServiceCapabilities(capabilities);
    }
}
