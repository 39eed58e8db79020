/*
 * Pairs a version type with a Date and an id in a mutable serializable bean. Two versions are
 * equal when id, type and date all match.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Version (date) of a master data set of one type.
 */
public class Version implements Serializable {
    private Long id;
    private VersionType type;
    /**
     * The Date passed to setVersion or returned by getVersion is this field itself, so changing
     * that Date changes the version.
     */
    private Date version;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public VersionType getType() {
        return type;
    }

    public void setType(VersionType type) {
        this.type = type;
    }

    public Date getVersion() {
        return version;
    }

    public void setVersion(Date version) {
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Version that = (Version) o;
        return Objects.equals(id, that.id)
                && Objects.equals(type, that.type)
                && Objects.equals(version, that.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, version);
    }
}
