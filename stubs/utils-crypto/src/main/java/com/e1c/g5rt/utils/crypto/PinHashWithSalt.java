package com.e1c.g5rt.utils.crypto;

/**
 * Stand-in for the 1C class of the same name: the hash of a PIN code with the salt it was computed with.
 */
public final class PinHashWithSalt {
    private final PasswordHashWithSalt hashWithSalt;

    private PinHashWithSalt(PasswordHashWithSalt hashWithSalt) {
        this.hashWithSalt = hashWithSalt;
    }

    public static PinHashWithSalt generate(String pinCode) {
        return new PinHashWithSalt(PasswordHashWithSalt.generate(pinCode));
    }

    public boolean validatePinCode(String pinCode) {
        return hashWithSalt.validatePassword(pinCode);
    }

    public Hash hash() {
        return hashWithSalt.hash();
    }

    public Salt salt() {
        return hashWithSalt.salt();
    }
}
