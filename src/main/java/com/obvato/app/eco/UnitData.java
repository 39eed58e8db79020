/*
 * Swagger model for one unit's driving over a period. It holds the unit's id and name, total
 * distance in meters, driving time in millis, a violation count, and the unit's moments as
 * MomentData. All totals are set separately and are not computed from momentData. Equals and
 * hashCode cover all six fields.
 */
package com.obvato.app.eco;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

@ApiModel
public class UnitData {
    @ApiModelProperty(required = true, value = "The ID of the unit this data belongs to.")
    private long unitId;

    @ApiModelProperty(required = true, value = "The unit's name/description.")
    private String unitName;

    /**
     * Meters and millis as primitive longs, so both default to 0. For example, 12.5 km stored here
     * is 12500.
     */
    @ApiModelProperty(required = true, value = "The distance driven in meters.")
    private long distance;

    @ApiModelProperty(required = true, value = "The time spent driving in millis.")
    private long durationMillis;

    /**
     * A count set directly. Nothing here derives it from the moments or keeps it in step with
     * them.
     */
    @ApiModelProperty(required = true, value = "The total number of violations")
    private int nrViolations;

    /**
     * Stored and returned by reference, so changes made through the getter also change this
     * object's equality and hash.
     */
    @ApiModelProperty(required = true, value = "The moment data.")
    private Collection<MomentData> momentData;

    public long getUnitId() { return unitId; }

    public void setUnitId(long unitId) { this.unitId = unitId; }

    public String getUnitName() { return unitName; }

    public void setUnitName(String unitName) { this.unitName = unitName; }

    public long getDistance() { return distance; }

    public void setDistance(long distance) { this.distance = distance; }

    public long getDurationMillis() { return durationMillis; }

    public void setDurationMillis(long durationMillis) { this.durationMillis = durationMillis; }

    public int getNrViolations() { return nrViolations; }

    public void setNrViolations(int nrViolations) { this.nrViolations = nrViolations; }

    public Collection<MomentData> getMomentData() { return momentData; }

    public void setMomentData(Collection<MomentData> momentData) { this.momentData = momentData; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UnitData unitData = (UnitData) o;
        // Primitive fields compare with ==, name and moments with Objects.equals. The moments
        // therefore compare by the collection's own equals, which for a list also checks order.
        return unitId == unitData.unitId &&
                distance == unitData.distance &&
                durationMillis == unitData.durationMillis &&
                nrViolations == unitData.nrViolations &&
                Objects.equals(unitName, unitData.unitName) &&
                Objects.equals(momentData, unitData.momentData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(unitId, unitName, distance, durationMillis, nrViolations, momentData);
    }
}
