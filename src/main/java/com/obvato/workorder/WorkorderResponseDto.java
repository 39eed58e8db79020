/*
 * Wraps a list of workorders as a message with the fixed WORKORDER_RESPONSE transfer type. equals
 * and hashCode build on the inherited ones and on that list, so two responses match only when both
 * hold equal workorders in the same order, or both hold null.
 */
package com.obvato.workorder;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Workorder response DTO. A workorder response corresponds with: {@link DataTransferType#WORKORDER_RESPONSE}
 */
public class WorkorderResponseDto
    extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.WORKORDER_RESPONSE;

    @ApiModelProperty(required = false, value = "A list of workorders")
    private List<WorkorderDto> workorders;

    /**
     * Hands back the stored list reference; nothing is copied on get or set.
     */
    public List<WorkorderDto> getWorkorders() {
        return workorders;
    }

    public void setWorkorders(final List<WorkorderDto> workorders) {
        this.workorders = workorders;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return WorkorderResponseDto.dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        final WorkorderResponseDto that = (WorkorderResponseDto) o;

        // List.equals calls WorkorderDto.equals on each pair of elements, so the comparison
        // reaches every nested field of every workorder, including its status history.
        return !(this.workorders != null ? !this.workorders.equals(that.workorders) : that.workorders != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null list adds 0, so a response with no list hashes to 31 times the base hash.
        result = 31 * result + (this.workorders != null ? this.workorders.hashCode() : 0);
        return result;
    }
}
