/*
 * Represents a device by its id plus at most one encoded public key per PublicKeyType, and checks
 * signatures against those keys. register adds a key and refuses a second key of the same type,
 * and unregister removes one. verifySignature decodes the stored bytes as an X.509-encoded EC
 * public key and checks a SHA256withECDSA signature with it. Equality and hashing use only the id,
 * so a set of devices holds one entry per id whatever keys each one carries.
 */
package com.e1c.g5rt.usermanager.domain.device;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.usermanager.domain.EntityAlreadyExistsException;
import com.google.common.collect.ImmutableSet;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.EnumMap;
import java.util.Objects;
import java.util.Set;

public final class Device {

    private final DeviceId id;

    /**
     * Keys by type; register keeps each type unique, so a type maps to at most one key.
     */
    private final EnumMap<PublicKeyType, ByteString> publicKeys;

    private Device(DeviceId id, EnumMap<PublicKeyType, ByteString> publicKeys) {
        this.id = id;
        this.publicKeys = publicKeys;
    }

    public static Device of(DeviceId deviceId) {
        return new Device(deviceId, new EnumMap<>(PublicKeyType.class));
    }

    /**
     * The copy gets its own map, so register or unregister on it leaves the original alone; the
     * ByteString values are the same references.
     */
    public static Device copyOf(Device other) {
        return new Device(other.id, new EnumMap<>(other.publicKeys));
    }

    /**
     * A key for a type that is already present is rejected rather than replaced; to swap keys,
     * call unregister first.
     */
    public void register(PublicKeyType type, ByteString publicKey) throws EntityAlreadyExistsException {
        if (publicKeys.containsKey(type)) {
            throw new EntityAlreadyExistsException(IMessageList.Messages.error_duplicate_register_device(type.name()));
        }
        publicKeys.put(type, publicKey);
    }

    /**
     * Does nothing when no key of this type is registered.
     */
    public void unregister(PublicKeyType type) {
        publicKeys.remove(type);
    }

    public DeviceId id() {
        return id;
    }

    /**
     * Returns a snapshot, so later register or unregister calls are not reflected in it.
     */
    public Set<PublicKeyType> registrationTypes() {
        return ImmutableSet.copyOf(publicKeys.keySet());
    }

    @Nullable
    public ByteString getPublicKeyFor(PublicKeyType publicKeyType) {
        return publicKeys.get(publicKeyType);
    }

    /**
     * Fails with IllegalStateException when no key of the given type is registered and with
     * IllegalArgumentException when the key or signature cannot be processed; a well-formed
     * signature that does not match returns false.
     */
    public boolean verifySignature(ByteString data, ByteString signedData, PublicKeyType publicKeyType) {
        ByteString publicKey = getPublicKeyFor(publicKeyType);
        if (publicKey == null) {
            throw new IllegalStateException();
        }

        PublicKey pKey = getKeyFromByteString(publicKey);
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initVerify(pKey);
            signature.update(data.toByteArray());
            return signature.verify(signedData.toByteArray());
        } catch (InvalidKeyException | SignatureException cryptoEx) {
            throw new IllegalArgumentException(cryptoEx);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public EnumMap<PublicKeyType, ByteString> getAllPublicKeys() {
        return new EnumMap<>(publicKeys);
    }

    /**
     * The bytes must be an X.509 SubjectPublicKeyInfo encoding of an EC key, or
     * IllegalArgumentException is thrown.
     */
    private static PublicKey getKeyFromByteString(ByteString key) {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(key.toByteArray());
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("EC");
            return keyFactory.generatePublic(keySpec);
        } catch (InvalidKeySpecException cryptoEx) {
            throw new IllegalArgumentException(cryptoEx);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only the id is compared, so two devices with the same id but different keys are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Device device = (Device) o;
        return Objects.equals(id, device.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

}
