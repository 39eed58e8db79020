/*
 * One option of a select field: a label and optional translations keyed by language, compared by
 * value so a list of options can be checked for equality element by element.
 */
package com.obvato.gateway.entity.customFields;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * One selectable value of a (multi) select custom field.
 */
@ApiModel
public class CustomFieldValueDto implements Serializable {

    @ApiModelProperty(required = true, value = "Label of the value")
    private String label;

    /**
     * May be null; two values with the same label but one null map and one empty map are not
     * equal.
     */
    @ApiModelProperty(required = false, value = "Translations of the label, keyed by language")
    private Map<String, String> translations;

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public Map<String, String> getTranslations() {
        return translations;
    }

    public void setTranslations(final Map<String, String> translations) {
        this.translations = translations;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final CustomFieldValueDto that = (CustomFieldValueDto) o;
        // Both fields must match; for the map only the set of key/value pairs counts, not entry
        // order.
        return Objects.equals(label, that.label)
                && Objects.equals(translations, that.translations);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, translations);
    }
}
