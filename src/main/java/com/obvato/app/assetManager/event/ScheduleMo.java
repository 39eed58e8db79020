/*
 * Describes one schedule as exchanged through the API. It records what the schedule targets (a
 * unit, a group of units or an entity type, plus a display name), its title and description, and
 * which inputs must be supplied when it is executed. It also holds its repetitions and checklist
 * items, and its event statuses with override flags. All state lives in fields reached through
 * plain getters and setters, which store and return values, including collections, without copying
 * or checking them. equals and hashCode cover all eighteen fields, and through the repetitions
 * collection equality reaches down to RepetitionMo.equals on each element.
 */
package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

@ApiModel
public class ScheduleMo implements Serializable {

  /**
   * The event statussen of this schedule + boolean if it can override the asset status
   */
  @ApiModelProperty(
      required = false,
      value = "The event statussen of this schedule + boolean if it can override the asset status"
  )
  private Collection<EventStatus> eventStatuses;

  /**
   * The unique identifier.
   */
  @ApiModelProperty(
      required = true,
      value = "The unique identifier."
  )
  private Long id;

  /**
   * The default event status, if any.
   */
  @ApiModelProperty(
      required = false,
      value = "The default event status, if any."
  )
  private Long defaultEventStatus;

  /**
   * The unit this schedule applies to.
   */
  @ApiModelProperty(
      required = true,
      value = "The unit this schedule applies to."
  )
  private Long unitId;

  /**
   * Indicates if the user can override the resulting event status.
   */
  @ApiModelProperty(
      required = false,
      value = "Indicates if the user can override the resulting event status."
  )
  private boolean canOverrideEventStatus;

  /**
   * The group of units this schedule applies to.
   */
  @ApiModelProperty(
      required = true,
      value = "The group of units this schedule applies to."
  )
  private Long unitGroupId;

  /**
   * The entity type this schedule applies to.
   */
  @ApiModelProperty(
      required = true,
      value = "The entity type this schedule applies to."
  )
  private Long unitEntityTypeId;

  /**
   * The name of the entity (unit, group, entity type) this schedule applies to.
   */
  @ApiModelProperty(
      required = true,
      value = "The name of the entity (unit, group, entity type) this schedule applies to."
  )
  private String entityName;

  /**
   * The title.
   */
  @ApiModelProperty(
      required = true,
      value = "The title."
  )
  private String title;

  /**
   * The description.
   */
  @ApiModelProperty(
      required = false,
      value = "The description."
  )
  private String description;

  /**
   * Is odometer a required field when executing this schedule.
   */
  @ApiModelProperty(
      required = false,
      value = "Is odometer a required field when executing this schedule."
  )
  private boolean odometerRequired;

  /**
   * Is comment a required field when executing this schedule.
   */
  @ApiModelProperty(
      required = false,
      value = "Is comment a required field when executing this schedule."
  )
  private boolean commentRequired;

  /**
   * Is cost a required field when executing this schedule.
   */
  @ApiModelProperty(
      required = false,
      value = "Is cost a required field when executing this schedule."
  )
  private boolean costRequired;

  /**
   * Must an attachment be supplied when executing this schedule.
   */
  @ApiModelProperty(
      required = false,
      value = "Must an attachment be supplied when executing this schedule."
  )
  private boolean attachmentRequired;

  /**
   * Is operating hours a required field.
   */
  @ApiModelProperty(
      required = false,
      value = "Is operating hours a required field."
  )
  private boolean operatingHoursRequired;

  /**
   * Compared in equals through the collection's own equals, which in turn calls
   * RepetitionMo.equals on each element. With Lists, order counts: repetitions [a, b] and [b, a]
   * make two schedules unequal even when every other field matches.
   */
  @ApiModelProperty(
      required = false,
      value = "The repetitions for this schedule."
  )
  private Collection<RepetitionMo> repetitions;

  /**
   * Stored as given. Its elements take part in equals and hashCode through the collection, so
   * their own equals decides schedule equality.
   */
  @ApiModelProperty(
      required = false,
      value = "The checklist items."
  )
  private Collection<ChecklistItemMo> checklistItems;

  /**
   * This is a primitive, so it is false until set. It is separate from canOverrideEventStatus, and
   * both flags are compared in equals.
   */
  @ApiModelProperty(
      required = false,
      value = "Indicates if the user can override the resulting asset status."
  )
  private boolean canOverrideAssetStatus;

  /**
   * Returns the stored collection, not a copy, so changing it alters this schedule's equality and
   * hash code.
   */
  public Collection<EventStatus> getEventStatuses() {
    return eventStatuses;
  }

  public void setEventStatuses(Collection<EventStatus> eventStatuses) {
    this.eventStatuses = eventStatuses;
  }

  public Long getId() {
    return id;
  }

  public Long getDefaultEventStatus() {
    return defaultEventStatus;
  }

