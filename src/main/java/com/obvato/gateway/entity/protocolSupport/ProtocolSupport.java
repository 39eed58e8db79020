/*
 * Announces which client applications are installed, each with an integer version, along with a
 * timestamp, an optional commissioning code, an optional device software version and the state of
 * the send queue. Every instance reports PROTOCOL_SUPPORT as its type. equals and hashCode cover
 * the inherited state and all six own fields, with the queue size autoboxed when hashed.
 */
package com.obvato.gateway.entity.protocolSupport;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

/**
 * Announces the installed client applications and the state of the send queue, sent as
 * PROTOCOL_SUPPORT.
 */
@ApiModel
public class ProtocolSupport extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.PROTOCOL_SUPPORT;

    @ApiModelProperty(required = true, value = "Timestamp of the announcement")
    private Date timestamp;

    /**
     * Keys are application names and values their versions; Map equality ignores entry order, so
     * the same entries in another map type or insertion order still compare equal.
     */
    @ApiModelProperty(required = true, value = "Installed client applications with their versions")
    private Map<String, Integer> applications;

    @ApiModelProperty(required = false, value = "The commissioning code in use")
    private String commissioningCode;

    /**
     * Boxed so it can be null when there is no such device; null and 0 are different values in
     * equals.
     */
    @ApiModelProperty(required = false, value = "Software version of the connected Garmin device, if any")
    private Integer garminSoftwareVersion;

    /**
     * The description ties null to an empty queue, but nothing here links this field to
     * sendQueueSize, so the caller must keep the two consistent.
     */
    @ApiModelProperty(required = false, value = "Time indicator of the oldest queued item, null if the queue is empty")
    private Date sendQueueTimestamp;

    /**
     * A primitive int, so an unset size reads as 0 and is compared with ==.
     */
    @ApiModelProperty(required = true, value = "Number of queued items")
    private int sendQueueSize;

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final Date timestamp) {
        this.timestamp = timestamp;
    }

    public Map<String, Integer> getApplications() {
        return applications;
    }

    public void setApplications(final Map<String, Integer> applications) {
        this.applications = applications;
    }

    public String getCommissioningCode() {
        return commissioningCode;
    }

    public void setCommissioningCode(final String commissioningCode) {
        this.commissioningCode = commissioningCode;
    }

    public Integer getGarminSoftwareVersion() {
        return garminSoftwareVersion;
    }

    public void setGarminSoftwareVersion(final Integer garminSoftwareVersion) {
        this.garminSoftwareVersion = garminSoftwareVersion;
    }

    public Date getSendQueueTimestamp() {
        return sendQueueTimestamp;
    }

    public void setSendQueueTimestamp(final Date sendQueueTimestamp) {
        this.sendQueueTimestamp = sendQueueTimestamp;
    }

    public int getSendQueueSize() {
        return sendQueueSize;
    }

    public void setSendQueueSize(final int sendQueueSize) {
        this.sendQueueSize = sendQueueSize;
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
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final ProtocolSupport that = (ProtocolSupport) o;
        // Objects.equals on the map defers to Map.equals, and the primitive queue size is compared
        // last with ==.
        return Objects.equals(timestamp, that.timestamp)
                && Objects.equals(applications, that.applications)
                && Objects.equals(commissioningCode, that.commissioningCode)
                && Objects.equals(garminSoftwareVersion, that.garminSoftwareVersion)
                && Objects.equals(sendQueueTimestamp, that.sendQueueTimestamp)
                && sendQueueSize == that.sendQueueSize;
    }

    @Override
    public int hashCode() {
        // Passing the int to Objects.hash boxes it; the hash uses exactly the fields that equals
        // checks.
        return Objects.hash(super.hashCode(), timestamp, applications, commissioningCode, garminSoftwareVersion, sendQueueTimestamp, sendQueueSize);
    }
}
