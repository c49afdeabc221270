package com.e1c.g5rt.usermanager.domain.secondfactor;

/**
 * Enumeration of possible types of a user second factors
 */
public enum SecondFactorType {
  /**
   * Every constant added here needs a case in SecondFactorCreator.create, or creating it throws.
   */
  SMS, EMAIL;
}
