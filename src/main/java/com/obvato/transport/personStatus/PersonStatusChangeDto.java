/*
 * Records one change of a person's status as a transfer object tagged
 * TRANSPORT_PERSON_STATUS_CHANGE. The chosen status id and timestamp are required; the drive id is
 * optional, as is either a reason id or a free-text reason. Accessors set and read the fields.
 * equals and hashCode combine the superclass result with these fields, so both agree on which
 * changes are equal.
 */
package com.obvato.transport.personStatus;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel
public class PersonStatusChangeDto extends DataTransferObjectWithPosition {

    private static final DataTransferType dataTransferType = DataTransferType.TRANSPORT_PERSON_STATUS_CHANGE;

    @ApiModelProperty(required = false, value = "The id of the Drive during which this status change occurred")
    private Long driveId;

    @ApiModelProperty(required = false, value = "The free text reason, if any")
    private String otherReason;

    @ApiModelProperty(required = false, value = "The id of the chosen reason, if any and not free text")
    private Long reasonId;

    /**
     * Primitive, so an unset status id reads as 0 rather than null.
     */
    @ApiModelProperty(required = true, value = "The chosen PersonStatus")
    private long statusId;

    @ApiModelProperty(required = true, value = "Timestamp of the identification")
    private Date timeIndicator;

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    public String getOtherReason() {
        return otherReason;
    }

    public void setOtherReason(String otherReason) {
        this.otherReason = otherReason;
    }

    public Long getReasonId() {
        return reasonId;
    }

    public void setReasonId(Long reasonId) {
        this.reasonId = reasonId;
    }

    public long getStatusId() {
        return statusId;
    }

    public void setStatusId(long statusId) {
        this.statusId = statusId;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public Long getDriveId() {
        return driveId;
    }

    public void setDriveId(Long driveId) {
        this.driveId = driveId;
    }

    /**
     * Requires identity, or else a PersonStatusChangeDto the superclass also calls equal, with
     * matching status id, timestamp and both reason fields; two nulls count as a match. The drive
     * id is compared afterwards, and only if all of those matched.
     */
    @SuppressWarnings("PMD.NPathComplexity")
    @Override
    public boolean equals(final Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o instanceof PersonStatusChangeDto && super.equals(o)) {
            final PersonStatusChangeDto that = (PersonStatusChangeDto) o;

            result = statusId == that.statusId && (timeIndicator != null ? timeIndicator.equals(that.timeIndicator)
                    : that.timeIndicator == null) && (otherReason != null ? otherReason.equals(that.otherReason)
                    : that.otherReason == null) && (reasonId != null ? reasonId.equals(that.reasonId)
                    : that.reasonId == null);
            if (result) {
                if (driveId == null) {
                    result = that.driveId == null;
                } else {
                    result = driveId.equals(that.driveId);
                }
            }
        }
        return result;
    }

    /**
     * Starts from the superclass hash and multiplies by 31 before adding each field, using 0 for
     * null. The status id is folded from 64 to 32 bits by XOR with its upper half. The same fields
     * feed equals, so equal changes hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (timeIndicator != null ? timeIndicator.hashCode() : 0);
        result = 31 * result + (int) (statusId ^ statusId >>> 32);
        result = 31 * result + (otherReason != null ? otherReason.hashCode() : 0);
        result = 31 * result + (reasonId != null ? reasonId.hashCode() : 0);
        result = 31 * result + (driveId != null ? driveId.hashCode() : 0);
        return result;
    }

}
