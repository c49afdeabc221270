/*
 * Checks that an ESIA account parses and normalizes email, telephone, SNILS, INN and ESIA id from
 * raw strings. It also checks that a user holds at most one such account until it is removed. The
 * parameterized test feeds one bad field per row and expects a field-specific validation message.
 */
package com.e1c.g5rt.usermanager.domain.account;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.e1c.g5rt.usermanager.domain.EntityAlreadyExistsException;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.accountservice.ServiceType;
import com.e1c.g5rt.usermanager.domain.common.Snils;
import com.e1c.g5rt.usermanager.domain.user.User;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.api.Test;

class EsiaAccountTest {

    /**
     * An ESIA type with a null service id, which creation accepts here, unlike CAS.
     */
    private static final AccountServiceType ESIA = AccountServiceType.of(ServiceType.ESIA, null);

    @Test
    void createsFromStringsAndRegistersOnceOnUser() {
        // Argument order is email, telephone, SNILS, INN, ESIA id.
        EsiaAccount account = EsiaAccount.create(ESIA, "ivanov@example.com", "+7 916 123-45-67",
                "123-456-789 01", "1234567890", "1000123456");

        assertEquals("ivanov@example.com", account.email().toNormalizedString());
        // Spaces and dashes are dropped: "+7 916 123-45-67" becomes "+79161234567".
        assertEquals("+79161234567", account.telephone().toNormalizedString());
        assertEquals("12345678901", account.snils().toNormalizedString());
        assertEquals(Snils.parse("12345678901"), account.snils());
        // Dashes and a tab are accepted as separators when parsing SNILS, while "|" makes parsing
        // fail.
        assertEquals(Snils.parse("12345678901"), Snils.parse("123-456-789\t01"));
        assertThrows(EntityValidationException.class, () -> Snils.parse("123-456-789|01"));
        assertEquals("1234567890", account.inn().toNormalizedString());
        // A 12-digit INN is accepted as well as the 10-digit one above, and every other field may
        // be null.
        assertEquals("123456789012",
                EsiaAccount.create(ESIA, null, null, null, "123456789012", null).inn().toNormalizedString());
        assertEquals("1000123456", account.esiaId().toNormalizedString());

        User user = AccountTest.user();
        user.registerEsiaAccount(account);
        EsiaAccount other = EsiaAccount.create(ESIA, "petrov@example.com", null, null, null, null);
        // A second ESIA account is refused even with different data. The message embeds the
        // refused account's toString.
        var e = assertThrows(EntityAlreadyExistsException.class, () -> user.registerEsiaAccount(other));
        assertEquals("Учетная запись \"" + other + "\" уже зарегистрирована у пользователя \"Иванов\".",
                e.getMessage());
        assertEquals(account, user.esiaAccount());
        // Only after removal can another ESIA account be registered.
        user.removeEsiaAccount();
        user.registerEsiaAccount(other);
        assertEquals(other, user.esiaAccount());
    }

    /**
     * "|" is the delimiter so the messages stay in one cell. Blank unquoted cells reach the method
     * as null, so each row leaves all but one field null.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "ivanov@ |  |  |  | Ошибка при разборе электронной почты \"ivanov@\".",
        " | 89161234567 |  |  | Ошибка при разборе номера телефона 89161234567.",
        " |  | 123-456-78901 |  | Ошибка при разборе СНИСЛ: \"123-456-78901\"",
        " |  |  | 12345678901 | Ошибка при разборе ИНН: \"12345678901\"",
    })
    void refusesInvalidValuesWithMessage(String email, String telephone, String snils, String inn, String message) {
        var e = assertThrows(EntityValidationException.class,
                () -> EsiaAccount.create(ESIA, email, telephone, snils, inn, null));
        assertEquals(message, e.getMessage());
    }
}
