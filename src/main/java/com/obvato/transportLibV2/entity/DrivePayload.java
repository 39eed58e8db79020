/*
 * Holds one payload line of a drive as a flat set of fields: values in the expected* fields set
 * beside their actual* twins, plus dimensions, tags and custom field results. Every field is read
 * and written only through its own getter and setter, none of which checks or converts its value.
 * equals and hashCode both read all thirty-one fields in the same order, so a field added or
 * removed must be changed in both to keep equal payloads hashing alike.
 */
package com.obvato.transportLibV2.entity;

import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldResult;
import com.obvato.transportLibV2.entity.value.PayloadType;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A payload of a drive, with the expected values (from the server) and the actual ones (entered on the device).
 */
public class DrivePayload implements Serializable {

    /**
     * id and serverId are separate nullable Longs, each compared in equals, so giving only one of
     * two otherwise equal payloads a serverId makes them unequal.
     */
    private Long id;
    private Long serverId;  // column serviceId
    private Long driveId;
    /**
     * Compared through Objects.equals, so PayloadType's own equals decides; it is a different
     * field from the Long expectedPayloadType and actualPayloadType.
     */
    private PayloadType type;  // stored by key
    private String description;
    /**
     * A primitive, so it defaults to false and is never null; its setter is setIsEmpty, and the
     * class has no setEmpty.
     */
    private boolean empty;  // column isEmpty
    private String remark;
    /**
     * getModifiedDate returns this same Date object, so calling setTime on the result changes this
     * payload's equality and hash code.
     */
    private Date modifiedDate;  // column modified
    /**
     * Type and unit are kept as bare Long values; nothing in this class ties them to the type
     * field or to any GoodsPayloadType or GoodsPayloadUnit.
     */
    private Long expectedPayloadType;
    private Long expectedPayloadUnit;
    /**
     * Quantities here and the dimensions below are boxed Doubles, so null means not given;
     * equality goes through Double.equals, which treats NaN as equal to NaN and 0.0 as unequal to
     * -0.0.
     */
    private Double expectedQuantity;
    /**
     * Each expected value has an actual twin of the same type; nothing here copies one into the
     * other, so an actual field stays null until its own setter is called, even when the expected
     * one is set.
     */
    private String expectedContainerNumber;
    private String expectedSealNumber;
    private String expectedLicensePlate;
    /**
     * The trailer is held as a unit id and as a name, two independent fields that nothing here
     * keeps in step.
     */
    private Long expectedTrailerUnitId;
    private String expectedTrailerName;
    private Long actualPayloadType;
    private Long actualPayloadUnit;
    private Double actualQuantity;
    private String actualContainerNumber;
    private String actualSealNumber;
    private String actualLicensePlate;
    private Long actualTrailerUnitId;
    private String actualTrailerName;
    /**
     * A primitive flag defaulting to false; its setter is setIsContainerNumberValidationOverruled.
     */
    private boolean containerNumberValidationOverruled;
    /**
     * These are Double, while FreightDimensions keeps the same four as Float; moving a value from
     * here to there narrows it and can change its last digits, for example 0.1 reads back as
     * 0.10000000149011612 once widened again.
     */
    private Double height;
    private Double length;
    private Double width;
    private Double weight;
    /**
     * Both list getters return the stored list itself, so adding to the result changes this
     * payload; equality compares lists element by element in order, and a null list differs from
     * an empty one.
     */
    private List<PayloadTag> tags;
    private List<CustomFieldResult> customFields;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(final Long serverId) {
        this.serverId = serverId;
    }

    public Long getDriveId() {
        return driveId;
    }

    public void setDriveId(final Long driveId) {
        this.driveId = driveId;
    }

    public PayloadType getType() {
        return type;
    }

