package com.e1c.g5rt.utils.crypto;

import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

/**
 * Stand-in for the 1C class of the same name: a hash value and the algorithm it was computed by.
 */
public final class Hash {
    private final HashingAlgorithm algorithm;
    private final byte[] value;

    Hash(HashingAlgorithm algorithm, byte[] value) {
        this.algorithm = algorithm;
        this.value = value;
    }

    public HashingAlgorithm getAlgorithm() {
        return algorithm;
    }

    byte[] value() {
        return value.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Hash hash = (Hash) o;
        return algorithm == hash.algorithm && Arrays.equals(value, hash.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(algorithm, Arrays.hashCode(value));
    }

    @Override
    public String toString() {
        return Base64.getEncoder().encodeToString(value);
    }
}
