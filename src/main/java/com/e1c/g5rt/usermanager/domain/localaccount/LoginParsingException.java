/*
 * Validation error for a login longer than the limit; the message carries the limit Login passes
 * in.
 */
package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.g5rt.usermanager.domain.EntityValidationException;

final class LoginParsingException extends EntityValidationException {

    LoginParsingException(int maxLoginSize) {
        super(IMessageList.Messages.error_login_too_long(maxLoginSize));
    }
}
