/*
 * Serializable device (tag) model with a numeric id, the identification string of the device, and
 * an optional type for that identification. Equality and hash code cover all three, so the same
 * identification string under different types gives different values.
 */
package com.obvato.app.common.asset;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * A device (tag).
 */
@ApiModel
public class DeviceMo implements Serializable {

    @ApiModelProperty(required = true, value = "Unique identifier")
    private long id;

    @ApiModelProperty(required = true, value = "Identification of the device")
    private String identification;

    /**
     * Optional in the API model, so it can be null; equals and hashCode go through Objects, which
     * accept null.
     */
    @ApiModelProperty(required = false, value = "Type of the identification")
    private String identificationType;

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(final String identification) {
        this.identification = identification;
    }

    public String getIdentificationType() {
        return identificationType;
    }

    public void setIdentificationType(final String identificationType) {
        this.identificationType = identificationType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final DeviceMo that = (DeviceMo) o;
        // The id alone is not enough: a matching id with a different identification or type still
        // makes the objects unequal.
        return id == that.id
            && Objects.equals(identification, that.identification)
            && Objects.equals(identificationType, that.identificationType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, identification, identificationType);
    }
}
