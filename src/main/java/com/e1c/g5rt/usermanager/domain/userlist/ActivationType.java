/*
 * Lists the two channels an account can be activated through.
 */
package com.e1c.g5rt.usermanager.domain.userlist;

public enum ActivationType {
    SMS, EMAIL
}
