/*
 * Pairs an activation type with an enabled flag as an immutable value. The only factory is off,
 * which passes false, so every instance built through this class has enabled set to false.
 */
package com.e1c.g5rt.usermanager.domain.userlist;

import java.util.Objects;

/**
 * Способ активации учетной записи и признак того, что он включен.
 */
public final class Activation {
    private final ActivationType type;
    private final boolean enabled;

    private Activation(ActivationType type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }

    public static Activation off(ActivationType type) {
        return new Activation(type, false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Activation that = (Activation) o;
        return type == that.type && enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, enabled);
    }

    @Override
    public String toString() {
        return "Activation{" +
                "type=" + type +
                ", enabled=" + enabled +
                '}';
    }
}
