/*
 * Links a record id to up to four checklist ids, one each for a driver or passenger getting in or
 * out. Each of the four is optional, and a null means there is no checklist for that case. The
 * message type is a class constant. Equality and hashing cover the inherited state plus all five
 * ids.
 */
package com.obvato.operator.checklist;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The checklists to answer when a driver or passenger enters or leaves the unit (unitId), sent as
 * VEHICLE_CHECKLIST.
 */
@ApiModel
public class VehicleCheckListDto extends DataTransferObject {

    /**
     * Being static, the type is shared by all instances and takes no part in equals or hashCode.
     */
    private static final DataTransferType dataTransferType = DataTransferType.VEHICLE_CHECKLIST;

    @ApiModelProperty(required = true, value = "Unique identifier")
    private Long id;

    /**
     * These four are checklist ids held as plain Long values, not CheckListDto objects, so a
     * receiver has to look the checklists up by id.
     */
    @ApiModelProperty(required = false, value = "Checklist for a driver entering the vehicle")
    private Long driverInChecklist;

    @ApiModelProperty(required = false, value = "Checklist for a driver leaving the vehicle")
    private Long driverOutChecklist;

    @ApiModelProperty(required = false, value = "Checklist for a passenger entering the vehicle")
    private Long passengerInChecklist;

    @ApiModelProperty(required = false, value = "Checklist for a passenger leaving the vehicle")
    private Long passengerOutChecklist;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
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

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The runtime class is checked before super.equals is asked, so an object of a different
        // type fails at once.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final VehicleCheckListDto that = (VehicleCheckListDto) o;
        return Objects.equals(id, that.id)
            && Objects.equals(driverInChecklist, that.driverInChecklist)
            && Objects.equals(driverOutChecklist, that.driverOutChecklist)
            && Objects.equals(passengerInChecklist, that.passengerInChecklist)
            && Objects.equals(passengerOutChecklist, that.passengerOutChecklist);
    }

    @Override
    public int hashCode() {
        // Hashes the inherited state together with the five ids; these are the same fields that
        // equals compares, so equal messages hash alike.
        return Objects.hash(super.hashCode(), id, driverInChecklist, driverOutChecklist, passengerInChecklist, passengerOutChecklist);
    }
}
