/*
 * Pairs a person ID with whether that person's hours are locked, and serves as the element of a
 * lock-status response. Equality uses both fields.
 */
package com.obvato.app.timeRegistration.person;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel
public class PersonLockedStatus
{

    @ApiModelProperty(required = true, value = "The ID of the person")
    private long personId;

    @ApiModelProperty(required = true, value = "True if the person's hours are locked for the requested day")
    private boolean locked;

    public long getPersonId()
    {
        return personId;
    }

    public void setPersonId(final long personId)
    {
        this.personId = personId;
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
                PersonLockedStatus that = (PersonLockedStatus) o;

                // Both fields are primitives, so plain != suffices and no null handling is needed.
                if (personId != that.personId || locked != that.locked)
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
        // For example, person 5 locked gives 31*(31+5)+1231 = 2347, since Boolean.hashCode(true)
        // is 1231; false would add 1237 instead.
        return Objects.hash(personId, locked);
    }

}
