/*
 * Serializable holder for one worker entry: a person id and name, a job description, a scanned
 * flag and start and stop times, plus row id and parent link. Accessors hold values as given.
 * Nothing checks that stop comes after start or that either one is set.
 */
package com.obvato.obvatoWorkorderV2Lib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A worker on a workorder or on a workorder template.
 */
public class Worker implements Serializable {

    private Long id;
    private Long parentId;
    /**
     * Kept apart from id: id keys this row, while personId is a separate value compared on its
     * own, so two rows can carry the same personId.
     */
    private Long personId;
    private String name;
    private String jobDescription;
    private boolean scanned;
    /**
     * getStart and getStop hand out the stored Date objects themselves, so changing one from
     * outside changes this worker and its hash code.
     */
    private Date start;
    private Date stop;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(final Long parentId) {
        this.parentId = parentId;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(final Long personId) {
        this.personId = personId;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(final String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public boolean isScanned() {
        return scanned;
    }

    public void setScanned(final boolean scanned) {
        this.scanned = scanned;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(final Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(final Date stop) {
        this.stop = stop;
    }

    /**
     * Dates compare by their millisecond value, and all eight fields must match.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Worker that = (Worker) o;
        return Objects.equals(id, that.id)
                && Objects.equals(parentId, that.parentId)
                && Objects.equals(personId, that.personId)
                && Objects.equals(name, that.name)
                && Objects.equals(jobDescription, that.jobDescription)
                && scanned == that.scanned
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, parentId, personId, name, jobDescription, scanned, start, stop);
    }
}
