/*
 * Validation error for an email that failed parsing, carrying the localized message and the
 * parser's cause.
 */
package com.e1c.g5rt.usermanager.domain.common;

import com.e1c.g5rt.usermanager.domain.EntityValidationException;

final class EmailParsingException extends EntityValidationException {

    EmailParsingException(String emailStr, Throwable cause) {
        super(IMessageList.Messages.error_parsing_email(emailStr), cause);
    }
}
