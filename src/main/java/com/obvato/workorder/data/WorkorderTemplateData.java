/*
 * Holds a workorder template as a Serializable bean: an id and a description, optional lists of
 * jobs, workers and materials, and flags saying whether the user may specify jobs, materials and
 * persons and whether the template is removed. The setters keep the lists they are given and the
 * getters return them as they are. equals and hashCode cover all nine fields, and the lists are
 * compared element by element, so a template's equality depends on the equals of JobData,
 * WorkerData and MaterialData.
 */
package com.obvato.workorder.data;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A workorder template; removed templates are deleted on the device.
 */
public class WorkorderTemplateData implements Serializable {

    /**
     * required = true only describes the Swagger model; setId accepts null and nothing here checks
     * it.
     */
    @ApiModelProperty(required = true, value = "Unique identifier of the template")
    private Long id;

    @ApiModelProperty(required = true, value = "Description of the template")
    private String description;

    /**
     * A null list and an empty list are different values: Objects.equals(null, emptyList) is
     * false, so two templates that differ only in this way are not equal.
     */
    @ApiModelProperty(required = false, value = "Jobs of the template")
    private List<JobData> jobs;

    @ApiModelProperty(required = false, value = "Workers of the template")
    private List<WorkerData> workers;

    @ApiModelProperty(required = false, value = "Materials of the template")
    private List<MaterialData> materials;

    @ApiModelProperty(required = false, value = "If the user can specify jobs")
    private boolean hasJobs;

    @ApiModelProperty(required = false, value = "If the user can specify materials")
    private boolean hasMaterials;

    @ApiModelProperty(required = false, value = "If the user can specify persons")
    private boolean hasPersons;

    @ApiModelProperty(required = false, value = "If the template is removed")
    private boolean removed;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public List<JobData> getJobs() {
        return jobs;
    }

    /**
     * Stores the caller's list reference. Adding to that list later changes this template,
     * including its equals result and hashCode.
     */
    public void setJobs(final List<JobData> jobs) {
        this.jobs = jobs;
    }

    public List<WorkerData> getWorkers() {
        return workers;
    }

    public void setWorkers(final List<WorkerData> workers) {
        this.workers = workers;
    }

    public List<MaterialData> getMaterials() {
        return materials;
    }

    public void setMaterials(final List<MaterialData> materials) {
        this.materials = materials;
    }

    public boolean isHasJobs() {
        return hasJobs;
    }

    public void setHasJobs(final boolean hasJobs) {
        this.hasJobs = hasJobs;
    }

    public boolean isHasMaterials() {
        return hasMaterials;
    }

    public void setHasMaterials(final boolean hasMaterials) {
        this.hasMaterials = hasMaterials;
    }

    public boolean isHasPersons() {
        return hasPersons;
    }

    public void setHasPersons(final boolean hasPersons) {
        this.hasPersons = hasPersons;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(final boolean removed) {
        this.removed = removed;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final WorkorderTemplateData that = (WorkorderTemplateData) o;
        // List.equals needs the same elements in the same order. Two templates listing the same
        // workers A, B and B, A are therefore not equal.
        return Objects.equals(id, that.id)
            && Objects.equals(description, that.description)
            && Objects.equals(jobs, that.jobs)
            && Objects.equals(workers, that.workers)
            && Objects.equals(materials, that.materials)
            && hasJobs == that.hasJobs
            && hasMaterials == that.hasMaterials
            && hasPersons == that.hasPersons
            && removed == that.removed;
    }

    @Override
    public int hashCode() {
        // Each call hashes every element of the three lists, so the cost grows with their size. If
        // a list changes after the template is placed in a hashed collection, its hash no longer
        // matches.
        return Objects.hash(id, description, jobs, workers, materials, hasJobs, hasMaterials, hasPersons, removed);
    }
}
