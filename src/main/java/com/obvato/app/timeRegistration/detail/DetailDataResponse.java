package com.obvato.app.timeRegistration.detail;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

/**
 * Object representing the response with details for a specific month.
 */
@ApiModel
public class DetailDataResponse implements Serializable {

    @ApiModelProperty(required = true, value = "The ID of the person this data belongs to")
    private long personId;

    @ApiModelProperty(required = true, value = "The person's firstname")
    private String firstName;

    @ApiModelProperty(required = true, value = "The person's last name")
    private String lastName;

    /**
     * Primitive totals read as 0 when absent, so a zero total looks the same as a missing one.
     */
    @ApiModelProperty(required = true, value = "The total amount of hours worked during the requested month")
    private float totalWorkHours;

    @ApiModelProperty(required = true, value = "The total amount of hours spent in pause for the requested month")
    private float totalPauseHours;

    @ApiModelProperty(required = true, value = "The total amount of hours spent in mobility for the requested month")
    private float totalMobilityHours;

    @ApiModelProperty(required = true, value = "The total distance in km covered during the requested month")
    private float totalMobilityDistance;

    /**
     * Sorting by date is stated but not enforced here; the setter stores whatever order it is
     * given.
     */
    @ApiModelProperty(required = true, value = "The specific hours performed per day, sorted on date")
    private Collection<DayHoursMo> data;

    /**
     * Getter for person ID.
     *
     * @return personId
     */
    public long getPersonId() {
        return this.personId;
    }

    /**
     * Setter for person ID.
     *
     * @param personId the person ID to set
     */
    public void setPersonId(final long personId) {
        this.personId = personId;
    }

    /**
     * Getter for first name.
     *
     * @return firstName
     */
    public String getFirstName() {
        return this.firstName;
    }

    /**
     * Setter for first name.
     *
     * @param firstName the first name to set
     */
    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    /**
     * Getter for last name.
     *
     * @return lastName
     */
    public String getLastName() {
        return this.lastName;
    }

    /**
     * Setter for last name.
     *
     * @param lastName the last name to set
     */
    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    /**
     * Getter for total of work hours.
     *
     * @return totalWorkHours
     */
    public float getTotalWorkHours() {
        return this.totalWorkHours;
    }

    /**
     * Setter for total of work hours.
     *
     * @param totalWorkHours the total of work hours to set
     */
    public void setTotalWorkHours(final float totalWorkHours) {
        this.totalWorkHours = totalWorkHours;
    }

    /**
     * Getter for total of paused hours.
     *
     * @return totalPauseHours
     */
    public float getTotalPauseHours() {
        return this.totalPauseHours;
    }

    /**
     * Setter for total of paused hours.
     *
     * @param totalPauseHours the total of paused hours
     */
    public void setTotalPauseHours(final float totalPauseHours) {
        this.totalPauseHours = totalPauseHours;
    }

    /**
     * Getter for total of mobility hours.
     *
     * @return totalMobilityHours
     */
    public float getTotalMobilityHours() {
        return this.totalMobilityHours;
    }

    /**
     * Setter for total of mobility hours.
     *
     * @param totalMobilityHours the total of mobility hours
     */
    public void setTotalMobilityHours(final float totalMobilityHours) {
        this.totalMobilityHours = totalMobilityHours;
    }

    /**
     * Getter for the total of mobility distance.
     *
     * @return totalMobilityDistance
     */
    public float getTotalMobilityDistance() {
        return this.totalMobilityDistance;
    }

    /**
     * Setter for the total of mobility distance.
     *
     * @param totalMobilityDistance the total mobility distance
     */
    public void setTotalMobilityDistance(final float totalMobilityDistance) {
        this.totalMobilityDistance = totalMobilityDistance;
    }

    /**
     * Getter for data, which contains the hours worked per day.
     *
     * @return data
     */
    public Collection<DayHoursMo> getData() {
        // Returns the live collection, so changes through it also change this response.
        return this.data;
    }

    /**
     * Setter for data, which contains the hours worked per day.
     *
     * @param data
     */
    public void setData(final Collection<DayHoursMo> data) {
        this.data = data;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = true;
        if (this != o) {
            if ((o == null) || (getClass() != o.getClass())) {
                result = false;
            } else {
                final DetailDataResponse that = (DetailDataResponse) o;
                // The cheap primitive checks run before the string and collection comparisons;
                // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f.
                if (this.personId != that.personId
                        || Float.compare(that.totalWorkHours, this.totalWorkHours) != 0 || Float.compare(
                        that.totalPauseHours, this.totalPauseHours) != 0
                        || Float.compare(that.totalMobilityHours, this.totalMobilityHours) != 0
                        || Float.compare(that.totalMobilityDistance,
                        this.totalMobilityDistance) != 0
                        || !Objects.equals(this.firstName, that.firstName)
                        || !Objects.equals(this.lastName, that.lastName)
                        || !Objects.equals(this.data, that.data)) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The same fields as equals; the float totals are boxed, so their bit-based hash agrees
        // with Float.compare.
        return Objects.hash(this.personId,
                this.firstName,
                this.lastName,
                this.totalWorkHours,
                this.totalPauseHours,
                this.totalMobilityHours,
                this.totalMobilityDistance,
                this.data);
    }
}
