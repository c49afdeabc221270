package com.e1c.g5rt.usermanager.domain.accesstoken;

/**
 * Секретное значение для аутентификации/авторизации клиента.
 * <p>
 * Является секретной частью {@link AccessToken}.
 */
public final class ClientSecret {
    /**
     * Held as plain text; AccessToken hashes it and does not keep this object.
     */
    private final String secret;

    private ClientSecret(String secret) {
        this.secret = secret;
    }

    /**
     * No checks: null and empty values are accepted.
     */
    public static ClientSecret of(String clientSecret) {
        return new ClientSecret(clientSecret);
    }

    public String asString() {
        return secret;
    }
}
