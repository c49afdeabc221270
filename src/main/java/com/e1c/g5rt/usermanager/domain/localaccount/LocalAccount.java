/*
 * Models a user account keyed by login. It holds a lifecycle state, an optional email and
 * telephone, an optional salted PIN hash, a set of devices, password authentication data and a
 * counter of remaining PIN attempts. createAccount starts an account as NEW with no contacts, no
 * PIN, no devices and PIN_ATTEMPTS attempts. copyOf gives the copy its own devices and its own
 * PasswordAuthentication. Devices are found by id through Device equality. resetPinCode removes
 * PIN keys from every device and drops any device that is left with no keys. No method here
 * changes the state when the PIN counter reaches zero.
 */
package com.e1c.g5rt.usermanager.domain.localaccount;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityValidationException;
import com.e1c.g5rt.usermanager.domain.common.Email;
import com.e1c.g5rt.usermanager.domain.common.Telephone;
import com.e1c.g5rt.usermanager.domain.device.Device;
import com.e1c.g5rt.usermanager.domain.device.DeviceId;
import com.e1c.g5rt.usermanager.domain.device.PublicKeyType;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.PinHashWithSalt;
import com.e1c.g5rt.utils.crypto.Salt;
import com.google.common.collect.ImmutableSet;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Aggregate root
 */
public final class LocalAccount {
    /**
     * Starting value of pinAttemptRemains, and the value it is restored to on reset.
     */
    public static final int PIN_ATTEMPTS = 5;

    private final Login login;
    private LocalAccountState state;
    @Nullable
    private Email email;
    @Nullable
    private Telephone telephone;
    @Nullable
    private PinHashWithSalt pinHashWithSalt;
    /**
     * At most one Device per DeviceId, because Device equality compares only ids.
     */
    private final Set<Device> devices;
    @Nonnull
    private final PasswordAuthentication passwordAuthentication;
    /**
     * Counts down through decreasePinAttempts and stops at zero; setPinCode, resetPinCode and
     * resetPinAttempts put it back to PIN_ATTEMPTS.
     */
    private int pinAttemptRemains;

    public static LocalAccount createAccount(Login login) {
        return new LocalAccount(login);
    }

    public static LocalAccount copyOf(LocalAccount other) {
        return copyOf(other, other.login);
    }

    /**
     * Each device is copied with Device.copyOf and the password data is copied as well, so
     * changing them on the copy does not reach the original. Email, telephone and the PIN hash
     * references are shared. The given login replaces the original login and is not null-checked
     * here.
     */
    public static LocalAccount copyOf(LocalAccount other, Login login) {
        Set<Device> devicesCopy = other.devices.stream()
                                               .map(Device::copyOf)
                                               .collect(Collectors.toCollection(HashSet::new));
        PasswordAuthentication passwordAuthenticationCopy =
                PasswordAuthentication.copyOf(other.passwordAuthentication);
        return new LocalAccount(
                login, other.state, other.email, other.telephone, other.pinHashWithSalt, devicesCopy,
                passwordAuthenticationCopy, other.pinAttemptRemains
        );
    }

    /**
     * Rejects a null login; every other field starts at its initial value.
     */
    private LocalAccount(Login login) {
        this(
                G5Preconditions.checkArgumentNotNull(login), LocalAccountState.NEW, null, null, null,
                new HashSet<>(), PasswordAuthentication.create(), PIN_ATTEMPTS
        );
    }

    private LocalAccount(Login login, LocalAccountState state, @Nullable Email email, @Nullable Telephone telephone,
                         @Nullable PinHashWithSalt pinHashWithSalt, Set<Device> devices,
                         @Nonnull PasswordAuthentication passwordAuthentication, int pinAttemptRemains) {
        this.login = login;
        this.state = state;
        this.email = email;
        this.telephone = telephone;
        this.pinHashWithSalt = pinHashWithSalt;
        this.devices = devices;
        this.passwordAuthentication = passwordAuthentication;
        this.pinAttemptRemains = pinAttemptRemains;
    }

    public Login login() {
        return login;
    }

    public boolean isActive() {
        return state == LocalAccountState.ACTIVE;
    }

    @Nullable
    public Email email() {
        return email;
    }

    @Nullable
    public Telephone telephone() {
        return telephone;
    }

    @Nonnull
    public PasswordAuthentication passwordAuthentication() {
        return passwordAuthentication;
    }

    /**
     * Returns null when no PIN is set, because isPinSet guards the dereference.
     */
    @Nullable
    public Hash pinHash() {
        return isPinSet() ? pinHashWithSalt.hash() : null;
    }

    @Nullable
    public Salt pinSalt() {
        return isPinSet() ? pinHashWithSalt.salt() : null;
    }

    /**
     * Snapshot of the set; the Device objects inside are the live ones, so registering keys on
     * them changes this account.
     */
    public Set<Device> devices() {
        return ImmutableSet.copyOf(devices);
    }

    public int pinAttemptRemains() {
        return pinAttemptRemains;
    }

    /**
     * Returns the existing device with that id, keys included, when there is one; otherwise it
     * adds the new empty device and returns it. Calling this twice with the same id returns the
     * same object both times.
     */
    public Device registerDevice(DeviceId deviceId) {
        G5Preconditions.checkArgumentNotNull(deviceId);
        Device device = Device.of(deviceId);

        return devices.stream()
                      .filter(existDevice -> existDevice.equals(device))
                      .findFirst()
                      .orElseGet(() -> {
                          devices.add(device);
                          return device;
                      });
    }

