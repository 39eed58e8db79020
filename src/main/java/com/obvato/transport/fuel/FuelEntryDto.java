/*
 * Carries one fuel entry as a transfer object tagged TRANSPORT_FUEL. It holds a required volume
 * with its unit and timestamp, plus an optional cost, currency, odometer reading with its unit,
 * location and remarks. Callers fill and read it through plain accessors. equals and hashCode
 * build on the superclass result, so two entries match only when the superclass agrees and every
 * field here matches too.
 */
package com.obvato.transport.fuel;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel
public class FuelEntryDto extends DataTransferObjectWithPosition {

    /**
     * Shared by every instance and returned by getDataTransferType, so all entries of this class
     * carry the same type tag.
     */
    private static final DataTransferType dataTransferType = DataTransferType.TRANSPORT_FUEL;

    @ApiModelProperty(required = false, value = "The cost")
    private Double cost;

    @ApiModelProperty(required = false, value = "The currency unit which this entry was made.")
    private Long currencyUnitId;

    @ApiModelProperty(required = false, value = "The entered odometer")
    private Double enteredOdometer;

    @ApiModelProperty(required = false, value = "The entered location")
    private String location;

    @ApiModelProperty(required = false, value = "The odometer unit in which this entry was made")
    private Long odometerUnitId;

    @ApiModelProperty(required = false, value = "The entered remarks")
    private String remarks;

    @ApiModelProperty(required = true, value = "The timestamp of the fuel entry")
    private Date timeIndicator;

    /**
     * Primitive, so an entry whose volume was never set reads 0.0 rather than null; volumeUnitId
     * below likewise defaults to 0.
     */
    @ApiModelProperty(required = true, value = "The volume")
    private double volume;

    @ApiModelProperty(required = true, value = "The volume unit in which this entry was made.")
    private long volumeUnitId;

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public Long getCurrencyUnitId() {
        return currencyUnitId;
    }

    public void setCurrencyUnitId(Long currencyUnitId) {
        this.currencyUnitId = currencyUnitId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Double getEnteredOdometer() {
        return enteredOdometer;
    }

    public void setEnteredOdometer(Double enteredOdometer) {
        this.enteredOdometer = enteredOdometer;
    }

    public Long getOdometerUnitId() {
        return odometerUnitId;
    }

    public void setOdometerUnitId(Long odometerUnitId) {
        this.odometerUnitId = odometerUnitId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public long getVolumeUnitId() {
        return volumeUnitId;
    }

    public void setVolumeUnitId(long volumeUnitId) {
        this.volumeUnitId = volumeUnitId;
    }

    /**
     * Checks identity first, then requires a FuelEntryDto that the superclass also calls equal,
     * and only then compares the fields here. Nullable fields match when both are null. Volume
     * goes through Double.compare, so NaN matches NaN and 0.0 differs from -0.0, which agrees with
     * the bit pattern hashCode uses.
     */
    @SuppressWarnings("PMD.NPathComplexity")
    @Override
    public boolean equals(final Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o instanceof FuelEntryDto && super.equals(o)) {
            final FuelEntryDto that = (FuelEntryDto) o;

            result = Double.compare(that.volume, volume) == 0
                    && volumeUnitId == that.volumeUnitId && (timeIndicator !=
                    null ? timeIndicator.equals(that.timeIndicator) : that.timeIndicator
                    == null)
                    && (cost != null ? cost.equals(that.cost) : that.cost ==
                    null)
                    && (enteredOdometer != null ? enteredOdometer.equals(that
                    .enteredOdometer)
                    : that.enteredOdometer == null) && (location != null ? location
                    .equals(that.location)
                    : that.location == null) && (remarks != null ? remarks.equals(
                    that.remarks)
                    : that.remarks == null) && (currencyUnitId != null ? currencyUnitId
                    .equals(that.currencyUnitId)
                    : that.currencyUnitId == null);
            // The odometer unit is checked last, and only when every other field has already
            // matched; a null unit matches only another null unit.
            if (result) {
                if (odometerUnitId == null) {
                    result = that.odometerUnitId == null;
                } else {
                    result = odometerUnitId.equals(that.odometerUnitId);
                }
            }
        }
        return result;
    }

    /**
     * Starts from the superclass hash, then for each field multiplies by 31 and adds the field's
     * hash, or 0 for null. It covers the same fields equals compares, so equal entries hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (timeIndicator != null ? timeIndicator
                .hashCode() : 0);
        long temp;
        // Hashes the raw bits of volume, the same view Double.compare takes. For volume 1.0 the
        // bits are 0x3FF0000000000000; XOR with the upper half leaves 0x3FF00000 in the low 32
        // bits, and the cast keeps that.
        temp = Double.doubleToLongBits(volume);
        result = 31 * result + (int) (temp ^ temp >>> 32);
        result = 31 * result + (cost != null ? cost.hashCode() : 0);
        result = 31 * result + (enteredOdometer != null ? enteredOdometer
                .hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (remarks != null ? remarks.hashCode() : 0);
        // Folds the 64-bit unit id into an int by XOR with its own upper half; an id below 2^32,
        // such as 5, hashes to itself.
        result = 31 * result + (int) (volumeUnitId ^ volumeUnitId >>> 32);
        result = 31 * result + (currencyUnitId != null ? currencyUnitId
                .hashCode() : 0);
        result = 31 * result + (odometerUnitId != null ? odometerUnitId
                .hashCode() : 0);
        return result;
    }
}
