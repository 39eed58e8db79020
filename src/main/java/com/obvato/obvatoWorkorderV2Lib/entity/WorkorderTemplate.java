/*
 * A mutable template that carries a description, three lists (jobs, materials and workers) and
 * three boolean flags. The flags and the lists are set separately, and nothing here keeps a flag
 * in step with whether its list is null or empty, so callers must set both. Equality and hashing
 * cover all eight fields.
 */
package com.obvato.obvatoWorkorderV2Lib.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A workorder template with its jobs, materials and workers (stored in the template tables).
 */
public class WorkorderTemplate implements Serializable {

    private Long id;
    private String description;
    /**
     * Primitive booleans start at false, so a newly built template reports no jobs, materials or
     * persons until the setters are called.
     */
    private boolean hasJobs;
    private boolean hasMaterials;
    private boolean hasPersons;
    private List<Job> jobs;
    private List<Material> materials;
    private List<Worker> workers;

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

    public List<Job> getJobs() {
        return jobs;
    }

    public void setJobs(final List<Job> jobs) {
        this.jobs = jobs;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public void setMaterials(final List<Material> materials) {
        this.materials = materials;
    }

    public List<Worker> getWorkers() {
        return workers;
    }

    public void setWorkers(final List<Worker> workers) {
        this.workers = workers;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final WorkorderTemplate that = (WorkorderTemplate) o;
        return Objects.equals(id, that.id)
                && Objects.equals(description, that.description)
                && hasJobs == that.hasJobs
                && hasMaterials == that.hasMaterials
                && hasPersons == that.hasPersons
                && Objects.equals(jobs, that.jobs)
                && Objects.equals(materials, that.materials)
                && Objects.equals(workers, that.workers);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the three flags; Boolean.hashCode gives 1231 for true and 1237 for
        // false, so a flag changes the hash just as it changes equals.
        return Objects.hash(id, description, hasJobs, hasMaterials, hasPersons, jobs, materials, workers);
    }
}
