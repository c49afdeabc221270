/*
 * Holds a client credential as a client id plus a salted hash of its secret; only the hash and
 * salt are kept, not the plain secret. One factory hashes a supplied secret with a freshly
 * generated salt and the default algorithm, while the other rebuilds a token from an already
 * computed hash and salt, and both reach the same private constructor. validate checks a candidate
 * secret against the stored hash and salt, and the string accessors expose the hash, its algorithm
 * name and the salt as text. Identity rests on the client id alone.
 */
package com.e1c.g5rt.usermanager.domain.accesstoken;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.PasswordHashWithSalt;
import com.e1c.g5rt.utils.crypto.Salt;

import java.util.Objects;

/**
 * Токен для аутентификации/авторизации клиента.
 * <p>
 * Состоит из {@link ClientId} и хеша {@link ClientSecret} с солью.
 */
public final class AccessToken {

    /**
     * Sole basis of equals and hashCode.
     */
    private final ClientId clientId;

    private final Hash clientSecretHash;
    private final Salt clientSecretSalt;
    @Nullable
    private final String description;

    private AccessToken(ClientId clientId, Hash clientSecretHash, Salt clientSecretSalt,
            String description) {
        this.clientId = clientId;
        this.clientSecretHash = clientSecretHash;
        this.clientSecretSalt = clientSecretSalt;
        this.description = description;
    }

    public static AccessToken of(ClientId clientId, ClientSecret clientSecret) {
        // Delegates with a null description.
        return of(clientId, clientSecret, null);
    }

    public static AccessToken of(ClientId clientId, ClientSecret clientSecret, @Nullable String description) {
        // A new salt is generated on every call, so hashing the same secret twice goes through two
        // different salts.
        var salt = Salt.generate();
        var clientSecretHash = PasswordHash.compute(clientSecret.asString(),
                salt, HashingAlgorithm.DEFAULT);
        return of(clientId, clientSecretHash, salt, description);
    }

    /**
     * Takes the hash and salt as given, without recomputing or checking them, for a token whose
     * hash was computed earlier.
     */
    public static AccessToken of(ClientId clientId, Hash clientSecretHash,
            Salt clientSecretSalt, @Nullable String description) {
        return new AccessToken(clientId, clientSecretHash, clientSecretSalt, description);
    }

    /**
     * Возвращает идентификатор клиента
     */
    public ClientId clientId() {
        return clientId;
    }

    /**
     * Возвращает хеш от {@link ClientSecret}
     */
    public String clientSecretHash() {
        return clientSecretHash.toString();
    }

    /**
     * Возвращает алгоритм, по которому посчитан {@link AccessToken#clientSecretHash()}
     */
    public String clientSecretHashAlg() {
        return clientSecretHash.getAlgorithm().name();
    }

    /**
     * Возвращает соль, участвовавшую в вычислении {@link AccessToken#clientSecretHash()}.
     */
    public String clientSecretSalt() {
        return clientSecretSalt.toString();
    }

    /**
     * Проверяет корректность переданного значения {@link ClientSecret}
     *
     * @return true, если хеш {@link ClientSecret} совпадает с сохранённым
     */
    public boolean validate(ClientSecret clientSecret) {
        // Builds a PasswordHashWithSalt from the stored hash and salt on each call and leaves the
        // comparison with the candidate secret to it.
        return PasswordHashWithSalt.create(clientSecretHash, clientSecretSalt).validatePassword(clientSecret.asString());
    }

    /**
     * Необязательное описание.
     */
    @Nullable
    public String description() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        var that = (AccessToken) o;
        // Only the client id is compared, so two tokens for the same client with different
        // secrets, salts or descriptions are equal.
        return Objects.equals(clientId, that.clientId);
    }

    @Override
    public int hashCode() {
        // Hashes the client id alone, matching equals.
        return Objects.hash(clientId);
    }

}
