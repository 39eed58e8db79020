/*
 * Serializable value of a custom field on an asset: the id of the field definition, plus an
 * optional name and value. A copy constructor duplicates an instance field by field. Equality and
 * hash code cover all three fields, so a copy is equal to its source until one of them is changed.
 */
package com.obvato.assetManager.customField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * The value of a Custom Field of an Asset.
 */
@ApiModel
public class CustomFieldMo implements Serializable {

    @ApiModelProperty(required = true, value = "Id of the Custom Field definition")
    private long id;

    @ApiModelProperty(required = false, value = "Name of the Custom Field")
    private String name;

    @ApiModelProperty(required = false, value = "Value of the Custom Field")
    private String value;

    /**
     * No-argument constructor, kept because declaring the copy constructor removes the implicit
     * default one.
     */
    public CustomFieldMo() {
    }

    /**
     * Copy constructor.
     */
    public CustomFieldMo(final CustomFieldMo toCopy) {
        // A null toCopy throws NullPointerException here. Strings are immutable, so sharing their
        // references still gives a copy whose setters never affect the source.
        id = toCopy.id;
        name = toCopy.name;
        value = toCopy.value;
    }

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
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
        final CustomFieldMo that = (CustomFieldMo) o;
        return id == that.id
            && Objects.equals(name, that.name)
            && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, value);
    }
}
