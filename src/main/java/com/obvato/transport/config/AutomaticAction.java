/*
 * Mutable settings bean that pairs a trigger Action with whether to ask the person's status and an
 * optional status to switch to; equality covers all three fields, so instances work as set members
 * or map keys.
 */
package com.obvato.transport.config;

import java.util.Objects;

public class AutomaticAction {

    private Action action;

    private boolean askPersonStatus;

    /**
     * Boxed, so null is allowed, and Objects.equals and Objects.hash accept it.
     */
    private Long switchPersonStatusTo;

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Long getSwitchPersonStatusTo() {
        return switchPersonStatusTo;
    }

    public void setSwitchPersonStatusTo(Long switchPersonStatusTo) {
        this.switchPersonStatusTo = switchPersonStatusTo;
    }

    public boolean isAskPersonStatus() {
        return askPersonStatus;
    }

    public void setAskPersonStatus(boolean askPersonStatus) {
        this.askPersonStatus = askPersonStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AutomaticAction)) return false;
        AutomaticAction that = (AutomaticAction) o;
        // The boolean is boxed for Objects.equals, which gives the same result as ==.
        return Objects.equals(askPersonStatus, that.askPersonStatus) &&
            Objects.equals(action, that.action) &&
            Objects.equals(switchPersonStatusTo, that.switchPersonStatusTo);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances always hash alike.
        return Objects.hash(action, switchPersonStatusTo, askPersonStatus);
    }

    /**
     * Triggers fall into button presses, detected movement or arrival, and speed crossing a
     * threshold.
     */
    public enum Action {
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
        SPEED_ABOVE_THRESHOLD,
    }

}
