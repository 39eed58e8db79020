/*
 * Represents a person with a local id and a separate obvatoId, a name, a password, a start and
 * stop date, and a deleted flag. Marking a person deleted only sets that flag and keeps all other
 * data in the object. Equality and hash cover all seven fields, the password included.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Person known to the device (driver, operator).
 */
public class Person implements Serializable {
    private Long id;
    private String name;
    private String password;
    private Date startDate;
    private Date stopDate;
    /**
     * Primitive boolean defaulting to false, so a new Person is not deleted until setDeleted(true)
     * is called.
     */
    private boolean deleted;
    /**
     * A Long independent of id; either may be null, and nothing here ties one to the other.
     */
    private Long obvatoId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStopDate() {
        return stopDate;
    }

    public void setStopDate(Date stopDate) {
        this.stopDate = stopDate;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public Long getObvatoId() {
        return obvatoId;
    }

    public void setObvatoId(Long obvatoId) {
        this.obvatoId = obvatoId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Person that = (Person) o;
        return Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && Objects.equals(password, that.password)
                && Objects.equals(startDate, that.startDate)
                && Objects.equals(stopDate, that.stopDate)
                && deleted == that.deleted
                && Objects.equals(obvatoId, that.obvatoId);
    }

    @Override
    public int hashCode() {
        // Includes the password and both dates, so changing any of them after the person is used
        // as a hash key strands the entry under the old hash.
        return Objects.hash(id, name, password, startDate, stopDate, deleted, obvatoId);
    }
}
