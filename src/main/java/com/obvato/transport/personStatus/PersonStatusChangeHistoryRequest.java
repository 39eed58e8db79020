/*
 * Asks for a person's status history between the start and stop timestamps, as a transfer object
 * tagged TRANSPORT_PERSON_STATUS_HISTORY. The person is set through setPersonId. Equality and hash
 * add start and stop to the superclass result.
 */
package com.obvato.transport.personStatus;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel
public class PersonStatusChangeHistoryRequest extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.TRANSPORT_PERSON_STATUS_HISTORY;

    @ApiModelProperty(required = true, value = "The timestamp from which history should be returned")
    private Date start;

    @ApiModelProperty(required = true, value = "The timestamp until which history should be returned")
    private Date stop;

    /**
     * Writes personId, a field declared in the superclass, since this class declares only start
     * and stop itself.
     */
    public void setPersonId(long personId) {
        this.personId = personId;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    /**
     * Requires the exact same runtime class and superclass agreement, then equal start and stop;
     * two null bounds count as equal.
     */
    @SuppressWarnings("PMD.NPathComplexity")
    @Override
    public boolean equals(final Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o != null && getClass() == o.getClass() && super.equals(o)) {
            final PersonStatusChangeHistoryRequest that = (PersonStatusChangeHistoryRequest) o;

            result = (start != null ? start.equals(that.start) : that.start == null) && (stop != null ? stop.equals(that.stop)
                    : that.stop == null);
        }

        return result;
    }

    /**
     * Mixes start and stop into the superclass hash with the 31 multiplier, using 0 for null.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (start != null ? start.hashCode() : 0);
        result = 31 * result + (stop != null ? stop.hashCode() : 0);

        return result;
    }

}
