/*
 * Carries a list of application updates as a data transfer object whose type is always
 * APPLICATION_UPDATES. Equality and hash combine the inherited ones with the update list, so both
 * the inherited state and the list must match.
 */
package com.obvato.gateway.entity.application;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * List of application updates pushed by the server, sent as APPLICATION_UPDATES.
 */
@ApiModel
public class ApplicationUpdatesDto extends DataTransferObject {

    /**
     * A static constant, so it is shared by every instance and takes no part in equals or
     * hashCode; getDataTransferType always returns it.
     */
    private static final DataTransferType dataTransferType = DataTransferType.APPLICATION_UPDATES;

    @ApiModelProperty(required = true, value = "The application updates")
    private List<ApplicationUpdate> updates;

    public List<ApplicationUpdate> getUpdates() {
        return updates;
    }

    public void setUpdates(final List<ApplicationUpdate> updates) {
        this.updates = updates;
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
        // super.equals runs after the class check, so equality also needs the inherited fields to
        // agree before the lists are compared.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final ApplicationUpdatesDto that = (ApplicationUpdatesDto) o;
        return Objects.equals(updates, that.updates);
    }

    @Override
    public int hashCode() {
        // Mixes the inherited hash with the list's hash, in step with equals using both.
        return Objects.hash(super.hashCode(), updates);
    }
}
