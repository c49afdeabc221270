/*
 * Wraps a non-empty client identifier string; parse enforces an accepted length, create applies
 * only the non-empty check, and equality is by exact string.
 */
package com.e1c.g5rt.usermanager.domain.accesstoken;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.Objects;

/**
 * Идентификатор клиента
 */
public final class ClientId {
    private final String id;

    private ClientId(String id) {
        // Both factories pass through here, so a null or empty id is rejected even when create
        // bypasses parse.
        G5Preconditions.checkIsNotNullOrEmpty(id);
        this.id = id;
    }

    public static ClientId parse(String clientId) {
        // A 44-character input is kept whole; any length other than 44 or 80, such as 43, ends in
        // InvalidClientIdException, and a null input fails on length() first.
        if (clientId.length() == 44) {
            return ClientId.create(clientId);
        }

        // из 80-символьной строки идентификатором служат первые 44 символа
        if (clientId.length() == 80) {
            return ClientId.create(clientId.substring(0, 44));
        }

        throw new InvalidClientIdException();
    }

    /**
     * Skips the length rule, so any non-empty string is accepted.
     */
    public static ClientId create(String clientId) {
        return new ClientId(clientId);
    }

    @Nonnull
    public String asString() {
        // Same value as id().
        return id;
    }

    @Nonnull
    public String id() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ClientId clientId = (ClientId) o;
        return Objects.equals(id, clientId.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
