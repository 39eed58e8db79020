/*
 * Records a time clock status for one person: the person id, a status description text and an
 * identification date. OperatorCurrentPersonStatusDao reads the row with the highest id through
 * its content URI, and on save deletes the stored rows before inserting this one. It converts in
 * both directions through ContentProviderUtil.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Current time clock status of a person.
 */
public class OperatorCurrentPersonStatus implements Serializable {
    private Long id;
    private Long personId;
    private String statusDescription;
    private Date identificationDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public Date getIdentificationDate() {
        return identificationDate;
    }

    public void setIdentificationDate(Date identificationDate) {
        this.identificationDate = identificationDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OperatorCurrentPersonStatus that = (OperatorCurrentPersonStatus) o;
        // Because id takes part, an instance with a null id never equals one with an id set, even
        // when person, description and date all match.
        return Objects.equals(id, that.id)
                && Objects.equals(personId, that.personId)
                && Objects.equals(statusDescription, that.statusDescription)
                && Objects.equals(identificationDate, that.identificationDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, personId, statusDescription, identificationDate);
    }
}
