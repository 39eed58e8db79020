package com.obvato.fuel;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * Fuel entry submitted by the user.
 */
public class FuelSubmitDto extends DataTransferObjectWithPosition {

    /**
     * The data transfer object type.
     */
    private static final DataTransferType dataTransferType = DataTransferType.FUEL_SUBMIT;


    /**
     * The entry's own time, not the send time; it is required by the API model.
     */
    @ApiModelProperty(required = true, value = "The timestamp of the fuel entry")
    private Date timeIndicator;

    /**
     * A primitive, so volume is never null and defaults to 0 if unset, unlike the optional cost
     * and odometer.
     */
    @ApiModelProperty(required = true, value = "The volume")
    private double volume;

    @ApiModelProperty(required = false, value = "The cost")
    private Double cost;

    @ApiModelProperty(required = false, value = "The entered odometer")
    private Double enteredOdometer;

    @ApiModelProperty(required = false, value = "The entered remarks")
    private String remarks;

    /**
     * @see DataTransferObjectWithPosition#getDataTransferType()
     */
    @Override
    public DataTransferType getDataTransferType() {
        // Always FUEL_SUBMIT, taken from a shared constant rather than a field, so it is not part
        // of equals or hashCode.
        return dataTransferType;
    }

    /**
     * Get the timeIndicator.
     *
     * @return the timeIndicator
     */
    public Date getTimeIndicator() {
        return timeIndicator;
    }

    /**
     * Set the timeIndicator.
     *
     * @param timeIndicator
     *            the timeIndicator
     */
    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    /**
     * Get the volume.
     *
     * @return the volume
     */
    public double getVolume() {
        return volume;
    }

    /**
     * Set the volume.
     *
     * @param volume
     *            the volume
     */
    public void setVolume(double volume) {
        this.volume = volume;
    }

    /**
     * Get the cost.
     *
     * @return the cost
     */
    public Double getCost() {
        return cost;
    }

    /**
     * Set the cost.
     *
     * @param cost
     *            the cost
     */
    public void setCost(Double cost) {
        this.cost = cost;
    }

    /**
     * Get the enteredOdometer.
     *
     * @return the enteredOdometer
     */
    public Double getEnteredOdometer() {
        return enteredOdometer;
    }

    /**
     * Set the enteredOdometer.
     *
     * @param enteredOdometer
     *            the enteredOdometer
     */
    public void setEnteredOdometer(Double enteredOdometer) {
        this.enteredOdometer = enteredOdometer;
    }

    /**
     * Get the remarks.
     *
     * @return the remarks
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * Set the remarks.
     *
     * @param remarks
     *            the remarks
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The inherited fields, such as the position, must match too before this class compares
        // its own fields.
        if (!super.equals(o)) {
            return false;
        }

        FuelSubmitDto that = (FuelSubmitDto) o;

        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // the bit-based hash below.
        if (Double.compare(that.volume, volume) != 0) {
            return false;
        }
        if (timeIndicator != null ? !timeIndicator.equals(that.timeIndicator) : that.timeIndicator != null) {
            return false;
        }
        if (cost != null ? !cost.equals(that.cost) : that.cost != null) {
            return false;
        }
        if (enteredOdometer != null ? !enteredOdometer.equals(that.enteredOdometer) : that.enteredOdometer != null) {
            return false;
        }
        return remarks != null ? remarks.equals(that.remarks) : that.remarks == null;

    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (timeIndicator != null ? timeIndicator.hashCode() : 0);
        long temp;
        // Hashes the volume by its bit pattern, the same way Double.hashCode does, so it agrees
        // with Double.compare in equals.
        temp = Double.doubleToLongBits(volume);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (cost != null ? cost.hashCode() : 0);
        result = 31 * result + (enteredOdometer != null ? enteredOdometer.hashCode() : 0);
        result = 31 * result + (remarks != null ? remarks.hashCode() : 0);
        return result;
    }
}
