/*
 * Validation error for a password longer than the limit; the message carries the limit Password
 * passes in.
 */
package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.g5rt.usermanager.domain.EntityValidationException;

final class PasswordParsingException extends EntityValidationException {

    PasswordParsingException(int maxPasswordSize) {
        super(IMessageList.Messages.error_password_too_long(maxPasswordSize));
    }
}
