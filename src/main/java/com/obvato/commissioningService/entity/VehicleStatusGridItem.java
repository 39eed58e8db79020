/*
 * Holds the label, unit status id and optional icon of one selectable vehicle status entry. It
 * keeps the icon across Java serialization even though transient excludes the Bitmap from default
 * serialization. writeObject appends the icon as PNG bytes, or null, after the default fields.
 * readObject reads in the same order and decodes those bytes into a new Bitmap, so the two methods
 * must change together.
 */
package com.obvato.commissioningService.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Grid item for usage in gridview of VehicleStatus selection.
 */
public class VehicleStatusGridItem implements Serializable {
    private String label;
    private Long unitStatusId;
    private transient Bitmap icon;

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

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        byte[] png = null;
        if (icon != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 does not reduce the image.
            icon.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            png = bytes.toByteArray();
        }
        out.writeObject(png);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        byte[] png = (byte[]) in.readObject();
        // A null written for a missing icon comes back as a null icon instead of an empty array.
        icon = png != null ? BitmapFactory.decodeByteArray(png, 0, png.length) : null;
    }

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
        // Hashes the same three fields that equals compares, with null counting as 0.
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (unitStatusId != null ? unitStatusId.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        return result;
    }
}
