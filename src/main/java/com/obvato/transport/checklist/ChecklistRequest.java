/*
 * Carries only a checklist id and reports the CHECKLIST_REQUEST transfer type; it can be built
 * empty and filled through setId, or built directly with the id.
 */
package com.obvato.transport.checklist;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

/**
 * Request for a checklist by its id.
 */
public class ChecklistRequest extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.CHECKLIST_REQUEST;

    @ApiModelProperty(value = "Id of the requested Checklist", required = true)
    private long id;

    /**
     * Leaves id at 0 until setId is called.
     */
    public ChecklistRequest() {
    }

    public ChecklistRequest(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChecklistRequest)) {
            return false;
        }
        // The inherited state must match as well, so equal ids alone do not make two requests
        // equal.
        if (!super.equals(o)) {
            return false;
        }

        ChecklistRequest that = (ChecklistRequest) o;

        return id == that.id;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the id in after the superclass hash, using the same high-half XOR fold as the
        // other checklist messages.
        result = 31 * result + (int) (id ^ (id >>> 32));
        return result;
    }

}
