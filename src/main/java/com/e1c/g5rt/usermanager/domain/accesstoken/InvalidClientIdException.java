/*
 * Package-private validation failure raised by client id parsing, its message taken from the
 * message list.
 */
package com.e1c.g5rt.usermanager.domain.accesstoken;

import com.e1c.g5rt.usermanager.domain.EntityValidationException;

final class InvalidClientIdException extends EntityValidationException {
    InvalidClientIdException() {
        super(IMessageList.Messages.invalid_client_id_format());
    }
}
