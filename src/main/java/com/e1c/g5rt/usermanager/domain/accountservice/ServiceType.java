/*
 * Account service kinds, with a lookup by constant name that ignores letter case.
 */
package com.e1c.g5rt.usermanager.domain.accountservice;

import com.e1c.annotations.Nullable;

import java.util.Arrays;

public enum ServiceType {
    LOCAL,
    ACTIVE_DIRECTORY,
    CAS,
    ESIA;

    /**
     * Returns null for unmatched or null input, since equalsIgnoreCase(null) is false; "esia"
     * yields ESIA.
     */
    @Nullable
    public static ServiceType fromString(String value) {
        return Arrays.stream(values())
            .map(Enum::name)
            .filter(name -> name.equalsIgnoreCase(value))
            .findFirst()
            .map(ServiceType::valueOf)
            .orElse(null);
    }
}
