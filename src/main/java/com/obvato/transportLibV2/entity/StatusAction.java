/*
 * Pairs one Action value, which is a button press or a detected movement, location or speed event,
 * with a person status setting. That setting is made of the askPersonStatus flag and an optional
 * personStatusId. The class has only the implicit constructor and setters. equals and hashCode
 * cover all four fields, with action compared as an enum constant.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * An automatic action of the client configuration: what to do with the person status when the action happens.
 */
public class StatusAction implements Serializable {

    private Long id;
    /**
     * Because it is stored by name, renaming an Action constant stops existing stored names from
     * matching, while reordering the constants does not.
     */
    private Action action;  // stored by name
    private boolean askPersonStatus;
    /**
     * Boxed, so it can be null. Nothing in this class ties its value to askPersonStatus.
     */
    private Long personStatusId;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(final Action action) {
        this.action = action;
    }

    public boolean isAskPersonStatus() {
        return askPersonStatus;
    }

    public void setAskPersonStatus(final boolean askPersonStatus) {
        this.askPersonStatus = askPersonStatus;
    }

    public Long getPersonStatusId() {
        return personStatusId;
    }

    public void setPersonStatusId(final Long personStatusId) {
        this.personStatusId = personStatusId;
    }

    /**
     * The actions; the names are those of the client configuration's automatic actions.
     */
    public enum Action {
        /**
         * Fourteen constants in three groups by prefix: nine BUTTON_, three DETECT_ and two
         * SPEED_.
         */
        BUTTON_DRIVE_START,
        BUTTON_DRIVE_CANCEL,
        BUTTON_START_NAVIGATION,
        BUTTON_ARRIVED_AT_LOCATION,
        BUTTON_HANDLE_ORDER,
        BUTTON_SAVE_PAYLOAD,
        BUTTON_SAVE_EMPTIES,
        BUTTON_SAVE_PICKUP_DELIVERY,
        BUTTON_SAVE_CUSTOMER,
        DETECT_START_MOVING,
        DETECT_STOPPED_MOVING,
        DETECT_AT_LOCATION,
        SPEED_BELOW_THRESHOLD,
        SPEED_ABOVE_THRESHOLD
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final StatusAction that = (StatusAction) o;
        return Objects.equals(id, that.id)
                && Objects.equals(action, that.action)
                && askPersonStatus == that.askPersonStatus
                && Objects.equals(personStatusId, that.personStatusId);
    }

    @Override
    public int hashCode() {
        // action hashes through Enum.hashCode, which is identity-based. The result can therefore
        // differ between JVM runs and should not be persisted.
        return Objects.hash(id, action, askPersonStatus, personStatusId);
    }
}
