/*
 * Wraps a device id string as an immutable value with no format check. Equality, hashing and
 * toString all use only that string.
 */
package com.e1c.g5rt.usermanager.domain.device;

import java.util.Objects;

public final class DeviceId {
    private final String id;

    private DeviceId(String id) {
        this.id = id;
    }

    public static DeviceId of(String id) {
        return new DeviceId(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceId deviceId = (DeviceId) o;
        return Objects.equals(id, deviceId.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
