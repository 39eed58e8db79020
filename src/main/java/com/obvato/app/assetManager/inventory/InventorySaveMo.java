/*
 * Describes one inventory submission for a single location: the asset ids found, missing or
 * unexpected, raw scans that carry no asset id, and per-unit status changes. It is a mutable bean
 * with only the implicit no-argument constructor, so every field starts as null or 0 until its
 * setter is called. Nothing here fills in the optional id or time, so any default has to be
 * applied by whoever reads the object. Equality and hashing cover all nine fields.
 */
package com.obvato.app.assetManager.inventory;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

@ApiModel
public class InventorySaveMo {

    /**
     * Primitive long, so an unset location reads as 0 rather than null.
     */
    @ApiModelProperty(required = true, value = "The ID of the location where this inventory was taken.")
    private long locationId;

    @ApiModelProperty(required = false, value = "The unique identifier of the inventory, if none is provided one will be generated")
    private String guid;

    @ApiModelProperty(required = true, value = "A description/comment")
    private String description;

    @ApiModelProperty(required = false, value = "When this inventory was taken, if no date is provided the current date is used")
    private Date timestamp;

    /**
     * The three id collections are stored as given, and Objects.equals on them defers to the
     * collection's own equals. For a List order matters, for a Set it does not, and a List never
     * equals a Set holding the same ids.
     */
    @ApiModelProperty(required = true, value = "The assets that were found")
    private Collection<Long> found;

    @ApiModelProperty(required = true, value = "The assets that were missing")
    private Collection<Long> missing;

    @ApiModelProperty(required = true, value = "The assets that were unexpected")
    private Collection<Long> unexpected;

    /**
     * Raw scans kept as InventoryScanMo values, each pairing the scanned text with its scan type
     * instead of an asset id.
     */
    @ApiModelProperty(required = true, value = "When an unexpected asset was scanned and was not known on the mobile system. (For instance: when it was scanned when offline)")
    private Collection<InventoryScanMo> unexpectedUnknowns;

    /**
     * Keyed by unit id with the status as value, so a submission can give a unit only one target
     * status; a later put for the same unit replaces the earlier one.
     */
    @ApiModelProperty(required = true, value = "A map of units (key) and the status (value) they should be set to")
    private Map<Long, Long> unitStatusMap;

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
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

    public Collection<Long> getFound() {
        return found;
    }

    public void setFound(Collection<Long> found) {
        this.found = found;
    }

    public Collection<Long> getMissing() {
        return missing;
    }

    public void setMissing(Collection<Long> missing) {
        this.missing = missing;
    }

    public Collection<Long> getUnexpected() {
        return unexpected;
    }

    public void setUnexpected(Collection<Long> unexpected) {
        this.unexpected = unexpected;
    }

    public Map<Long, Long> getUnitStatusMap() {
        return unitStatusMap;
    }

    public void setUnitStatusMap(Map<Long, Long> unitStatusMap) {
        this.unitStatusMap = unitStatusMap;
    }

    public Collection<InventoryScanMo> getUnexpectedUnknowns() {
        return unexpectedUnknowns;
    }

    public void setUnexpectedUnknowns(Collection<InventoryScanMo> unexpectedUnknowns) {
        this.unexpectedUnknowns = unexpectedUnknowns;
    }

    @Override
    public boolean equals(final Object o) {

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final InventorySaveMo that = (InventorySaveMo) o;

        return locationId == that.locationId
                && Objects.equals(guid, that.guid)
                && Objects.equals(description, that.description)
                && Objects.equals(timestamp, that.timestamp)
                && Objects.equals(found, that.found)
                && Objects.equals(missing, that.missing)
                && Objects.equals(unexpected, that.unexpected)
                && Objects.equals(unexpectedUnknowns, that.unexpectedUnknowns)
                && Objects.equals(unitStatusMap, that.unitStatusMap);
    }

    @Override
    public int hashCode() {
        return Objects.hash(locationId, guid, description, timestamp, found, missing, unexpected, unexpectedUnknowns, unitStatusMap);
    }
}
