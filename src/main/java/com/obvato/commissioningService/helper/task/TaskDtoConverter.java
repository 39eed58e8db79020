/*
 * Translates task data in both directions between the local entity model and the gateway DTO
 * model: tasks, status changes, statuses, list requests, responses, deletes and activations.
 * Locally a task is known by its database id, and on the gateway side by a server id. The
 * getTaskId and getTaskServerId helpers bridge the two through TaskDao lookups, and PersonDao maps
 * person ids the same way. Larger converters delegate to smaller ones: a task response converts
 * each task, each task converts each of its status changes, and each status change converts its
 * status. Each converter returns null for null input.
 */
package com.obvato.commissioningService.helper.task;

import android.content.Context;

import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.dao.TaskDao;
import com.obvato.commissioningServiceLib.entity.task.Task;
import com.obvato.commissioningServiceLib.entity.task.TaskActivate;
import com.obvato.commissioningServiceLib.entity.task.TaskDelete;
import com.obvato.commissioningServiceLib.entity.task.TaskRequest;
import com.obvato.commissioningServiceLib.entity.task.TaskResponse;
import com.obvato.commissioningServiceLib.entity.task.TaskStatus;
import com.obvato.commissioningServiceLib.entity.task.TaskStatusChange;
import com.obvato.gateway.entity.task.TaskActivateDto;
import com.obvato.gateway.entity.task.TaskDeleteDto;
import com.obvato.gateway.entity.task.TaskDto;
import com.obvato.gateway.entity.task.TaskRequestDto;
import com.obvato.gateway.entity.task.TaskResponseDto;
import com.obvato.gateway.entity.task.TaskStatusChangeDto;
import com.obvato.gateway.entity.task.TaskStatusDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Contains methods to convert DTOs to entities and vice versa.
 */
public class TaskDtoConverter {

    /**
     * Local task store, used here only to translate between local ids and server ids.
     */
    private TaskDao taskDao;
    /**
     * Person store, used to translate person ids, with getPersonObvatoId for outbound objects and
     * getPersonId for inbound ones.
     */
    private PersonDao personDao;

    /**
     * Both DAOs are built once from the given Context and reused for every conversion made by this
     * instance.
     */
    public TaskDtoConverter(Context context) {
        this.taskDao = new TaskDao(context);
        this.personDao = new PersonDao(context);
    }

    /**
     * Maps a local task to its gateway form. The DTO id is the task's server id, or null if the
     * task has none.
     */
    public TaskDto convertToTaskDto(Task task) {
        TaskDto taskDto = null;

        if (task != null) {
            taskDto = new TaskDto();
            taskDto.setId(task.getServerId());
            taskDto.setSubject(task.getSubject());
            taskDto.setDescription(task.getDescription());
            taskDto.setFirstSendDate(task.getFirstSendDate());
            taskDto.setOrder(task.getOrder());
            taskDto.setAddress(task.getAddress());

            // A null history leaves the DTO's history unset, while an empty history becomes an
            // empty list.
            if (task.getStatusHistory() != null) {
                List<TaskStatusChangeDto> statusses = new ArrayList<>();

                for (TaskStatusChange taskStatus : task.getStatusHistory()) {
                    statusses.add(convertToTaskStatusChangeDto(taskStatus));
                }

                taskDto.setStatusHistory(statusses);
            }

            // The local person id is replaced by its gateway-side id through PersonDao instead of
            // being copied.
            taskDto.setPersonId(this.personDao.getPersonObvatoId(task.getPersonId()));
            taskDto.setUnitId(task.getUnitId());
            taskDto.setLongitude(task.getLongitude());
            taskDto.setLatitude(task.getLatitude());
            taskDto.setOdometer(task.getOdometer());
            taskDto.setStartDate(task.getStartDate());
            taskDto.setStopDate(task.getStopDate());
        }

        return taskDto;
    }

