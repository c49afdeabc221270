package com.e1c.g5rt.utils.common;

/**
 * Stand-in for the 1C class of the same name: string helpers.
 */
public final class G5Strings {

    private G5Strings() {
    }

    public static boolean isNullOrBlank(String value) {
        return value == null || value.isBlank();
    }
}
