/*
 * Kinds of public key a Device can register, one key per kind.
 */
package com.e1c.g5rt.usermanager.domain.device;

public enum PublicKeyType {
    BIOMETRICS, PIN
}
