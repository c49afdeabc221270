/*
 * Formats an account id for display, appending the service id for two service types and leaving
 * other ids bare.
 */
package com.e1c.g5rt.usermanager.domain.account;

import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;
import com.e1c.g5rt.utils.common.G5Preconditions;

final class AccountIdPresenter {

    private AccountIdPresenter() {
    }

    static String asString(AccountServiceType accountServiceType, String accountId) {
        // The id is checked before the type, so an empty id is reported even when the type is also
        // null.
        G5Preconditions.checkIsNotNullOrEmpty(accountId);
        G5Preconditions.checkArgumentNotNull(accountServiceType);
        // Example: id user1 with service id svc gives user1@svc here and user1/svc for CAS; both
        // branches require a non-empty service id.
        if (accountServiceType.serviceType() == ServiceType.ACTIVE_DIRECTORY) {
            G5Preconditions.checkIsNotNullOrEmpty(accountServiceType.serviceId());
            return accountId + "@" + accountServiceType.serviceId();
        }
        if (accountServiceType.serviceType() == ServiceType.CAS) {
            G5Preconditions.checkIsNotNullOrEmpty(accountServiceType.serviceId());
            return accountId + "/" + accountServiceType.serviceId();
        }
        // Every other service type returns the id unchanged, and its service id is never checked.
        return accountId;
    }
}
