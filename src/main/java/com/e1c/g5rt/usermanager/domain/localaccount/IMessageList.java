/*
 * Localized texts for the length-limit errors on passwords and logins, with the limit passed in as
 * {0}. PasswordParsingException and LoginParsingException build their messages from these texts.
 */
package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
interface IMessageList {
    IMessageList Messages = LocalizableFactory.create(IMessageList.class);

    @RuString("Пароль учетной записи не должен превышать {0} символов.")
    String error_password_too_long(int maxPasswordSize);

    @RuString("Имя учетной записи не должно превышать {0} символов.")
    String error_login_too_long(int maxLoginSize);

}
