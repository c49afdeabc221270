/*
 * Checks a local account's contacts and their confirmation, activation, login and password length
 * limits, PIN code handling and devices. A PIN reset also strips PIN keys from the account's
 * devices and drops devices left without keys. It also checks that a user accepts only one local
 * account, and that a copied account does not share device objects with the original.
 */
package com.e1c.g5rt.usermanager.domain.localaccount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.usermanager.domain.EntityAlreadyExistsException;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.common.Telephone;
import com.e1c.g5rt.usermanager.domain.device.Device;
import com.e1c.g5rt.usermanager.domain.device.DeviceId;
import com.e1c.g5rt.usermanager.domain.device.PublicKeyType;
import com.e1c.g5rt.usermanager.domain.user.User;
import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.user.UserPresentation;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.usermanager.domain.userlist.UserListCapabilities;
import com.e1c.g5rt.bytes.ByteString;

import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class LocalAccountTest {

    /**
     * Arbitrary bytes; devices store them here without reading them as a key.
     */
    private static final ByteString KEY = ByteString.copyFrom(new byte[] {1, 2, 3});

    @Test
    void setsConfirmsAndRemovesContactsAndRegistersOnceOnUser() {
        LocalAccount account = LocalAccount.createAccount(Login.parse("ivanov"));
        account.setEmail("ivanov@example.com");
        // Parentheses, spaces and dashes are dropped on setting: "+7 (916) 123-45-67" becomes
        // "+79161234567".
        account.setTelephone("+7 (916) 123-45-67");
        assertEquals("+79161234567", account.telephone().toNormalizedString());
        // Equality and hash code both follow the normalized number.
        assertEquals(Telephone.of("+79161234567"), account.telephone());
        assertEquals(Telephone.of("+79161234567").hashCode(), account.telephone().hashCode());
        // Newly set contacts start unconfirmed.
        assertFalse(account.isEmailConfirmed());
        assertFalse(account.isTelephoneConfirmed());

        account.confirmEmail();
        account.confirmTelephone();
        assertTrue(account.isEmailConfirmed());
        assertTrue(account.isTelephoneConfirmed());
        assertEquals("ivanov@example.com", account.email().toNormalizedString());

        // activate and block switch the same active flag.
        account.activate();
        assertTrue(account.isActive());
        account.block();
        assertFalse(account.isActive());

        // Removing a contact clears its confirmation too. confirmEmail with no email then throws
        // IllegalStateException.
        account.removeEmail();
        account.removeTelephone();
        assertNull(account.email());
        assertFalse(account.isTelephoneConfirmed());
        assertThrows(IllegalStateException.class, account::confirmEmail);

        UserList userList = UserList.create("Сотрудники", UserListCapabilities.createDefault());
        User user = User.create(UserPresentation.create(UserId.of(UUID.randomUUID()), userList, "Иванов"));
        user.registerLocalAccount(account);
        // Only one local account per user, and the first one's login is kept.
        var e = assertThrows(EntityAlreadyExistsException.class,
                () -> user.registerLocalAccount(LocalAccount.createAccount(Login.parse("petrov"))));
        assertEquals("У пользователя \"Иванов\" уже зарегистрирована локальная учетная запись.", e.getMessage());
        assertEquals(Login.parse("ivanov"), user.localAccount().login());
    }

    @Test
    void refusesTooLongLoginAndPassword() {
        // The limits count characters, not bytes: 50 Cyrillic letters pass for a login and 51
        // fail; passwords allow 100 and fail at 101.
        Login.parse("л".repeat(50));
        var login = assertThrows(EntityValidationException.class, () -> Login.parse("л".repeat(51)));
        assertEquals("Имя учетной записи не должно превышать 50 символов.", login.getMessage());

        Password.of("п".repeat(100));
        var password = assertThrows(EntityValidationException.class, () -> Password.of("п".repeat(101)));
        assertEquals("Пароль учетной записи не должен превышать 100 символов.", password.getMessage());
    }

    @Test
    void setsValidatesAndCountsPinCode() {
        LocalAccount account = LocalAccount.createAccount(Login.parse("ivanov"));
        // With no PIN set, validation returns false instead of throwing.
        assertFalse(account.validatePinCode("1234"));

        account.setPinCode("1234");
        assertTrue(account.validatePinCode("1234"));
        assertFalse(account.validatePinCode("4321"));

        // One decrement more than PIN_ATTEMPTS leaves 0, so the counter stops at zero rather than
        // going negative.
        for (int i = 0; i < LocalAccount.PIN_ATTEMPTS + 1; i++) {
            account.decreasePinAttempts();
        }
        assertEquals(0, account.pinAttemptRemains());
        // Setting a new PIN restores the full attempt count.
        account.setPinCode("5678");
        assertEquals(LocalAccount.PIN_ATTEMPTS, account.pinAttemptRemains());
        assertTrue(account.validatePinCode("5678"));
    }

    @Test
    void resetPinCodeUnregistersPinKeysAndDropsDevicesLeftWithNone() {
        LocalAccount account = LocalAccount.createAccount(Login.parse("ivanov"));
        account.setPinCode("1234");
        // registerDevice returns the device the account holds, so keys registered on it change the
        // account's own device.
        Device pinOnly = account.registerDevice(DeviceId.of("tablet"));
        pinOnly.register(PublicKeyType.PIN, KEY);
        Device phone = account.registerDevice(DeviceId.of("phone"));
        phone.register(PublicKeyType.PIN, KEY);
        phone.register(PublicKeyType.BIOMETRICS, KEY);
        // One attempt is spent so the reset can be seen restoring the count.
        account.decreasePinAttempts();

        // Reset clears the hash, restores attempts and removes PIN keys from every device. The
        // tablet, left with no keys, is dropped; the phone keeps BIOMETRICS.
        account.resetPinCode();

        assertFalse(account.isPinSet());
        assertNull(account.pinHash());
        assertEquals(LocalAccount.PIN_ATTEMPTS, account.pinAttemptRemains());
        // A fresh device with only the id compares equal to the phone, so this set comparison
        // rests on the device id.
        assertEquals(Set.of(Device.of(DeviceId.of("phone"))), account.devices());
        assertEquals(Set.of(PublicKeyType.BIOMETRICS), phone.registrationTypes());
    }

    @Test
    void registerDeviceReturnsExistingDeviceForKnownId() {
        LocalAccount account = LocalAccount.createAccount(Login.parse("ivanov"));
        Device phone = account.registerDevice(DeviceId.of("phone"));
        phone.register(PublicKeyType.PIN, KEY);

        // A known id gives back the same instance instead of a second device.
        assertSame(phone, account.registerDevice(DeviceId.of("phone")));
        account.registerDevice(DeviceId.of("tablet"));
        assertEquals(2, account.devices().size());

        // Resetting the copy leaves the original phone's PIN key in place, so the copy holds its
        // own device objects.
        LocalAccount copy = LocalAccount.copyOf(account);
        copy.resetPinCode();
        assertEquals(Set.of(PublicKeyType.PIN), phone.registrationTypes());
    }
}
