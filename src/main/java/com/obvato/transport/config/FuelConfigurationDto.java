/*
 * Groups four switches, which say which fuel entry inputs are asked, with the three unit lists
 * offered for them. It only stores values and compares them, and every flag and list takes part in
 * equals and hashCode.
 */
package com.obvato.transport.config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Fuel entry settings and units of a client configuration.
 */
@ApiModel
public class FuelConfigurationDto implements Serializable {

    /**
     * Primitive booleans default to false, so a flag never set reads as not asked.
     */
    @ApiModelProperty(required = true, value = "If the odometer is asked")
    private boolean odometer;

    @ApiModelProperty(required = true, value = "If the cost is asked")
    private boolean cost;

    @ApiModelProperty(required = true, value = "If remarks are asked")
    private boolean remarks;

    @ApiModelProperty(required = true, value = "If the location is asked")
    private boolean location;

    /**
     * Nothing here sorts the list; it keeps the order the setter was given.
     */
    @ApiModelProperty(required = true, value = "Sorted list of Currency Units")
    private List<CurrencyUnitDto> currencyUnits;

    @ApiModelProperty(required = true, value = "Sorted list of Volume Units")
    private List<VolumeUnitDto> volumeUnits;

    @ApiModelProperty(required = true, value = "Sorted list of Odometer Units")
    private List<OdometerUnitDto> odometerUnits;

    public boolean isOdometer() {
        return odometer;
    }

    public void setOdometer(final boolean odometer) {
        this.odometer = odometer;
    }

    public boolean isCost() {
        return cost;
    }

    public void setCost(final boolean cost) {
        this.cost = cost;
    }

    public boolean isRemarks() {
        return remarks;
    }

    public void setRemarks(final boolean remarks) {
        this.remarks = remarks;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(final boolean location) {
        this.location = location;
    }

    public List<CurrencyUnitDto> getCurrencyUnits() {
        return currencyUnits;
    }

    /**
     * Keeps the caller's list object, so adding to it afterwards changes this configuration too.
     */
    public void setCurrencyUnits(final List<CurrencyUnitDto> currencyUnits) {
        this.currencyUnits = currencyUnits;
    }

    public List<VolumeUnitDto> getVolumeUnits() {
        return volumeUnits;
    }

    public void setVolumeUnits(final List<VolumeUnitDto> volumeUnits) {
        this.volumeUnits = volumeUnits;
    }

    public List<OdometerUnitDto> getOdometerUnits() {
        return odometerUnits;
    }

    public void setOdometerUnits(final List<OdometerUnitDto> odometerUnits) {
        this.odometerUnits = odometerUnits;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final FuelConfigurationDto that = (FuelConfigurationDto) o;
        // Booleans compare with ==; the lists compare element by element in order, so the units
        // [a, b] and [b, a] make two configurations unequal.
        return odometer == that.odometer
            && cost == that.cost
            && remarks == that.remarks
            && location == that.location
            && Objects.equals(currencyUnits, that.currencyUnits)
            && Objects.equals(volumeUnits, that.volumeUnits)
            && Objects.equals(odometerUnits, that.odometerUnits);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the four booleans and combines them with the list hashes, the same
        // seven fields that equals compares.
        return Objects.hash(odometer, cost, remarks, location, currencyUnits, volumeUnits, odometerUnits);
    }
}
