/*
 * Holds one selectable option of a custom field: the owning definition id, a label, a sort
 * position and that option's translations. equals compares the translation list in order, so the
 * whole nested tree decides equality.
 */
package com.obvato.commissioningServiceLib.entity.customFields;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Selectable value of a custom field definition.
 */
public class CustomFieldValue implements Serializable {
    private long definitionId;
    private String label;
    /**
     * Integer here, whereas CustomFieldDefinition uses a Short for its own order.
     */
    private Integer order;
    private List<CustomFieldValueTranslation> translations;

    public long getDefinitionId() {
        return definitionId;
    }

    public void setDefinitionId(long definitionId) {
        this.definitionId = definitionId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    /**
     * Returns the held list itself; edits made through it change this value and its hashCode.
     */
    public List<CustomFieldValueTranslation> getTranslations() {
        return translations;
    }

    public void setTranslations(List<CustomFieldValueTranslation> translations) {
        this.translations = translations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomFieldValue that = (CustomFieldValue) o;
        return Objects.equals(definitionId, that.definitionId)
                && Objects.equals(label, that.label)
                && Objects.equals(order, that.order)
                && Objects.equals(translations, that.translations);
    }

    @Override
    public int hashCode() {
        // An empty list and a null list compare and hash differently, so a value with no
        // translations must use one form consistently.
        return Objects.hash(definitionId, label, order, translations);
    }
}
