/*
 * Summarises one person's day as totals of work, pause and mobility hours plus distance, together
 * with the person's name and a lock flag. Names start as empty strings and the numeric fields as
 * zero, so an instance that is never filled reads as a person with no recorded time rather than
 * with nulls. Equality and hashing take in every field, so two summaries match only when the
 * person ID, both names, every total and the lock flag all agree.
 */
package com.obvato.app.timeRegistration.overview;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel
public class PersonDayItemMo
{

    @ApiModelProperty(required = true, value = "The identifier of the person these values belong to.")
    private long personId;

    /**
     * Defaults to an empty string, but the setter accepts null. equals and hashCode handle null
     * through Objects.
     */
    @ApiModelProperty(required = true, value = "The person's first name.")
    private String firstName = "";

    @ApiModelProperty(required = true, value = "The person's last name.")
    private String lastName = "";

    /**
     * Primitive float totals default to 0.0, cannot be null, and can hold fractional values such
     * as 7.5.
     */
    @ApiModelProperty(required = true, value = "The total amount of hours worked.")
    private float workHours;

    @ApiModelProperty(required = true, value = "The total amount of hours in pause.")
    private float pauseHours;

    @ApiModelProperty(required = true, value = "The total amount of hours in mobility.")
    private float mobilityHours;

    @ApiModelProperty(required = true, value = "The total distance travelled in KM.")
    private float mobilityDistance;

    @ApiModelProperty(required = true, value = "When set to true changes can not be made to this entry")
    private boolean locked;

    public long getPersonId()
    {
        return personId;
    }

    public void setPersonId(final long personId)
    {
        this.personId = personId;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(final String firstName)
    {
        this.firstName = firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(final String lastName)
    {
        this.lastName = lastName;
    }

    public float getWorkHours()
    {
        return workHours;
    }

    public void setWorkHours(final float workHours)
    {
        this.workHours = workHours;
    }

    public float getPauseHours()
    {
        return pauseHours;
    }

    public void setPauseHours(final float pauseHours)
    {
        this.pauseHours = pauseHours;
    }

    public float getMobilityHours()
    {
        return mobilityHours;
    }

    public void setMobilityHours(final float mobilityHours)
    {
        this.mobilityHours = mobilityHours;
    }

    public float getMobilityDistance()
    {
        return mobilityDistance;
    }

    public void setMobilityDistance(final float mobilityDistance)
    {
        this.mobilityDistance = mobilityDistance;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public void setLocked(final boolean locked)
    {
        this.locked = locked;
    }

    @Override
    public boolean equals(Object o)
    {
        boolean result = true;

        if (this != o)
        {
            if (o == null || getClass() != o.getClass())
            {
                result = false;
            } else
            {
                PersonDayItemMo that = (PersonDayItemMo) o;

                // Float.compare, rather than ==, makes NaN equal to NaN and 0.0 differ from -0.0.
                // This matches how the boxed Float values hash, keeping equals and hashCode
                // consistent.
                if (personId != that.personId || Float.compare(that.workHours, workHours) != 0 ||
                        Float.compare(that.pauseHours, pauseHours) != 0 ||
                        Float.compare(that.mobilityHours, mobilityHours) != 0 ||
                        Float.compare(that.mobilityDistance, mobilityDistance) != 0 ||
                        locked != that.locked || !Objects.equals(firstName, that.firstName) ||
                        !Objects.equals(lastName, that.lastName))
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
        // Primitives are boxed here, so the hash depends on the same float bit patterns that
        // Float.compare distinguishes. A null name adds 0.
        return Objects.hash(personId, firstName, lastName, workHours, pauseHours,
                mobilityHours, mobilityDistance, locked);
    }

}
