package com.obvato.app.timeRegistration.detail;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Object used to request the details for a specific month.
 */
@ApiModel
public class MonthDetailRequest {

    /**
     * The month is zero-based, so January is 0 and December is 11, as in java.util.Calendar;
     * nothing here checks the range.
     */
    @ApiModelProperty(required = true, value = "The month (0-11) of the year to retrieve the data for")
    private int month;

    /**
     * No range check; any int is accepted as the year.
     */
    @ApiModelProperty(required = true, value = "The year to retrieve data for")
    private int year;

    /**
     * Primitive, so a missing id reads as 0.
     */
    @ApiModelProperty(required = true, value = "The ID of the person")
    private long personId;

    /**
     * Getter for month.
     *
     * @return month
     */
    public int getMonth() {
        return this.month;
    }

    /**
     * Setter for month.
     *
     * @param month
     */
    public void setMonth(final int month) {
        this.month = month;
    }

    /**
     * Getter for year.
     *
     * @return year
     */
    public int getYear() {
        return this.year;
    }

    /**
     * Setter for year.
     *
     * @param year
     */
    public void setYear(final int year) {
        this.year = year;
    }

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
     * @param personId
     */
    public void setPersonId(final long personId) {
        this.personId = personId;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = true;
        if (this != o) {
            if ((o == null) || (getClass() != o.getClass())) {
                result = false;
            } else {
                final MonthDetailRequest that = (MonthDetailRequest) o;
                // Only primitives take part, so plain != is enough and no null handling is needed.
                if (this.month != that.month || this.year != that.year || this.personId != that.personId) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The fields are boxed by Objects.hash; they match equals, so the hash contract holds.
        return Objects.hash(this.month, this.year, this.personId);
    }
}
