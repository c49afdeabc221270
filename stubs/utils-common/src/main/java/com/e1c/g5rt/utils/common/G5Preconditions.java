package com.e1c.g5rt.utils.common;

/**
 * Stand-in for the 1C class of the same name: argument checks.
 */
public final class G5Preconditions {

    private G5Preconditions() {
    }

    public static void checkIsNotNullOrEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("The value must not be null or empty");
        }
    }

    public static <T> T checkArgumentNotNull(T value) {
        if (value == null) {
            throw new IllegalArgumentException("The argument must not be null");
        }
        return value;
    }
}
