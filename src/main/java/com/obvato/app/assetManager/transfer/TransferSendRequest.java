/*
 * Request body for sending a transfer, carrying only an optional state id that, per its
 * annotation, replaces the default in-transit state of the transferred units; equals and hashCode
 * depend on that single value.
 */
package com.obvato.app.assetManager.transfer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class TransferSendRequest implements Serializable{

    @ApiModelProperty(required = false, value = "The state to give to all units in the transfer items list of this transfer. This will override the default transit status if any (and if allowed)")
    private Long overrideInTransferState;

    public Long getOverrideInTransferState() {
        return overrideInTransferState;
    }

    public void setOverrideInTransferState(Long overrideInTransferState) {
        this.overrideInTransferState = overrideInTransferState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransferSendRequest that = (TransferSendRequest) o;
        return Objects.equals(overrideInTransferState, that.overrideInTransferState);
    }

    @Override
    public int hashCode() {

        return Objects.hash(overrideInTransferState);
    }
}
