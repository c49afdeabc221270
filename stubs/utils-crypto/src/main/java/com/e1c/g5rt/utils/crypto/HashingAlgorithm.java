package com.e1c.g5rt.utils.crypto;

import java.security.GeneralSecurityException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Stand-in for the 1C enum of the same name: the algorithms that a {@link Hash} is computed by.
 */
public enum HashingAlgorithm {
    PBKDF2_WITH_HMAC_SHA256("PBKDF2WithHmacSHA256", 10_000, 256);

    public static final HashingAlgorithm DEFAULT = PBKDF2_WITH_HMAC_SHA256;

    private final String jdkName;
    private final int iterations;
    private final int keyLength;

    HashingAlgorithm(String jdkName, int iterations, int keyLength) {
        this.jdkName = jdkName;
        this.iterations = iterations;
        this.keyLength = keyLength;
    }

    byte[] hash(String password, byte[] salt) {
        KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, iterations, keyLength);
        try {
            return SecretKeyFactory.getInstance(jdkName).generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
