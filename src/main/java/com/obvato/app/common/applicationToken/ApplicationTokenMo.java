/*
 * Holds an application token: an identifier, a description, four collections of numeric ids for
 * persons, assets, person groups and asset groups, and a start and a stop date. The class exposes
 * these through plain getters and setters, with Swagger annotations describing each field.
 * Equality and hashing cover all eight fields, so two instances match only when every field
 * matches. Setters keep the references they are given, so the collections and dates stay shared
 * with the caller.
 */
package com.obvato.app.common.applicationToken;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

/**
 * The application token model object.
 */

@SuppressWarnings("ALL")
@ApiModel
public class ApplicationTokenMo implements Serializable {

    @ApiModelProperty(value = "Guid of the token")
    private String guid;

    @ApiModelProperty(value = "Description of the token")
    private String description;

    /**
     * Each of the four id collections is compared with its own equals, so whether two collections
     * match depends on their runtime type. For example, two Lists holding 1 and 2 in a different
     * order are not equal.
     */
    @ApiModelProperty(value = "List of allowed persons")
    private Collection<Long> persons;

    @ApiModelProperty(value = "List of allowed assets")
    private Collection<Long> assets;

    @ApiModelProperty(value = "List of allowed person groups")
    private Collection<Long> personGroups;

    @ApiModelProperty(value = "List of allowed asset groups")
    private Collection<Long> assetGroups;

    /**
     * Date is mutable and is copied neither on set nor on get, so changing the returned object
     * also changes this token's start. The same holds for stop.
     */
    @ApiModelProperty(value = "Start date of the token")
    private Date start;

    @ApiModelProperty(value = "Stop date of the token")
    private Date stop;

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

    public Collection<Long> getPersons() {
        return persons;
    }

    public void setPersons(Collection<Long> persons) {
        this.persons = persons;
    }

    public Collection<Long> getAssets() {
        return assets;
    }

    public void setAssets(Collection<Long> assets) {
        this.assets = assets;
    }

    public Collection<Long> getPersonGroups() {
        return personGroups;
    }

    public void setPersonGroups(Collection<Long> personGroups) {
        this.personGroups = personGroups;
    }

    public Collection<Long> getAssetGroups() {
        return assetGroups;
    }

    public void setAssetGroups(Collection<Long> assetGroups) {
        this.assetGroups = assetGroups;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    /**
     * Compares by exact class, so an instance of a subclass never equals an ApplicationTokenMo. A
     * null field matches only a null field, through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {

        boolean equals = true;

        if (this == o) {

            equals = true;

        } else if (o == null || getClass() != o.getClass()) {

            equals = false;

        } else {

            ApplicationTokenMo that = (ApplicationTokenMo) o;

            equals = Objects.equals(guid, that.guid) && Objects.equals(description, that.description) && Objects.equals(persons, that.persons) && Objects.equals(assets, that.assets) && Objects.equals(personGroups, that.personGroups) && Objects.equals(assetGroups, that.assetGroups) && Objects.equals(start, that.start) && Objects.equals(stop, that.stop);
        }

        return equals;
    }

    /**
     * Hashes the same eight fields that equals compares, so equal objects get equal hashes.
     * Changing a field after the object is put into a hash-based set or map leaves it stored under
     * its old hash.
     */
    @Override
    public int hashCode() {

        return  Objects.hash(guid, description, persons, assets, personGroups, assetGroups, start, stop);
    }
}
