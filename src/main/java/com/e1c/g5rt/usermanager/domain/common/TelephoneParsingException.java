/*
 * Validation error from Telephone.parse, carrying a localized message with the input and the
 * library's parse failure as cause.
 */
package com.e1c.g5rt.usermanager.domain.common;

import com.e1c.g5rt.usermanager.domain.EntityValidationException;

final class TelephoneParsingException extends EntityValidationException {

    TelephoneParsingException(String telephone, Throwable throwable) {
        super(IMessageList.Messages.error_parsing_telephone(telephone), throwable);
    }
}
