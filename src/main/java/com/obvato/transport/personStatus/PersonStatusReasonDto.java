/*
 * Describes one selectable reason for a person status: an id and a map of localized labels, filled
 * through addTranslation and reported under translation type PERSON_STATUS_REASON. PersonStatusDto
 * holds lists of these, and they take part in its equality.
 */
package com.obvato.transport.personStatus;

import com.obvato.transport.translation.Localizable;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@ApiModel
public class PersonStatusReasonDto implements Serializable, Localizable {

    @ApiModelProperty(required = true, value = "Unique identifier of this Reason")
    private long id;

    @ApiModelProperty(required = true, value = "Localizations; map with the language as key and its label as value")
    private Map<String, String> labels;

    public PersonStatusReasonDto() {
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public Map<String, String> getLabels() {
        return labels;
    }

    public void setLabels(final Map<String, String> labels) {
        this.labels = labels;
    }

    @Override
    public String getTranslationType() {
        return "PERSON_STATUS_REASON";
    }

    /**
     * Creates the map lazily on the first translation; a repeated language key overwrites the
     * earlier label.
     */
    @Override
    public void addTranslation(final String languageKey, final String value) {
        if (labels == null) {
            labels = new HashMap<>();
        }
        labels.put(languageKey, value);
    }

    /**
     * result stays true unless the other object is not a PersonStatusReasonDto, the ids differ, or
     * the label maps differ. Map equality ignores entry order, and two null maps match.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = true;

        if (this == o) {
            result = true;
        } else if (!(o instanceof PersonStatusReasonDto)) {
            result = false;
        } else {
            final PersonStatusReasonDto that = (PersonStatusReasonDto) o;

            if (id != that.id) {
                result = false;
            } else {
                if (labels != null) {
                    result = labels.equals(that.labels);
                } else if (that.labels != null) {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Folds the id by XOR with its upper half, then adds the label map hash with the 31
     * multiplier.
     */
    @Override
    public int hashCode() {
        int result = (int) (id ^ id >>> 32);
        result = 31 * result + (labels != null ? labels.hashCode() : 0);
        return result;
    }

}
