/*
 * Holds the device's commissioning: a code, a customer id and name, a device id with its id type,
 * and an access token with an expiry and a refresh token. It has no numeric id field, and equals
 * and hashCode are built from all eight fields, tokens included.
 */
package com.obvato.commissioningServiceLib.entity.commissioning;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Commissioning of this device: customer, device id and the access token.
 */
public class Commissioning implements Serializable {
    private String code;
    private Long customerId;
    private String customerName;
    /**
     * deviceId is free text read together with deviceIdType. The two are set independently and
     * never checked against each other.
     */
    private String deviceId;
    private DeviceIdType deviceIdType;
    /**
     * The token, its expiry and the refresh token are ordinary fields that take part in equals and
     * hashCode. Replacing them through the setters changes the hash, so a commissioning refreshed
     * while in a HashSet can no longer be found there.
     */
    private String token;
    /**
     * The expiry Date is stored and returned by reference, not copied.
     */
    private Date tokenExpiry;
    private String refreshToken;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceIdType getDeviceIdType() {
        return deviceIdType;
    }

    public void setDeviceIdType(DeviceIdType deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Date getTokenExpiry() {
        return tokenExpiry;
    }

    public void setTokenExpiry(Date tokenExpiry) {
        this.tokenExpiry = tokenExpiry;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so subclasses never compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        Commissioning that = (Commissioning) o;
        return Objects.equals(code, that.code)
                && Objects.equals(customerId, that.customerId)
                && Objects.equals(customerName, that.customerName)
                && Objects.equals(deviceId, that.deviceId)
                && Objects.equals(deviceIdType, that.deviceIdType)
                && Objects.equals(token, that.token)
                && Objects.equals(tokenExpiry, that.tokenExpiry)
                && Objects.equals(refreshToken, that.refreshToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, customerId, customerName, deviceId, deviceIdType, token, tokenExpiry, refreshToken);
    }
}
