/*
 * Checks that user lists are built from capabilities assembled by a builder, and that changing
 * capabilities keeps the list id and account services. It also checks that account-service
 * capabilities are registered at most once per type and service id, found by that pair, and
 * deleted together. Blank list names are rejected.
 */
package com.e1c.g5rt.usermanager.domain.userlist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.usermanager.domain.EntityAlreadyExistsException;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class UserListTest {

    private static final AccountServiceType ESIA = AccountServiceType.of(ServiceType.ESIA, null);
    private static final AccountServiceType CORP_AD = AccountServiceType.of(ServiceType.ACTIVE_DIRECTORY, "corp");

    /**
     * Self-registration on with email required and telephone not, email activation off, one SMS
     * and one SMTP gateway, and no personal data in messages. The SMTP gateway's last argument is
     * the password checked below.
     */
    private static UserListCapabilities capabilities() {
        return UserListCapabilities.builder()
                .withSelfRegistration(UserSelfRegistration.on(true, false))
                .withActivations(List.of(Activation.off(ActivationType.EMAIL)))
                .withSmsGateways(List.of(SmsGateway.create("https://sms.example.com", "app")))
                .withSmtpGateways(List.of(SmtpGateway.create("smtp.example.com", 587, "noreply@example.com",
                        null, true, false, "mailer", "s3cret")))
                .withPersonalDataInMessages(false)
                .build();
    }

    @Test
    void createsUserListWithCapabilitiesFromBuilder() {
        UserList userList = UserList.create("Сотрудники", capabilities());

        UserListCapabilities result = userList.capabilities();
        assertEquals("Сотрудники", userList.name());
        assertTrue(result.selfRegistration().isEnabled());
        assertTrue(result.selfRegistration().isEmailRequired());
        assertFalse(result.selfRegistration().isTelephoneRequired());
        assertEquals(List.of(Activation.off(ActivationType.EMAIL)), result.availableActivations());
        // Gateways come back in the order given, so index 0 is the only one configured.
        assertEquals("app", result.smsGateways().get(0).applicationId());
        assertEquals(587, result.smtpGateways().get(0).port());
        // Capabilities text must not reveal the SMTP password.
        assertFalse(result.toString().contains("s3cret"));
        assertFalse(result.includePersonalDataInMessages());
        // Any configured setting makes the result differ from defaults, while an untouched builder
        // equals createDefault.
        assertNotEquals(UserListCapabilities.createDefault(), result);
        assertEquals(UserListCapabilities.createDefault(), UserListCapabilities.builder().build());
    }

    @Test
    void withCapabilitiesKeepsIdAndAccountServices() {
        UserList userList = UserList.create("Сотрудники", UserListCapabilities.createDefault());
        userList.registerAccountServiceCapability(AccountServiceCapabilities.create(ESIA));

        // withCapabilities returns a list with the new capabilities but the same id and registered
        // account services.
        UserList changed = userList.withCapabilities(capabilities());

        assertEquals(userList.userListId(), changed.userListId());
        assertEquals(capabilities().selfRegistration(), changed.capabilities().selfRegistration());
        assertEquals(userList.accountServiceCapabilities(), changed.accountServiceCapabilities());
    }

    @Test
    void registersLooksUpAndDeletesAccountServices() {
        UserList userList = UserList.create("Сотрудники", UserListCapabilities.createDefault());
        userList.registerAccountServiceCapability(AccountServiceCapabilities.create(ESIA));
        userList.registerAccountServiceCapability(AccountServiceCapabilities.create(CORP_AD));

        // The create factory picks the subtype by service type: ESIA gets
        // EsiaAccountServiceCapabilities, ACTIVE_DIRECTORY the base class itself.
        assertInstanceOf(EsiaAccountServiceCapabilities.class, userList.accountServiceCapabilities(ESIA));
        AccountServiceCapabilities ad = userList.accountServiceCapabilities(CORP_AD);
        assertEquals(AccountServiceCapabilities.class, ad.getClass());
        assertEquals(CORP_AD, ad.accountServiceType());
        // Lookup needs both service type and service id to match; otherwise it returns null.
        assertNull(userList.accountServiceCapabilities(AccountServiceType.of(ServiceType.ACTIVE_DIRECTORY, "other")));
        assertNull(userList.accountServiceCapabilities(AccountServiceType.of(ServiceType.CAS, "corp")));

        // Deletion removes every registered service at once.
        userList.deleteAccountServiceCapabilities();
        assertEquals(Set.of(), userList.accountServiceCapabilities());
        assertNull(userList.accountServiceCapabilities(ESIA));
    }

    @Test
    void refusesSecondAccountServiceOfSameType() {
        UserList userList = UserList.create("Сотрудники", UserListCapabilities.createDefault());
        userList.registerAccountServiceCapability(AccountServiceCapabilities.create(ESIA));

        // Registering ESIA again is refused with a message naming the type.
        var e = assertThrows(EntityAlreadyExistsException.class,
                () -> userList.registerAccountServiceCapability(AccountServiceCapabilities.create(ESIA)));
        assertEquals("Сервис учетных записей типа ESIA уже зарегистрирован в списке пользователей.", e.getMessage());
        // ACTIVE_DIRECTORY under another service id is accepted, so the list ends with 2 services.
        userList.registerAccountServiceCapability(
                AccountServiceCapabilities.create(AccountServiceType.of(ServiceType.ACTIVE_DIRECTORY, "corp2")));
        assertEquals(2, userList.accountServiceCapabilities().size());
    }

    @Test
    void refusesBlankName() {
        // A name of only whitespace counts as empty.
        var e = assertThrows(EntityValidationException.class,
                () -> UserList.create(" ", UserListCapabilities.createDefault()));
        assertEquals("Имя списка пользователей не может быть пустым.", e.getMessage());
    }
}
