/*
 * Holds one workorder as a message with the fixed WORKORDER transfer type: the description,
 * optional customer, receiver and extra data, lists of jobs, workers and materials, three
 * permission flags, and an optional status history. Each field is read and written through a plain
 * getter or setter with no checks or copying. equals and hashCode first defer to the inherited
 * base and then cover all fifteen fields in the same order. Because the status history holds
 * WorkorderStatusChangeDto objects, comparing two workorders also compares every status change in
 * their histories.
 */
package com.obvato.workorder;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;
import com.obvato.workorder.data.CustomerData;
import com.obvato.workorder.data.ExtraData;
import com.obvato.workorder.data.JobData;
import com.obvato.workorder.data.MaterialData;
import com.obvato.workorder.data.ReceiverData;
import com.obvato.workorder.data.WorkerData;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * Workorder DTO. A workorder entity corresponds with: {@link DataTransferType#WORKORDER}
 */
public class WorkorderDto
    extends DataTransferObject {

    /**
     * A single constant shared by all instances; getDataTransferType returns it, so the type tag
     * is fixed by the class and cannot differ between objects.
     */
    private static final DataTransferType dataTransferType = DataTransferType.WORKORDER;

    /**
     * Boxed Long so that it can be null; per the notes, it is null on a workorder the client
     * creates, and equals and hashCode treat a null id as a value of its own.
     */
    @ApiModelProperty(required = false,
                      notes = "Not filled out in case a client creates a workorder. In this case the id is null and"
                          + " will be assigned by the server in the receipt.",
                      value = "Unique identifier of the workorder")
    private Long id;

    /**
     * Nullable like the other boxed fields; a null order matches only another null order in
     * equals.
     */
    @ApiModelProperty(required = false, value = "The order of the workorder. This is a priority value.")
    private Long order;

    @ApiModelProperty(required = true, value = "Description of the workorder")
    private String description;

    @ApiModelProperty(required = false, value = "Customer info of the workorder")
    private CustomerData customer;

    @ApiModelProperty(required = false, value = "Jobs of the workorder")
    private List<JobData> jobs;

    @ApiModelProperty(required = false, value = "Workers/persons of the workorder")
    private List<WorkerData> workers;

    @ApiModelProperty(required = false, value = "Material used for the jobs")
    private List<MaterialData> materials;

    @ApiModelProperty(required = false, value = "Extra info of the workorder")
    private ExtraData extra;

    @ApiModelProperty(required = false, value = "Receiver info of the workorder")
    private ReceiverData receiver;

    @ApiModelProperty(required = false, value = "The expiry date of the workorder")
    private Date expiryDate;

    @ApiModelProperty(required = false, value = "The id of the used template (if any)")
    private Long templateId;

    /**
     * The three permission flags are primitives, so they default to false and can never be null;
     * equals compares them directly with !=.
     */
    @ApiModelProperty(required = false, value = "If the user can specify materials")
    private boolean hasMaterials;

    @ApiModelProperty(required = false, value = "If the user can specify jobs")
    private boolean hasJobs;

    @ApiModelProperty(required = false, value = "If the user can specify persons")
    private boolean hasPersons;

    /**
     * Stays null unless history was asked for, so a workorder loaded with history is not equal to
     * the same workorder loaded without it.
     */
    @ApiModelProperty(notes = "Only filled out in case the client asks history", required = false, value = "The "
        + "status history of the WorkOrder")
    private List<WorkorderStatusChangeDto> statusHistory;


    @Override
    public DataTransferType getDataTransferType() {
        return WorkorderDto.dataTransferType;
    }

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(final Long order) {
        this.order = order;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public CustomerData getCustomer() {
        return customer;
    }

    public void setCustomer(final CustomerData customer) {
        this.customer = customer;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by a caller change this DTO and
     * its hashCode while it may already sit in a hash-based collection.
     */
    public List<JobData> getJobs() {
        return jobs;
    }

    /**
     * Stores the caller's list reference as given; later changes to that list show up in this
     * object.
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

    public ExtraData getExtra() {
        return extra;
    }

    public void setExtra(final ExtraData extra) {
        this.extra = extra;
    }

    public ReceiverData getReceiver() {
        return receiver;
    }

    public void setReceiver(final ReceiverData receiver) {
        this.receiver = receiver;
    }

    /**
     * Returns the mutable Date instance itself; calling setTime on it changes this DTO's equality
     * and hash.
     */
    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(final Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(final Long templateId) {
        this.templateId = templateId;
    }

    public boolean isHasMaterials() {
        return hasMaterials;
    }

    public void setHasMaterials(final boolean hasMaterials) {
        this.hasMaterials = hasMaterials;
    }

    public boolean isHasJobs() {
        return hasJobs;
    }

    public void setHasJobs(final boolean hasJobs) {
        this.hasJobs = hasJobs;
    }

    public boolean isHasPersons() {
        return hasPersons;
    }

    public void setHasPersons(final boolean hasPersons) {
        this.hasPersons = hasPersons;
    }

    public List<WorkorderStatusChangeDto> getStatusHistory() {
        return statusHistory;
    }

    public void setStatusHistory(final List<WorkorderStatusChangeDto> statusHistory) {
        this.statusHistory = statusHistory;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof, unlike the exact-class check in the sibling DTOs, also lets a subclass
        // instance pass this step, and it rejects null because instanceof is false for null.
        if (!(o instanceof WorkorderDto)) {
            return false;
        }
        // Delegating first means base-class state must also match before any workorder field is
        // compared.
        if (!super.equals(o)) {
            return false;
        }

        final WorkorderDto that = (WorkorderDto) o;

        // The primitive flags are checked before the object fields because comparing them is cheap
        // and cannot hit null.
        if (this.hasMaterials != that.hasMaterials) {
            return false;
        }
        if (this.hasJobs != that.hasJobs) {
            return false;
        }
        if (this.hasPersons != that.hasPersons) {
            return false;
        }
        // Each ternary treats two nulls as equal and null versus non-null as unequal, and only
        // calls equals on a non-null receiver.
        if (this.id != null ? !this.id.equals(that.id) : that.id != null) {
            return false;
        }
        if (this.order != null ? !this.order.equals(that.order) : that.order != null) {
            return false;
        }
        if (this.description != null ? !this.description.equals(that.description) : that.description != null) {
            return false;
        }
        if (this.customer != null ? !this.customer.equals(that.customer) : that.customer != null) {
            return false;
        }
        // List.equals compares element by element in order, so the same jobs in a different order
        // make two workorders unequal.
        if (this.jobs != null ? !this.jobs.equals(that.jobs) : that.jobs != null) {
            return false;
        }
        if (this.workers != null ? !this.workers.equals(that.workers) : that.workers != null) {
            return false;
        }
        if (this.materials != null ? !this.materials.equals(that.materials) : that.materials != null) {
            return false;
        }
        if (this.extra != null ? !this.extra.equals(that.extra) : that.extra != null) {
            return false;
        }
        if (this.receiver != null ? !this.receiver.equals(that.receiver) : that.receiver != null) {
            return false;
        }
        // Date.equals compares the millisecond instant, so two Date objects for the same moment
        // match.
        if (this.expiryDate != null ? !this.expiryDate.equals(that.expiryDate) : that.expiryDate != null) {
            return false;
        }
        if (this.templateId != null ? !this.templateId.equals(that.templateId) : that.templateId != null) {
            return false;
        }

        // Inverts the usual "fields differ" test to return true only when the status histories
        // match, and each WorkorderStatusChangeDto inside is compared with its own equals.
        return !(this.statusHistory != null ? !this.statusHistory.equals(that.statusHistory)
            : that.statusHistory != null);
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and then applies result = 31 * result + field for each of the
        // fifteen fields, with 0 for null; with every field null or false the result is
        // super.hashCode() * 31^15, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + (this.order != null ? this.order.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 31 * result + (this.customer != null ? this.customer.hashCode() : 0);
        result = 31 * result + (this.jobs != null ? this.jobs.hashCode() : 0);
        result = 31 * result + (this.workers != null ? this.workers.hashCode() : 0);
        result = 31 * result + (this.materials != null ? this.materials.hashCode() : 0);
        result = 31 * result + (this.extra != null ? this.extra.hashCode() : 0);
        result = 31 * result + (this.receiver != null ? this.receiver.hashCode() : 0);
        result = 31 * result + (this.expiryDate != null ? this.expiryDate.hashCode() : 0);
        result = 31 * result + (this.templateId != null ? this.templateId.hashCode() : 0);
        // Each flag adds 1 or 0 and is then multiplied by 31 at each later step; for example,
        // hasJobs true alone adds 1 * 31 * 31 = 961, because two more fields follow it.
        result = 31 * result + (this.hasMaterials ? 1 : 0);
        result = 31 * result + (this.hasJobs ? 1 : 0);
        result = 31 * result + (this.hasPersons ? 1 : 0);
        result = 31 * result + (this.statusHistory != null ? this.statusHistory.hashCode() : 0);
        return result;
    }
}
