/*
 * Holds a workorder and everything attached to it. That covers the header fields (ids, template,
 * description, status, expiry, sort order, person and unit), three has-flags, the customer, extra
 * and receiver parts, and the job, material and worker lists. It has no logic beyond accessors,
 * equality and hashing. Those reach into every child entity, so two workorders are equal only when
 * their whole trees match. All references, including lists and dates, are stored and returned as
 * given, so callers share them with the workorder.
 */
package com.obvato.obvatoWorkorderV2Lib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A workorder; clientId is the local key, serverId the server's id. Status is stored by ordinal.
 */
public class Workorder implements Serializable {

    /**
     * Both ids take part in equals, so the same workorder before and after it receives its
     * serverId compares unequal.
     */
    private Long clientId;
    private Long serverId;
    private Long templateId;
    private String description;
    private WorkorderStatusType status;
    private Date expiryDate;
    private Long sortOrder;
    private Long personId;
    private Long unitId;
    private boolean createdOnDevice;
    /**
     * These flags are set independently of the jobs, materials and workers lists. Nothing here
     * keeps them in step, so a workorder can say hasJobs while its jobs list is null or empty.
     */
    private boolean hasJobs;
    private boolean hasMaterials;
    private boolean hasPersons;
    private Customer customer;
    private Extra extra;
    private Receiver receiver;
    /**
     * Each list may be null, which equals only another null list and never an empty one.
     */
    private List<Job> jobs;
    private List<Material> materials;
    private List<Worker> workers;

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(final Long clientId) {
        this.clientId = clientId;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(final Long serverId) {
        this.serverId = serverId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(final Long templateId) {
        this.templateId = templateId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public WorkorderStatusType getStatus() {
        return status;
    }

    public void setStatus(final WorkorderStatusType status) {
        this.status = status;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(final Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Long getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(final Long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(final Long personId) {
        this.personId = personId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(final Long unitId) {
        this.unitId = unitId;
    }

    public boolean isCreatedOnDevice() {
        return createdOnDevice;
    }

    public void setCreatedOnDevice(final boolean createdOnDevice) {
        this.createdOnDevice = createdOnDevice;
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

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(final Customer customer) {
        this.customer = customer;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(final Extra extra) {
        this.extra = extra;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public void setReceiver(final Receiver receiver) {
        this.receiver = receiver;
    }

    public List<Job> getJobs() {
        return jobs;
    }

    /**
     * Stores the caller's list itself, so later adds or removes on that list show up in the
     * workorder.
     */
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

    /**
     * Compares all nineteen fields. Customer, extra, receiver and each list are compared by their
     * own equals, and list comparison goes element by element in order, so reordering jobs makes
     * two otherwise identical workorders unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Workorder that = (Workorder) o;
        return Objects.equals(clientId, that.clientId)
                && Objects.equals(serverId, that.serverId)
                && Objects.equals(templateId, that.templateId)
                && Objects.equals(description, that.description)
                && Objects.equals(status, that.status)
                && Objects.equals(expiryDate, that.expiryDate)
                && Objects.equals(sortOrder, that.sortOrder)
                && Objects.equals(personId, that.personId)
                && Objects.equals(unitId, that.unitId)
                && createdOnDevice == that.createdOnDevice
                && hasJobs == that.hasJobs
                && hasMaterials == that.hasMaterials
                && hasPersons == that.hasPersons
                && Objects.equals(customer, that.customer)
                && Objects.equals(extra, that.extra)
                && Objects.equals(receiver, that.receiver)
                && Objects.equals(jobs, that.jobs)
                && Objects.equals(materials, that.materials)
                && Objects.equals(workers, that.workers);
    }

    /**
     * Hashes the same nineteen fields and recurses into every child entity and list element, so
     * the cost grows with the number of jobs, materials and workers. Changing any child after
     * using the workorder as a hash key changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(clientId, serverId, templateId, description, status, expiryDate, sortOrder, personId, unitId, createdOnDevice, hasJobs, hasMaterials, hasPersons, customer, extra, receiver, jobs, materials, workers);
    }
}
