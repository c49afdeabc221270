/*
 * Immutable value for an SMS gateway, holding an identifier, a URL and an application id. The
 * with-methods build a new instance with the same identifier instead of changing this one, and
 * equality covers all three fields.
 */
package com.e1c.g5rt.usermanager.domain.userlist;

import java.util.Objects;

public final class SmsGateway {
    private final GatewayId smsGatewayId;
    private final String url;
    private final String applicationId;

    private SmsGateway(GatewayId smsGatewayId, String url, String applicationId) {
        this.smsGatewayId = smsGatewayId;
        this.url = url;
        this.applicationId = applicationId;
    }

    /**
     * Takes a new identifier from GatewayId.create(); the overload below takes an existing one,
     * for rebuilding a gateway whose id is already known.
     */
    public static SmsGateway create(String url, String applicationId) {
        return new SmsGateway(GatewayId.create(), url, applicationId);
    }

    public static SmsGateway create(GatewayId gatewayId, String url, String applicationId) {
        return new SmsGateway(gatewayId, url, applicationId);
    }

    public String url() {
        return url;
    }

    public String applicationId() {
        return applicationId;
    }

    public GatewayId smsGatewayId() {
        return smsGatewayId;
    }

    /**
     * Keeps the identifier, so the copy still names the same gateway, yet it is not equal to this
     * one once the URLs differ.
     */
    public SmsGateway withUrl(String url) {
        return new SmsGateway(this.smsGatewayId, url, this.applicationId);
    }

    public SmsGateway withApplicationId(String applicationId) {
        return new SmsGateway(this.smsGatewayId, this.url, applicationId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmsGateway that = (SmsGateway) o;
        return Objects.equals(smsGatewayId, that.smsGatewayId)
                && Objects.equals(url, that.url)
                && Objects.equals(applicationId, that.applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(smsGatewayId, url, applicationId);
    }

    @Override
    public String toString() {
        return "SmsGateway{" +
                "smsGatewayId=" + smsGatewayId +
                ", url='" + url + '\'' +
                ", applicationId='" + applicationId + '\'' +
                '}';
    }
}
