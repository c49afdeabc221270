/*
 * Unchecked exception that carries only a caller-supplied message to its RuntimeException base.
 */
package com.e1c.g5rt.usermanager.domain;

public class EntityAlreadyExistsException extends RuntimeException {
    public EntityAlreadyExistsException(String message) {
        super(message);
    }
}
