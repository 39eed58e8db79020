/*
 * Serializable status model made of a description, which the API calls the key of the status, and
 * an optional translation of it. Equality and hash code cover both strings.
 */
package com.obvato.app.time.status;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * The basic info of a status.
 */
@ApiModel
public class TimeStatusMo implements Serializable {

    @ApiModelProperty(required = true, value = "Description (key) of the status")
    private String description;

    /**
     * May be null when no translation is present; equals and hashCode use Objects, which accept
     * null.
     */
    @ApiModelProperty(required = false, value = "Translated status")
    private String translation;

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(final String translation) {
        this.translation = translation;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final TimeStatusMo that = (TimeStatusMo) o;
        // Because the translation is compared, the same key with two translations gives two
        // unequal objects.
        return Objects.equals(description, that.description)
            && Objects.equals(translation, that.translation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(description, translation);
    }
}
