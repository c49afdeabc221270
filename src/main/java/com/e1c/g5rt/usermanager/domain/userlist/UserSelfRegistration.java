/*
 * Immutable value for whether users may register themselves and, if so, whether an email address
 * and a telephone number are required. Equality compares all three flags.
 */
package com.e1c.g5rt.usermanager.domain.userlist;

import java.util.Objects;

public final class UserSelfRegistration {
    private final boolean enabled;
    private final boolean emailRequired;
    private final boolean telephoneRequired;

    private UserSelfRegistration(boolean enabled, boolean emailRequired, boolean telephoneRequired) {
        this.enabled = enabled;
        this.emailRequired = emailRequired;
        this.telephoneRequired = telephoneRequired;
    }

    /**
     * Always enabled; the two requirement flags come from the caller.
     */
    public static UserSelfRegistration on(boolean emailRequired, boolean telephoneRequired) {
        return new UserSelfRegistration(true, emailRequired, telephoneRequired);
    }

    /**
     * Disables self-registration and clears both requirement flags, so every disabled instance
     * compares equal.
     */
    public static UserSelfRegistration off() {
        return new UserSelfRegistration(false, false, false);
    }

    /**
     * Compares only the flags, so on(false, false) differs from off() solely through enabled.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserSelfRegistration that = (UserSelfRegistration) o;
        return enabled == that.enabled
                && emailRequired == that.emailRequired
                && telephoneRequired == that.telephoneRequired;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEmailRequired() {
        return emailRequired;
    }

    public boolean isTelephoneRequired() {
        return telephoneRequired;
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, emailRequired, telephoneRequired);
    }

    @Override
    public String toString() {
        return "UserSelfRegistration{" +
                "enabled=" + enabled +
                ", emailRequired=" + emailRequired +
                ", telephoneRequired=" + telephoneRequired +
                '}';
    }
}
