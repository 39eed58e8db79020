/*
 * Holds per-customer task settings as a mutable serializable bean: a nullable id, three boolean
 * switches, a nullable day count and two nullable status ids, each read and written only through
 * its own getter and setter. Equality and hashing cover every field, id included, so two instances
 * are equal only when all seven values match.
 */
package com.obvato.commissioningServiceLib.entity.config;

import java.io.Serializable;
import java.util.Objects;

/**
 * Customer configuration of tasks.
 */
public class TaskCustomerConfig implements Serializable {
    /**
     * Null until assigned; because equals and hashCode include it, an instance with a null id
     * never equals one whose id is set, even when every setting is identical.
     */
    private Long id;
    /**
     * The three switches are primitive booleans, so each is false until its setter is called.
     */
    private boolean forceTaskOrder;
    /**
     * Boxed, so it may be null; a caller that unboxes it into an int throws NullPointerException
     * when it is unset.
     */
    private Integer historySyncNrDays;
    private boolean createTaskWhenStartFreeNavigation;
    private boolean reverseTaskOrder;
    private Long taskNavigationUnitStatusId;
    private Long taskOpenUnitStatusId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isForceTaskOrder() {
        return forceTaskOrder;
    }

    public void setForceTaskOrder(boolean forceTaskOrder) {
        this.forceTaskOrder = forceTaskOrder;
    }

    public Integer getHistorySyncNrDays() {
        return historySyncNrDays;
    }

    public void setHistorySyncNrDays(Integer historySyncNrDays) {
        this.historySyncNrDays = historySyncNrDays;
    }

    public boolean isCreateTaskWhenStartFreeNavigation() {
        return createTaskWhenStartFreeNavigation;
    }

    public void setCreateTaskWhenStartFreeNavigation(boolean createTaskWhenStartFreeNavigation) {
        this.createTaskWhenStartFreeNavigation = createTaskWhenStartFreeNavigation;
    }

    public boolean isReverseTaskOrder() {
        return reverseTaskOrder;
    }

    public void setReverseTaskOrder(boolean reverseTaskOrder) {
        this.reverseTaskOrder = reverseTaskOrder;
    }

    public Long getTaskNavigationUnitStatusId() {
        return taskNavigationUnitStatusId;
    }

    public void setTaskNavigationUnitStatusId(Long taskNavigationUnitStatusId) {
        this.taskNavigationUnitStatusId = taskNavigationUnitStatusId;
    }

    public Long getTaskOpenUnitStatusId() {
        return taskOpenUnitStatusId;
    }

    public void setTaskOpenUnitStatusId(Long taskOpenUnitStatusId) {
        this.taskOpenUnitStatusId = taskOpenUnitStatusId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() rather than instanceof makes an instance of any subclass unequal to this
        // class, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        TaskCustomerConfig that = (TaskCustomerConfig) o;
        return Objects.equals(id, that.id)
                && forceTaskOrder == that.forceTaskOrder
                && Objects.equals(historySyncNrDays, that.historySyncNrDays)
                && createTaskWhenStartFreeNavigation == that.createTaskWhenStartFreeNavigation
                && reverseTaskOrder == that.reverseTaskOrder
                && Objects.equals(taskNavigationUnitStatusId, that.taskNavigationUnitStatusId)
                && Objects.equals(taskOpenUnitStatusId, that.taskOpenUnitStatusId);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal objects hash alike; changing
        // any field after storing an instance in a HashSet or as a HashMap key leaves it filed
        // under the old hash.
        return Objects.hash(id, forceTaskOrder, historySyncNrDays, createTaskWhenStartFreeNavigation, reverseTaskOrder, taskNavigationUnitStatusId, taskOpenUnitStatusId);
    }
}
