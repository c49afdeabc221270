/*
 * Validation error raised when a user's presentation is null or blank, carrying the
 * empty-presentation message.
 */
package com.e1c.g5rt.usermanager.domain.user;

import com.e1c.g5rt.usermanager.domain.EntityValidationException;

final class EmptyUserPresentationException extends EntityValidationException {

    EmptyUserPresentationException() {
        super(IMessageList.Messages.error_empty_presentation());
    }
}
