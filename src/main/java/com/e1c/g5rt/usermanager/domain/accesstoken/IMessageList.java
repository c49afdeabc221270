/*
 * Declares the localized message for a malformed client id, reached through the shared Messages
 * instance built by LocalizableFactory.
 */
package com.e1c.g5rt.usermanager.domain.accesstoken;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
interface IMessageList {
    IMessageList Messages = LocalizableFactory.create(IMessageList.class);

    @RuString("Неверный формат идентификатора клиента: ожидается строка из 44 или 80 символов.")
    String invalid_client_id_format();
}
