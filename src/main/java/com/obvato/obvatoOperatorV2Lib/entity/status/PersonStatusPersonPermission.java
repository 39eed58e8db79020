/*
 * Pairs a person status id with the list of person ids it applies to, with equals and hashCode
 * computed from both fields.
 */
package com.obvato.obvatoOperatorV2Lib.entity.status;

import java.io.Serializable;
import java.util.List;

public class PersonStatusPersonPermission implements Serializable {

    private Long personStatus;
    private List<Long> persons;

    public Long getPersonStatus() {
        return personStatus;
    }

    public void setPersonStatus(final Long personStatus) {
        this.personStatus = personStatus;
    }

    public List<Long> getPersons() {
        return persons;
    }

    /**
     * Stores the caller's list reference. Later changes to that list change this object's equality
     * and hash.
     */
    public void setPersons(final List<Long> persons) {
        this.persons = persons;
    }

    /**
     * The same reference is equal. Otherwise the runtime class must match exactly, then
     * personStatus and persons are compared, with two nulls counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean equal = true;

        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                equal = false;
            } else {
                PersonStatusPersonPermission that = (PersonStatusPersonPermission) o;
                if (personStatus != null ? !personStatus.equals(that.personStatus) : that.personStatus != null) {
                    equal = false;
                } else if (persons != null ? !persons.equals(that.persons) : that.persons != null) {
                    equal = false;
                }
            }
        }

        return equal;
    }

    @Override
    public int hashCode() {
        int result = personStatus != null ? personStatus.hashCode() : 0;
        result = 31 * result + (persons != null ? persons.hashCode() : 0);
        return result;
    }
}
