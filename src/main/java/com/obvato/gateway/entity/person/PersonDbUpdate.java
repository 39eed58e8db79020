/*
 * Carries a version date together with a list of person updates and reports PERSON_DB_UPDATE as
 * its type. Each list entry states its own action, so one object can mix inserts, updates and
 * deletes. equals and hashCode cover the inherited state, the version and the list.
 */
package com.obvato.gateway.entity.person;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Full or partial person list tagged with a version date, sent as PERSON_DB_UPDATE.
 */
@ApiModel
public class PersonDbUpdate extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.PERSON_DB_UPDATE;

    @ApiModelProperty(required = true, value = "Version of the Person DB")
    private Date version;

    /**
     * Held by reference, and entries are compared in order, so the same updates listed in another
     * order make two objects unequal.
     */
    @ApiModelProperty(required = true, value = "Person DB content")
    private List<PersonUpdate> persons;

    public Date getVersion() {
        return version;
    }

    public void setVersion(final Date version) {
        this.version = version;
    }

    public List<PersonUpdate> getPersons() {
        return persons;
    }

    public void setPersons(final List<PersonUpdate> persons) {
        this.persons = persons;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final PersonDbUpdate that = (PersonDbUpdate) o;
        // Versions compare by exact millisecond value, so equal lists under different versions
        // still make unequal objects.
        return Objects.equals(version, that.version)
                && Objects.equals(persons, that.persons);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), version, persons);
    }
}