    public Task convertToTask(TaskDto taskDto) {
        Task task = null;

        // Orders status changes by timestamp; entries without a timestamp compare as equal
        Comparator<TaskStatusChangeDto> historySorter = new Comparator<TaskStatusChangeDto>() {
            @Override
            public int compare(TaskStatusChangeDto lhs, TaskStatusChangeDto rhs) {
                if (lhs.getTimestamp() != null && rhs.getTimestamp() != null) {
                    // compareTo orders the timestamps ascending, so the sorted history runs from
                    // oldest to newest change.
                    return lhs.getTimestamp().compareTo(rhs.getTimestamp());
                } else {
                    return 0;
                }
            }
        };

        if (taskDto != null) {
            task = new Task();
            // Inbound, the DTO id becomes the server id, and the local id is not set here.
            task.setServerId(taskDto.getId());
            task.setSubject(taskDto.getSubject());
            task.setDescription(taskDto.getDescription());
            task.setFirstSendDate(taskDto.getFirstSendDate());
            task.setOrder(taskDto.getOrder());
            task.setAddress(taskDto.getAddress());

            if (taskDto.getStatusHistory() != null) {
                List<TaskStatusChange> statusses = new ArrayList<>();

                // Collections.sort reorders the list returned by getStatusHistory in place instead
                // of a copy.
                List<TaskStatusChangeDto> history = taskDto.getStatusHistory();

                // The last status in chronological order becomes the current status
                Collections.sort(history, historySorter);

                for (TaskStatusChangeDto taskStatusChangeDto : history) {
                    statusses.add(convertToTaskStatusChange(taskStatusChangeDto));
                    // Each pass overwrites the status, so after the loop it holds the status of
                    // the last entry. For example, a history of ACTIVE at 2 and NEW at 1 sorts to
                    // NEW, ACTIVE, and the task ends as ACTIVE. An empty history leaves the status
                    // unset.
                    task.setStatus(convertToTaskStatus(taskStatusChangeDto.getStatus()));
                }

                task.setStatusHistory(statusses);
            }

            // Maps the gateway person id back to the local person id.
            task.setPersonId(personDao.getPersonId(taskDto.getPersonId()));
            task.setUnitId(taskDto.getUnitId());
            task.setLongitude(taskDto.getLongitude());
            task.setLatitude(taskDto.getLatitude());
            task.setOdometer(taskDto.getOdometer());
            task.setStartDate(taskDto.getStartDate());
            task.setStopDate(taskDto.getStopDate());
        }

        return task;
    }

    /**
     * Each listed gateway status maps to the local status of the same name. The default branch
     * maps any other constant to NEW, and null input gives null.
     */
    public TaskStatus convertToTaskStatus(TaskStatusDto taskStatusDto) {
        TaskStatus taskStatus = null;

        if (taskStatusDto != null) {
            switch (taskStatusDto) {
                case NEW:
                    taskStatus = TaskStatus.NEW;
                    break;
                case READ:
                    taskStatus = TaskStatus.READ;
                    break;
                case ACTIVE:
                    taskStatus = TaskStatus.ACTIVE;
                    break;
                case AT_LOCATION:
                    taskStatus = TaskStatus.AT_LOCATION;
                    break;
                case DONE:
                    taskStatus = TaskStatus.DONE;
                    break;
                case DECLINED:
                    taskStatus = TaskStatus.DECLINED;
                    break;
                default:
                    taskStatus = TaskStatus.NEW;
            }
        }

        return taskStatus;
    }

    /**
     * Mirrors convertToTaskStatus in the other direction, with the same fallback to NEW for
     * unlisted constants and null for null.
     */
    public TaskStatusDto convertToTaskStatusDto(TaskStatus taskStatus) {
        TaskStatusDto taskStatusDto = null;

        if (taskStatus != null) {
            switch (taskStatus) {
                case NEW:
                    taskStatusDto = TaskStatusDto.NEW;
                    break;
                case READ:
                    taskStatusDto = TaskStatusDto.READ;
                    break;
                case ACTIVE:
                    taskStatusDto = TaskStatusDto.ACTIVE;
                    break;
                case AT_LOCATION:
                    taskStatusDto = TaskStatusDto.AT_LOCATION;
                    break;
                case DONE:
                    taskStatusDto = TaskStatusDto.DONE;
                    break;
                case DECLINED:
                    taskStatusDto = TaskStatusDto.DECLINED;
                    break;
                default:
                    taskStatusDto = TaskStatusDto.NEW;
            }
        }

        return taskStatusDto;
    }

    public TaskStatusChange convertToTaskStatusChange(TaskStatusChangeDto taskStatusChangeDto) {
        TaskStatusChange taskStatusChange = null;

        if (taskStatusChangeDto != null) {
            taskStatusChange = new TaskStatusChange();
            // On the gateway side a status change names its task by server id. That id is resolved
            // to the local id, which only succeeds if the task is already stored locally.
            taskStatusChange.setTaskId(getTaskId(taskStatusChangeDto.getTaskId()));
            taskStatusChange.setStatus(convertToTaskStatus(taskStatusChangeDto.getStatus()));
            taskStatusChange.setTimestamp(taskStatusChangeDto.getTimestamp());
            // As with the task's own person, the gateway person id is mapped back to the local
            // one.
            taskStatusChange.setPersonId(personDao.getPersonId(taskStatusChangeDto.getPersonId()));
            taskStatusChange.setUnitId(taskStatusChangeDto.getUnitId());
            taskStatusChange.setLatitude(taskStatusChangeDto.getLatitude());
            taskStatusChange.setLongitude(taskStatusChangeDto.getLongitude());
            taskStatusChange.setOdometer(taskStatusChangeDto.getOdometer());
        }

        return taskStatusChange;
    }

