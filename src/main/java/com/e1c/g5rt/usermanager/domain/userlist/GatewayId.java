/*
 * Identifies a gateway by a random UUID. The only factory is create, so every id comes from
 * UUID.randomUUID and two calls give distinct values.
 */
package com.e1c.g5rt.usermanager.domain.userlist;

import java.util.Objects;
import java.util.UUID;

public final class GatewayId {
    private final UUID id;

    private GatewayId(UUID id) {
        this.id = id;
    }

    public static GatewayId create() {
        return new GatewayId(UUID.randomUUID());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GatewayId that = (GatewayId) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
