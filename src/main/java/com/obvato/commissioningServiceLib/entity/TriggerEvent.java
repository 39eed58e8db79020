/*
 * Describes one scheduled trigger: when it fires, the target by type and id, the action to take,
 * and person and unit ids. It is a mutable serializable bean whose equals and hashCode cover all
 * seven fields.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Action to run on a target (e.g. start or stop a task) at a given time.
 */
public class TriggerEvent implements Serializable {
    private Long id;
    /**
     * The Date is held by reference. Changing it after setTriggerTime also moves this event's
     * trigger time and changes its hash code.
     */
    private Date triggerTime;
    /**
     * The target id is read in terms of targetType. The two are set separately, and nothing here
     * checks that they agree.
     */
    private TriggerTargetType targetType;
    private Long targetId;
    private TriggerAction action;
    private Long person;
    private Long unit;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(Date triggerTime) {
        this.triggerTime = triggerTime;
    }

    public TriggerTargetType getTargetType() {
        return targetType;
    }

    public void setTargetType(TriggerTargetType targetType) {
        this.targetType = targetType;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public TriggerAction getAction() {
        return action;
    }

    public void setAction(TriggerAction action) {
        this.action = action;
    }

    public Long getPerson() {
        return person;
    }

    public void setPerson(Long person) {
        this.person = person;
    }

    public Long getUnit() {
        return unit;
    }

    public void setUnit(Long unit) {
        this.unit = unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality is limited to the exact TriggerEvent class, so a subclass with the same values
        // is never equal.
        if (o == null || getClass() != o.getClass()) return false;
        TriggerEvent that = (TriggerEvent) o;
        return Objects.equals(id, that.id)
                && Objects.equals(triggerTime, that.triggerTime)
                && Objects.equals(targetType, that.targetType)
                && Objects.equals(targetId, that.targetId)
                && Objects.equals(action, that.action)
                && Objects.equals(person, that.person)
                && Objects.equals(unit, that.unit);
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal events hash alike. An event changed while
        // it serves as a hash key can no longer be found.
        return Objects.hash(id, triggerTime, targetType, targetId, action, person, unit);
    }
}
