/*
 * Holds height, length, width and weight for one drive as nullable Floats, plus an optional id.
 * Values pass through setters and getters unchanged, and equals and hashCode read all six fields.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * Freight dimensions of a drive.
 */
public class FreightDimensions implements Serializable {

    private Long id;
    /**
     * Primitive long: an unset drive reads 0, never null, and equals compares it with ==.
     */
    private long driveId;
    /**
     * Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ; null
     * means not given and equals only another null.
     */
    private Float height;
    private Float length;
    private Float width;
    private Float weight;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public long getDriveId() {
        return driveId;
    }

    public void setDriveId(final long driveId) {
        this.driveId = driveId;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(final Float height) {
        this.height = height;
    }

    public Float getLength() {
        return length;
    }

    public void setLength(final Float length) {
        this.length = length;
    }

    public Float getWidth() {
        return width;
    }

    public void setWidth(final Float width) {
        this.width = width;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(final Float weight) {
        this.weight = weight;
    }

    /**
     * The getClass check means a subclass instance is never equal; two new instances with only
     * height 2.5f set are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final FreightDimensions that = (FreightDimensions) o;
        return Objects.equals(id, that.id)
                && driveId == that.driveId
                && Objects.equals(height, that.height)
                && Objects.equals(length, that.length)
                && Objects.equals(width, that.width)
                && Objects.equals(weight, that.weight);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, driveId, height, length, width, weight);
    }
}
