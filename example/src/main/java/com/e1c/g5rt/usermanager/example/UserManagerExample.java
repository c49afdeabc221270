/*
 * Runs one console walkthrough of the domain API: it builds a user list with self-registration
 * settings and an ESIA account service, adds a user with a local account, sets and checks a
 * password, records failed sign-ins, registers an access token and ends by provoking a name
 * validation error. Each step prints its results. The same user list and user are reused from step
 * to step, so the order matters: the user's presentation needs the list, and the account and token
 * are registered on that user.
 */
package com.e1c.g5rt.usermanager.example;

import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.accesstoken.AccessToken;
import com.e1c.g5rt.usermanager.domain.accesstoken.ClientId;
import com.e1c.g5rt.usermanager.domain.accesstoken.ClientSecret;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;
import com.e1c.g5rt.usermanager.domain.localaccount.LocalAccount;
import com.e1c.g5rt.usermanager.domain.localaccount.Login;
import com.e1c.g5rt.usermanager.domain.localaccount.Password;
import com.e1c.g5rt.usermanager.domain.localaccount.PasswordAuthentication;
import com.e1c.g5rt.usermanager.domain.user.User;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.user.UserPresentation;
import com.e1c.g5rt.usermanager.domain.userlist.AccountServiceCapabilities;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities;
import com.e1c.g5rt.usermanager.domain.userlist.UserSelfRegistration;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.threeten.bp.Instant;

/**
 * Does a caller's part with the domain module: a user list, a user with a local account, password sign-in and an
 * access token, and one validation error.
 */
public final class UserManagerExample {

    private UserManagerExample() {
    }

    public static void main(String[] args) {
        // Autoflush is on and the charset is fixed to UTF-8, so the Cyrillic names and messages
        // print the same whatever the platform default charset is.
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);

        UserListCapabilities capabilities = UserListCapabilities.builder()
                .withSelfRegistration(UserSelfRegistration.on(true, false))
                .build();
        UserList userList = UserList.create("Сотрудники", capabilities);
        // A null service id is accepted here, and this one esia instance is used both to register
        // the capability and to look it up again.
        AccountServiceType esia = AccountServiceType.of(ServiceType.ESIA, null);
        userList.registerAccountServiceCapability(AccountServiceCapabilities.create(esia));
        out.println("User list: " + userList.name() + ", self-registration "
                + userList.capabilities().selfRegistration().isEnabled() + ", ESIA service: "
                + userList.accountServiceCapabilities(esia).getClass().getSimpleName());

        User user = User.create(UserPresentation.create(UserId.of(UUID.randomUUID()), userList, "Иван Иванов"));
        LocalAccount account = LocalAccount.createAccount(Login.parse("ivanov"));
        account.setEmail("ivanov@example.com");
        account.setTelephone("+7 (916) 123-45-67");
        user.registerLocalAccount(account);
        out.println("User: " + user.presentation() + ", login " + user.localAccount().login()
                + ", e-mail " + account.email() + ", telephone " + account.telephone().toNormalizedString());

        PasswordAuthentication passwordAuthentication = account.passwordAuthentication();
        // The wrong password below differs from the right one only in the case of its first
        // letter, so the second check shows whether comparison is case-sensitive.
        passwordAuthentication.setPassword(Password.of("Секрет-2026"));
        out.println("Right password accepted: " + passwordAuthentication.validatePassword("Секрет-2026")
                + ", wrong password accepted: " + passwordAuthentication.validatePassword("секрет-2026"));
        Instant now = Instant.now();
        // Exactly DEFAULT_ATTEMPTS failures are registered, all stamped with the same instant,
        // before the lock state, lock instant and remaining attempts are printed.
        for (int i = 0; i < PasswordAuthentication.DEFAULT_ATTEMPTS; i++) {
            passwordAuthentication.registerAuthFail(now);
        }
        out.println("After " + PasswordAuthentication.DEFAULT_ATTEMPTS + " failed sign-ins: temporarily locked "
                + passwordAuthentication.isTemporaryLocked() + " since " + passwordAuthentication.lockInstant()
                + ", attempts left " + passwordAuthentication.attemptsRemain());

        // The sample id has 44 characters, which is one of the two lengths named in the client id
        // format message.
        ClientId clientId = ClientId.parse("a1B2c3D4e5F6g7H8i9J0k1L2m3N4o5P6q7R8s9T0u1V2");
        AccessToken token = AccessToken.of(clientId, ClientSecret.of("client-secret"), "Интеграция");
        user.registerAccessToken(token);
        out.println("Access token " + clientId.id() + " registered (" + user.accessTokens().size()
                + " in all), right secret valid: " + token.validate(ClientSecret.of("client-secret"))
                + ", wrong secret valid: " + token.validate(ClientSecret.of("other-secret")));

        // The name is a single space. If create refuses it with an EntityValidationException, the
        // localized message is printed and main ends normally.
        try {
            UserList.create(" ", capabilities);
        } catch (EntityValidationException e) {
            out.println("Blank user list name refused: " + e.getMessage());
        }
    }
}
