package com.e1c.g5rt.utils.crypto;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

/**
 * Stand-in for the 1C class of the same name: a random salt.
 */
public final class Salt {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int SIZE = 16;

    private final byte[] value;

    private Salt(byte[] value) {
        this.value = value;
    }

    public static Salt generate() {
        byte[] value = new byte[SIZE];
        RANDOM.nextBytes(value);
        return new Salt(value);
    }

    byte[] value() {
        return value.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Arrays.equals(value, ((Salt) o).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }

    @Override
    public String toString() {
        return Base64.getEncoder().encodeToString(value);
    }
}
