/*
 * Base for every message sent as a DATA_TRANSFER packet. It holds a common header of a timestamp,
 * an optional qualifier and four optional ids, and leaves the specific kind to getDataTransferType
 * in each subclass. Subclasses extend equals and hashCode by calling these versions first and then
 * adding their own fields. The fields are protected, so classes in the package such as
 * DataTransferReceipt read them directly.
 */
package com.obvato.gateway.entity.stomp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel
public abstract class DataTransferObject extends DataTransfer {

    @ApiModelProperty(required = false,value = "Optional qualifier for the data transfer")
    protected String dataTransferQualifier;
    @ApiModelProperty(required = true,value = "Timestamp of the data transfer")
    protected Date dataTransferTimestamp;
    @ApiModelProperty(required = false,value = "Optional unit id")
    protected Long unitId;
    @ApiModelProperty(required = false,value = "Optional person id")
    protected Long personId;
    @ApiModelProperty(required = false,value = "Optional customer id")
    protected Long customerId;
    @ApiModelProperty(required = false,value = "Optional location id")
    protected Long locationId;

    /**
     * Fixed for every subclass, so the packet type alone never tells the subtypes apart;
     * getDataTransferType does that.
     */
    @Override
    public PacketType getPacketType() {
        return PacketType.DATA_TRANSFER;
    }

    public abstract DataTransferType getDataTransferType();

    public String getDataTransferQualifier() {
        return dataTransferQualifier;
    }

    public void setDataTransferQualifier(String dataTransferQualifier) {
        this.dataTransferQualifier = dataTransferQualifier;
    }

    public Date getDataTransferTimestamp() {
        return dataTransferTimestamp;
    }

    public void setDataTransferTimestamp(Date dataTransferTimestamp) {
        this.dataTransferTimestamp = dataTransferTimestamp;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only these six header fields are compared, and getDataTransferType is not consulted.
        // Subclass fields are compared in the subclass overrides. Each field counts as equal when
        // both sides are null.
        if (o instanceof DataTransferObject) {
            DataTransferObject that = (DataTransferObject) o;

            return
                (dataTransferTimestamp != null ? dataTransferTimestamp.equals(that.dataTransferTimestamp) : that.dataTransferTimestamp == null)
                && (unitId != null ? unitId.equals(that.unitId) : that.unitId == null)
                && (personId != null ? personId.equals(that.personId) : that.personId == null)
                && (customerId != null ? customerId.equals(that.customerId) : that.customerId == null)
                && (locationId != null ? locationId.equals(that.locationId) : that.locationId == null)
                && (dataTransferQualifier != null ?
                        dataTransferQualifier.equals(that.dataTransferQualifier) : that.dataTransferQualifier == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fields are folded in with the multiply-by-31 pattern, with null counting as 0. With only
        // the timestamp set, the result is its hash times 31^5 = 28629151, wrapping on int
        // overflow. With all fields null, the result is 0.
        int result = dataTransferTimestamp != null ? dataTransferTimestamp.hashCode() : 0;
        result = 31 * result + (dataTransferQualifier != null ? dataTransferQualifier.hashCode() : 0);
        result = 31 * result + (unitId != null ? unitId.hashCode() : 0);
        result = 31 * result + (personId != null ? personId.hashCode() : 0);
        result = 31 * result + (customerId != null ? customerId.hashCode() : 0);
        result = 31 * result + (locationId != null ? locationId.hashCode() : 0);

        return result;
    }
}
