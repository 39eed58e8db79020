/*
 * Records one deletion of a task at a timestamp, naming the task by both a local id and a server
 * id. It is a plain serializable bean; equals and hashCode use all three fields, so two deletions
 * of the same task at different times are distinct.
 */
package com.obvato.commissioningServiceLib.entity.task;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Deletion of a task; taskId is the local id, taskServerId the server's.
 */
public class TaskDelete implements Serializable {
    private Long taskId;
    private Long taskServerId;
    private Date timestamp;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Long getTaskServerId() {
        return taskServerId;
    }

    public void setTaskServerId(Long taskServerId) {
        this.taskServerId = taskServerId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TaskDelete that = (TaskDelete) o;
        // Both ids and the timestamp must match. A null timestamp equals only another null
        // timestamp.
        return Objects.equals(taskId, that.taskId)
                && Objects.equals(taskServerId, that.taskServerId)
                && Objects.equals(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(taskId, taskServerId, timestamp);
    }
}
