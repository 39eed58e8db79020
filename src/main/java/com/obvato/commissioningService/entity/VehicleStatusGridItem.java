package com.obvato.commissioningService.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Grid item for usage in gridview of VehicleStatus selection.
 */
public class VehicleStatusGridItem implements Serializable {
    /**
     * Icon bitmap; it takes part in equals and hashCode, so two items with the same label and id
     * can differ by icon.
     */
    private String label;
    private Long unitStatusId;
    private Bitmap icon;

    /**
     * Leaves unitStatusId and icon null.
     */
    public VehicleStatusGridItem(String label) {
        this.label = label;
    }

    public VehicleStatusGridItem(String label, Long unitStatusId, Bitmap icon) {
        this.label = label;
        this.unitStatusId = unitStatusId;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Long getUnitStatusId() {
        return unitStatusId;
    }

    public void setUnitStatusId(Long unitStatusId) {
        this.unitStatusId = unitStatusId;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    /**
     * Fields that are both null count as equal. The icon is compared with Bitmap.equals, not by
     * its pixels.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        VehicleStatusGridItem that = (VehicleStatusGridItem) o;
        return !(label != null ? !label.equals(that.label) : that.label != null)
               && !(unitStatusId != null ?
                    !unitStatusId.equals(that.unitStatusId) :
                    that.unitStatusId != null)
               && !(icon != null ? !icon.equals(that.icon) : that.icon != null);
    }

    @Override
    public int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (unitStatusId != null ? unitStatusId.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        return result;
    }
}