  public void setDefaultEventStatus(Long defaultEventStatus) {
    this.defaultEventStatus = defaultEventStatus;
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

  /**
   * This flag is independent of canOverrideAssetStatus; setting one leaves the other unchanged.
   */
  public boolean isCanOverrideEventStatus() {
    return canOverrideEventStatus;
  }

  public void setCanOverrideEventStatus(boolean canOverrideEventStatus) {
    this.canOverrideEventStatus = canOverrideEventStatus;
  }

  public Long getUnitGroupId() {
    return unitGroupId;
  }

  public void setUnitGroupId(Long unitGroupId) {
    this.unitGroupId = unitGroupId;
  }

  public Long getUnitEntityTypeId() {
    return unitEntityTypeId;
  }

  public void setUnitEntityTypeId(Long unitEntityTypeId) {
    this.unitEntityTypeId = unitEntityTypeId;
  }

  public String getEntityName() {
    return entityName;
  }

  public void setEntityName(String entityName) {
    this.entityName = entityName;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public boolean isOdometerRequired() {
    return odometerRequired;
  }

  public void setOdometerRequired(boolean odometerRequired) {
    this.odometerRequired = odometerRequired;
  }

  public boolean isCommentRequired() {
    return commentRequired;
  }

  public void setCommentRequired(boolean commentRequired) {
    this.commentRequired = commentRequired;
  }

  public boolean isCostRequired() {
    return costRequired;
  }

  public void setCostRequired(boolean costRequired) {
    this.costRequired = costRequired;
  }

  public boolean isAttachmentRequired() {
    return attachmentRequired;
  }

  public void setAttachmentRequired(boolean attachmentRequired) {
    this.attachmentRequired = attachmentRequired;
  }

  public boolean isOperatingHoursRequired() {
    return operatingHoursRequired;
  }

  public void setOperatingHoursRequired(boolean operatingHoursRequired) {
    this.operatingHoursRequired = operatingHoursRequired;
  }

  /**
   * Returns the live collection, so callers that add or remove repetitions change the schedule in
   * place.
   */
  public Collection<RepetitionMo> getRepetitions() {
    return repetitions;
  }

  public void setRepetitions(Collection<RepetitionMo> repetitions) {
    this.repetitions = repetitions;
  }

  public Collection<ChecklistItemMo> getChecklistItems() {
    return checklistItems;
  }

  public void setChecklistItems(Collection<ChecklistItemMo> checklistItems) {
    this.checklistItems = checklistItems;
  }

  public boolean isCanOverrideAssetStatus() {
    return canOverrideAssetStatus;
  }

  public void setCanOverrideAssetStatus(boolean canOverrideAssetStatus) {
    this.canOverrideAssetStatus = canOverrideAssetStatus;
  }

  /**
   * Starts from true, so comparing an object with itself skips all field checks. The exact
   * getClass test keeps subclasses from ever being equal to a ScheduleMo.
   */
  @Override
  public boolean equals(final Object o) {
    boolean result = true;

    if (this != o) {
      if (o == null || getClass() != o.getClass()) {
        result = false;
      } else {
        final ScheduleMo that = (ScheduleMo) o;

        // The seven boolean flags are checked first as cheap primitive comparisons, then the
        // eleven nullable fields through Objects.equals. There, two nulls count as equal and boxed
        // Longs are compared by value. Any single mismatch makes the result false.
        if (odometerRequired != that.odometerRequired ||
            commentRequired != that.commentRequired ||
            costRequired != that.costRequired ||
            attachmentRequired != that.attachmentRequired ||
            operatingHoursRequired != that.operatingHoursRequired ||
            canOverrideAssetStatus != that.canOverrideAssetStatus ||
            canOverrideEventStatus != that.canOverrideEventStatus ||
            !Objects.equals(id, that.id) ||
            !Objects.equals(unitId, that.unitId) ||
            !Objects.equals(unitGroupId, that.unitGroupId) ||
            !Objects.equals(unitEntityTypeId, that.unitEntityTypeId) ||
            !Objects.equals(entityName, that.entityName) ||
            !Objects.equals(title, that.title) ||
            !Objects.equals(description, that.description) ||
            !Objects.equals(repetitions, that.repetitions) ||
            !Objects.equals(checklistItems, that.checklistItems) ||
            !Objects.equals(eventStatuses, that.eventStatuses) ||
            !Objects.equals(defaultEventStatus, that.defaultEventStatus)) {
          result = false;
        }
      }
    }

    return result;
  }

  @Override
  public int hashCode() {
    // Hashes the same eighteen fields that equals compares, so equal schedules hash alike. A field
    // added to one method must also be added to the other. Changing a field while the schedule
    // sits in a hash set leaves it unreachable there.
    return Objects.hash(id, unitId, unitGroupId, unitEntityTypeId, entityName, title, description, odometerRequired, commentRequired, costRequired, attachmentRequired,
        operatingHoursRequired, repetitions, checklistItems, eventStatuses, canOverrideAssetStatus, canOverrideEventStatus, defaultEventStatus);
  }
}
