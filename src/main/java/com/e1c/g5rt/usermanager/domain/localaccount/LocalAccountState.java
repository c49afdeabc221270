/*
 * Lifecycle of an account: NEW on creation, ACTIVE after activate, BLOCKED after block.
 */
package com.e1c.g5rt.usermanager.domain.localaccount;

public enum LocalAccountState {
    NEW, ACTIVE, BLOCKED
}
