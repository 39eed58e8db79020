/*
 * Records one fuel entry: the person and unit, when and where (a Coordinate), an odometer reading,
 * the hand-entered cost, odometer, volume, remark and location, and three unit ids for cost,
 * volume and odometer. Every field is a nullable reference type, so an entry can be built up step
 * by step through setters, and this class requires none of them. equals and hashCode cover all
 * fourteen fields, relying on Coordinate's own equals and hashCode for the position.
 */
package com.obvato.commissioningServiceLib.entity.fuel;

import com.obvato.commissioningServiceLib.entity.Coordinate;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Fuel entry made by a person in a unit.
 */
public class FuelEntry implements Serializable {
    private Long id;
    private Long personId;
    private Long unitId;
    /**
     * Date held by reference; mutating it after setTimestamp changes this entry and its hash.
     */
    private Date timestamp;
    /**
     * Held by reference; equality and hashing depend on Coordinate's own equals and hashCode.
     */
    private Coordinate coordinate;
    /**
     * A Long reading kept separately from enteredOdometer, which is a Double; nothing here
     * converts or cross-checks the two.
     */
    private Long odometer;
    /**
     * The Double fields compare through Double.equals, so NaN equals NaN and 0.0 differs from
     * -0.0.
     */
    private Double enteredCost;
    private Double enteredOdometer;
    private Double enteredVolume;
    private String enteredRemark;
    private String enteredLocation;
    /**
     * A bare id with no link to a CurrencyUnit object here; nothing in this class checks that it
     * matches an existing one.
     */
    private Long costUnit;
    private Long volumeUnit;
    private Long odometerUnit;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public Long getOdometer() {
        return odometer;
    }

    public void setOdometer(Long odometer) {
        this.odometer = odometer;
    }

    public Double getEnteredCost() {
        return enteredCost;
    }

    public void setEnteredCost(Double enteredCost) {
        this.enteredCost = enteredCost;
    }

    public Double getEnteredOdometer() {
        return enteredOdometer;
    }

    public void setEnteredOdometer(Double enteredOdometer) {
        this.enteredOdometer = enteredOdometer;
    }

    public Double getEnteredVolume() {
        return enteredVolume;
    }

    public void setEnteredVolume(Double enteredVolume) {
        this.enteredVolume = enteredVolume;
    }

    public String getEnteredRemark() {
        return enteredRemark;
    }

    public void setEnteredRemark(String enteredRemark) {
        this.enteredRemark = enteredRemark;
    }

    public String getEnteredLocation() {
        return enteredLocation;
    }

    public void setEnteredLocation(String enteredLocation) {
        this.enteredLocation = enteredLocation;
    }

    public Long getCostUnit() {
        return costUnit;
    }

    public void setCostUnit(Long costUnit) {
        this.costUnit = costUnit;
    }

    public Long getVolumeUnit() {
        return volumeUnit;
    }

    public void setVolumeUnit(Long volumeUnit) {
        this.volumeUnit = volumeUnit;
    }

    public Long getOdometerUnit() {
        return odometerUnit;
    }

    public void setOdometerUnit(Long odometerUnit) {
        this.odometerUnit = odometerUnit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FuelEntry that = (FuelEntry) o;
        return Objects.equals(id, that.id)
                && Objects.equals(personId, that.personId)
                && Objects.equals(unitId, that.unitId)
                && Objects.equals(timestamp, that.timestamp)
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(odometer, that.odometer)
                && Objects.equals(enteredCost, that.enteredCost)
                && Objects.equals(enteredOdometer, that.enteredOdometer)
                && Objects.equals(enteredVolume, that.enteredVolume)
                && Objects.equals(enteredRemark, that.enteredRemark)
                && Objects.equals(enteredLocation, that.enteredLocation)
                && Objects.equals(costUnit, that.costUnit)
                && Objects.equals(volumeUnit, that.volumeUnit)
                && Objects.equals(odometerUnit, that.odometerUnit);
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields that equals compares; a null field contributes zero, so
        // entries with many unset fields still hash consistently with equals.
        return Objects.hash(id, personId, unitId, timestamp, coordinate, odometer, enteredCost, enteredOdometer, enteredVolume, enteredRemark, enteredLocation, costUnit, volumeUnit, odometerUnit);
    }
}
