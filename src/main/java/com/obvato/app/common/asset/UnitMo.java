/*
 * Holds one unit's data as a mutable bean whose fields carry Swagger annotations. The data covers
 * capability and update flags, naming and category strings, avatar ids, status with its color,
 * last activity and cost stock location, scan details, counters, custom fields, identifiers and a
 * nested tool object. Callers either fill a new instance through the no-argument constructor and
 * setters, or clone an existing one through the copy constructor, which assigns all 33 fields by
 * reference. equals and hashCode both cover those same 33 fields, so any setter call changes the
 * result of both.
 */
package com.obvato.app.common.asset;

import com.obvato.app.common.customField.CustomFieldMo;
import com.obvato.app.common.identifier.Identifier;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Date;
import java.util.Objects;

/**
 * Swagger builds the model description from the ApiModelProperty annotations below. required=true
 * appears only on the four primitive booleans; properties that omit the attribute fall back to the
 * annotation's default of false.
 */
@ApiModel
public class UnitMo {

    /**
     * These four flags are primitives, so they are never null; each reads false until its setter
     * runs or the copy constructor copies a true value.
     */
    @ApiModelProperty(required = true, value = "Whether or not this Unit supports Odometer.")
    private boolean hasOdometer = false;

    @ApiModelProperty(required = true, value = "Whether or not this Unit supports Operating Hours.")
    private boolean hasOperationHours = false;

    @ApiModelProperty(required = true, value = "Indicates if a new configuration is available.")
    private boolean configUpdateAvailable = false;

    @ApiModelProperty(required = true, value = "Indicates if a new firmware is available.")
    private boolean firmwareUpdateAvailable = false;

    /**
     * Boxed, so it may be null; equals treats two null ids as equal, so two unsaved units with
     * matching other fields compare equal.
     */
    @ApiModelProperty(required = false, value = "The unique identifier.")
    private Long id;

    @ApiModelProperty(required = false, value = "The asset category.")
    private String category;

    @ApiModelProperty(required = false, value = "The name.")
    private String name;

    @ApiModelProperty(required = false, value = "The asset type.")
    private String type;

    /**
     * The three avatar ids are independent nullable values; setting one size leaves the others
     * untouched.
     */
    @ApiModelProperty(required = false, value = "The ID of the small avatar.")
    private Long avatarSmall;

    @ApiModelProperty(required = false, value = "The ID of the medium avatar.")
    private Long avatarMedium;

    @ApiModelProperty(required = false, value = "The ID of the large avatar.")
    private Long avatarLarge;

    @ApiModelProperty(required = false, value = "When this asset was created.")
    private Date creationDate;

    /**
     * Boxed Boolean with three states: null (not set), true and false.
     */
    @ApiModelProperty(required = false, value = "Whether nor not this asset is currently enabled.")
    private Boolean enabled;

    @ApiModelProperty(required = false, value = "The entity type (if any).")
    private Long entityType;

    @ApiModelProperty(required = false, value = "The description of the entity type.")
    private String entityTypeDescription;

    @ApiModelProperty(required = false, value = "the code.")
    private String code;

    /**
     * Stored by reference: the getter, the setter and the copy constructor all share the caller's
     * collection rather than copying it.
     */
    @ApiModelProperty(required = false, value = "All relevant custom fields (with or without value).")
    private Collection<CustomFieldMo> customFields;

    @ApiModelProperty(required = false, value = "The unit's current status.")
    private String status;

    @ApiModelProperty(required = false, value = "The color associated with the status.")
    private String statusColor;

    @ApiModelProperty(required = false, value = "When this unit was last 'seen' on the server.")
    private Date lastActivity;

    @ApiModelProperty(required = false, value = "The last known cost stock location of this unit.")
    private Long lastCostStockLocation;

    @ApiModelProperty(required = false, value = "The location's description.")
    private String lastCostStockLocationDescription;

    @ApiModelProperty(required = false, value = "The timestamp of the last known cost stock location of this unit.")
    private Date lastCostStockLocationTimestamp;

    /**
     * Primitive counter that defaults to 0, so a count that was never set cannot be told apart
     * from a real zero, even though the annotation marks it not required.
     */
    @ApiModelProperty(required = false, value = "The number of overdue events.")
    private long nrOverdueEvents;

