/*
 * Carries a request for one person's details over a period bounded by two dates. Equality and
 * hashing cover the person ID and both dates, so two requests match only when all three agree.
 */
package com.obvato.app.timeRegistration.detail;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@ApiModel
public class WeekDetailRequest implements Serializable
{

    @ApiModelProperty(required = true, value = "The ID of the person this data belongs to")
    private long personId;

    @ApiModelProperty(required = true, value = "The start date of the period")
    private Date start;

    @ApiModelProperty(required = true, value = "The end date of the period")
    private Date stop;

    public Date getStart()
    {
        return start;
    }

    public void setStart(final Date start)
    {
        this.start = start;
    }

    public Date getStop()
    {
        return stop;
    }

    public void setStop(final Date stop)
    {
        this.stop = stop;
    }

    public long getPersonId()
    {
        return personId;
    }

    public void setPersonId(final long personId)
    {
        this.personId = personId;
    }

    @Override
    public boolean equals(Object o)
    {
        boolean result = true;

        // Comparing an object with itself keeps the initial true. A null, or any object whose
        // runtime class differs (including a subclass), is unequal.
        if (this != o)
        {
            if (o == null || getClass() != o.getClass())
            {
                result = false;
            } else
            {
                WeekDetailRequest that = (WeekDetailRequest) o;

                // Objects.equals treats two null dates as equal and compares non-null dates by
                // their millisecond instant, so separately built dates for the same moment match.
                if (personId != that.personId || !Objects.equals(start, that.start) ||
                        !Objects.equals(stop, that.stop))
                {
                    result = false;
                }
            }
        }

        return result;
    }

    @Override
    public int hashCode()
    {
        // Folds the fields with multiplier 31. For example, person ID 1 with both dates null gives
        // 1, then 31+1=32, 992, and finally 30752.
        return Objects.hash(personId, start, stop);
    }

}
