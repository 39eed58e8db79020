/*
 * Names the mobility entry to remove by person, date, role and direction, the same keys
 * AddMobilityRequest carries apart from hours, distance and override. It defines no equals or
 * hashCode, so two instances with equal fields are distinct keys in a set or map.
 */
package com.obvato.app.timeRegistration.registration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

@ApiModel
public class RemoveMobilityRequest implements Serializable {

    @ApiModelProperty(value = "The ID of the person", required = true)
    private long personId;

    /**
     * Holds the Date passed to the setter, so changing that object afterwards also changes this
     * request.
     */
    @ApiModelProperty(value = "The day of the mobility", required = true)
    private Date date;

    @ApiModelProperty(value = "The role of this person", required = true)
    private MobilityRole role;

    @ApiModelProperty(value = "The direction of travel", required = true)
    private MobilityDirection direction;

    public long getPersonId() {
        return this.personId;
    }

    public void setPersonId(final long personId) {
        this.personId = personId;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(final Date date) {
        this.date = date;
    }

    public MobilityRole getRole() {
        return this.role;
    }

    public void setRole(final MobilityRole role) {
        this.role = role;
    }

    public MobilityDirection getDirection() {
        return this.direction;
    }

    public void setDirection(final MobilityDirection direction) {
        this.direction = direction;
    }
}
