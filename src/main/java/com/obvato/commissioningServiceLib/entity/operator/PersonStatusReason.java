/*
 * A serializable value object that ties a reason to a person status by id and carries the reason's
 * list of per-language translations. Equality and hashing cover the id, the status id and the
 * whole translation list, so two reasons with the same ids but different translations are unequal.
 * The list is stored and returned by reference, so changing it after the object is placed in a
 * hash-based collection changes its hash code.
 */
package com.obvato.commissioningServiceLib.entity.operator;

import java.io.Serializable;
import java.util.List;

/**
 * Holds details of a person status reason
 */
public class PersonStatusReason implements Serializable {

    /**
     * Unique identifier
     */
    private Long id;

    /**
     * Id of the person status to which this reason belongs
     */
    private long personStatusId;

    /**
     * Translations of this reason
     */
    private List<PersonStatusReasonLocalized> translations;

    /**
     * Default constructor
     */
    public PersonStatusReason() {
    }

    /**
     * @param id             unique identifier
     * @param personStatusId the id of the person status
     */
    public PersonStatusReason(Long id, long personStatusId) {
        // Translations stay null until setTranslations is called, and equals treats a null list as
        // equal only to another null list.
        this.id = id;
        this.personStatusId = personStatusId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPersonStatusId() {
        return personStatusId;
    }

    public void setPersonStatusId(long personStatusId) {
        this.personStatusId = personStatusId;
    }

    public List<PersonStatusReasonLocalized> getTranslations() {
        return translations;
    }

    public void setTranslations(List<PersonStatusReasonLocalized> translations) {
        this.translations = translations;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (this == o) {
            result = true;
        } else if (o != null && getClass() == o.getClass()) {
            PersonStatusReason that = (PersonStatusReason) o;

            // The primitive status id is compared with ==, and the list comparison uses
            // List.equals, which matches element by element in order.
            result = personStatusId == that.personStatusId
                    && (id != null ? id.equals(that.id) : that.id == null)
                    && (translations != null ? translations.equals(that.translations) : that.translations == null);
        }

        return result;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        // Folds the upper 32 bits of the long into the lower ones, as Long.hashCode does; for
        // example, a status id of 1L << 32 contributes 1.
        result = 31 * result + (int) (personStatusId ^ (personStatusId >>> 32));
        return 31 * result + (translations != null ? translations.hashCode() : 0);
    }

}
