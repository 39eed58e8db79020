/*
 * Records one material used on a workorder for the API: its tag, description and quantity, and two
 * flags saying whether it was used and whether it was scanned. All five fields take part in equals
 * and hashCode. quantity is boxed and may be null, while both flags are primitives that read false
 * until set.
 */
package com.obvato.workorder.data;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Material used for a workorder.
 */
public class MaterialData implements Serializable {

    @ApiModelProperty(required = false, value = "Tag of the material")
    private String tag;

    @ApiModelProperty(required = false, value = "Description of the material")
    private String description;

    /**
     * Boxed so that a missing quantity stays null instead of 0.0. Objects.equals goes through
     * Double.equals, so 0.0 and -0.0 count as different quantities and NaN equals NaN.
     */
    @ApiModelProperty(required = false, value = "Quantity used")
    private Double quantity;

    /**
     * Independent of scanned: nothing here requires a scanned material to be checked, or the
     * reverse.
     */
    @ApiModelProperty(required = false, value = "If the material is used")
    private boolean checked;

    @ApiModelProperty(required = false, value = "If the material was scanned")
    private boolean scanned;

    public String getTag() {
        return tag;
    }

    public void setTag(final String tag) {
        this.tag = tag;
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

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final MaterialData that = (MaterialData) o;
        return Objects.equals(tag, that.tag)
            && Objects.equals(description, that.description)
            && Objects.equals(quantity, that.quantity)
            && checked == that.checked
            && scanned == that.scanned;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the flags, adding 1231 for true and 1237 for false at their positions
        // in the sum.
        return Objects.hash(tag, description, quantity, checked, scanned);
    }
}
