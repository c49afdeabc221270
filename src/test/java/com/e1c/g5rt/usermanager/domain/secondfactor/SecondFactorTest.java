/*
 * Checks that second factors are created by type, and that per-user second-factor settings keep an
 * ordered priority list and a use-always flag. A copy of the settings is equal to the original but
 * does not share later changes with it.
 */
package com.e1c.g5rt.usermanager.domain.secondfactor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SecondFactorTest {

  @Test
  void createsSecondFactorsAndKeepsUserSettings() {
    // Both are made with an empty parameter map; differing types make them unequal.
    SecondFactor sms = SecondFactorCreator.create(SecondFactorType.SMS, Map.of());
    SecondFactor email = SecondFactorCreator.create(SecondFactorType.EMAIL, Map.of());
    assertEquals(SecondFactorType.SMS, sms.type());
    assertEquals(SecondFactorType.EMAIL, email.type());
    assertNotEquals(sms, email);

    // Defaults: use-always is off and the priority list is empty.
    SecondFactorAuthentication settings = SecondFactorAuthentication.create();
    assertFalse(settings.isUseAlways());
    assertEquals(List.of(), settings.priorityList());

    settings.setPriorityList(List.of(email, sms));
    settings.setUseAlways(true);
    // The copy keeps the list order (email before SMS) and the flag.
    SecondFactorAuthentication copy = SecondFactorAuthentication.copyOf(settings);
    assertEquals(settings, copy);
    assertEquals(List.of(email, sms), copy.priorityList());
    assertTrue(copy.isUseAlways());

    // Changing the copy's flag leaves the original's flag on.
    copy.setUseAlways(false);
    assertTrue(settings.isUseAlways());
    // A null priority list is refused rather than treated as empty.
    assertThrows(IllegalArgumentException.class, () -> settings.setPriorityList(null));
  }
}
