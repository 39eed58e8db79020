package com.obvato.obvatoOperatorV2Lib.entity.status;

import java.io.Serializable;
import java.util.Collection;

/**
 * Defines the person status restrictions
 */
public class PersonStatusRestriction implements Serializable {

    /**
     * The person id
     */
    private long person;
    /**
     * The statuses that the person is allowed to assign.
     */
    private Collection<String> statuses;

    public PersonStatusRestriction() {
    }

    /**
     * @param person   the person id
     * @param statuses the statuses that the person can assign
     */
    public PersonStatusRestriction(final long person, final Collection<String> statuses) {
        this.person = person;
        this.statuses = statuses;
    }

    /**
     * @return Returns the person id.
     */
    public long getPerson() {
        return person;
    }

    /**
     * Sets the person id.
     *
     * @param person The person id.
     */
    public void setPerson(long person) {
        this.person = person;
    }

    /**
     * @return Returns the statuses that the person can assign.
     */
    public Collection<String> getStatuses() {
        return statuses;
    }

    /**
     * Sets the statuses that the person can assign.
     *
     * @param statuses The statuses that the person can assign.
     */
    public void setStatuses(Collection<String> statuses) {
        this.statuses = statuses;
    }

    @Override
    public boolean equals(final Object o) {
        boolean equal = true;

        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                equal = false;
            } else {
                final PersonStatusRestriction that = (PersonStatusRestriction) o;

                // The person id is a primitive long and can't be null, so it is compared directly;
                // statuses may be null and matches only null.
                if (person != that.person) {
                    equal = false;
                } else if (statuses != null ? !statuses.equals(that.statuses) : that.statuses != null) {
                    equal = false;
                }
            }
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit person id into an int by XOR of its high and low halves, as
        // Long.hashCode does, so 1L and (1L << 32) | 1 differ.
        int result = (int) (person ^ (person >>> 32));
        result = 31 * result + (statuses != null ? statuses.hashCode() : 0);
        return result;
    }
}
