/*
 * Carries the parameters of a request for tasks: its own id, a task id, an amount, a start and a
 * stop date and a list of statuses. Every field is a nullable object. Nothing here checks that
 * start precedes stop or that amount is positive, and equals and hashCode compare all six fields.
 */
package com.obvato.commissioningServiceLib.entity.task;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Request for tasks, optionally limited to some statuses.
 */
public class TaskRequest implements Serializable {
    private Long id;
    private Long taskId;
    /**
     * An Integer rather than an int, so an unset amount stays null instead of 0.
     */
    private Integer amount;
    private Date start;
    private Date stop;
    /**
     * Compared with List.equals, so [NEW, DONE] and [DONE, NEW] make unequal requests even though
     * they hold the same statuses.
     */
    private List<TaskStatus> statuses;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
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

    public List<TaskStatus> getStatuses() {
        return statuses;
    }

    public void setStatuses(List<TaskStatus> statuses) {
        this.statuses = statuses;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TaskRequest that = (TaskRequest) o;
        // Two requests with the same filters but different ids are unequal, because id takes part
        // in the comparison.
        return Objects.equals(id, that.id)
                && Objects.equals(taskId, that.taskId)
                && Objects.equals(amount, that.amount)
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop)
                && Objects.equals(statuses, that.statuses);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, taskId, amount, start, stop, statuses);
    }
}
