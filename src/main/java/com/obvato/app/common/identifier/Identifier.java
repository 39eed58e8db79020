/*
 * Serializable identifier of a unit or consumable, made of a type string and a value string. It
 * has no numeric id, so the pair is its whole identity for equals and hashCode.
 */
package com.obvato.app.common.identifier;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * An identifier of a unit or consumable.
 */
@ApiModel
public class Identifier implements Serializable {

    @ApiModelProperty(required = true, value = "Type of the identifier")
    private String type;

    @ApiModelProperty(required = true, value = "Value of the identifier")
    private String value;

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Identifier that = (Identifier) o;
        // Both parts must match, so the same value under two types counts as two distinct
        // identifiers.
        return Objects.equals(type, that.type)
            && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }
}
