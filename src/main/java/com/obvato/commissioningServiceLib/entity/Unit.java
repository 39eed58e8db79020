/*
 * Holds one unit's id, name, deleted flag, coordinate, location text with a buffered geometry and
 * radius, category and type text, last selection time, an entity type value and a temperature
 * flag. It is mutable and serializable, and equals and hashCode cover all twelve fields.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Unit (vehicle) known to the device.
 */
public class Unit implements Serializable {
    private Long id;
    private String name;
    /**
     * Primitive, so a new unit starts as not deleted and the flag can never be null. equals
     * compares it with ==.
     */
    private boolean deleted;
    private Coordinate coordinate;
    private String location;
    private String bufferedGeometry;
    private Integer locationRadius;
    private String category;
    private String type;
    private Date lastSelected;
    /**
     * A Long compared by value through Long.equals, so 5L in two units matches even when the Long
     * objects are distinct.
     */
    private Long entityType;
    /**
     * Primitive boolean defaulting to false. Its accessor is named isHasTemperature, which bean
     * tools that derive property names from getters read as the property hasTemperature.
     */
    private boolean hasTemperature;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBufferedGeometry() {
        return bufferedGeometry;
    }

    public void setBufferedGeometry(String bufferedGeometry) {
        this.bufferedGeometry = bufferedGeometry;
    }

    public Integer getLocationRadius() {
        return locationRadius;
    }

    public void setLocationRadius(Integer locationRadius) {
        this.locationRadius = locationRadius;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getLastSelected() {
        return lastSelected;
    }

    public void setLastSelected(Date lastSelected) {
        this.lastSelected = lastSelected;
    }

    public Long getEntityType() {
        return entityType;
    }

    public void setEntityType(Long entityType) {
        this.entityType = entityType;
    }

    public boolean isHasTemperature() {
        return hasTemperature;
    }

    public void setHasTemperature(boolean hasTemperature) {
        this.hasTemperature = hasTemperature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A subclass of Unit never equals a Unit, because the classes must match exactly.
        if (o == null || getClass() != o.getClass()) return false;
        Unit that = (Unit) o;
        // Wrapper and object fields go through Objects.equals, where two nulls count as equal. The
        // two primitive flags compare with ==.
        return Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && deleted == that.deleted
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(location, that.location)
                && Objects.equals(bufferedGeometry, that.bufferedGeometry)
                && Objects.equals(locationRadius, that.locationRadius)
                && Objects.equals(category, that.category)
                && Objects.equals(type, that.type)
                && Objects.equals(lastSelected, that.lastSelected)
                && Objects.equals(entityType, that.entityType)
                && hasTemperature == that.hasTemperature;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the two booleans to Boolean before hashing. The field list matches
        // equals, so equal units hash alike, and any change, such as setDeleted(true), changes the
        // hash.
        return Objects.hash(id, name, deleted, coordinate, location, bufferedGeometry, locationRadius, category, type, lastSelected, entityType, hasTemperature);
    }
}
