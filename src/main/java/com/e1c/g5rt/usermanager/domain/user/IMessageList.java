/*
 * Declares the localized error messages of the user package. Placeholders {0} and {1} line up with
 * the method parameters in declaration order.
 */
package com.e1c.g5rt.usermanager.domain.user;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
interface IMessageList {
  /**
   * Interface fields are implicitly static and final, so one proxy is created when the interface
   * is initialized and shared by all callers.
   */
  IMessageList Messages = LocalizableFactory.create(IMessageList.class);

  @RuString("Представление пользователя не может быть пустым.")
  String error_empty_presentation();

  @RuString("У пользователя \"{0}\" уже зарегистрирована локальная учетная запись.")
  String error_register_local_account(String presentation);

  @RuString("Учетная запись \"{0}\" уже зарегистрирована у пользователя \"{1}\".")
  String error_register_duplicate_account(String account, String presentation);

  @RuString("Токен доступа с идентификатором клиента \"{0}\" уже зарегистрирован.")
  String error_register_duplicate_access_token(String clientId);
}
