/*
 * Wraps the list of tasks sent back for a task request. Equality and hash depend only on that
 * list.
 */
package com.obvato.commissioningServiceLib.entity.task;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Tasks sent in answer to a task request.
 */
public class TaskResponse implements Serializable {
    private List<Task> tasks;

    public List<Task> getTasks() {
        return tasks;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TaskResponse that = (TaskResponse) o;
        // Equal when both lists are null, or when they hold equal tasks in the same order.
        return Objects.equals(tasks, that.tasks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tasks);
    }
}