    public TaskStatusChangeDto convertToTaskStatusChangeDto(TaskStatusChange taskStatusChange) {
        TaskStatusChangeDto taskStatusChangeDto = null;

        if (taskStatusChange != null) {
            taskStatusChangeDto = new TaskStatusChangeDto();
            // The local task id is turned back into the server id. This gives null when the task
            // is unknown or has no server id.
            taskStatusChangeDto.setTaskId(getTaskServerId(taskStatusChange.getTaskId()));
            taskStatusChangeDto.setStatus(convertToTaskStatusDto(taskStatusChange.getStatus()));
            taskStatusChangeDto.setTimestamp(taskStatusChange.getTimestamp());
            taskStatusChangeDto.setPersonId(this.personDao.getPersonObvatoId(taskStatusChange.getPersonId()));
            taskStatusChangeDto.setUnitId(taskStatusChange.getUnitId());
            taskStatusChangeDto.setLatitude(taskStatusChange.getLatitude());
            taskStatusChangeDto.setLongitude(taskStatusChange.getLongitude());
            taskStatusChangeDto.setOdometer(taskStatusChange.getOdometer());
        }

        return taskStatusChangeDto;
    }

    public TaskRequestDto convertToTaskRequestDto(TaskRequest taskRequest) {
        TaskRequestDto taskRequestDto = null;

        if (taskRequest != null) {
            taskRequestDto = new TaskRequestDto();
            // The task id is copied unchanged, without the local/server translation that status
            // changes, deletes and activations get.
            taskRequestDto.setTaskId(taskRequest.getTaskId());
            taskRequestDto.setAmount(taskRequest.getAmount());
            taskRequestDto.setStart(taskRequest.getStart());
            taskRequestDto.setStop(taskRequest.getStop());

            List<TaskStatus> statuses = taskRequest.getStatuses();
            if (statuses != null) {
                List<TaskStatusDto> statusDtos = new ArrayList<>();

                for (TaskStatus taskStatus : statuses) {
                    // A null status in the list becomes a null entry, because
                    // convertToTaskStatusDto returns null for null.
                    statusDtos.add(convertToTaskStatusDto(taskStatus));
                }

                // The statuses stay unset when the request has none, so null and an empty list
                // remain distinct.
                taskRequestDto.setStatuses(statusDtos);
            }
        }

        return taskRequestDto;
    }

    public TaskRequest convertToTaskRequest(TaskRequestDto taskRequestDto) {
        TaskRequest taskRequest = null;

        if (taskRequestDto != null) {
            taskRequest = new TaskRequest();
            taskRequest.setTaskId(taskRequestDto.getTaskId());
            taskRequest.setAmount(taskRequestDto.getAmount());
            taskRequest.setStart(taskRequestDto.getStart());
            taskRequest.setStop(taskRequestDto.getStop());

            List<TaskStatusDto> statusDtos = taskRequestDto.getStatuses();

            if (statusDtos != null) {
                List<TaskStatus> statuses = new ArrayList<>();

                for (TaskStatusDto taskStatusDto : statusDtos) {
                    // As in the outbound direction, a null status here gives a null entry rather
                    // than being skipped.
                    statuses.add(convertToTaskStatus(taskStatusDto));
                }

                taskRequest.setStatuses(statuses);
            }
        }

        return taskRequest;
    }

    public TaskResponseDto convertToTaskResponseDto(TaskResponse taskResponse) {
        TaskResponseDto taskResponseDto = null;

        if (taskResponse != null) {
            taskResponseDto = new TaskResponseDto();

            List<Task> tasks = taskResponse.getTasks();
            if (tasks != null) {
                List<TaskDto> taskDtos = new ArrayList<>();

                for (Task task : tasks) {
                    TaskDto taskDto = convertToTaskDto(task);

                    // Null results are dropped instead of kept as null entries, so the output list
                    // can be shorter than the input.
                    if (taskDto != null) {
                        taskDtos.add(taskDto);
                    }
                }

                taskResponseDto.setTasks(taskDtos);
            }
        }

        return taskResponseDto;
    }

