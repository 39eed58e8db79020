package com.obvato.app.timeRegistration.detail;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Request model to get the day details of a specific person.
 */
@ApiModel
public class DayDetailRequest implements Serializable {

    /**
     * Primitive, so a missing id reads as 0.
     */
    @ApiModelProperty(required = true, value = "The ID of the person this data belongs to")
    private long personId;

    /**
     * Date is mutable and is stored without a copy, so changing it after setDate also changes this
     * request.
     */
    @ApiModelProperty(required = true, value = "The date to retrieve data for")
    private Date date;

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

    @Override
    public boolean equals(final Object o) {
        boolean result = true;
        if (this != o) {
            if ((o == null) || (getClass() != o.getClass())) {
                result = false;
            } else {
                final DayDetailRequest that = (DayDetailRequest) o;
                // Date equality compares the exact millisecond instant, so two dates on the same
                // day at different times are not equal.
                if (this.personId != that.personId || !Objects.equals(this.date, that.date)) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // A null date hashes as zero, and equals treats two null dates as equal.
        return Objects.hash(this.personId, this.date);
    }
}
