/*
 * Abstract unchecked base for validation failures; only subclasses can construct it, supplying a
 * message and optionally a cause.
 */
package com.e1c.g5rt.usermanager.domain;

public abstract class EntityValidationException extends RuntimeException {
    protected EntityValidationException(String message) {
        super(message);
    }

    protected EntityValidationException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