    public void setType(final PayloadType type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setIsEmpty(final boolean empty) {
        this.empty = empty;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(final Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Long getExpectedPayloadType() {
        return expectedPayloadType;
    }

    public void setExpectedPayloadType(final Long expectedPayloadType) {
        this.expectedPayloadType = expectedPayloadType;
    }

    public Long getExpectedPayloadUnit() {
        return expectedPayloadUnit;
    }

    public void setExpectedPayloadUnit(final Long expectedPayloadUnit) {
        this.expectedPayloadUnit = expectedPayloadUnit;
    }

    public Double getExpectedQuantity() {
        return expectedQuantity;
    }

    public void setExpectedQuantity(final Double expectedQuantity) {
        this.expectedQuantity = expectedQuantity;
    }

    public String getExpectedContainerNumber() {
        return expectedContainerNumber;
    }

    public void setExpectedContainerNumber(final String expectedContainerNumber) {
        this.expectedContainerNumber = expectedContainerNumber;
    }

    public String getExpectedSealNumber() {
        return expectedSealNumber;
    }

    public void setExpectedSealNumber(final String expectedSealNumber) {
        this.expectedSealNumber = expectedSealNumber;
    }

    public String getExpectedLicensePlate() {
        return expectedLicensePlate;
    }

    public void setExpectedLicensePlate(final String expectedLicensePlate) {
        this.expectedLicensePlate = expectedLicensePlate;
    }

    public Long getExpectedTrailerUnitId() {
        return expectedTrailerUnitId;
    }

    public void setExpectedTrailerUnitId(final Long expectedTrailerUnitId) {
        this.expectedTrailerUnitId = expectedTrailerUnitId;
    }

    public String getExpectedTrailerName() {
        return expectedTrailerName;
    }

    public void setExpectedTrailerName(final String expectedTrailerName) {
        this.expectedTrailerName = expectedTrailerName;
    }

    public Long getActualPayloadType() {
        return actualPayloadType;
    }

    public void setActualPayloadType(final Long actualPayloadType) {
        this.actualPayloadType = actualPayloadType;
    }

    public Long getActualPayloadUnit() {
        return actualPayloadUnit;
    }

    public void setActualPayloadUnit(final Long actualPayloadUnit) {
        this.actualPayloadUnit = actualPayloadUnit;
    }

    public Double getActualQuantity() {
        return actualQuantity;
    }

    public void setActualQuantity(final Double actualQuantity) {
        this.actualQuantity = actualQuantity;
    }

    public String getActualContainerNumber() {
        return actualContainerNumber;
    }

    public void setActualContainerNumber(final String actualContainerNumber) {
        this.actualContainerNumber = actualContainerNumber;
    }

    public String getActualSealNumber() {
        return actualSealNumber;
    }

    public void setActualSealNumber(final String actualSealNumber) {
        this.actualSealNumber = actualSealNumber;
    }

    public String getActualLicensePlate() {
        return actualLicensePlate;
    }

    public void setActualLicensePlate(final String actualLicensePlate) {
        this.actualLicensePlate = actualLicensePlate;
    }

    public Long getActualTrailerUnitId() {
        return actualTrailerUnitId;
    }

    public void setActualTrailerUnitId(final Long actualTrailerUnitId) {
        this.actualTrailerUnitId = actualTrailerUnitId;
    }

    public String getActualTrailerName() {
        return actualTrailerName;
    }

    public void setActualTrailerName(final String actualTrailerName) {
        this.actualTrailerName = actualTrailerName;
    }

    public boolean isContainerNumberValidationOverruled() {
        return containerNumberValidationOverruled;
    }

    public void setIsContainerNumberValidationOverruled(final boolean containerNumberValidationOverruled) {
        this.containerNumberValidationOverruled = containerNumberValidationOverruled;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(final Double height) {
        this.height = height;
    }

    public Double getLength() {
        return length;
    }

    public void setLength(final Double length) {
        this.length = length;
    }

    public Double getWidth() {
        return width;
    }

    public void setWidth(final Double width) {
        this.width = width;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(final Double weight) {
        this.weight = weight;
    }

    public List<PayloadTag> getTags() {
        return tags;
    }

    public void setTags(final List<PayloadTag> tags) {
        this.tags = tags;
    }

    public List<CustomFieldResult> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(final List<CustomFieldResult> customFields) {
        this.customFields = customFields;
    }

    /**
     * Uses getClass, so a subclass instance never equals a DrivePayload. Booleans are compared
     * with ==, everything else with Objects.equals, which counts two nulls as equal: two new
     * payloads with only description "A" set are equal, and setting remark "x" on one makes them
     * differ.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final DrivePayload that = (DrivePayload) o;
        return Objects.equals(id, that.id)
                && Objects.equals(serverId, that.serverId)
                && Objects.equals(driveId, that.driveId)
                && Objects.equals(type, that.type)
                && Objects.equals(description, that.description)
                && empty == that.empty
                && Objects.equals(remark, that.remark)
                && Objects.equals(modifiedDate, that.modifiedDate)
                && Objects.equals(expectedPayloadType, that.expectedPayloadType)
                && Objects.equals(expectedPayloadUnit, that.expectedPayloadUnit)
                && Objects.equals(expectedQuantity, that.expectedQuantity)
                && Objects.equals(expectedContainerNumber, that.expectedContainerNumber)
                && Objects.equals(expectedSealNumber, that.expectedSealNumber)
                && Objects.equals(expectedLicensePlate, that.expectedLicensePlate)
                && Objects.equals(expectedTrailerUnitId, that.expectedTrailerUnitId)
                && Objects.equals(expectedTrailerName, that.expectedTrailerName)
                && Objects.equals(actualPayloadType, that.actualPayloadType)
                && Objects.equals(actualPayloadUnit, that.actualPayloadUnit)
                && Objects.equals(actualQuantity, that.actualQuantity)
                && Objects.equals(actualContainerNumber, that.actualContainerNumber)
                && Objects.equals(actualSealNumber, that.actualSealNumber)
                && Objects.equals(actualLicensePlate, that.actualLicensePlate)
                && Objects.equals(actualTrailerUnitId, that.actualTrailerUnitId)
                && Objects.equals(actualTrailerName, that.actualTrailerName)
                && containerNumberValidationOverruled == that.containerNumberValidationOverruled
                && Objects.equals(height, that.height)
                && Objects.equals(length, that.length)
                && Objects.equals(width, that.width)
                && Objects.equals(weight, that.weight)
                && Objects.equals(tags, that.tags)
                && Objects.equals(customFields, that.customFields);
    }

    /**
     * Objects.hash boxes the two booleans and folds all values into one array hash, so equal
     * payloads give equal hashes; any change, even adding a tag to the stored list, changes the
     * hash, so a payload must not be changed while it is a key in a hash-based set or map.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, serverId, driveId, type, description, empty, remark, modifiedDate, expectedPayloadType, expectedPayloadUnit, expectedQuantity, expectedContainerNumber, expectedSealNumber, expectedLicensePlate, expectedTrailerUnitId, expectedTrailerName, actualPayloadType, actualPayloadUnit, actualQuantity, actualContainerNumber, actualSealNumber, actualLicensePlate, actualTrailerUnitId, actualTrailerName, containerNumberValidationOverruled, height, length, width, weight, tags, customFields);
    }
}
