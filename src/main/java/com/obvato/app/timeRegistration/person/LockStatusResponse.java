/*
 * Wraps the per-person lock results of a lock-status query in a single collection. Two responses
 * are equal exactly when their collections are.
 */
package com.obvato.app.timeRegistration.person;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

@ApiModel
public class LockStatusResponse
{

    @ApiModelProperty(required = true, value = "The locked status per person")
    private Collection<PersonLockedStatus> lockedStatuses;

    public Collection<PersonLockedStatus> getLockedStatuses()
    {
        return lockedStatuses;
    }

    public void setLockedStatuses(final Collection<PersonLockedStatus> lockedStatuses)
    {
        this.lockedStatuses = lockedStatuses;
    }

    @Override
    public boolean equals(Object o)
    {
        boolean result = true;

        // Every branch assigns result, so the initial value is always overwritten.
        if (this == o)
        {
            result = true;
        } else if (o == null || getClass() != o.getClass())
        {
            result = false;
        } else
        {
            LockStatusResponse that = (LockStatusResponse) o;
            // Delegates to the collection's equals, which compares PersonLockedStatus elements by
            // person ID and locked flag. A null collection matches only another null.
            result = Objects.equals(lockedStatuses, that.lockedStatuses);
        }

        return result;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(lockedStatuses);
    }

}
