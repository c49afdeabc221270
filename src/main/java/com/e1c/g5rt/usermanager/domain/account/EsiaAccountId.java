/*
 * Wraps an ESIA id string unchanged; equality, hashing and both string views all use that raw
 * value.
 */
package com.e1c.g5rt.usermanager.domain.account;

import com.e1c.annotations.Nonnull;

import java.util.Objects;

public final class EsiaAccountId {
    @Nonnull
    private final String esiaId;

    private EsiaAccountId(@Nonnull String esiaId) {
        this.esiaId = esiaId;
    }

    /**
     * No trimming, case folding or format check happens here, so ids that differ only in case or
     * spacing are distinct.
     */
    public static EsiaAccountId of(@Nonnull String esiaId) {
        return new EsiaAccountId(esiaId);
    }

    @Nonnull
    public String toNormalizedString() {
        // Returns the stored string exactly as it was passed to of.
        return esiaId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        var that = (EsiaAccountId) o;
        return Objects.equals(esiaId, that.esiaId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(esiaId);
    }

    @Override
    public String toString() {
        return "EsiaAccountId{" + "esiaId='" + this.toNormalizedString() + '\'' + '}';
    }
}
