/*
 * Holds what a device sends to be commissioned: the access code, its identifier and an optional
 * map of device details, under the COMMISSIONING_REQUEST type. Fields are plain holders with no
 * validation, so checking that code and deviceIdentifier are present falls to whoever receives the
 * object. equals and hashCode combine the superclass state with all three fields.
 */
package com.obvato.gateway.entity.commissioning;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Map;
import java.util.Objects;

/**
 * Request to commission the device with an access code, sent as COMMISSIONING_REQUEST over the
 * websocket or posted to the commissioning REST path.
 */
@ApiModel
public class CommissioningRequest extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.COMMISSIONING_REQUEST;

    @ApiModelProperty(required = true, value = "The commissioning (access) code")
    private String code;

    @ApiModelProperty(required = true, value = "Unique identifier of the device")
    private String deviceIdentifier;

    /**
     * May be null; when present its keys are free strings, so a consumer reading one detail must
     * handle an absent key.
     */
    @ApiModelProperty(required = false, value = "Details of the device (brand, model, version_release, serial)")
    private Map<String, String> clientDetails;

    public String getCode() {
        return code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public void setDeviceIdentifier(final String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public Map<String, String> getClientDetails() {
        return clientDetails;
    }

    public void setClientDetails(final Map<String, String> clientDetails) {
        this.clientDetails = clientDetails;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The null and class tests run before super.equals, so the superclass comparison only runs
        // against an object of the same class.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final CommissioningRequest that = (CommissioningRequest) o;
        return Objects.equals(code, that.code)
                && Objects.equals(deviceIdentifier, that.deviceIdentifier)
                && Objects.equals(clientDetails, that.clientDetails);
    }

    @Override
    public int hashCode() {
        // The clientDetails map hashes by its entries, so equal maps built in different insertion
        // orders give the same hash.
        return Objects.hash(super.hashCode(), code, deviceIdentifier, clientDetails);
    }
}
