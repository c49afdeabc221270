/*
 * Pairs a service type with an optional service id as an immutable value. Equality and hashing
 * cover both fields.
 */
package com.e1c.g5rt.usermanager.domain.accountservice;

import com.e1c.annotations.Nullable;

import java.util.Objects;

/**
 * Тип сервиса учетных записей: {@link ServiceType} и идентификатор сервиса этого типа.
 */
public final class AccountServiceType {
    private final ServiceType serviceType;
    @Nullable
    private final String serviceId;

    private AccountServiceType(ServiceType serviceType, @Nullable String serviceId) {
        this.serviceType = serviceType;
        this.serviceId = serviceId;
    }

    public static AccountServiceType of(ServiceType serviceType, @Nullable String serviceId) {
        return new AccountServiceType(serviceType, serviceId);
    }

    public ServiceType serviceType() {
        return serviceType;
    }

    @Nullable
    public String serviceId() {
        return serviceId;
    }

    public boolean isEsia() {
        return serviceType == ServiceType.ESIA;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AccountServiceType that = (AccountServiceType) o;
        // The enum is compared by identity. Objects.equals treats two null ids as equal, so ESIA
        // with null matches ESIA with null.
        return serviceType == that.serviceType && Objects.equals(serviceId, that.serviceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serviceType, serviceId);
    }

    @Override
    public String toString() {
        // The id is quoted, so a null id appears as 'null'.
        return "AccountServiceType{" +
                "serviceType=" + serviceType +
                ", serviceId='" + serviceId + '\'' +
                '}';
    }
}
