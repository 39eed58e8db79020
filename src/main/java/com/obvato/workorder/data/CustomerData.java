/*
 * Groups a workorder's customer details for the API: the customer's name and order reference, plus
 * the location's name, address and position. Every field is optional in the Swagger model, may be
 * null, and is stored as given. equals and hashCode compare all five fields, with the coordinate
 * compared through its own equals.
 */
package com.obvato.workorder.data;

import com.obvato.gateway.entity.coordinate.Coordinate;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Customer info of a workorder.
 */
public class CustomerData implements Serializable {

    @ApiModelProperty(required = false, value = "Name of the customer")
    private String name;

    @ApiModelProperty(required = false, value = "Order reference of the customer")
    private String orderReference;

    @ApiModelProperty(required = false, value = "Name of the location")
    private String locationName;

    /**
     * Held as one free-text string; nothing here splits it into parts.
     */
    @ApiModelProperty(required = false, value = "Address")
    private String address;

    /**
     * Imported from the gateway entity package, whereas Reimbursement imports a Coordinate from
     * the commissioning service library.
     */
    @ApiModelProperty(required = false, value = "Coordinate of the location")
    private Coordinate coordinate;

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

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final CustomerData that = (CustomerData) o;
        // All five comparisons use Objects.equals, so two instances with every field null are
        // equal. Their hashCode is then Objects.hash of five nulls, which is 31 to the fifth
        // power, 28629151.
        return Objects.equals(name, that.name)
            && Objects.equals(orderReference, that.orderReference)
            && Objects.equals(locationName, that.locationName)
            && Objects.equals(address, that.address)
            && Objects.equals(coordinate, that.coordinate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, orderReference, locationName, address, coordinate);
    }
}
