/*
 * Describes a geographic fence by name, street address, a latitude/longitude point and a start and
 * stop date. All eleven fields are object types and may be null, and equality and hash cover all
 * of them.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Geo fence with its address.
 */
public class Fence implements Serializable {
    private Long id;
    private String name;
    private String street;
    /**
     * House number kept as a String, so "12a" fits, and "012" stays distinct from "12".
     */
    private String number;
    private String zip;
    private String city;
    private String country;
    /**
     * Boxed Double compared through Double.equals, which matches on bit pattern, so 0.0 and -0.0
     * are unequal while two NaN values are equal.
     */
    private Double latitude;
    private Double longitude;
    private Date startDate;
    private Date stopDate;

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

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the stored Date instance itself, so calling setTime on it changes this fence's
     * equality and hash.
     */
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStopDate() {
        return stopDate;
    }

    public void setStopDate(Date stopDate) {
        this.stopDate = stopDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Fence that = (Fence) o;
        return Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && Objects.equals(street, that.street)
                && Objects.equals(number, that.number)
                && Objects.equals(zip, that.zip)
                && Objects.equals(city, that.city)
                && Objects.equals(country, that.country)
                && Objects.equals(latitude, that.latitude)
                && Objects.equals(longitude, that.longitude)
                && Objects.equals(startDate, that.startDate)
                && Objects.equals(stopDate, that.stopDate);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals. A field changed after the fence is put in a
        // hash-based collection leaves its entry under the old hash.
        return Objects.hash(id, name, street, number, zip, city, country, latitude, longitude, startDate, stopDate);
    }
}
