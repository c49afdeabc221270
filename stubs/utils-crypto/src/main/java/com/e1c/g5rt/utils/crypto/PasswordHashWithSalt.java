package com.e1c.g5rt.utils.crypto;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * Stand-in for the 1C class of the same name: the hash of a password with the salt it was computed with.
 */
public final class PasswordHashWithSalt {
    private final Hash hash;
    private final Salt salt;

    private PasswordHashWithSalt(Hash hash, Salt salt) {
        this.hash = hash;
        this.salt = salt;
    }

    public static PasswordHashWithSalt generate(String password) {
        Salt salt = Salt.generate();
        return create(PasswordHash.compute(password, salt, HashingAlgorithm.DEFAULT), salt);
    }

    public static PasswordHashWithSalt create(Hash hash, Salt salt) {
        return new PasswordHashWithSalt(hash, salt);
    }

    public boolean validatePassword(String password) {
        Hash computed = PasswordHash.compute(password, salt, hash.getAlgorithm());
        return MessageDigest.isEqual(computed.value(), hash.value());
    }

    public Hash hash() {
        return hash;
    }

    public Salt salt() {
        return salt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PasswordHashWithSalt that = (PasswordHashWithSalt) o;
        return Objects.equals(hash, that.hash) && Objects.equals(salt, that.salt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(hash, salt);
    }
}