    @ApiModelProperty(required = false, value = "The number of open damages.")
    private long nrOpenDamages;

    @ApiModelProperty(required = false, value = "Collection of Identifiers for this Unit.")
    private Collection<Identifier> identifiers;

    /**
     * The four scan properties omit the required attribute, which Swagger then reads as false.
     */
    @ApiModelProperty(value = "the last scanned user id")
    private Long scannedBy;

    @ApiModelProperty(value = "the last scanned user first name")
    private String scannedByFirstName;

    @ApiModelProperty(value = "the last scanned user last name")
    private String scannedByLastName;

    @ApiModelProperty(value = "the last scanned timestamp")
    private Date scannedTimestamp;

    @ApiModelProperty(value = "the battery type of the device linked to this unit")
    private String batteryType;

    /**
     * Unlike the two long counters this one is an int; it also defaults to 0, and no setter checks
     * its sign.
     */
    @ApiModelProperty(value = "the amount of associated assets on this unit")
    private int associatedAssetsCount;

    /**
     * Copied by reference and compared through that type's own equals.
     */
    @ApiModelProperty(value = "Bosch tool info")
    private BoschToolMo boschInfo;

    /**
     * Leaves every reference field null, the three counters at 0 and the four flags false.
     */
    public UnitMo() {
    }

    /**
     * Shallow copy: Dates, both collections and the nested tool object end up shared, so
     * copy.getIdentifiers().add(x) also changes toCopy. A null argument throws
     * NullPointerException on the first field read. Any new field must be added here as well as to
     * equals and hashCode, or copies silently drop it.
     */
    public UnitMo(UnitMo toCopy) {
        this.id = toCopy.id;
        this.category = toCopy.category;
        this.name = toCopy.name;
        this.type = toCopy.type;
        this.avatarSmall = toCopy.avatarSmall;
        this.avatarMedium = toCopy.avatarMedium;
        this.avatarLarge = toCopy.avatarLarge;
        this.creationDate = toCopy.creationDate;
        this.enabled = toCopy.enabled;
        this.entityType = toCopy.entityType;
        this.entityTypeDescription = toCopy.entityTypeDescription;
        this.code = toCopy.code;
        this.customFields = toCopy.customFields;
        this.status = toCopy.status;
        this.statusColor = toCopy.statusColor;
        this.lastActivity = toCopy.lastActivity;
        this.lastCostStockLocation = toCopy.lastCostStockLocation;
        this.lastCostStockLocationDescription = toCopy.lastCostStockLocationDescription;
        this.lastCostStockLocationTimestamp = toCopy.lastCostStockLocationTimestamp;
        this.nrOverdueEvents = toCopy.nrOverdueEvents;
        this.nrOpenDamages = toCopy.nrOpenDamages;
        this.identifiers = toCopy.identifiers;
        this.hasOdometer = toCopy.hasOdometer;
        this.hasOperationHours = toCopy.hasOperationHours;
        this.configUpdateAvailable = toCopy.configUpdateAvailable;
        this.firmwareUpdateAvailable = toCopy.firmwareUpdateAvailable;
        this.scannedBy = toCopy.scannedBy;
        this.scannedByFirstName = toCopy.scannedByFirstName;
        this.scannedByLastName = toCopy.scannedByLastName;
        this.scannedTimestamp = toCopy.scannedTimestamp;
        this.batteryType = toCopy.batteryType;
        this.associatedAssetsCount = toCopy.associatedAssetsCount;
        this.boschInfo = toCopy.boschInfo;
    }

    /**
     * None of the accessors below validate or copy anything: setters accept null or any value, and
     * getters return the stored reference itself.
     */
    public Long getScannedBy() {
        return scannedBy;
    }

    public void setScannedBy(Long scannedBy) {
        this.scannedBy = scannedBy;
    }

    public String getScannedByFirstName() {
        return scannedByFirstName;
    }

    public void setScannedByFirstName(String scannedByFirstName) {
        this.scannedByFirstName = scannedByFirstName;
    }

    public String getScannedByLastName() {
        return scannedByLastName;
    }

