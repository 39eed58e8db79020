/*
 * Holds four boolean switches for the fuel screen (odometer, cost, remarks, location) plus a
 * nullable id, compared and hashed over all five fields.
 */
package com.obvato.commissioningServiceLib.entity.fuel;

import java.io.Serializable;
import java.util.Objects;

/**
 * Which fields the fuel screen shows.
 */
public class FuelConfiguration implements Serializable {
    private Long id;
    private boolean showOdometer;
    private boolean showCost;
    private boolean showRemarks;
    private boolean showLocation;

    /**
     * Leaves all four flags false and id null.
     */
    public FuelConfiguration() {
    }

    /**
     * Takes the flags in the order odometer, cost, remarks, location; swapping two arguments still
     * compiles because all are boolean, but sets the wrong switch. id stays null.
     */
    public FuelConfiguration(boolean showOdometer, boolean showCost, boolean showRemarks, boolean showLocation) {
        this.showOdometer = showOdometer;
        this.showCost = showCost;
        this.showRemarks = showRemarks;
        this.showLocation = showLocation;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isShowOdometer() {
        return showOdometer;
    }

    public void setShowOdometer(boolean showOdometer) {
        this.showOdometer = showOdometer;
    }

    public boolean isShowCost() {
        return showCost;
    }

    public void setShowCost(boolean showCost) {
        this.showCost = showCost;
    }

    public boolean isShowRemarks() {
        return showRemarks;
    }

    public void setShowRemarks(boolean showRemarks) {
        this.showRemarks = showRemarks;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FuelConfiguration that = (FuelConfiguration) o;
        // Compares id first, so two configurations with identical flags differ when one has no id
        // yet and the other does.
        return Objects.equals(id, that.id)
                && showOdometer == that.showOdometer
                && showCost == that.showCost
                && showRemarks == that.showRemarks
                && showLocation == that.showLocation;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each boolean, and the result changes whenever any flag is toggled, so
        // an instance must not be mutated while held as a hash key.
        return Objects.hash(id, showOdometer, showCost, showRemarks, showLocation);
    }
}
