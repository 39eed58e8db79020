/*
 * Sends the full set of selectable unit statuses as one message whose type is always
 * UNIT_STATUSES. Equality defers to the base class and then to List.equals, which checks each
 * UnitStatusDto in order, comparing icons by content.
 */
package com.obvato.gateway.entity.unit.status;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * The complete list of unit statuses, sent as UNIT_STATUSES.
 */
@ApiModel
public class UnitStatusesDto extends DataTransferObject {

    /**
     * One constant for the whole class; the getter below returns it for every instance.
     */
    private static final DataTransferType dataTransferType = DataTransferType.UNIT_STATUSES;

    @ApiModelProperty(required = true, value = "The unit statuses")
    private List<UnitStatusDto> unitStatuses;

    public List<UnitStatusDto> getUnitStatuses() {
        return unitStatuses;
    }

    /**
     * Keeps the caller's list object. equals treats a null list and an empty list as different
     * values.
     */
    public void setUnitStatuses(final List<UnitStatusDto> unitStatuses) {
        this.unitStatuses = unitStatuses;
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
        final UnitStatusesDto that = (UnitStatusesDto) o;
        return Objects.equals(unitStatuses, that.unitStatuses);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), unitStatuses);
    }
}