    /**
     * A fresh salt and hash come from PinHashWithSalt.generate, and the attempt counter goes back
     * to 5; device PIN keys are left in place.
     */
    public void setPinCode(String pinCode) {
        G5Preconditions.checkArgumentNotNull(pinCode);
        setPinHashWithSalt(PinHashWithSalt.generate(pinCode));
        resetPinAttempts();
    }

    /**
     * Clears the PIN, strips PIN keys from every device and restores the attempt counter. A device
     * with only a PIN key is removed, and one with BIOMETRICS and PIN keeps BIOMETRICS. Removal
     * goes through the iterator because removing from the set directly during the loop would throw
     * ConcurrentModificationException.
     */
    public void resetPinCode() {
        pinHashWithSalt = null;
        for (Iterator<Device> iterator = devices.iterator(); iterator.hasNext(); ) {
            Device device = iterator.next();

            device.unregister(PublicKeyType.PIN);
            if (device.registrationTypes().isEmpty()) {
                iterator.remove();
            }
        }
        resetPinAttempts();
    }

    /**
     * Email.parse may reject the text with EntityValidationException before anything is stored.
     */
    public void setEmail(String email) throws EntityValidationException {
        G5Preconditions.checkArgumentNotNull(email);
        setEmail(Email.parse(email));
    }

    public void setEmail(Email email) {
        G5Preconditions.checkArgumentNotNull(email);
        this.email = email;
    }

    /**
     * Replaces the stored email with its confirmed form; there must be an email to confirm.
     */
    public void confirmEmail() {
        if (this.email == null) {
            throw new IllegalStateException("Email is not set");
        }
        this.email = this.email.asConfirmed();
    }

    /**
     * Telephone.parse may reject the text with EntityValidationException before anything is
     * stored.
     */
    public void setTelephone(String telephone) throws EntityValidationException {
        G5Preconditions.checkArgumentNotNull(telephone);
        setTelephone(Telephone.parse(telephone));
    }

    public void setTelephone(Telephone telephone) {
        G5Preconditions.checkArgumentNotNull(telephone);
        this.telephone = telephone;
    }

    /**
     * Replaces the stored telephone with its confirmed form; there must be a telephone to confirm.
     */
    public void confirmTelephone() {
        if (this.telephone == null) {
            throw new IllegalStateException("Telephone is not set");
        }
        this.telephone = this.telephone.asConfirmed();
    }

    /**
     * Unlike setPinCode, this leaves the attempt counter as it is.
     */
    public void setPinHashWithSalt(PinHashWithSalt pinHashWithSalt) {
        G5Preconditions.checkArgumentNotNull(pinHashWithSalt);
        this.pinHashWithSalt = pinHashWithSalt;
    }

    /**
     * Stores any int without a range check.
     */
    public void setPinAttempts(int pinAttempts) {
        this.pinAttemptRemains = pinAttempts;
    }

    /**
     * Sets ACTIVE from any state, BLOCKED included.
     */
    public void activate() {
        this.state = LocalAccountState.ACTIVE;
    }

    /**
     * No state change here undoes this except activate.
     */
    public void block() {
        state = LocalAccountState.BLOCKED;
    }

    /**
     * Clamped at zero: 1 goes to 0, and 0 stays 0.
     */
    public void decreasePinAttempts() {
        pinAttemptRemains = Math.max(0, pinAttemptRemains - 1);
    }

    public void resetPinAttempts() {
        pinAttemptRemains = PIN_ATTEMPTS;
    }

    public boolean isPinSet() {
        return pinHashWithSalt != null;
    }

    /**
     * Returns false when no PIN is set and never touches the attempt counter; counting failures is
     * up to the caller.
     */
    public boolean validatePinCode(String pinCode) {
        return isPinSet() && pinHashWithSalt.validatePinCode(pinCode);
    }

    public boolean isEmailConfirmed() {
        return this.email != null && this.email.isConfirmed();
    }

    public boolean isTelephoneConfirmed() {
        return this.telephone != null && this.telephone.isConfirmed();
    }

    public void removeTelephone() {
        this.telephone = null;
    }

    public void removeEmail() {
        this.email = null;
    }

    /**
     * Compares login, state, contacts, devices and password data. The PIN hash and
     * pinAttemptRemains take no part in equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalAccount that = (LocalAccount) o;
        return Objects.equals(login, that.login) &&
               state == that.state &&
               Objects.equals(email, that.email) &&
               Objects.equals(telephone, that.telephone) &&
               Objects.equals(devices, that.devices) &&
               Objects.equals(passwordAuthentication, that.passwordAuthentication);
    }

    /**
     * Hashes a subset of the fields compared in equals, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(login, state, email, telephone, devices);
    }

    /**
     * Lists the fields but not the PIN hash; password data is shown through its own toString.
     */
    @Override
    public String toString() {
        return "LocalAccount{" +
               "login=" + login +
               ", state=" + state +
               ", email=" + email +
               ", telephone=" + telephone +
               ", devices=" + devices +
               ", passwordAuthentication=" + passwordAuthentication +
               ", pinAttemptRemains=" + pinAttemptRemains +
               '}';
    }

}
