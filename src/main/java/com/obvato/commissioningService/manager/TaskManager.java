/*
 * Stores tasks and their status changes, and schedules START and STOP trigger events for task
 * dates that lie in the future. storeTask upserts by server id and rebuilds the task's trigger
 * events. storeTaskStatusChange skips duplicates, fills unit and person from the stored task, and
 * by default writes the new status back through storeTask. Task lists are filtered by the person
 * and unit that AssociationManager reports as current. Deleting a task removes its row, its status
 * changes and its trigger events. Activating a task records an ACTIVE change, sends it through
 * Communicator, broadcasts it and may start navigation.
 */
package com.obvato.commissioningService.manager;

import android.content.Context;
import android.content.Intent;

import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningServiceLib.dao.TaskDao;
import com.obvato.commissioningServiceLib.dao.TriggerEventDao;
import com.obvato.commissioningServiceLib.entity.TriggerAction;
import com.obvato.commissioningServiceLib.entity.TriggerEvent;
import com.obvato.commissioningServiceLib.entity.TriggerTargetType;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.task.Task;
import com.obvato.commissioningServiceLib.entity.task.TaskActivate;
import com.obvato.commissioningServiceLib.entity.task.TaskDelete;
import com.obvato.commissioningServiceLib.entity.task.TaskRequest;
import com.obvato.commissioningServiceLib.entity.task.TaskResponse;
import com.obvato.commissioningServiceLib.entity.task.TaskStatus;
import com.obvato.commissioningServiceLib.entity.task.TaskStatusChange;
import com.obvato.commissioningServiceLib.manager.AssociationManager;

import java.util.Date;
import java.util.List;

public class TaskManager {

    private Context           context;
    private TaskDao           taskDao;
    private TriggerEventDao   triggerEventDao;

    public TaskManager(Context context) {
        super();
        this.context = context;

        taskDao = new TaskDao(context);
        triggerEventDao = new TriggerEventDao(context);
    }

    /**
     * Upserts by server id, in the same way as messages. Unlike messages, a newly inserted task
     * also gets its local id, so the trigger events below point at the right row.
     */
    public boolean storeTask(Task task) {
        Long taskId;

        Task savedTask = taskDao.getTaskWithServerId(task.getServerId());

        if (savedTask != null) {
            task.setId(savedTask.getId());
            taskDao.updateTask(task);
        } else {
            taskId = taskDao.insertTask(task);
            task.setId(taskId);
        }

        Date now = new Date();

        // Dates already in the past get no trigger event; storing the same task again replaces
        // its earlier events.
        triggerEventDao.deleteTriggerEventByTypeAndTargetId(TriggerTargetType.TASK, task.getId());
        if (task.getStartDate() != null && task.getStartDate().after(now)) {
            TriggerEvent triggerEvent = new TriggerEvent();
            triggerEvent.setTargetId(task.getId());
            triggerEvent.setTargetType(TriggerTargetType.TASK);
            triggerEvent.setTriggerTime(task.getStartDate());
            triggerEvent.setAction(TriggerAction.START);
            triggerEvent.setPerson(task.getPersonId());
            triggerEvent.setUnit(task.getUnitId());

            triggerEventDao.saveTriggerEvent(triggerEvent);
        }

        if (task.getStopDate() != null && task.getStopDate().after(now)) {
            TriggerEvent triggerEvent = new TriggerEvent();
            triggerEvent.setTargetId(task.getId());
            triggerEvent.setTargetType(TriggerTargetType.TASK);
            triggerEvent.setTriggerTime(task.getStopDate());
            triggerEvent.setAction(TriggerAction.STOP);
            triggerEvent.setPerson(task.getPersonId());
            triggerEvent.setUnit(task.getUnitId());

            triggerEventDao.saveTriggerEvent(triggerEvent);
        }

        // Returns whether the task is currently within its window. Example: a start one hour ago
        // and a stop tomorrow give true, and only a STOP event is saved. A start tomorrow gives
        // false, and a START event is saved. A start exactly equal to now is not before now, so it
        // gives false.
        return (task.getStartDate() == null || task.getStartDate().before(now)) && (task.getStopDate() == null || task.getStopDate().after(now));
    }

    public Long storeTaskStatusChange(TaskStatusChange taskStatusChange) {
        return storeTaskStatusChange(taskStatusChange, true);
    }

    /**
     * Store a task status change
     *
     * @param taskStatusChange
     *            the status change to store
     * @param setTaskStatus
     *            whether the task itself gets the new status and is stored again
     * @return the id of the matching stored status change or of the newly inserted one
     */
    public Long storeTaskStatusChange(TaskStatusChange taskStatusChange, boolean setTaskStatus) {
        Long taskStatusChangeId = null;

        // A null change or a null task id returns null and writes nothing.
        if (taskStatusChange != null && taskStatusChange.getTaskId() != null) {
            List<TaskStatusChange> savedStatusChanges = taskDao.getTaskStatusChanges(taskStatusChange.getTaskId());
            if (savedStatusChanges != null && !savedStatusChanges.isEmpty()) {
                // There are two duplicate rules. An equal status with an equal timestamp returns
                // the stored id. Any stored NEW change matches an incoming NEW change whatever its
                // timestamp, so a task keeps at most one NEW change from this method.
                for (TaskStatusChange taskStatusChangeLocal : savedStatusChanges) {
                    if (taskStatusChangeLocal.getStatus() != null && taskStatusChangeLocal.getStatus().equals(taskStatusChange.getStatus())) {
                        if (taskStatusChangeLocal.getTimestamp() != null && taskStatusChangeLocal.getTimestamp().equals(taskStatusChange.getTimestamp())) {
                            return taskStatusChangeLocal.getId();
                        }
                    }
                    if (taskStatusChangeLocal.getStatus() != null && taskStatusChange.getStatus() != null
                            && taskStatusChangeLocal.getStatus().equals(TaskStatus.NEW)
                            && taskStatusChange.getStatus().equals(TaskStatus.NEW)) {
                        return taskStatusChangeLocal.getId();
                    }
                }
            }

            if (taskStatusChangeId == null) {
                // The change takes unit and person from the stored task. With setTaskStatus the
                // task is stored again with the new status, which also rebuilds its trigger
                // events. If no task is found, the change is still inserted without unit or
                // person.
                Task task = getTask(taskStatusChange.getTaskId());
                if (task != null) {
                    taskStatusChange.setUnitId(task.getUnitId());
                    taskStatusChange.setPersonId(task.getPersonId());

                    if (setTaskStatus) {
                        task.setStatus(taskStatusChange.getStatus());
                        storeTask(task);
                    }
                }

                taskStatusChangeId = taskDao.insertTaskStatusChange(taskStatusChange);
            }
        }

        return taskStatusChangeId;
    }

