/*
 * Immutable value holding the settings for sending mail through an SMTP server: identifier, host,
 * port, sender address and name, the STARTTLS and SSL flags and optional login credentials.
 * Instances come only from the two create factories. withSenderAddress is the only way to derive a
 * changed copy, and it keeps the identifier and every other field. Sender name, user and password
 * may be null. toString masks the password, so the object can be printed without revealing it.
 */
package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.annotations.Nullable;

import java.util.Objects;

public final class SmtpGateway {
    private final GatewayId smtpGatewayId;
    private final String server;
    private final int port;
    private final String senderAddress;
    @Nullable
    private final String senderName;
    private final boolean allowStartTls;
    private final boolean useSsl;
    @Nullable
    private final String user;
    @Nullable
    private final String password;

    /**
     * Stores every argument as given with no checks, so the port and flags are exactly what the
     * caller passed.
     */
    private SmtpGateway(
            GatewayId smtpGatewayId,
            String server,
            int port,
            String senderAddress,
            String senderName,
            boolean allowStartTls,
            boolean useSsl,
            String user,
            String password
    ) {
        this.smtpGatewayId = smtpGatewayId;
        this.server = server;
        this.port = port;
        this.senderAddress = senderAddress;
        this.senderName = senderName;
        this.allowStartTls = allowStartTls;
        this.useSsl = useSsl;
        this.user = user;
        this.password = password;
    }

    /**
     * Generates a new identifier via GatewayId.create(); the second overload takes an existing
     * one, for rebuilding a stored gateway.
     */
    public static SmtpGateway create(
            String server,
            int port,
            String senderAddress,
            String senderName,
            boolean allowStartTls,
            boolean useSsl,
            String user,
            String password
    ) {
        return new SmtpGateway(
                GatewayId.create(),
                server,
                port,
                senderAddress,
                senderName,
                allowStartTls,
                useSsl,
                user,
                password
        );
    }

    public static SmtpGateway create(
            GatewayId gatewayId,
            String server,
            int port,
            String senderAddress,
            String senderName,
            boolean allowStartTls,
            boolean useSsl,
            String user,
            String password
    ) {
        return new SmtpGateway(
                gatewayId,
                server,
                port,
                senderAddress,
                senderName,
                allowStartTls,
                useSsl,
                user,
                password
        );
    }

    public String server() {
        return server;
    }

    public int port() {
        return port;
    }

    public String senderAddress() {
        return senderAddress;
    }

    @Nullable
    public String senderName() {
        return senderName;
    }

    public boolean allowStartTls() {
        return allowStartTls;
    }

    public boolean useSsl() {
        return useSsl;
    }

    @Nullable
    public String user() {
        return user;
    }

    @Nullable
    public String password() {
        return password;
    }

    public GatewayId smtpGatewayId() {
        return smtpGatewayId;
    }

    /**
     * Only the sender address changes; the identifier, server, port, TLS flags and credentials are
     * carried over unchanged.
     */
    public SmtpGateway withSenderAddress(String senderAddress) {
        return new SmtpGateway(
                this.smtpGatewayId,
                this.server,
                this.port,
                senderAddress,
                this.senderName,
                this.allowStartTls,
                this.useSsl,
                this.user,
                this.password
        );
    }

    /**
     * Compares all nine fields, including the identifier and the password, so two gateways that
     * differ only in stored credentials are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmtpGateway that = (SmtpGateway) o;
        return port == that.port
                && allowStartTls == that.allowStartTls
                && useSsl == that.useSsl
                && Objects.equals(smtpGatewayId, that.smtpGatewayId)
                && Objects.equals(server, that.server)
                && Objects.equals(senderAddress, that.senderAddress)
                && Objects.equals(senderName, that.senderName)
                && Objects.equals(user, that.user)
                && Objects.equals(password, that.password);
    }

    /**
     * Hashes the same nine fields that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(smtpGatewayId, server, port, senderAddress, senderName, allowStartTls, useSsl, user, password);
    }

    @Override
    public String toString() {
        // Prints the password as '***' when one is set and as null otherwise, so its real value
        // never appears in the text; the user name is printed in full.
        return "SmtpGateway{" +
                "smtpGatewayId=" + smtpGatewayId +
                ", server='" + server + '\'' +
                ", port=" + port +
                ", senderAddress='" + senderAddress + '\'' +
                ", senderName='" + senderName + '\'' +
                ", allowStartTls=" + allowStartTls +
                ", useSsl=" + useSsl +
                ", user='" + user + '\'' +
                ", password=" + (password == null ? null : "'***'") +
                '}';
    }
}
