/*
 * Localized error message templates for parsing telephone, email, SNILS and INN values; the
 * Messages proxy from LocalizableFactory builds each text, putting the method argument in place of
 * the {0} placeholder in the Russian default.
 */
package com.e1c.g5rt.usermanager.domain.common;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {

    IMessageList Messages = LocalizableFactory.create(IMessageList.class);

    @RuString("Ошибка при разборе номера телефона {0}.")
    String error_parsing_telephone(String telephone);

    @RuString("Ошибка при разборе электронной почты \"{0}\".")
    String error_parsing_email(String email);

    @RuString("Ошибка при разборе СНИСЛ: \"{0}\"")
    String error_snils_parsing(String snils);

    @RuString("Ошибка при разборе ИНН: \"{0}\"")
    String error_parsing_inn(String inn);
}
