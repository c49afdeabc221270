/*
 * Carries the localized empty-name message as an EntityValidationException raised inside this
 * package.
 */
package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.g5rt.usermanager.domain.EntityValidationException;

final class EmptyUserListNameException extends EntityValidationException {

    EmptyUserListNameException() {
        super(IMessageList.Messages.error_empty_name());
    }
}
