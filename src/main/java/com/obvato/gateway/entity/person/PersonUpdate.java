/*
 * Describes one change to a person record: a numeric person id, an action, and an optional name,
 * pin code, validity period and identifiers. It is a serializable value that calls no superclass
 * equals or hashCode, and both methods cover all seven fields. No field is checked against the
 * action, so a DELETE entry may still carry a name or identifiers.
 */
package com.obvato.gateway.entity.person;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * One change to a person record; action says what is done with it.
 */
@ApiModel
public class PersonUpdate implements Serializable {

    /**
     * A primitive long, so an unset id reads as 0 rather than null and is compared with ==.
     */
    @ApiModelProperty(required = true, value = "Unique ID of the Person")
    private long id;

    @ApiModelProperty(required = true, value = "What to do with this data")
    private DbUpdateAction action;

    @ApiModelProperty(required = false, value = "Name of the person")
    private String name;

    @ApiModelProperty(required = false, value = "Pin code of the person")
    private String pinCode;

    /**
     * Start and stop are both optional and either may be null; nothing here checks that start
     * comes before stop.
     */
    @ApiModelProperty(required = false, value = "Start of validity")
    private Date start;

    @ApiModelProperty(required = false, value = "End of validity")
    private Date stop;

    /**
     * Kept by reference; comparison is ordered and element by element through
     * PersonIdentifier.equals.
     */
    @ApiModelProperty(required = false, value = "Identifiers of the person")
    private List<PersonIdentifier> identifiers;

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

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(final String pinCode) {
        this.pinCode = pinCode;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(final Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(final Date stop) {
        this.stop = stop;
    }

    public List<PersonIdentifier> getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(final List<PersonIdentifier> identifiers) {
        this.identifiers = identifiers;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PersonUpdate that = (PersonUpdate) o;
        // The id is checked first with ==, so updates for different persons fail before any object
        // field is compared.
        return id == that.id
                && Objects.equals(action, that.action)
                && Objects.equals(name, that.name)
                && Objects.equals(pinCode, that.pinCode)
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop)
                && Objects.equals(identifiers, that.identifiers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, action, name, pinCode, start, stop, identifiers);
    }
}
