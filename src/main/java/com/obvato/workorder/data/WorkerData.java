/*
 * Holds one worker entry of a workorder: a name, a person id, the start and stop times of the
 * work, a job description and a scanned flag, each read and written through a plain getter and
 * setter. Every field is marked optional in the Swagger model, and equals and hashCode both use
 * all six fields.
 */
package com.obvato.workorder.data;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A worker (person) of a workorder.
 */
public class WorkerData implements Serializable {

    @ApiModelProperty(required = false, value = "Name of the worker")
    private String name;

    @ApiModelProperty(required = false, value = "Id of the person")
    private Long personId;

    @ApiModelProperty(required = false, value = "Start of the work")
    private Date start;

    @ApiModelProperty(required = false, value = "End of the work")
    private Date stop;

    @ApiModelProperty(required = false, value = "Description of the job done")
    private String jobDescription;

    /**
     * A primitive, so it defaults to false and, unlike the other fields, can never be null.
     */
    @ApiModelProperty(required = false, value = "If the worker was scanned")
    private boolean scanned;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(final Long personId) {
        this.personId = personId;
    }

    /**
     * Returns the stored Date instance itself, so changing it changes this entry too.
     */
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

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // WorkerData.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final WorkerData that = (WorkerData) o;
        // Objects.equals counts two nulls as equal, so two entries with the same fields left unset
        // compare equal.
        return Objects.equals(name, that.name)
            && Objects.equals(personId, that.personId)
            && Objects.equals(start, that.start)
            && Objects.equals(stop, that.stop)
            && Objects.equals(jobDescription, that.jobDescription)
            && scanned == that.scanned;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal entries share a hash. Changing a
        // field after the entry is put in a HashSet or used as a HashMap key means later lookups
        // will not find it.
        return Objects.hash(name, personId, start, stop, jobDescription, scanned);
    }
}
