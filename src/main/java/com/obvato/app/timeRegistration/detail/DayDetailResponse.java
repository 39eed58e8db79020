package com.obvato.app.timeRegistration.detail;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

/**
 * Response model to provide the details of a specific day.
 */
@ApiModel
public class DayDetailResponse implements Serializable {

    /**
     * Boxed, so the id may be null, unlike the primitive personId in DetailDataResponse.
     */
    @ApiModelProperty(required = true, value = "The id of the person this data belongs to")
    private Long personId;

    @ApiModelProperty(required = true, value = "The person's firstname")
    private String firstName;

    @ApiModelProperty(required = true, value = "The person's lastname")
    private String lastName;

    /**
     * Mutable Date stored without a copy; changing it after setDate alters equality and the hash
     * code.
     */
    @ApiModelProperty(required = true, value = "The date these hours were performed on")
    private Date date;

    /**
     * The totals are boxed Float, so a missing total stays null instead of becoming 0.
     */
    @ApiModelProperty(required = true, value = "The total amount of hours of overtime")
    private Float totalOvertimeHours;

    @ApiModelProperty(required = true, value = "The total amount of hours worked")
    private Float totalWorkHours;

    @ApiModelProperty(required = true, value = "The total amount of hours spent in pause")
    private Float totalPauseHours;

    @ApiModelProperty(required = true, value = "The total amount of hours spent in mobility")
    private Float totalMobilityHours;

    /**
     * Holds a distance in kilometres, not hours, even though it sits beside the hour totals.
     */
    @ApiModelProperty(required = true, value = "The total distance in km covered")
    private Float totalMobilityDistance;

    @ApiModelProperty(required = true, value = "Specific work items per project and activity")
    private Collection<WorkItemMo> workItems;

    @ApiModelProperty(required = true, value = "The specific mobility items per role and direction")
    private Collection<MobilityItemMo> mobilityItems;

    /**
     * Primitive, so an absent value reads as false and the entry counts as unlocked.
     */
    @ApiModelProperty(required = true, value = "When set to true changes can not be made to this entry")
    private boolean locked;

    /**
     * Getter for person ID.
     *
     * @return personId
     */
    public Long getPersonId() {
        return this.personId;
    }

    /**
     * Setter for person ID.
     *
     * @param personId
     */
    public void setPersonId(final Long personId) {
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
     * @param firstName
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
     * @param lastName
     */
    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    /**
     * Getter for date.
     *
     * @return date
     */
    public Date getDate() {
        return this.date;
    }

    /**
     * Setter for date.
     *
     * @param date
     */
    public void setDate(final Date date) {
        this.date = date;
    }

    /**
     * Getter for overtime hours.
     *
     * @return overtimeHours
     */
    public Float getTotalOvertimeHours() {
        return this.totalOvertimeHours;
    }

    /**
     * Setter for total overtime hours.
     *
     * @param totalOvertimeHours
     */
    public void setTotalOvertimeHours(final Float totalOvertimeHours) {
        this.totalOvertimeHours = totalOvertimeHours;
    }

    /**
     * Getter for work hours.
     *
     * @return workHours
     */
    public Float getTotalWorkHours() {
        return this.totalWorkHours;
    }

    /**
     * Setter for total work hours.
     *
     * @param totalWorkHours
     */
    public void setTotalWorkHours(final Float totalWorkHours) {
        this.totalWorkHours = totalWorkHours;
    }

    /**
     * Getter for pause hours.
     *
     * @return pauseHours
     */
    public Float getTotalPauseHours() {
        return this.totalPauseHours;
    }

    /**
     * Setter for total pause hours.
     *
     * @param totalPauseHours
     */
    public void setTotalPauseHours(final Float totalPauseHours) {
        this.totalPauseHours = totalPauseHours;
    }

    /**
     * Getter for mobility hours.
     *
     * @return mobilityHours
     */
    public Float getTotalMobilityHours() {
        return this.totalMobilityHours;
    }

    /**
     * Setter for total mobility hours.
     *
     * @param totalMobilityHours
     */
    public void setTotalMobilityHours(final Float totalMobilityHours) {
        this.totalMobilityHours = totalMobilityHours;
    }

    /**
     * Getter for mobility distance.
     *
     * @return mobilityDistance
     */
    public Float getTotalMobilityDistance() {
        return this.totalMobilityDistance;
    }

    /**
     * Setter for total mobility distance.
     *
     * @param totalMobilityDistance
     */
    public void setTotalMobilityDistance(final Float totalMobilityDistance) {
        this.totalMobilityDistance = totalMobilityDistance;
    }

    /**
     * Getter for work items.
     *
     * @return workItems
     */
    public Collection<WorkItemMo> getWorkItems() {
        return this.workItems;
    }

    /**
     * Setter for work items.
     *
     * @param workItems
     */
    public void setWorkItems(final Collection<WorkItemMo> workItems) {
        this.workItems = workItems;
    }

    /**
     * Getter for mobility items.
     *
     * @return mobilityItems
     */
    public Collection<MobilityItemMo> getMobilityItems() {
        return this.mobilityItems;
    }

    /**
     * Setter for mobility items.
     *
     * @param mobilityItems
     */
    public void setMobilityItems(final Collection<MobilityItemMo> mobilityItems) {
        this.mobilityItems = mobilityItems;
    }

    /**
     * Getter for locked flag.
     *
     * @return locked
     */
    public boolean isLocked() {
        return this.locked;
    }

    /**
     * Setter for locked flag.
     *
     * @param locked
     */
    public void setLocked(final boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = true;
        if (this != o) {
            if ((o == null) || (getClass() != o.getClass())) {
                result = false;
            } else {
                final DayDetailResponse response = (DayDetailResponse) o;
                // The primitive locked flag is checked first; every other field is boxed or an
                // object, so Objects.equals treats two nulls as equal.
                if (this.locked != response.locked
                        || !Objects.equals(this.personId, response.personId)
                        || !Objects.equals(this.firstName, response.firstName)
                        || !Objects.equals(this.lastName, response.lastName)
                        || !Objects.equals(this.date, response.date)
                        || !Objects.equals(this.totalOvertimeHours, response.totalOvertimeHours)
                        || !Objects.equals(this.totalWorkHours, response.totalWorkHours)
                        || !Objects.equals(this.totalPauseHours, response.totalPauseHours)
                        || !Objects.equals(this.totalMobilityHours, response.totalMobilityHours)
                        || !Objects.equals(this.totalMobilityDistance, response.totalMobilityDistance)
                        || !Objects.equals(this.workItems, response.workItems)
                        || !Objects.equals(this.mobilityItems, response.mobilityItems)) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, in declaration order; adding a field
        // needs a change in both places.
        return Objects.hash(this.personId,
                this.firstName,
                this.lastName,
                this.date,
                this.totalOvertimeHours,
                this.totalWorkHours,
                this.totalPauseHours,
                this.totalMobilityHours,
                this.totalMobilityDistance,
                this.workItems,
                this.mobilityItems,
                this.locked);
    }
}
