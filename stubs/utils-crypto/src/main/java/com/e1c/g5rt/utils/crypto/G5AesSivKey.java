package com.e1c.g5rt.utils.crypto;

import java.security.SecureRandom;

/**
 * Stand-in for the 1C class of the same name: a random AES-SIV key of 64 bytes.
 */
public final class G5AesSivKey {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int SIZE = 64;

    private final byte[] key;

    private G5AesSivKey(byte[] key) {
        this.key = key;
    }

    public static G5AesSivKey generate() {
        byte[] key = new byte[SIZE];
        RANDOM.nextBytes(key);
        return new G5AesSivKey(key);
    }
}
