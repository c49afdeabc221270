/*
 * Two states of confirmation: confirmed or not confirmed.
 */
package com.e1c.g5rt.usermanager.domain.localaccount;

public enum ConfirmationStatus {
    CONFIRMED, NOT_CONFIRMED
}
