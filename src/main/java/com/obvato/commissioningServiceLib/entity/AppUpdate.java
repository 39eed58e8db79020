/*
 * Holds one app update record as a mutable bean with paired getters and setters and value equality
 * over all six fields. The object types used for its fields (Long, String, Integer, Date) are
 * themselves Serializable, which the marker interface relies on.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Locally known update of an app: the version offered by the server, when it was
 * seen, whether it is installed and whether the user is asked to delete it.
 */
public class AppUpdate implements Serializable {
    private Long id;
    private String app;
    /**
     * Boxed, so it can be null when no version is known, unlike the two primitive flags, which
     * start as false.
     */
    private Integer version;
    private Date timestamp;
    private boolean installed;
    private boolean delete;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    /**
     * Because getClass is compared rather than instanceof, a subclass instance never equals an
     * AppUpdate. The id takes part too, so an unsaved record (null id) never equals its saved copy
     * even when every other field matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppUpdate that = (AppUpdate) o;
        return Objects.equals(id, that.id)
                && Objects.equals(app, that.app)
                && Objects.equals(version, that.version)
                && Objects.equals(timestamp, that.timestamp)
                && installed == that.installed
                && delete == that.delete;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, keeping equal objects at equal hash
        // codes.
        return Objects.hash(id, app, version, timestamp, installed, delete);
    }
}
