/*
 * Immutable INN value. parse accepts only exactly 10 or 12 digits and throws
 * InnValidationException otherwise, while of wraps any string unchecked. Both map null to null,
 * and equality and hashing use the stored text as is.
 */
package com.e1c.g5rt.usermanager.domain.common;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;

import java.util.Objects;
import java.util.regex.Pattern;

public final class Inn {

    /**
     * Each alternative is anchored at both ends, so "1234567890" passes, while an 11-digit string
     * or "12 34" fails.
     */
    private static final Pattern INN_FORMAT_PATTERN = Pattern.compile("(^\\d{12}$)|(^\\d{10}$)");

    private final String inn;

    private Inn(@Nonnull String inn) {
        this.inn = inn;
    }

    public static Inn of(@Nullable String inn) {
        if (inn == null) {
            return null;
        }
        return new Inn(inn);
    }

    public static Inn parse(@Nullable String inn) throws EntityValidationException {

        // Null means there is no INN, and it is not an error.
        if (inn == null) {
            return null;
        }

        if (!INN_FORMAT_PATTERN.matcher(inn).matches()) {
            throw new InnValidationException(inn);
        }

        return new Inn(inn);
    }

    public String toNormalizedString() {
        return inn;
    }

    @Override
    public String toString() {
        return inn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Inn that = (Inn) o;
        return Objects.equals(inn, that.inn);
    }

    @Override
    public int hashCode() {
        return Objects.hash(inn);
    }
}
