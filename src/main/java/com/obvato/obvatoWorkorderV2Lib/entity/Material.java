/*
 * Serializable value holder for one material line: description, quantity, a tag, and checked and
 * scanned flags, plus row id and parent link. Accessors store values as given with no validation.
 */
package com.obvato.obvatoWorkorderV2Lib.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A material of a workorder or of a workorder template.
 */
public class Material implements Serializable {

    private Long id;
    private Long parentId;
    private String description;
    /**
     * Boxed and nullable. Equality uses Double.equals, which treats NaN as equal to NaN but 0.0
     * and -0.0 as different.
     */
    private Double quantity;
    private String tag;
    /**
     * Both flags are primitives, default to false on a new material and are never null.
     */
    private boolean checked;
    private boolean scanned;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(final Long parentId) {
        this.parentId = parentId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(final Double quantity) {
        this.quantity = quantity;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(final boolean checked) {
        this.checked = checked;
    }

    public boolean isScanned() {
        return scanned;
    }

    public void setScanned(final boolean scanned) {
        this.scanned = scanned;
    }

    /**
     * Requires the same class and all seven fields equal, ids and parentId included, so the same
     * material under two parents compares unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Material that = (Material) o;
        return Objects.equals(id, that.id)
                && Objects.equals(parentId, that.parentId)
                && Objects.equals(description, that.description)
                && Objects.equals(quantity, that.quantity)
                && Objects.equals(tag, that.tag)
                && checked == that.checked
                && scanned == that.scanned;
    }

    /**
     * Hashes the same seven fields as equals; the primitive flags are boxed to Boolean for
     * hashing.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, parentId, description, quantity, tag, checked, scanned);
    }
}
