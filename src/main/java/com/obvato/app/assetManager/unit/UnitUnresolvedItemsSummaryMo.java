/*
 * Holds two counts for a unit, its open damages and its overdue schedules, as a Swagger-documented
 * response object with getters, setters and value-based equals and hashCode over both counts.
 */
package com.obvato.app.assetManager.unit;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Represents a summary response of a Unit in order to quickly get some info related to the Unit.
 *
 */
@ApiModel
public class UnitUnresolvedItemsSummaryMo {

    @ApiModelProperty(value = "The number of open damages on this unit")
    private long nrOpenDamages;

    @ApiModelProperty(value = "The number of overdue schedules on this unit")
    private long nrOverdueSchedules;

    public long getNrOpenDamages() {
        return nrOpenDamages;
    }

    public void setNrOpenDamages(long nrOpenDamages) {
        this.nrOpenDamages = nrOpenDamages;
    }

    public long getNrOverdueSchedules() {
        return nrOverdueSchedules;
    }

    public void setNrOverdueSchedules(long nrOverdueSchedules) {
        this.nrOverdueSchedules = nrOverdueSchedules;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UnitUnresolvedItemsSummaryMo that = (UnitUnresolvedItemsSummaryMo) o;
        // Two summaries are equal exactly when both counts match, whichever unit they came from,
        // since no unit identifier is held.
        return nrOpenDamages == that.nrOpenDamages && nrOverdueSchedules == that.nrOverdueSchedules;
    }

    @Override
    public int hashCode() {

        return Objects.hash(nrOpenDamages, nrOverdueSchedules);
    }
}