    public TaskResponse convertToTaskResponse(TaskResponseDto taskResponseDto) {
        TaskResponse taskResponse = null;

        if (taskResponseDto != null) {
            taskResponse = new TaskResponse();

            List<TaskDto> taskDtos = taskResponseDto.getTasks();
            if (taskDtos != null) {
                List<Task> tasks = new ArrayList<>();

                for (TaskDto taskDto : taskDtos) {
                    Task task = convertToTask(taskDto);

                    if (task != null) {
                        // Tasks that convert to null are skipped, just as in
                        // convertToTaskResponseDto.
                        tasks.add(task);
                    }
                }

                taskResponse.setTasks(tasks);
            }
        }

        return taskResponse;
    }

    public TaskDeleteDto convertToTaskDeleteDto(TaskDelete taskDelete) {
        TaskDeleteDto taskDeleteDto = null;

        if (taskDelete != null) {
            taskDeleteDto = new TaskDeleteDto();
            // NOTE: from server to gateway we use the server id's for tasks.
            taskDeleteDto.setTaskId(taskDelete.getTaskServerId());
            taskDeleteDto.setTimestamp(taskDelete.getTimestamp());
        }

        return taskDeleteDto;
    }

    public TaskDelete convertToTaskDelete(TaskDeleteDto taskDeleteDto) {
        TaskDelete taskDelete = null;

        if (taskDeleteDto != null) {
            taskDelete = new TaskDelete();
            // Both ids are kept: the server id as received, and the local id looked up from it.
            taskDelete.setTaskServerId(taskDeleteDto.getTaskId());
            // NOTE: from gateway to service we use server id's for task, we need to change this to local id.
            taskDelete.setTaskId(getTaskId(taskDeleteDto.getTaskId()));
            // The timestamp passes through unchanged in both directions.
            taskDelete.setTimestamp(taskDeleteDto.getTimestamp());
        }

        return taskDelete;
    }

    public TaskActivateDto convertToTaskActivateDto(TaskActivate taskActivate) {
        TaskActivateDto taskActivateDto = null;

        if (taskActivate != null) {
            taskActivateDto = new TaskActivateDto();
            // NOTE: from server to gateway we need to send a server id instead of the local database id:
            taskActivateDto.setTaskId(taskActivate.getTaskServerId());
            taskActivateDto.setTimestamp(taskActivate.getTimestamp());
        }

        return taskActivateDto;
    }

    public TaskActivate convertToTaskActivate(TaskActivateDto taskActivateDto) {
        TaskActivate taskActivate = null;

        if (taskActivateDto != null) {
            taskActivate = new TaskActivate();
            taskActivate.setTaskServerId(taskActivateDto.getTaskId());
            // NOTE: from the server we receive a server id, we need to convert it to local database ID:
            taskActivate.setTaskId(getTaskId(taskActivateDto.getTaskId()));
            // The timestamp is copied as is, with no conversion.
            taskActivate.setTimestamp(taskActivateDto.getTimestamp());
        }

        return taskActivate;
    }

    /**
     * Resolves a server id to the local database id by looking up the stored task. Null input or
     * no matching task gives null.
     */
    public Long getTaskId(Long serverId) {
        Long taskId = null;

        if (serverId != null) {
            Task task = taskDao.getTaskWithServerId(serverId);

            if (task != null) {
                taskId = task.getId();
            }
        }

        return taskId;
    }

    /**
     * Primitive overload with no null case. An unknown server id gives 0 instead of null, so
     * callers must read 0 as "not found".
     */
    public long getTaskId(long serverId) {
        long taskId = 0L;

        Task task = taskDao.getTaskWithServerId(serverId);

        if (task != null) {
            taskId = task.getId();
        }

        return taskId;
    }

    /**
     * Reverse lookup from local id to server id. The result is null for a null id, for an unknown
     * task, or for a task whose own server id is null.
     */
    public Long getTaskServerId(Long id) {
        Long serverId = null;

        if (id != null) {
            Task task = taskDao.getTask(id);

            if (task != null) {
                serverId = task.getServerId();
            }
        }

        return serverId;
    }

    /**
     * The same lookup for a primitive id. The result is still a boxed Long that can be null.
     */
    public Long getTaskServerId(long id) {
        Long serverId = null;

        Task task = taskDao.getTask(id);

        if (task != null) {
            serverId = task.getServerId();
        }

        return serverId;
    }

}
