/*
 * Validation error raised by Inn.parse, with a localized message naming the rejected value.
 */
package com.e1c.g5rt.usermanager.domain.common;

import com.e1c.g5rt.usermanager.domain.EntityValidationException;

public final class InnValidationException extends EntityValidationException {

    public InnValidationException(String inn) {
        super(IMessageList.Messages.error_parsing_inn(inn));
    }
}