    public void setScannedByLastName(String scannedByLastName) {
        this.scannedByLastName = scannedByLastName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * May return null; unboxing it directly, as in if (unit.getEnabled()), then throws
     * NullPointerException.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Long getEntityType() {
        return entityType;
    }

    public void setEntityType(Long entityType) {
        this.entityType = entityType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the live collection, so adding to or removing from it changes this object's equals
     * and hashCode results.
     */
    public Collection<CustomFieldMo> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(Collection<CustomFieldMo> customFields) {
        this.customFields = customFields;
    }

    public Long getAvatarSmall() {
        return avatarSmall;
    }

    public void setAvatarSmall(Long avatarSmall) {
        this.avatarSmall = avatarSmall;
    }

    public Long getAvatarMedium() {
        return avatarMedium;
    }

    public void setAvatarMedium(Long avatarMedium) {
        this.avatarMedium = avatarMedium;
    }

    public Long getAvatarLarge() {
        return avatarLarge;
    }

    public void setAvatarLarge(Long avatarLarge) {
        this.avatarLarge = avatarLarge;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public String getEntityTypeDescription() {
        return entityTypeDescription;
    }

    public void setEntityTypeDescription(String entityTypeDescription) {
        this.entityTypeDescription = entityTypeDescription;
    }

    public Date getLastActivity() {
        return lastActivity;
    }

    public void setLastActivity(Date lastActivity) {
        this.lastActivity = lastActivity;
    }

    public Long getLastCostStockLocation() {
        return lastCostStockLocation;
    }

    public void setLastCostStockLocation(Long lastCostStockLocation) {
        this.lastCostStockLocation = lastCostStockLocation;
    }

    public String getLastCostStockLocationDescription() {
        return lastCostStockLocationDescription;
    }

    public void setLastCostStockLocationDescription(String lastCostStockLocationDescription) {
        this.lastCostStockLocationDescription = lastCostStockLocationDescription;
    }

    public Date getLastCostStockLocationTimestamp() {
        return lastCostStockLocationTimestamp;
    }

    public void setLastCostStockLocationTimestamp(Date lastCostStockLocationTimestamp) {
        this.lastCostStockLocationTimestamp = lastCostStockLocationTimestamp;
    }

    public long getNrOverdueEvents() {
        return nrOverdueEvents;
    }

    public void setNrOverdueEvents(long nrOverdueEvents) {
        this.nrOverdueEvents = nrOverdueEvents;
    }

    public long getNrOpenDamages() {
        return nrOpenDamages;
    }

    public void setNrOpenDamages(long nrOpenDamages) {
        this.nrOpenDamages = nrOpenDamages;
    }

    public Collection<Identifier> getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(Collection<Identifier> identifiers) {
        this.identifiers = identifiers;
    }

    /**
     * The getter takes the bean form is plus the property name, so a JavaBeans introspector sees a
     * boolean property called hasOdometer.
     */
    public boolean isHasOdometer() {
        return hasOdometer;
    }

    public void setHasOdometer(boolean hasOdometer) {
        this.hasOdometer = hasOdometer;
    }

    public boolean isHasOperationHours() {
        return hasOperationHours;
    }

    public void setHasOperationHours(boolean hasOperationHours) {
        this.hasOperationHours = hasOperationHours;
    }

    public boolean isConfigUpdateAvailable() {
        return configUpdateAvailable;
    }

    public void setConfigUpdateAvailable(boolean configUpdateAvailable) {
        this.configUpdateAvailable = configUpdateAvailable;
    }

    public boolean isFirmwareUpdateAvailable() {
        return firmwareUpdateAvailable;
    }

    public void setFirmwareUpdateAvailable(boolean firmwareUpdateAvailable) {
        this.firmwareUpdateAvailable = firmwareUpdateAvailable;
    }

    /**
     * Returns the stored Date itself; calling setTime on it changes this unit's state and its
     * hash.
     */
    public Date getScannedTimestamp() {
        return scannedTimestamp;
    }

    public void setScannedTimestamp(Date scannedTimestamp) {
        this.scannedTimestamp = scannedTimestamp;
    }

    public String getBatteryType() {
        return batteryType;
    }

    public void setBatteryType(String batteryType) {
        this.batteryType = batteryType;
    }

    /**
     * Returns the raw int, which may be negative if a caller set it that way.
     */
    public int getAssociatedAssetsCount() {
        return associatedAssetsCount;
    }

    public void setAssociatedAssetsCount(int associatedAssetsCount) {
        this.associatedAssetsCount = associatedAssetsCount;
    }

    public BoschToolMo getBoschInfo() {
        return boschInfo;
    }

    public void setBoschInfo(BoschToolMo boschInfo) {
        this.boschInfo = boschInfo;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut that skips comparing all 33 fields when both references are the same
        // object.
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of any subclass never equals a
        // plain UnitMo, even with identical values; this keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        UnitMo unitMo = (UnitMo) o;
        // Compares the seven primitives with == first, then the 26 reference fields with
        // Objects.equals, where null equals null, and stops at the first mismatch. Collections use
        // their own equals: a List [a, b] does not equal [b, a], and by the collection contracts a
        // List never equals a Set holding the same elements.
        return nrOverdueEvents == unitMo.nrOverdueEvents &&
                nrOpenDamages == unitMo.nrOpenDamages &&
                hasOdometer == unitMo.hasOdometer &&
                hasOperationHours == unitMo.hasOperationHours &&
                configUpdateAvailable == unitMo.configUpdateAvailable &&
                firmwareUpdateAvailable == unitMo.firmwareUpdateAvailable &&
                associatedAssetsCount == unitMo.associatedAssetsCount &&
                Objects.equals(id, unitMo.id) &&
                Objects.equals(category, unitMo.category) &&
                Objects.equals(name, unitMo.name) &&
                Objects.equals(type, unitMo.type) &&
                Objects.equals(avatarSmall, unitMo.avatarSmall) &&
                Objects.equals(avatarMedium, unitMo.avatarMedium) &&
                Objects.equals(avatarLarge, unitMo.avatarLarge) &&
                Objects.equals(creationDate, unitMo.creationDate) &&
                Objects.equals(enabled, unitMo.enabled) &&
                Objects.equals(entityType, unitMo.entityType) &&
                Objects.equals(entityTypeDescription, unitMo.entityTypeDescription) &&
                Objects.equals(code, unitMo.code) &&
                Objects.equals(customFields, unitMo.customFields) &&
                Objects.equals(status, unitMo.status) &&
                Objects.equals(statusColor, unitMo.statusColor) &&
                Objects.equals(lastActivity, unitMo.lastActivity) &&
                Objects.equals(lastCostStockLocation, unitMo.lastCostStockLocation) &&
                Objects.equals(lastCostStockLocationDescription, unitMo.lastCostStockLocationDescription) &&
                Objects.equals(lastCostStockLocationTimestamp, unitMo.lastCostStockLocationTimestamp) &&
                Objects.equals(identifiers, unitMo.identifiers) &&
                Objects.equals(scannedBy, unitMo.scannedBy) &&
                Objects.equals(scannedByFirstName, unitMo.scannedByFirstName) &&
                Objects.equals(scannedByLastName, unitMo.scannedByLastName) &&
                Objects.equals(scannedTimestamp, unitMo.scannedTimestamp) &&
                Objects.equals(batteryType, unitMo.batteryType) &&
                Objects.equals(boschInfo, unitMo.boschInfo);
    }

    /**
     * Must keep hashing exactly the fields that equals compares, or equal units could land in
     * different hash buckets.
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes the primitives into one array and hashes all 33 values in order. If a
        // unit is put in a HashSet or used as a HashMap key and a setter is called afterwards, its
        // hash changes and lookups stop finding it.
        return Objects.hash(id, category, name, type, avatarSmall, avatarMedium, avatarLarge, creationDate, enabled, entityType, entityTypeDescription, code, customFields, status, statusColor, lastActivity, lastCostStockLocation, lastCostStockLocationDescription, lastCostStockLocationTimestamp, nrOverdueEvents, nrOpenDamages, identifiers, hasOdometer, hasOperationHours, configUpdateAvailable, firmwareUpdateAvailable, scannedBy, scannedByFirstName, scannedByLastName, scannedTimestamp, batteryType, associatedAssetsCount, boschInfo);
    }

}
