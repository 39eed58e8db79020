/*
 * Request body naming the tag being activated: how it was scanned, the scanned value, an optional
 * known device id, the activation time and a settings identifier. It is a plain mutable bean with
 * value equality over all five fields, and its Swagger annotations mark only the timestamp and
 * settings identifier as required.
 */
package com.obvato.gateway.app.enrollment.activation;

import com.obvato.app.common.asset.ScanType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * Holds identification data about the tag (device).
 */
@ApiModel
public class TagActivationRequest {

    /**
     * Optional; equals compares it by reference, not through equals.
     */
    @ApiModelProperty(required = false, value = "The scan type")
    private ScanType scanType;

    @ApiModelProperty(required = false, value = "The scanned value")
    private String scanValue;

    /**
     * Boxed Long, so null means the device is unknown.
     */
    @ApiModelProperty(required = false, value = "Optional id of the device (if known)")
    private Long deviceId;

    @ApiModelProperty(required = true, value = "Timestamp of activation")
    private Date activatedTimestamp;

    @ApiModelProperty(required = true, value = "Identifier of settings")
    private String tnsCrc;

    public ScanType getScanType() {
        return scanType;
    }

    public void setScanType(ScanType scanType) {
        this.scanType = scanType;
    }

    public String getScanValue() {
        return scanValue;
    }

    public void setScanValue(String scanValue) {
        this.scanValue = scanValue;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public Date getActivatedTimestamp() {
        return activatedTimestamp;
    }

    public void setActivatedTimestamp(Date activatedTimestamp) {
        this.activatedTimestamp = activatedTimestamp;
    }

    public String getTnsCrc() {
        return tnsCrc;
    }

    public void setTnsCrc(String tnsCrc) {
        this.tnsCrc = tnsCrc;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass check means a subclass instance never equals an instance of this class,
        // even with the same field values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TagActivationRequest that = (TagActivationRequest) o;
        // Apart from scanType, every field compares null-safely through Objects.equals, so two
        // null values count as equal.
        return scanType == that.scanType &&
            Objects.equals(scanValue, that.scanValue) &&
            Objects.equals(deviceId, that.deviceId) &&
            Objects.equals(activatedTimestamp, that.activatedTimestamp) &&
            Objects.equals(tnsCrc, that.tnsCrc);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Hashes the same five fields equals compares; calling a setter or changing the stored
        // Date after adding the request to a hash-based collection changes its hash.
        return Objects.hash(scanType, scanValue, deviceId, activatedTimestamp, tnsCrc);
    }

}
