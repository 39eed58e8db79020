/*
 * Bean for one recorded execution of a schedule. It holds a single unit id or a list of unit ids
 * for batches, the schedule id and title, a description, a timestamp, odometer and operating-hours
 * readings, a comment, a cost, an attachments map, a list of ExecutionChecklistItemDataMo, the
 * resulting event status as text, and two overwrite flags. It does not implement Serializable.
 * equals and hashCode both leave out scheduleTitle, so two executions that differ only in title
 * are equal and hash alike.
 */
package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Execution data model object.
 */
@ApiModel
public class ExecutionDataMo {

    /**
     * Boxed and nullable; equality does not rely on it alone, since every other compared field
     * must match too.
     */
    @ApiModelProperty(required = false, value = "The unique identifier.")
    private Long id;

    /**
     * Both unitId and unitIds can be set at once; nothing in the class requires exactly one of
     * them.
     */
    @ApiModelProperty(required = false, value = "The ID of the unit this execution applies to.")
    private Long unitId;

    /**
     * Compared as a List, so order matters: [1, 2] and [2, 1] make two executions unequal.
     */
    @ApiModelProperty(required = true, value = "The IDs of the units this execution applies to, only use for batch executions.")
    private List<Long> unitIds;

    @ApiModelProperty(required = true, value = "The schedule ID for which the execution was performed.")
    private Long scheduleId;

    @ApiModelProperty(required = true, value = "The schedule name.")
    private String scheduleTitle;

    @ApiModelProperty(required = false, value = "A description.")
    private String description;

    /**
     * A mutable Date stored as given; changing it later changes this object's equality and hash.
     */
    @ApiModelProperty(required = false, value = "When the execution was performed.")
    private Date timestamp;

    /**
     * Boxed Long, so a missing reading stays null instead of 0.
     */
    @ApiModelProperty(required = false, value = "The odometer of the unit at the time of execution (only applicable, when executing for a single unit).")
    private Long odometer;

    @ApiModelProperty(required = false, value = "The relevant operating hour setting of the unit at the time of execution (only applicable when executing for a single unit).")
    private Long operatingHours;

    @ApiModelProperty(required = false, value = "A comment.")
    private String comment;

    /**
     * Compared through Double.equals, so NaN equals NaN and 0.0 differs from -0.0.
     */
    @ApiModelProperty(required = false, value = "The cost of this execution.")
    private Double cost;

    /**
     * Map equality compares the key-value pairs regardless of the map implementation or iteration
     * order, so two maps with the same pairs compare equal.
     */
    @ApiModelProperty(required = false, value = "The attachments.")
    private Map<String, String> attachments;

    /**
     * List equality is order-sensitive and calls equals on each ExecutionChecklistItemDataMo.
     */
    @ApiModelProperty(required = false, value = "The checklist items.")
    private List<ExecutionChecklistItemDataMo> checklistItems;

    /**
     * Kept as a String, not as an EventStatus object or id.
     */
    @ApiModelProperty(required = true, value = "The resulting event status.")
    private String eventStatus;

    /**
     * Primitive boolean, false unless set, like assetStatusOverwritten.
     */
    @ApiModelProperty(required = true, value = "Whether or not the user overwrote the event status.")
    private boolean eventStatusOverwritten;

    @ApiModelProperty(required = true, value = "Whether or not the user overwrote the asset status.")
    private boolean assetStatusOverwritten;

    /**
     * Leaves every reference field null and both flags false.
     */
    public ExecutionDataMo() {
        // Empty
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public List<Long> getUnitIds() {
        return unitIds;
    }

    public void setUnitIds(List<Long> unitIds) {
        this.unitIds = unitIds;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleTitle() {
        return scheduleTitle;
    }

    public void setScheduleTitle(String scheduleTitle) {
        this.scheduleTitle = scheduleTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public Long getOdometer() {
        return odometer;
    }

    public void setOdometer(Long odometer) {
        this.odometer = odometer;
    }

    public Long getOperatingHours() {
        return operatingHours;
    }

    public void setOperatingHours(Long operatingHours) {
        this.operatingHours = operatingHours;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this object's equality and
     * hash.
     */
    public Map<String, String> getAttachments() {
        return attachments;
    }

    public void setAttachments(Map<String, String> attachments) {
        this.attachments = attachments;
    }

    public List<ExecutionChecklistItemDataMo> getChecklistItems() {
        return checklistItems;
    }

    public void setChecklistItems(List<ExecutionChecklistItemDataMo> checklistItems) {
        this.checklistItems = checklistItems;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public boolean isEventStatusOverwritten() {
        return eventStatusOverwritten;
    }

    public void setEventStatusOverwritten(boolean eventStatusOverwritten) {
        this.eventStatusOverwritten = eventStatusOverwritten;
    }

    public boolean isAssetStatusOverwritten() {
        return assetStatusOverwritten;
    }

    public void setAssetStatusOverwritten(boolean assetStatusOverwritten) {
        this.assetStatusOverwritten = assetStatusOverwritten;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ExecutionDataMo that = (ExecutionDataMo) obj;
        // The two primitive flags are compared first with ==, and then each nullable field,
        // through to eventStatus, with Objects.equals; scheduleTitle is not among them.
        return eventStatusOverwritten == that.eventStatusOverwritten &&
            assetStatusOverwritten == that.assetStatusOverwritten &&
            Objects.equals(id, that.id) &&
            Objects.equals(unitId, that.unitId) &&
            Objects.equals(unitIds, that.unitIds) &&
            Objects.equals(scheduleId, that.scheduleId) &&
            Objects.equals(description, that.description) &&
            Objects.equals(timestamp, that.timestamp) &&
            Objects.equals(odometer, that.odometer) &&
            Objects.equals(operatingHours, that.operatingHours) &&
            Objects.equals(comment, that.comment) &&
            Objects.equals(cost, that.cost) &&
            Objects.equals(attachments, that.attachments) &&
            Objects.equals(checklistItems, that.checklistItems) &&
            Objects.equals(eventStatus, that.eventStatus);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, leaving out scheduleTitle, so objects that
        // are equal still get equal hashes.
        return Objects.hash(id, unitId, unitIds, scheduleId, description, timestamp, odometer, operatingHours, comment, cost, attachments, checklistItems, eventStatus, eventStatusOverwritten, assetStatusOverwritten);
    }

}
