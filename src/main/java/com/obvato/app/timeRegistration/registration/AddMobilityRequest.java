/*
 * Carries one person's mobility entry for a day, with hours, distance in kilometres, role and
 * travel direction, as a Swagger-documented request body. Its override flag asks that existing
 * entries for that role and direction be replaced. The class defines only accessors and value
 * equality, and nothing in it checks the required markers in the annotations.
 */
package com.obvato.app.timeRegistration.registration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@ApiModel
public class AddMobilityRequest implements Serializable {

    @ApiModelProperty(value = "The ID of the person", required = true)
    private long personId;

    /**
     * Compared with Date.equals in equals, which uses the millisecond instant, so two requests for
     * the same day at different times of day are not equal.
     */
    @ApiModelProperty(value = "The day of the mobility", required = true)
    private Date date;

    @ApiModelProperty(value = "The amount of hours spent in mobility", required = true)
    private float hours;

    @ApiModelProperty(value = "The distance travelled in KM", required = true)
    private float distance;

    @ApiModelProperty(value = "The role of this person", required = true)
    private MobilityRole role;

    @ApiModelProperty(value = "The direction of travel", required = true)
    private MobilityDirection direction;

    /**
     * Primitive, so it is false unless set, and it takes part in equals and hashCode like every
     * other field.
     */
    @ApiModelProperty(
            value = "Set to true to confirm overriding existing mobility entries for the specified role and direction with this one",
            required = true)
    private boolean override;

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

    public float getHours() {
        return this.hours;
    }

    public void setHours(final float hours) {
        this.hours = hours;
    }

    public float getDistance() {
        return this.distance;
    }

    public void setDistance(final float distance) {
        this.distance = distance;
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

    public boolean isOverride() {
        return this.override;
    }

    public void setOverride(final boolean override) {
        this.override = override;
    }

    /**
     * Value equality over all seven fields, limited to exactly this class by the getClass check,
     * so a subclass instance is never equal. Floats go through Float.compare: hours of 0.0f and
     * -0.0f make two requests unequal although 0.0f == -0.0f, while NaN matches NaN.
     */
    @Override
    public boolean equals(final Object o) {
        boolean result = true;

        if (this != o) {
            if (o != null && this.getClass() == o.getClass()) {
                final AddMobilityRequest that = (AddMobilityRequest) o;
                if ((this.personId != that.personId) || (Float.compare(that.hours, this.hours) != 0) ||
                        (Float.compare(that.distance, this.distance) != 0) || (this.override != that.override) ||
                        !Objects.equals(this.date, that.date) || (this.role != that.role) ||
                        (this.direction != that.direction)) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Hashes the same seven fields. Boxing the floats keeps this consistent with Float.compare in
     * equals, and the enum fields hash by identity, so the values differ between JVM runs.
     */
    @Override public int hashCode() {
        return Objects.hash(this.personId, this.date, this.hours, this.distance, this.role, this.direction, this.override);
    }

}
