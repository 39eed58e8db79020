/*
 * Serializable value holder for a workorder's customer: name, order reference, location name,
 * address and a coordinate, plus its own row id and the link to its parent. Getters and setters
 * read and write the fields directly with no checks, so any field may be null.
 */
package com.obvato.obvatoWorkorderV2Lib.entity;

import com.obvato.commissioningServiceLib.entity.Coordinate;

import java.io.Serializable;
import java.util.Objects;

/**
 * The customer of a workorder (one per workorder, parentId is the workorder clientId).
 */
public class Customer implements Serializable {

    private Long id;
    private Long parentId;
    private String name;
    private String orderReference;  // column reference
    private String locationName;
    private String address;
    private Coordinate coordinate;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(final Long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getOrderReference() {
        return orderReference;
    }

    public void setOrderReference(final String orderReference) {
        this.orderReference = orderReference;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(final String locationName) {
        this.locationName = locationName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(final Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * Equality needs the exact same class and equal values in all seven fields, ids included, so a
     * customer not yet saved (id null) never equals its stored copy. The coordinate is compared
     * through its own equals.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Customer that = (Customer) o;
        return Objects.equals(id, that.id)
                && Objects.equals(parentId, that.parentId)
                && Objects.equals(name, that.name)
                && Objects.equals(orderReference, that.orderReference)
                && Objects.equals(locationName, that.locationName)
                && Objects.equals(address, that.address)
                && Objects.equals(coordinate, that.coordinate);
    }

    /**
     * Built from the same fields as equals, so equal customers hash alike. Changing any field
     * after the customer is put in a hash set or map changes its hash, and it can no longer be
     * found there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, parentId, name, orderReference, locationName, address, coordinate);
    }
}
