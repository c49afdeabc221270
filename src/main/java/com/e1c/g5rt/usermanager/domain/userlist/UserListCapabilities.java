/*
 * Immutable bundle of per-user-list settings: self-registration mode, password policy and whether
 * it is enforced, whether personal data goes into messages, the available activations, and the
 * configured SMS and SMTP gateways. New values are made with the nested builder. It starts from
 * either the shared defaults or an existing instance, and each setter replaces one field before
 * build is called. The source instance is never modified.
 */
package com.e1c.g5rt.usermanager.domain.userlist;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class UserListCapabilities {
    /**
     * Built once when the class is initialised and reused by every builder() call; builders copy
     * its fields and never write back to it.
     */
    private static final UserListCapabilities DEFAULT = createDefault();
    private final UserSelfRegistration userSelfRegistration;
    private final PasswordPolicy passwordPolicy;
    private final boolean passwordPolicyEnabled;
    private final boolean includePersonalDataInMessages;
    private final List<Activation> availableActivations;
    private final List<SmsGateway> smsGateways;
    private final List<SmtpGateway> smtpGateways;

    /**
     * Stores references without copying or checking them; instances come only from createDefault
     * and the builder.
     */
    private UserListCapabilities(
            UserSelfRegistration userSelfRegistration,
            PasswordPolicy passwordPolicy,
            boolean passwordPolicyEnabled,
            boolean includePersonalDataInMessages,
            List<Activation> availableActivations,
            List<SmsGateway> smsGateways,
            List<SmtpGateway> smtpGateways
    ) {
        this.userSelfRegistration = userSelfRegistration;
        this.passwordPolicy = passwordPolicy;
        this.passwordPolicyEnabled = passwordPolicyEnabled;
        this.includePersonalDataInMessages = includePersonalDataInMessages;
        this.availableActivations = availableActivations;
        this.smsGateways = smsGateways;
        this.smtpGateways = smtpGateways;
    }

    /**
     * Defaults: self-registration off, the default password policy present but not enforced,
     * personal data included in messages, SMS and email activation both listed as off, and no
     * gateways. The activation list comes from List.of and cannot be changed.
     */
    public static UserListCapabilities createDefault() {
        return new UserListCapabilities(
                UserSelfRegistration.off(),
                PasswordPolicy.createDefault(),
                false,
                true,
                List.of(
                        Activation.off(ActivationType.SMS),
                        Activation.off(ActivationType.EMAIL)
                ),
                Collections.emptyList(),
                Collections.emptyList()
        );
    }

    /**
     * Starts from DEFAULT; builder(capabilities) starts from an existing value instead, so only
     * the fields a caller sets will differ from it.
     */
    public static UserListCapabilitiesBuilder builder() {
        return new UserListCapabilitiesBuilder(DEFAULT);
    }

    public static UserListCapabilitiesBuilder builder(UserListCapabilities capabilities) {
        return new UserListCapabilitiesBuilder(capabilities);
    }

    public UserSelfRegistration selfRegistration() {
        return userSelfRegistration;
    }

    public PasswordPolicy getPasswordPolicy() {
        return passwordPolicy;
    }

    public boolean isPasswordPolicyEnabled() {
        return passwordPolicyEnabled;
    }

    public boolean includePersonalDataInMessages() {
        return includePersonalDataInMessages;
    }

    /**
     * Returned as stored. For the defaults this list is immutable; otherwise it is whatever list
     * the builder was given.
     */
    public List<Activation> availableActivations() {
        return availableActivations;
    }

    /**
     * Unmodifiable when set through the builder, but only as a view, so changes to the caller's
     * original list show up here.
     */
    public List<SmsGateway> smsGateways() {
        return smsGateways;
    }

    public List<SmtpGateway> smtpGateways() {
        return smtpGateways;
    }

    /**
     * Lists compare element by element in order, so the same gateways listed in a different order
     * make the two values unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserListCapabilities that = (UserListCapabilities) o;
        return Objects.equals(userSelfRegistration, that.userSelfRegistration)
                && passwordPolicyEnabled == that.passwordPolicyEnabled
                && includePersonalDataInMessages == that.includePersonalDataInMessages
                && Objects.equals(availableActivations, that.availableActivations)
                && Objects.equals(passwordPolicy, that.passwordPolicy)
                && Objects.equals(smsGateways, that.smsGateways)
                && Objects.equals(smtpGateways, that.smtpGateways);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                userSelfRegistration,
                passwordPolicy,
                passwordPolicyEnabled,
                includePersonalDataInMessages,
                availableActivations,
                smsGateways,
                smtpGateways
        );
    }

    @Override
    public String toString() {
        return "UserListCapabilities{" +
                "userSelfRegistration=" + userSelfRegistration +
                ", passwordPolicy=" + passwordPolicy +
                ", passwordPolicyEnabled=" + passwordPolicyEnabled +
                ", includePersonalDataInMessages=" + includePersonalDataInMessages +
                ", availableActivations=" + availableActivations +
                ", smsGateways=" + smsGateways +
                ", smtpGateways=" + smtpGateways +
                '}';
    }


    //Builder


    public static final class UserListCapabilitiesBuilder {
        private UserSelfRegistration selfRegistration;
        private PasswordPolicy passwordPolicy;
        private boolean passwordPolicyEnabled;
        private boolean includePersonalDataInMessages;
        private List<Activation> activations;
        private List<SmsGateway> smsGateways;
        private List<SmtpGateway> smtpGateways;

        /**
         * Copies the field references of the given value, so the builder starts identical to it
         * and later setters change only the builder's own fields.
         */
        private UserListCapabilitiesBuilder(UserListCapabilities capabilities) {
            this.selfRegistration = capabilities.userSelfRegistration;
            this.passwordPolicy = capabilities.passwordPolicy;
            this.passwordPolicyEnabled = capabilities.passwordPolicyEnabled;
            this.includePersonalDataInMessages = capabilities.includePersonalDataInMessages;
            this.activations = capabilities.availableActivations;
            this.smsGateways = capabilities.smsGateways;
            this.smtpGateways = capabilities.smtpGateways;
        }

        public UserListCapabilitiesBuilder withSelfRegistration(UserSelfRegistration selfRegistration) {
            this.selfRegistration = selfRegistration;
            return this;
        }

        public UserListCapabilitiesBuilder withPasswordPolicy(PasswordPolicy passwordPolicy) {
            this.passwordPolicy = passwordPolicy;
            return this;
        }

        public UserListCapabilitiesBuilder withPasswordPolicyEnabled(boolean passwordPolicyEnabled) {
            this.passwordPolicyEnabled = passwordPolicyEnabled;
            return this;
        }

        public UserListCapabilitiesBuilder withPersonalDataInMessages(boolean includePersonalDataInMessages) {
            this.includePersonalDataInMessages = includePersonalDataInMessages;
            return this;
        }

        /**
         * Stores the list as passed, without the unmodifiable wrapper that the gateway setters
         * add.
         */
        public UserListCapabilitiesBuilder withActivations(List<Activation> activations) {
            this.activations = activations;
            return this;
        }

        /**
         * Wraps the list in an unmodifiable view rather than copying it; a null argument makes
         * Collections.unmodifiableList throw NullPointerException.
         */
        public UserListCapabilitiesBuilder withSmsGateways(List<SmsGateway> smsGateways) {
            this.smsGateways = Collections.unmodifiableList(smsGateways);
            return this;
        }

        public UserListCapabilitiesBuilder withSmtpGateways(List<SmtpGateway> smtpGateways) {
            this.smtpGateways = Collections.unmodifiableList(smtpGateways);
            return this;
        }

        /**
         * Each call yields a new instance from the current builder state, so one builder can
         * produce several values; lists are passed by reference.
         */
        public UserListCapabilities build() {
            return new UserListCapabilities(
                    this.selfRegistration,
                    this.passwordPolicy,
                    this.passwordPolicyEnabled,
                    this.includePersonalDataInMessages,
                    this.activations,
                    this.smsGateways,
                    this.smtpGateways
            );
        }
    }
}
