/*
 * Reports that a unit switched to another status, as a positioned message whose type is always
 * UNIT_STATUS_CHANGE. The new status is carried as a numeric id rather than a UnitStatusDto, so it
 * relates to a status in UnitStatusesDto only through that id. Equality combines the inherited
 * check with the two dates, the id and the entered code.
 */
package com.obvato.gateway.entity.unit.status;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * Status change of one unit, sent as UNIT_STATUS_CHANGE in both directions.
 */
@ApiModel
public class UnitStatusChangeDto extends DataTransferObjectWithPosition {

    private static final DataTransferType dataTransferType = DataTransferType.UNIT_STATUS_CHANGE;

    /**
     * Required, unlike creationDate below, which may stay null. Both dates are compared by
     * Date.equals, that is, by their millisecond value.
     */
    @ApiModelProperty(required = true, value = "Timestamp of the change")
    private Date timeIndicator;

    @ApiModelProperty(required = false, value = "Creation date of the change")
    private Date creationDate;

    @ApiModelProperty(required = true, value = "Id of the new unit status")
    private Long status;

    /**
     * May be null or empty, and equals treats null and an empty string as different.
     */
    @ApiModelProperty(required = false, value = "Code entered with the status")
    private String code;

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(final Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(final Date creationDate) {
        this.creationDate = creationDate;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(final Long status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(final String code) {
        this.code = code;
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
        final UnitStatusChangeDto that = (UnitStatusChangeDto) o;
        return Objects.equals(timeIndicator, that.timeIndicator)
                && Objects.equals(creationDate, that.creationDate)
                && Objects.equals(status, that.status)
                && Objects.equals(code, that.code);
    }

    @Override
    public int hashCode() {
        // Objects.hash puts the inherited hash first, so two changes with equal fields but
        // different inherited state usually hash apart.
        return Objects.hash(super.hashCode(), timeIndicator, creationDate, status, code);
    }
}
