/*
 * A serializable record of a change to a person: a numeric id, a deleted flag, a name and a
 * collection of identifiers. The identifiers start as an empty list, so getIdentifiers returns
 * non-null unless null was passed to setIdentifiers. Equality and hashing use all four fields.
 */
package com.obvato.commissioningServiceLib.entity.operator;

import com.obvato.commissioningServiceLib.entity.Identifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds details of a person update
 */
public class PersonUpdateItem implements Serializable {

    private long id;

    private boolean deleted;

    private String name;

    /**
     * The getter returns this live collection, so callers can add identifiers to it directly
     * without calling the setter.
     */
    private Collection<Identifier> identifiers = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Collection<Identifier> getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(Collection<Identifier> identifiers) {
        this.identifiers = identifiers;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (this == o) {
            result = true;
        } else if (o != null && getClass() == o.getClass()) {
            PersonUpdateItem that = (PersonUpdateItem) o;

            // The identifier check uses the collection's own equals. For the default ArrayList
            // that is order-sensitive, and it never matches a non-List collection such as a Set,
            // even when both hold the same elements.
            result = id == that.id
                    && deleted == that.deleted
                    && (name != null ? name.equals(that.name) : that.name == null)
                    && (identifiers != null ? identifiers.equals(that.identifiers) : that.identifiers == null);
        }

        return result;
    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        // The deleted flag adds 1 or 0 to the running hash.
        result = 31 * result + (deleted ? 1 : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return 31 * result + (identifiers != null ? identifiers.hashCode() : 0);
    }

}
