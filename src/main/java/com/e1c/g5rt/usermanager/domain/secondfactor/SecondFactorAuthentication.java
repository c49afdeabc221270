/*
 * Mutable holder of a user's second-factor settings: a flag for always requiring a second factor,
 * and an ordered priority list of factors. A new instance starts with the flag off and an empty
 * list, and copyOf duplicates both. Every list stored here is an immutable copy, so the caller's
 * later edits to a list it passed in never reach this object. The list handed out by priorityList
 * cannot be modified.
 */
package com.e1c.g5rt.usermanager.domain.secondfactor;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.List;
import java.util.Objects;

/**
 * User's settings for second factors
 */
public final class SecondFactorAuthentication {

  private boolean useAlways = false;

  private List<SecondFactor> priorityList = List.of();

  public static SecondFactorAuthentication create() {
    return new SecondFactorAuthentication();
  }

  private SecondFactorAuthentication() {
  }

  public static SecondFactorAuthentication copyOf(SecondFactorAuthentication secondFactorAuthentication) {
    return new SecondFactorAuthentication(secondFactorAuthentication.useAlways, secondFactorAuthentication.priorityList);
  }

  private SecondFactorAuthentication(boolean useAlways, List<SecondFactor> priorityList) {
    this.useAlways = useAlways;
    // List.copyOf throws NullPointerException on a null list or a null element, so a copy cannot
    // hold nulls.
    this.priorityList = List.copyOf(priorityList);
  }

  public boolean isUseAlways() {
    return this.useAlways;
  }

  @Nonnull
  public List<SecondFactor> priorityList() {
    return this.priorityList;
  }

  public void setPriorityList(List<SecondFactor> priorityList) {
    G5Preconditions.checkArgumentNotNull(priorityList);
    // Copying after the null check detaches the stored list from the caller's list.
    this.priorityList = List.copyOf(priorityList);
  }

  public void setUseAlways(boolean useAlways) {
    this.useAlways = useAlways;
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.useAlways, this.priorityList);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || this.getClass() != o.getClass())
      return false;
    SecondFactorAuthentication that = (SecondFactorAuthentication) o;
    return this.useAlways == that.useAlways && Objects.equals(this.priorityList, that.priorityList);
  }

  @Override
  public String toString() {
    return this.getClass().getSimpleName() + "{" + "useAlways=" + this.useAlways + ", priorityList=" + this.priorityList
        + "}";
  }
}