    /**
     * Returns null for a null or unknown id; otherwise the task comes back with its full status
     * history attached.
     */
    public Task getTask(Long taskId) {
        Task task = null;

        if (taskId != null) {
            task = taskDao.getTask(taskId);
            if (task != null) {
                task.setStatusHistory(taskDao.getTaskStatusChanges(taskId));
            }
        }

        return task;
    }

    /**
     * Each query builds a new AssociationManager and passes the current person and unit ids, so
     * the result depends on the current association at call time.
     */
    public List<Task> getAllTasks() {
        AssociationManager am = new AssociationManager(context);
        return taskDao.getTasks(am.getCurrentEntityId(EntityGroupType.PERSON), am.getCurrentEntityId(
                EntityGroupType.UNIT
        ));
    }

    public List<Task> getAllActiveTasks() {
        AssociationManager am = new AssociationManager(context);
        return taskDao.getActiveTasks(am.getCurrentEntityId(EntityGroupType.PERSON), am.getCurrentEntityId(
                EntityGroupType.UNIT
        ));
    }

    public List<Task> getAllFinishedTasks() {
        AssociationManager am = new AssociationManager(context);
        return taskDao.getFinishedTasks(am.getCurrentEntityId(EntityGroupType.PERSON), am.getCurrentEntityId(
                EntityGroupType.UNIT
        ));

    }

    public Long storeTaskRequest(TaskRequest taskRequest) {
        return taskRequest != null ? taskDao.insertTaskRequest(taskRequest) : null;
    }

    public void storeTaskResponse(TaskResponse taskResponse) {
        if (taskResponse != null) {
            List<Task> tasks = taskResponse.getTasks();
            if (tasks != null) {
                for (Task task : tasks) {
                    storeTask(task);

                    if (task.getStatusHistory() != null) {
                        for (TaskStatusChange taskStatusChange : task.getStatusHistory()) {
                            // False keeps each history entry from overwriting the status that
                            // storeTask just saved from the server, and from storing the task
                            // again once per entry.
                            storeTaskStatusChange(taskStatusChange, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * All three deletes use the same local task id, so status changes and trigger events are
     * cleared even if no task row exists.
     */
    public void deleteTask(TaskDelete taskDelete) {
        if (taskDelete != null) {
            taskDao.deleteTask(taskDelete.getTaskId());
            taskDao.deleteTaskStatusesByTaskId(taskDelete.getTaskId());
            triggerEventDao.deleteTriggerEventByTypeAndTargetId(TriggerTargetType.TASK, taskDelete.getTaskId());
        }
    }

    public void activateTask(TaskActivate taskActivate) {
        if (taskActivate != null) {
            // The task is looked up by server id. When it is already ACTIVE, no change is recorded
            // or broadcast, but navigation below can still start.
            Task task = taskDao.getTaskWithServerId(taskActivate.getTaskServerId());
            if (task != null) {
                if(!TaskStatus.ACTIVE.equals(task.getStatus())) {
                    TaskStatusChange taskStatusChange = new TaskStatusChange();
                    taskStatusChange.setStatus(TaskStatus.ACTIVE);
                    AssociationManager am = new AssociationManager(context);
                    taskStatusChange.setPersonId(am.getCurrentEntityId(EntityGroupType.PERSON));
                    taskStatusChange.setUnitId(am.getCurrentEntityId(EntityGroupType.UNIT));
                    taskStatusChange.setTimestamp(new Date());
                    taskStatusChange.setTaskId(task.getId());
                    task.setStatus(TaskStatus.ACTIVE);
                    // This call reloads the task by id and stores it as ACTIVE. The returned id,
                    // whether new or a matched duplicate, is what Communicator sends.
                    Long taskStatusChangeId = storeTaskStatusChange(taskStatusChange);
                    Communicator.getInstance().sendTaskStatusChange(taskStatusChangeId);
                    // The listeners learn of the ACTIVE change as of any other; the notification
                    // manager lowers the task counter once for an unseen task.
                    Intent intentTaskStatusChange = new Intent("PILOT_TASK_STATUS_RECEIVED");
                    intentTaskStatusChange.putExtra("taskStatusChange", taskStatusChange);
                    context.sendBroadcast(intentTaskStatusChange);
                }
                // Navigation starts only when both coordinates are present, and it takes longitude
                // first.
                if (task.getLongitude() != null && task.getLatitude() != null) {
                    DeviceConnection.getInstance().startNavigation(task.getLongitude(), task.getLatitude());
                }
            }
        }
    }
}
