package com.e1c.g5rt.utils.crypto;

/**
 * Stand-in for the 1C class of the same name: computes the salted hash of a password.
 */
public final class PasswordHash {

    private PasswordHash() {
    }

    public static Hash compute(String password, Salt salt, HashingAlgorithm algorithm) {
        return new Hash(algorithm, algorithm.hash(password, salt.value()));
    }
}
