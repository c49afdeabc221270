/*
 * Localized device error texts, produced through a LocalizableFactory proxy; the
 * duplicate-registration message takes the key type name as {0}.
 */
package com.e1c.g5rt.usermanager.domain.device;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
interface IMessageList {
    IMessageList Messages = LocalizableFactory.create(IMessageList.class);

    @RuString("Невозможно повторно зарегистрировать устройство с помощью {0}.")
    String error_duplicate_register_device(String typeName);
}
