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

    private final EnumMap<PublicKeyType, ByteString> registrationTypes;

    private Device(DeviceId id, EnumMap<PublicKeyType, ByteString> registrationTypes) {
        this.id = id;
        this.registrationTypes = registrationTypes;
    }

    public static Device of(DeviceId deviceId) {
        return new Device(deviceId, new EnumMap<>(PublicKeyType.class));
    }

    public static Device copyOf(Device other) {
        return new Device(other.id, new EnumMap<>(other.registrationTypes));
    }

    public void register(PublicKeyType type, ByteString publicKey) throws EntityAlreadyExistsException {
        if (registrationTypes.containsKey(type)) {
            throw new EntityAlreadyExistsException(IMessageList.Messages.error_duplicate_register_device(type.name()));
        }
        registrationTypes.put(type, publicKey);
    }

    public void unregister(PublicKeyType type) {
        registrationTypes.remove(type);
    }

    public DeviceId id() {
        return id;
    }

    public Set<PublicKeyType> registrationTypes() {
        return ImmutableSet.copyOf(registrationTypes.keySet());
    }

    @Nullable
    public ByteString getPublicKeyFor(PublicKeyType publicKeyType) {
        return registrationTypes.get(publicKeyType);
    }

    public boolean verifySignature(ByteString data, ByteString signedData, PublicKeyType publicKeyType) {
        ByteString publicKey = getPublicKeyFor(publicKeyType);
        if (publicKey == null) {
            throw new IllegalStateException();
        }

        PublicKey pKey = getKeyFromByteString(publicKey);
        try {
            Signature signatureObj = Signature.getInstance("SHA256withECDSA");
            signatureObj.initVerify(pKey);
            signatureObj.update(data.toByteArray());
            return signatureObj.verify(signedData.toByteArray());
        } catch (InvalidKeyException | SignatureException cryptoEx) {
            throw new IllegalArgumentException(cryptoEx);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public EnumMap<PublicKeyType, ByteString> getAllPublicKeys() {
        return new EnumMap<>(registrationTypes);
    }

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
