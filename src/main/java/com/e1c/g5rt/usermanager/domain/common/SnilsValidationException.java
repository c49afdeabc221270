/*
 * Validation error raised by Snils.parse, with a localized message naming the rejected value.
 */
package com.e1c.g5rt.usermanager.domain.common;

import com.e1c.g5rt.usermanager.domain.EntityValidationException;

public final class SnilsValidationException extends EntityValidationException {

    public SnilsValidationException(String snils) {
        super(IMessageList.Messages.error_snils_parsing(snils));
    }
}
