/*
 * Declares the localized error messages of the user list package. The {0} in the second message is
 * filled with the service type argument.
 */
package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
interface IMessageList {
    IMessageList Messages = LocalizableFactory.create(IMessageList.class);

    @RuString("Имя списка пользователей не может быть пустым.")
    String error_empty_name();

    @RuString("Сервис учетных записей типа {0} уже зарегистрирован в списке пользователей.")
    String error_register_service_type(String serviceType);
}
