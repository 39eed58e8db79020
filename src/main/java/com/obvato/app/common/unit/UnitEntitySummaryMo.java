/*
 * Extends the generic entity summary with a unit's category and a timeClock flag, both documented
 * for Swagger. Equality and hashing first defer to the parent and then add these two fields.
 */
package com.obvato.app.common.unit;

import com.obvato.app.common.asset.EntitySummaryMo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class UnitEntitySummaryMo extends EntitySummaryMo implements Serializable {

    @ApiModelProperty(required = false, value = "The category of the unit")
    private String category;

    @ApiModelProperty(required = false, value = "indicates if the unit is a timeclock")
    private Boolean timeClock;

    /**
     * Leaves category and timeClock null.
     */
    public UnitEntitySummaryMo(long id, String description) {
        super(id, description);
    }

    public UnitEntitySummaryMo(long id, String description, String category, Boolean timeClock) {
        super(id, description);

        this.category = category;
        // A Boolean, so it has three states: true, false, and null when no flag was given.
        this.timeClock = timeClock;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality first needs the parent fields to match; this line depends on the parent's own
        // equals.
        if (!super.equals(o)) return false;
        UnitEntitySummaryMo that = (UnitEntitySummaryMo) o;
        return Objects.equals(category, that.category) && Objects.equals(timeClock, that.timeClock);
    }

    @Override
    public int hashCode() {

        // Folds the parent hash in with the two local fields, mirroring equals.
        return Objects.hash(super.hashCode(), category, timeClock);
    }

    public Boolean getTimeClock() {
        return timeClock;
    }

    public void setTimeClock(Boolean timeClock) {
        this.timeClock = timeClock;
    }
}
