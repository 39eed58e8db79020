/*
 * Holds a reduced set of unit data (id, identifiers, name, the two counters, status and status
 * color) under the same field names and Swagger annotations as the larger unit model. It is a
 * plain mutable bean with an implicit no-argument constructor and setters. equals and hashCode
 * cover all seven fields.
 */
package com.obvato.app.common.asset;

import com.obvato.app.common.identifier.Identifier;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

/**
 * Has no copy constructor, and every property is marked required=false.
 */
@ApiModel
public class UnitSummaryMo {

    @ApiModelProperty(required = false, value = "The unique identifier.")
    private Long id;

    @ApiModelProperty(required = false, value = "Collection of Identifiers for this Unit.")
    private Collection<Identifier> identifiers;

    @ApiModelProperty(required = false, value = "The name.")
    private String name;

    /**
     * Both counters are primitive longs defaulting to 0, so a value that was never set reads the
     * same as a real zero.
     */
    @ApiModelProperty(required = false, value = "The number of unresolved damages on this unit.")
    private long nrOpenDamages;

    @ApiModelProperty(required = false, value = "The number of events this unit is overdue for.")
    private long nrOverdueEvents;

    @ApiModelProperty(required = false, value = "The unit's current status.")
    private String status;

    @ApiModelProperty(required = false, value = "The color associated with the status.")
    private String statusColor;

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

    /**
     * Returns the stored collection itself, so changes made through it alter this object's
     * equality and hash.
     */
    public Collection<Identifier> getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(Collection<Identifier> identifiers) {
        this.identifiers = identifiers;
    }

    public long getNrOpenDamages() {
        return nrOpenDamages;
    }

    public void setNrOpenDamages(long nrOpenDamages) {
        this.nrOpenDamages = nrOpenDamages;
    }

    public long getNrOverdueEvents() {
        return nrOverdueEvents;
    }

    public void setNrOverdueEvents(long nrOverdueEvents) {
        this.nrOverdueEvents = nrOverdueEvents;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison rejects subclass instances, keeping equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        UnitSummaryMo that = (UnitSummaryMo) o;
        // Primitive counters are compared first; Objects.equals then treats null as equal to null,
        // so two freshly built instances compare equal.
        return nrOpenDamages == that.nrOpenDamages &&
                nrOverdueEvents == that.nrOverdueEvents &&
                Objects.equals(id, that.id) &&
                Objects.equals(name, that.name) &&
                Objects.equals(status, that.status) &&
                Objects.equals(statusColor, that.statusColor) &&
                Objects.equals(identifiers, that.identifiers);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares; changing any of them after inserting
        // the object into a hash-based collection breaks lookups.
        return Objects.hash(id, name, status, statusColor, identifiers, nrOpenDamages, nrOverdueEvents);
    }

}
