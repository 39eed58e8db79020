/*
 * Asks for the lock status of several people on one date. Two requests are equal when both the
 * date and the ID collection compare equal.
 */
package com.obvato.app.timeRegistration.person;

import java.util.Collection;
import java.util.Date;
import java.util.Objects;

public class CheckLockStatusRequest
{

    private Date date;

    private Collection<Long> personIds;

    public Date getDate()
    {
        return date;
    }

    public void setDate(final Date date)
    {
        this.date = date;
    }

    public Collection<Long> getPersonIds()
    {
        return personIds;
    }

    public void setPersonIds(final Collection<Long> personIds)
    {
        this.personIds = personIds;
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
                CheckLockStatusRequest that = (CheckLockStatusRequest) o;

                // Collection equality is left to the collection's own equals. A List is
                // order-sensitive and never equals a Set holding the same IDs, and a null
                // collection differs from an empty one.
                if (!Objects.equals(date, that.date) || !Objects.equals(personIds, that.personIds))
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
        return Objects.hash(date, personIds);
    }

}
