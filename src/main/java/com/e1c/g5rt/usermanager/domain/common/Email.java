/*
 * Immutable email value that pairs the address text with a confirmation status. parse checks
 * syntax through InternetAddress and wraps a failure in EmailParsingException, while of builds one
 * with no check at all. Both start unconfirmed, and asConfirmed returns a confirmed copy with the
 * same text.
 */
package com.e1c.g5rt.usermanager.domain.common;

import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.localaccount.ConfirmationStatus;
import com.e1c.g5rt.utils.common.G5Preconditions;

import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;

import java.util.Objects;

public final class Email {

    private final String emailStr;
    private final ConfirmationStatus confirmationStatus;

    public static Email of(String email) {
        return new Email(email, ConfirmationStatus.NOT_CONFIRMED);
    }

    public static Email parse(String email) throws EntityValidationException {

        G5Preconditions.checkIsNotNullOrEmpty(email);

        try {
            // validate() throws AddressException for text that is not a well-formed address; the
            // parsed object is discarded and the string is stored exactly as given.
            new InternetAddress(email).validate();
        } catch (AddressException e) {
            throw new EmailParsingException(email, e);
        }

        return new Email(email, ConfirmationStatus.NOT_CONFIRMED);
    }

    private Email(String emailStr, ConfirmationStatus confirmationStatus) {
        this.emailStr = emailStr;
        this.confirmationStatus = confirmationStatus;
    }

    public String toNormalizedString() {
        return emailStr;
    }

    public boolean isConfirmed() {
        return confirmationStatus == ConfirmationStatus.CONFIRMED;
    }

    public boolean isEmailMatch(String email) {
        return emailStr.equals(email);
    }

    public Email asConfirmed() {
        return new Email(emailStr, ConfirmationStatus.CONFIRMED);
    }

    @Override
    public int hashCode() {
        // Hashes only the text, so confirmed and unconfirmed copies share a hash while equals
        // still tells them apart by status.
        return Objects.hash(emailStr);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Email email = (Email) o;
        return Objects.equals(emailStr, email.emailStr) && confirmationStatus == email.confirmationStatus;
    }

    @Override
    public String toString() {
        return emailStr;
    }
}
