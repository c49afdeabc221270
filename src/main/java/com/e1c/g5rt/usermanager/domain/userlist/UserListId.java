/*
 * Wraps a UUID as the identity of a user list. Two UserListIds are equal exactly when their UUIDs
 * are equal, and toString yields the UUID's standard text form.
 */
package com.e1c.g5rt.usermanager.domain.userlist;

import java.util.Objects;
import java.util.UUID;

public final class UserListId {
    private final UUID id;

    private UserListId(UUID id) {
        this.id = id;
    }

    public static UserListId of(UUID id) {
        return new UserListId(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserListId that = (UserListId) o;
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
