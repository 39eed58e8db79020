/*
 * Holds the server's answer with the client's associations and a timestamp, tagged with a fixed
 * transfer type for the message envelope. Its equals and hashCode cover the superclass state as
 * well as both fields, so two responses match only when the envelope and the contents agree.
 */
package com.obvato.gateway.entity.association;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Date;
import java.util.Objects;

/**
 * The current associations of the client, sent as ASSOCIATION_STATUS_RESPONSE.
 */
@ApiModel
public class AssociationStatusResponse extends DataTransferObject {

    /**
     * Shared by every instance, so getDataTransferType reports the same tag whatever the fields
     * hold.
     */
    private static final DataTransferType dataTransferType = DataTransferType.ASSOCIATION_STATUS_RESPONSE;

    @ApiModelProperty(required = true, value = "Timestamp of the response")
    private Date timestamp;

    @ApiModelProperty(required = true, value = "The current associations")
    private Collection<Association> associations;

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final Date timestamp) {
        this.timestamp = timestamp;
    }

    public Collection<Association> getAssociations() {
        return associations;
    }

    public void setAssociations(final Collection<Association> associations) {
        this.associations = associations;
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
        final AssociationStatusResponse that = (AssociationStatusResponse) o;
        // Collection equality follows the runtime type: two lists must hold equal Association
        // elements in the same order, while two sets ignore order.
        return Objects.equals(timestamp, that.timestamp)
                && Objects.equals(associations, that.associations);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals plus super.hashCode(), so equal responses always give
        // equal hashes.
        return Objects.hash(super.hashCode(), timestamp, associations);
    }
}
