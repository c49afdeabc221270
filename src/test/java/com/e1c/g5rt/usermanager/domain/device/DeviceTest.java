/*
 * Checks that a device holds at most one public key per key type and verifies ECDSA signatures
 * with the key of the requested type. A real EC key pair signs a challenge, and verification is
 * then tried with the right key, the wrong data, an unparseable key and a removed key.
 */
package com.e1c.g5rt.usermanager.domain.device;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.usermanager.domain.EntityAlreadyExistsException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Set;

import org.junit.jupiter.api.Test;

class DeviceTest {

    /**
     * Encodes text as UTF-8 and wraps it, so signing and verifying see the same bytes.
     */
    private static ByteString bytes(String text) {
        return ByteString.copyFrom(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void registersOneKeyPerTypeAndVerifiesSignatures() throws GeneralSecurityException {
        // Default EC parameters; the signature is made once over "challenge" and reused by every
        // verification below.
        KeyPair keyPair = KeyPairGenerator.getInstance("EC").generateKeyPair();
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(keyPair.getPrivate());
        signer.update(bytes("challenge").toByteArray());
        ByteString signature = ByteString.copyFrom(signer.sign());

        Device device = Device.of(DeviceId.of("phone"));
        // PIN gets the real public key in its standard X.509 encoding, while BIOMETRICS gets bytes
        // that are not a key.
        device.register(PublicKeyType.PIN, ByteString.copyFrom(keyPair.getPublic().getEncoded()));
        device.register(PublicKeyType.BIOMETRICS, bytes("other key"));
        assertEquals(Set.of(PublicKeyType.PIN, PublicKeyType.BIOMETRICS), device.registrationTypes());

        // A second key for a type already present is refused; the message names the type.
        var e = assertThrows(EntityAlreadyExistsException.class,
                () -> device.register(PublicKeyType.PIN, bytes("third key")));
        assertEquals("Невозможно повторно зарегистрировать устройство с помощью PIN.", e.getMessage());

        assertTrue(device.verifySignature(bytes("challenge"), signature, PublicKeyType.PIN));
        // Mismatched data yields false rather than an exception.
        assertFalse(device.verifySignature(bytes("another challenge"), signature, PublicKeyType.PIN));
        // The BIOMETRICS bytes cannot be read as a key, which surfaces as
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> device.verifySignature(bytes("challenge"), signature, PublicKeyType.BIOMETRICS));

        device.unregister(PublicKeyType.PIN);
        // Once the PIN key is removed, verifying with it throws IllegalStateException, distinct
        // from the unreadable-key case.
        assertThrows(IllegalStateException.class,
                () -> device.verifySignature(bytes("challenge"), signature, PublicKeyType.PIN));
    }
}
