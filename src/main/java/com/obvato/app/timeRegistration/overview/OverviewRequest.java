/*
 * Describes a paged request for overview data over a date range, adding a start date and an
 * optional stop date to the paging state inherited from PagedRequest. Equality and hashing require
 * both the inherited state and the two dates to agree.
 */
package com.obvato.app.timeRegistration.overview;

import com.obvato.app.common.PagedRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@ApiModel
public class OverviewRequest extends PagedRequest implements Serializable
{

    @ApiModelProperty(required = true, value = "The start date of the period for which to retrieve data.")
    private Date start;

    @ApiModelProperty(required = false, value = "The stop date of the period for which to retrieve data " +
        "(leaving this NULL will return the data for only the day given as start date).")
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

    @Override
    public boolean equals(Object o)
    {
        boolean result = true;

        if (this != o)
        {
            // The exact-class check runs before super.equals, so a subclass or a bare PagedRequest
            // is rejected here whatever the parent's comparison would say.
            if (o == null || getClass() != o.getClass())
            {
                result = false;
            } else
            {
                if (!super.equals(o))
                {
                    result = false;
                } else
                {
                    OverviewRequest that = (OverviewRequest) o;

                    // A null stop equals only another null stop. It is not treated as matching a
                    // stop that equals the start date.
                    if (!Objects.equals(start, that.start) ||
                            !Objects.equals(stop, that.stop))
                    {
                        result = false;
                    }
                }
            }
        }

        return result;
    }

    @Override
    public int hashCode()
    {
        // Folds the parent's hash in first, which keeps hashCode consistent with an equals that
        // also requires super.equals to hold.
        return Objects.hash(super.hashCode(), start, stop);
    }

}
