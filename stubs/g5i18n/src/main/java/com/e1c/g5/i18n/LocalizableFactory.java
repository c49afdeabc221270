package com.e1c.g5.i18n;

import java.lang.reflect.Proxy;
import java.text.MessageFormat;

/**
 * Stand-in for the 1C class of the same name. Makes an instance of a {@link Localizable} interface whose every
 * method returns its {@link RuString} text formatted with the call's arguments.
 */
public final class LocalizableFactory {

    private LocalizableFactory() {
    }

    public static <T> T create(Class<T> messages) {
        Object proxy = Proxy.newProxyInstance(messages.getClassLoader(), new Class<?>[] {messages},
                (instance, method, args) -> {
                    RuString text = method.getAnnotation(RuString.class);
                    if (text == null) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    return MessageFormat.format(text.value(), args == null ? new Object[0] : args);
                });
        return messages.cast(proxy);
    }
}
