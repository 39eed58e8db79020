/*
 * Links one unit, by unitId, to four checklist ids: one for a driver getting in, one for a driver
 * getting out, one for a passenger getting in and one for a passenger getting out. Each id is a
 * boxed Long that can be null on its own, and all six fields, the record id included, take part in
 * equals and hashCode.
 */
package com.obvato.obvatoOperatorV2Lib.entity.checklist;

import java.io.Serializable;
import java.util.Objects;

/**
 * The checklist ids a unit asks for when a driver or passenger gets in or out.
 */
public class VehicleCheckList implements Serializable {

    private Long id;
    private Long unitId;
    /**
     * These four fields hold checklist ids as plain Long values, not OperatorCheckList objects, so
     * no questions come with this object.
     */
    private Long driverInChecklist;
    private Long driverOutChecklist;
    private Long passengerInChecklist;
    private Long passengerOutChecklist;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(final Long unitId) {
        this.unitId = unitId;
    }

    public Long getDriverInChecklist() {
        return driverInChecklist;
    }

    public void setDriverInChecklist(final Long driverInChecklist) {
        this.driverInChecklist = driverInChecklist;
    }

    public Long getDriverOutChecklist() {
        return driverOutChecklist;
    }

    public void setDriverOutChecklist(final Long driverOutChecklist) {
        this.driverOutChecklist = driverOutChecklist;
    }

    public Long getPassengerInChecklist() {
        return passengerInChecklist;
    }

    public void setPassengerInChecklist(final Long passengerInChecklist) {
        this.passengerInChecklist = passengerInChecklist;
    }

    public Long getPassengerOutChecklist() {
        return passengerOutChecklist;
    }

    public void setPassengerOutChecklist(final Long passengerOutChecklist) {
        this.passengerOutChecklist = passengerOutChecklist;
    }

    /**
     * Compares every id with Objects.equals, so an empty (null) checklist slot equals only another
     * null. Two records for the same unit but with different record ids are not equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final VehicleCheckList that = (VehicleCheckList) o;
        return Objects.equals(id, that.id)
                && Objects.equals(unitId, that.unitId)
                && Objects.equals(driverInChecklist, that.driverInChecklist)
                && Objects.equals(driverOutChecklist, that.driverOutChecklist)
                && Objects.equals(passengerInChecklist, that.passengerInChecklist)
                && Objects.equals(passengerOutChecklist, that.passengerOutChecklist);
    }

    /**
     * Uses the same six fields as equals, so changing a checklist id after storing the object in a
     * HashSet changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, unitId, driverInChecklist, driverOutChecklist, passengerInChecklist, passengerOutChecklist);
    }
}
