/*
 * Immutable phone number value built on libphonenumber and paired with a confirmation status.
 * parse runs the library parser with no default region and wraps a failure in
 * TelephoneParsingException, while of only stores the text as raw input on an empty PhoneNumber.
 * equals, hashCode and the match helpers therefore handle both fully parsed and raw-only numbers,
 * deciding through the library's EXACT_MATCH result. asConfirmed returns a confirmed copy that
 * shares the same PhoneNumber.
 */
package com.e1c.g5rt.usermanager.domain.common;

import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.localaccount.ConfirmationStatus;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.MatchType;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.Objects;

public final class Telephone {

    private final PhoneNumber number;
    private final ConfirmationStatus confirmationStatus;

    public static Telephone of(String telephone) {
        var phoneNumber = new PhoneNumber();
        // Nothing is parsed here, so the country code and national number stay unset and only the
        // raw text is kept for later matching.
        phoneNumber.setRawInput(telephone);
        return new Telephone(phoneNumber, ConfirmationStatus.NOT_CONFIRMED);
    }

    public static Telephone parse(String telephone) throws EntityValidationException {
        try {
            // A null region means only numbers in international form parse: "+7 912 345-67-89"
            // works, while "8 912 345-67-89" throws.
            var number = PhoneNumberUtil.getInstance().parse(telephone, null);
            return new Telephone(number, ConfirmationStatus.NOT_CONFIRMED);
        } catch (NumberParseException e) {
            throw new TelephoneParsingException(telephone, e);
        }
    }

    private Telephone(PhoneNumber number, ConfirmationStatus confirmationStatus) {
        this.number = number;
        this.confirmationStatus = confirmationStatus;
    }

    /**
     * Получить строку с нормализованным номером телефона
     *
     * @return строка в формате E164(Например: +17778889900)
     */
    public String toNormalizedString() {
        return PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /**
     * Получить строку с номером телефона
     *
     * @return строка в формате; Например: +1 777-888-9900
     */
    public String toDisplayString() {
        return PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }

    public boolean isConfirmed() {
        return confirmationStatus == ConfirmationStatus.CONFIRMED;
    }

    /**
     * Точное соответсвие двух номеров телефонов.
     *
     * @param phoneNumber Номер телефона для сравнения
     * @return Значение является истинным, если два номера полностью совпадают, включая номера расширений и код страны
     * (например, «+1 650-253-0000 extn. 1234» точно соответствует «+1 650-253-0000 extn. 1234»)
     */
    public boolean isNumberMatch(String phoneNumber) {
        return PhoneNumberUtil.getInstance().isNumberMatch(number, phoneNumber) == MatchType.EXACT_MATCH;
    }

    public Telephone asConfirmed() {
        return new Telephone(number, ConfirmationStatus.CONFIRMED);
    }

    @Override
    public String toString() {
        return toDisplayString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        var telephone = (Telephone) o;
        if (this.number == null && telephone.number == null) {
            return true;
        }

        if (this.number == null || telephone.number == null) {
            return false;
        }

        // Status is checked before the number, so a confirmed copy and an unconfirmed copy of the
        // same number are not equal.
        if (confirmationStatus != telephone.confirmationStatus) {
            return false;
        }

        return compareNumbers(this.number, telephone.number);
    }

    private boolean compareNumbers(PhoneNumber first, PhoneNumber second) {

        // Raw text is preferred when present, because instances from of carry nothing else; the
        // library parses the string side itself, and only two parsed numbers are compared as
        // objects.
        if (first.hasRawInput() && second.hasRawInput()) {
            return PhoneNumberUtil.getInstance().isNumberMatch(first.getRawInput(), second.getRawInput())
                == MatchType.EXACT_MATCH;
        } else if (first.hasRawInput()) {
            return PhoneNumberUtil.getInstance().isNumberMatch(second, first.getRawInput())
                == MatchType.EXACT_MATCH;
        } else if (second.hasRawInput()) {
            return PhoneNumberUtil.getInstance().isNumberMatch(first, second.getRawInput())
                == MatchType.EXACT_MATCH;
        }

        return PhoneNumberUtil.getInstance().isNumberMatch(first, second) == MatchType.EXACT_MATCH;
    }

    @Override
    public int hashCode() {
        try {
            // Raw-only numbers are reparsed so that of("+79123456789") and parse("+79123456789")
            // hash from the same country code and national number.
            var core = number.hasRawInput() ? PhoneNumberUtil.getInstance().parse(number.getRawInput(), null) : number;
            return Objects.hash(core.getCountryCode(), core.getNationalNumber(), confirmationStatus);
        } catch (NumberParseException e) {
            // When the parser rejects the raw text, the hash falls back to the PhoneNumber object
            // itself.
            return Objects.hash(number, confirmationStatus);
        }
    }
}
