/*
 * Carries the id of a single workorder in a message tagged with the fixed WORKORDER_DELETE
 * transfer type. Equality and hashing build on the inherited ones, so two messages match only when
 * the base state and the id both agree.
 */
package com.obvato.workorder;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

/**
 * Workorder remove DTO. A workorder remove entity corresponds with: {@link DataTransferType#WORKORDER_DELETE}
 */
public class WorkorderDeleteDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.WORKORDER_DELETE;

    @ApiModelProperty(required = true, value = "Id of the workorder to be deleted")
    private long workorderId;


    @Override
    public DataTransferType getDataTransferType() {
        return WorkorderDeleteDto.dataTransferType;
    }

    public long getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(final long workorderId) {
        this.workorderId = workorderId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check makes a subclass instance never equal to this one, which keeps
        // equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        final WorkorderDeleteDto that = (WorkorderDeleteDto) o;

        if (this.workorderId != that.workorderId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit id into 32 bits by xoring its high half into its low half, the same
        // rule Long.hashCode uses: id 5 gives 5, while id 4294967297 (high half 1, low half 1)
        // gives 0.
        result = 31 * result + (int) (this.workorderId ^ (this.workorderId >>> 32));
        return result;
    }
}
