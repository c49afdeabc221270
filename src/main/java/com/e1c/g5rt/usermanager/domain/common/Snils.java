/*
 * Immutable SNILS value that keeps its input text but compares by digits alone. parse accepts 11
 * plain digits, or three groups of three joined by hyphens and then two digits after a hyphen or
 * whitespace, and throws SnilsValidationException otherwise. of skips that check, and both return
 * null for null.
 */
package com.e1c.g5rt.usermanager.domain.common;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;

import java.util.Objects;
import java.util.regex.Pattern;

public final class Snils {

    // Формат СНИЛС: 11 цифр: либо "строкой", либо с символами разделителями "-" (дефис) или "\s" (пробел).
    private static final Pattern SNILS_PATTERN =
        Pattern.compile("^(\\d{3}-\\d{3}-\\d{3}[-\\s]\\d{2})|(\\d{11})$");

    private final String snilsStr;

    private Snils(@Nonnull String snilsStr) {
        this.snilsStr = snilsStr;
    }

    public static Snils of(@Nullable String snils) {
        if (snils == null) {
            return null;
        }
        return new Snils(snils);
    }

    public static Snils parse(@Nullable String snils) throws EntityValidationException {

        if (snils == null) {
            return null;
        }

        // matches() must cover the whole string, so one alternative has to span the full input;
        // "123-456-789 01" and "12345678901" pass, while "123 456 789 01" fails.
        if (!SNILS_PATTERN.matcher(snils).matches()) {
            throw new SnilsValidationException(snils);
        }

        return new Snils(snils);
    }

    public String toNormalizedString() {
        return SnilsFormatter.format(snilsStr);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Snils snils = (Snils) o;
        // Both sides are stripped of hyphens and whitespace first, so "123-456-789-01" equals
        // "12345678901", and hashCode agrees.
        return Objects.equals(SnilsFormatter.format(snilsStr), SnilsFormatter.format(snils.snilsStr));
    }

    @Override
    public int hashCode() {
        return Objects.hash(SnilsFormatter.format(snilsStr));
    }

    @Override
    public String toString() {
        return snilsStr;
    }

    private static final class SnilsFormatter {

        static String format(String snils) {
            return snils
                .replace("-", "")
                .replaceAll("\\s", "");
        }
    }
}
