/*
 * Describes one trip: its description, execution and modification dates, optional id, position
 * within the day, start and stop checklist references, type, and optionally its drives. The class
 * only holds values, and getDataTransferType always reports TRIP. The setters store the given list
 * and dates by reference, so later changes by the caller show through here. equals and hashCode
 * first defer to the superclass and then cover every field, so a new field must be added to both
 * to keep them consistent.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * The normal representation of a driver's Trip. A Trip normally consists of a sequence of Drives.
 * <p>
 * The drives are only filled out when a new trip is sent from the server; updates transfer the individual drives.
 */
@ApiModel
public class TripDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.TRIP;

    @ApiModelProperty(value = "Description of this trip", required = true)
    private String description;

    /**
     * List order counts in equals and hashCode, so the same drives in a different order make two
     * trips unequal.
     */
    @ApiModelProperty(value = "The drives of the trip",
            notes = "This field is only filled out in case a new trip is being sent from the server.\n"
                    + "For updates, the individual drives object are transferred.\n"
                    + "When a trip is created on the client, no drives can be added in this packet. Drives need to "
                    + "be added one by one",
            required = false)
    private List<DriveDto> drives;

    @ApiModelProperty(value = "Date on which this trip must be executed", required = true)
    private Date executionDate;

    /**
     * Boxed so it can stay null before an id exists; equals treats two null ids as equal, so two
     * such trips can still match on their other fields.
     */
    @ApiModelProperty(
            value = "Unique identifier of the trip",
            notes = "Not filled out in case a client creates a trip. In this case the id is null and will be assigned"
                    + " " + "by the server in the receipt.",
            required = false)
    private Long id;

    /**
     * Date.equals compares millisecond values, so two trips differ here if their timestamps are
     * even one millisecond apart.
     */
    @ApiModelProperty(
            value = "Date on which trip was created/modified",
            notes = "This field is important as it serves as a surrogate-key for trips created on the client (no id "
                    + "is available yet, so client must wait for receipt with timestamp matching creation date)",
            required = true)
    private Date modificationDate;

    /**
     * A boxed Short, so an unset order stays null rather than 0; equals tells null and 0 apart
     * even though both add 0 to hashCode.
     */
    @ApiModelProperty(
            value = "Order within day this trip must be executed",
            notes = "If left empty it is assumed that "
                    + "it\u00e2\u20ac\u2122s" + " the last trip of the executionDate",
            required = false)
    private Short order;

    @ApiModelProperty(value = "Reference to the checklist attached to the start of this " + "this trip", required =
            false)
    private Long startCheckListId;

    @ApiModelProperty(value = "Reference to the checklist attached to the stop of this " + "this trip", required = false)
    private Long stopCheckListId;

    /**
     * equals compares this by identity, which is enough because each enum constant is a single
     * instance; null on both sides also counts as equal.
     */
    @ApiModelProperty(value = "The type of the trip, used for customizing the behavior of the mobile app.", required =
            false)
    private TripType type;

    public Long getStartCheckListId() {
        return startCheckListId;
    }

    public void setStartCheckListId(Long startCheckListId) {
        this.startCheckListId = startCheckListId;
    }

    public Long getStopCheckListId() {
        return stopCheckListId;
    }

    public void setStopCheckListId(Long stopCheckListId) {
        this.stopCheckListId = stopCheckListId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<DriveDto> getDrives() {
        return drives;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list also change this trip's
     * equality and hash code.
     */
    public void setDrives(List<DriveDto> drives) {
        this.drives = drives;
    }

    public Date getExecutionDate() {
        return executionDate;
    }

    public void setExecutionDate(Date executionDate) {
        this.executionDate = executionDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }

    public Short getOrder() {
        return order;
    }

    public void setOrder(Short order) {
        this.order = order;
    }

    public TripType getType() {
        return type;
    }

    public void setType(TripType type) {
        this.type = type;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // TripDto.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TripDto tripDto = (TripDto) o;

        // Each check below treats null on both sides as equal and null on only one side as
        // unequal.
        if (id != null ? !id.equals(tripDto.id) : tripDto.id != null) return false;
        if (description != null ? !description.equals(tripDto.description) : tripDto.description != null) return false;
        if (modificationDate != null ?
                !modificationDate.equals(tripDto.modificationDate) :
                tripDto.modificationDate != null)
            return false;
        if (executionDate != null ?
                !executionDate.equals(tripDto.executionDate) :
                tripDto.executionDate != null)
            return false;
        if (order != null ? !order.equals(tripDto.order) : tripDto.order != null) return false;
        if (startCheckListId != null ?
                !startCheckListId.equals(tripDto.startCheckListId) :
                tripDto.startCheckListId != null)
            return false;
        if (stopCheckListId != null ?
                !stopCheckListId.equals(tripDto.stopCheckListId) :
                tripDto.stopCheckListId != null)
            return false;
        if (drives != null ? !drives.equals(tripDto.drives) : tripDto.drives != null) return false;
        return type == tripDto.type;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and mixes in each field with the multiplier 31, using 0
        // for null fields. The field order differs from equals, which is harmless because both
        // cover the same fields.
        int result = super.hashCode();
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (modificationDate != null ? modificationDate.hashCode() : 0);
        result = 31 * result + (executionDate != null ? executionDate.hashCode() : 0);
        result = 31 * result + (order != null ? order.hashCode() : 0);
        result = 31 * result + (startCheckListId != null ? startCheckListId.hashCode() : 0);
        result = 31 * result + (stopCheckListId != null ? stopCheckListId.hashCode() : 0);
        result = 31 * result + (drives != null ? drives.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
