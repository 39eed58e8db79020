/*
 * Processes expired trigger events, turning task START and STOP actions into app broadcasts that
 * show or withdraw the task. Each handled event is deleted afterwards whatever its target type or
 * outcome, so it is not picked up again on the next run.
 */
package com.obvato.commissioningService.asyncTask;

import android.content.Intent;

import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningServiceLib.dao.TaskDao;
import com.obvato.commissioningServiceLib.dao.TriggerEventDao;
import com.obvato.commissioningServiceLib.entity.TriggerAction;
import com.obvato.commissioningServiceLib.entity.TriggerEvent;
import com.obvato.commissioningServiceLib.entity.task.Task;
import com.obvato.commissioningServiceLib.entity.task.TaskDelete;
import com.obvato.commissioningServiceLib.entity.task.TaskStatus;

import java.util.Date;
import java.util.List;
import java.util.TimerTask;

public class TriggerEventTask extends TimerTask {

    private ObvatoService service;
    private TriggerEventDao triggerEventDao;
    private TaskDao taskDao;

    public TriggerEventTask(ObvatoService nf) {
        this.service = nf;
        this.triggerEventDao = new TriggerEventDao(service);
        this.taskDao = new TaskDao(service);
    }

    @Override public void run() {
        List<TriggerEvent> events = triggerEventDao.getExpiredTriggerEvents();
        // A null or empty result means nothing is due in this run.
        if (events != null && !events.isEmpty()) {
            for (TriggerEvent event : events) {
                handleEvent(event);
            }
        }
    }

    private void handleEvent(TriggerEvent event) {
        switch (event.getTargetType()) {
            case TASK:
                Task t = taskDao.getTask(event.getTargetId());
                if (t != null) {
                    // START broadcasts PILOT_NEW_TASK_RECEIVED with the stored task as an extra.
                    if (event.getAction() == TriggerAction.START) {
                        Intent intentTask = new Intent("PILOT_NEW_TASK_RECEIVED");
                        intentTask.putExtra("task", t);
                        service.sendBroadcast(intentTask);
                    } else if (event.getAction() == TriggerAction.STOP) {
                        // STOP withdraws the task only while it is neither DECLINED nor DONE,
                        // broadcasting a TaskDelete with the server id, local id and current time
                        // together with the task itself.
                        if (!t.getStatus().equals(TaskStatus.DECLINED) && !t.getStatus().equals(TaskStatus.DONE)) {
                            TaskDelete taskDelete = new TaskDelete();
                            taskDelete.setTaskServerId(t.getServerId());
                            taskDelete.setTaskId(t.getId());
                            taskDelete.setTimestamp(new Date());

                            Intent intentTaskDelete = new Intent("PILOT_TASK_DELETE_RECEIVED");
                            intentTaskDelete.putExtra("taskDelete", taskDelete);
                            intentTaskDelete.putExtra("task", t);
                            service.sendBroadcast(intentTaskDelete);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Reached for every target type and also when the task no longer exists, so such events
        // are removed rather than retried.
        triggerEventDao.deleteTriggerEvent(event.getId());
    }
}
