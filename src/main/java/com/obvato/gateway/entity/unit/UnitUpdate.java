/*
 * Describes one entry of a unit database update: the unit's id and the action to apply, plus an
 * optional name, linked fence coordinate, location, radius and buffered geometry. It also holds
 * the category, the type, an entity type number and a temperature flag. It is a serializable bean
 * carried in the list of UnitDbUpdate. equals and hashCode cover the same eleven fields, so equal
 * entries hash alike.
 */
package com.obvato.gateway.entity.unit;

import com.obvato.gateway.entity.coordinate.Coordinate;
import com.obvato.gateway.entity.person.DbUpdateAction;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class UnitUpdate implements Serializable {

    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    @ApiModelProperty(required = true, value = "Unique ID of the Unit")
    private long id;

    @ApiModelProperty(required = true, value = "What to do with this data")
    private DbUpdateAction action;

    @ApiModelProperty(required = false, value = "Name of the unit")
    private String name;

    /**
     * coordinate, location, locationRadius and bufferedGeometry are all nullable; per their
     * descriptions they hold values only when a fence is linked.
     */
    @ApiModelProperty(required = false, value = "Coordinate (entryPoint) of the linked Fence, if any")
    private Coordinate coordinate;

    @ApiModelProperty(required = false, value = "Linked Fence (when used as a TimeClock not for Checkin), if any")
    private String location;

    @ApiModelProperty(required = false, value = "Radius of the linked fence (if any")
    private Integer locationRadius;

    @ApiModelProperty(required = false, value = "Geometry including buffer of linked fence, if any")
    private String bufferedGeometry;

    @ApiModelProperty(required = true, value = "Category of the Unit")
    private UnitCategory category;

    @ApiModelProperty(required = true, value = "Type of the Unit")
    private UnitType type;

    /**
     * A Long wrapper, so unlike id the entity type can be absent.
     */
    @ApiModelProperty(required = false, value = "entityType of unit")
    private Long entityType;

    /**
     * Set to false explicitly, which is also the primitive default.
     */
    @ApiModelProperty(required = false, value = "Indicates if unit has temperature sensors.")
    private boolean hasTemperature = false;

    public String getBufferedGeometry() {
        return bufferedGeometry;
    }

    public void setBufferedGeometry(final String bufferedGeometry) {
        this.bufferedGeometry = bufferedGeometry;
    }

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public DbUpdateAction getAction() {
        return action;
    }

    public void setAction(final DbUpdateAction action) {
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(final Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public UnitCategory getCategory() {
        return category;
    }

    public void setCategory(final UnitCategory category) {
        this.category = category;
    }

    public UnitType getType() {
        return type;
    }

    public void setType(final UnitType type) {
        this.type = type;
    }

    public Integer getLocationRadius() {
        return locationRadius;
    }

    public void setLocationRadius(final Integer locationRadius) {
        this.locationRadius = locationRadius;
    }

    public Long getEntityType() {
        return entityType;
    }

    public void setEntityType(final Long entityType) {
        this.entityType = entityType;
    }

    public boolean isHasTemperature() {
        return hasTemperature;
    }

    public void setHasTemperature(final boolean hasTemperature) {
        this.hasTemperature = hasTemperature;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison keeps subclass instances unequal to a UnitUpdate, and null fails
        // here before any field is read.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final UnitUpdate that = (UnitUpdate) o;
        // The primitives and category are compared with ==, action and type by reference with ==,
        // and the nullable objects through Objects.equals, where two nulls count as equal.
        return id == that.id
                && hasTemperature == that.hasTemperature
                && action == that.action
                && Objects.equals(name, that.name)
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(location, that.location)
                && Objects.equals(locationRadius, that.locationRadius)
                && Objects.equals(bufferedGeometry, that.bufferedGeometry)
                && category == that.category
                && type == that.type
                && Objects.equals(entityType, that.entityType);
    }

    @Override
    public int hashCode() {
        // Objects.hash puts all eleven values into an array, boxing id and hasTemperature, and
        // folds it like Arrays.hashCode: it starts at 1, then multiplies by 31 and adds each
        // element's hash, with null adding 0. Reordering the arguments changes the resulting
        // values but keeps them consistent with equals.
        return Objects.hash(
                id,
                action,
                name,
                coordinate,
                location,
                locationRadius,
                bufferedGeometry,
                category,
                type,
                entityType,
                hasTemperature
        );
    }
}
