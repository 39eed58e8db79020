package com.obvato.commissioningServiceLib.dao;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.tasks.TaskRequestTable;
import com.obvato.commissioningServiceLib.constant.db.tasks.TaskStatusChangeTable;
import com.obvato.commissioningServiceLib.constant.db.tasks.TasksTable;
import com.obvato.commissioningServiceLib.entity.task.Task;
import com.obvato.commissioningServiceLib.entity.task.TaskRequest;
import com.obvato.commissioningServiceLib.entity.task.TaskStatus;
import com.obvato.commissioningServiceLib.entity.task.TaskStatusChange;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DAO for Task db operations.
 */
public class TaskDao {

  /**
   * Statuses of a task that is still open.
   */
  private static final TaskStatus[] OPEN_STATUSES =
      {TaskStatus.NEW, TaskStatus.READ, TaskStatus.ACTIVE, TaskStatus.AT_LOCATION};

  /**
   * Statuses of a task that is finished.
   */
  private static final TaskStatus[] FINISHED_STATUSES = {TaskStatus.DONE, TaskStatus.DECLINED};

  /**
   * Application context.
   */
  private Context context;

  /**
   * Constructor.
   *
   * @param context The application context
   */
  public TaskDao(Context context) {
    this.context = context;
  }

  /**
   * Get all Tasks of a person or unit.
   *
   * @return Tasks list, or null when neither person nor unit is given.
   */
  public List<Task> getTasks(Long personId, Long unitId) {
    // No status or date filter: every status, including tasks outside their start and stop dates.
    return queryTasks(personId, unitId, null, false);
  }

  /**
   * Get the open Tasks of a person or unit whose start date (if any) has passed and whose stop
   * date (if any) has not. Tasks that start later are announced by their trigger event.
   *
   * @return Tasks list, or null when neither person nor unit is given.
   */
  public List<Task> getActiveTasks(Long personId, Long unitId) {
    // The date filter leaves out a task until its start date has passed.
    return queryTasks(personId, unitId, OPEN_STATUSES, true);
  }

  /**
   * Get the finished (done or declined) Tasks of a person or unit.
   *
   * @return Tasks list, or null when neither person nor unit is given.
   */
  public List<Task> getFinishedTasks(Long personId, Long unitId) {
    return queryTasks(personId, unitId, FINISHED_STATUSES, false);
  }

  /**
   * Get the IDs of the new Tasks of a person or unit that are currently active.
   *
   * @return List of new Task IDs, or null when neither person nor unit is given.
   */
  public List<Long> getNewTaskIds(Long personId, Long unitId) {
    List<Long> result = null;
    // Only NEW tasks, and only those within their start and stop dates.
    List<Task> tasks = queryTasks(personId, unitId, new TaskStatus[] {TaskStatus.NEW}, true);

    if (tasks != null) {
      result = new ArrayList<>();
      for (Task task : tasks) {
        result.add(task.getId());
      }
    }

    return result;
  }

  /**
   * Query the Tasks of a person (or unit tasks without a person), or of a unit only.
   *
   * @param statuses   the statuses to keep, or null for all
   * @param activeOnly true to keep only tasks within their start and stop date
   * @return Tasks list, or null when neither person nor unit is given.
   */
  private List<Task> queryTasks(Long personId, Long unitId, TaskStatus[] statuses, boolean activeOnly) {
    List<Task> tasksList = new ArrayList<>();

    // Null rather than an empty list signals that no owner was given.
    if (personId == null && unitId == null) {
      tasksList = null;
    } else {
      StringBuilder where = new StringBuilder();
      List<String> whereArgs = new ArrayList<>();

      if (personId != null) {
        // Tasks of the person, or unit tasks without a person
        where.append("(person = ? OR (person ISNULL AND unit = ? ))");
        whereArgs.add(String.valueOf(personId));
        whereArgs.add(String.valueOf(unitId));
      } else {
        where.append("unit = ? AND person ISNULL");
        // Without a person, only unit tasks with no person are returned; tasks of persons on that
        // unit are left out.
        whereArgs.add(String.valueOf(unitId));
      }

      if (statuses != null) {
        where.append(" AND status IN (");
        for (int i = 0; i < statuses.length; i++) {
          where.append(i == 0 ? "?" : ", ?");
          // Statuses are stored by ordinal, so reordering the TaskStatus enum changes which rows
          // match.
          whereArgs.add(String.valueOf(statuses[i].ordinal()));
        }
        where.append(")");
      }

      if (activeOnly) {
        // One timestamp in epoch milliseconds serves both bounds. Start is inclusive and stop
        // exclusive, so a task stopping exactly now is not active.
        String now = String.valueOf(new Date().getTime());
        where.append(" AND (startDate ISNULL OR startDate <= ?) AND (stopDate ISNULL OR stopDate > ?)");
        whereArgs.add(now);
        whereArgs.add(now);
      }

      Cursor cursor =
          context.getContentResolver().query(
              ObvatoContract.CONTENT_URI_PILOT_TASKS, TasksTable.ALL_KEYS, where.toString(),
              whereArgs.toArray(new String[0]), "id ASC");

      while (cursor.moveToNext()) {
        Task task = ContentProviderUtil.toTask(cursor);

        // Rows that do not convert are skipped.
        if (task != null) {
          tasksList.add(task);
        }
      }

      cursor.close();
    }

    return tasksList;
  }

  /**
   * Get task status changes list by taskId, oldest first.
   *
   * @param taskId The task id
   * @return task status changes list, or null when taskId is null.
   */
  public List<TaskStatusChange> getTaskStatusChanges(Long taskId) {
    // Null only for a null taskId; a task without changes gives an empty list.
    List<TaskStatusChange> result = new ArrayList<>();

    if (taskId != null) {
      String where = "taskId = ?";
      String[] whereArgs = {String.valueOf(taskId)};
      String sort = "timestamp ASC";
      Cursor cursor =
          context.getContentResolver().query(
              ObvatoContract.CONTENT_URI_PILOT_TASK_STATUS_CHANGES, TaskStatusChangeTable.ALL_KEYS, where,
              whereArgs, sort);

      while (cursor.moveToNext()) {
        TaskStatusChange statusChange = ContentProviderUtil.toTaskStatusChange(cursor);

        if (statusChange != null) {
          result.add(statusChange);
        }
      }

      cursor.close();
    } else {
      result = null;
    }

    return result;
  }

  /**
   * Fetch a task status change by id.
   *
   * @param id The task status change id
   * @return The fetched task status change
   */
  public TaskStatusChange getTaskStatusChange(Long id) {
    TaskStatusChange result = null;

    if (id != null) {
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_TASK_STATUS_CHANGE_ID, String.valueOf(id));
      Cursor cursor = context.getContentResolver().query(uri, TaskStatusChangeTable.ALL_KEYS, null, null, null);

      if (cursor.moveToNext()) {
        result = ContentProviderUtil.toTaskStatusChange(cursor);
      }

      cursor.close();
    }

    return result;
  }

  /**
   * Inserts a new task status change and returns the id.
   *
   * @param taskStatusChange The taskStatusChange to save
   * @return The id of the task status change
   */
  public Long insertTaskStatusChange(TaskStatusChange taskStatusChange) {
    Long resultId = null;

    if (taskStatusChange != null) {
      ContentValues cv = ContentProviderUtil.toValues(taskStatusChange);

      Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PILOT_TASK_STATUS_CHANGES, cv);

      // parseId reads the new row id from the last segment of the returned URI.
      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }

  /**
   * Delete all status changes of a task.
   *
   * @param taskId The task id
   */
  public void deleteTaskStatusesByTaskId(Long taskId) {
    if (taskId != null) {
      // Deletes through the collection URI with a selection, so every change of the task goes at
      // once.
      context.getContentResolver().delete(ObvatoContract.CONTENT_URI_PILOT_TASK_STATUS_CHANGES,
          "taskId = ?", new String[] {String.valueOf(taskId)});
    }
  }

  /**
   * Inserts a new task and returns the id.
   *
   * @param task The task to save
   * @return The id of the task
   */
  public Long insertTask(Task task) {
    Long resultId = null;

    if (task != null) {
      ContentValues cv = ContentProviderUtil.toValues(task);

      Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PILOT_TASKS, cv);

      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }

  /**
   * Saves changes of an existing task.
   */
  public void updateTask(Task task) {
    if (task != null) {
      // The row is chosen by the task's local id, not by its serverId.
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_TASK_ID,
              String.valueOf(task.getId()));

      context.getContentResolver().update(uri, ContentProviderUtil.toValues(task), null, null);
    }
  }

  /**
   * Delete a task.
   *
   * @param id The task id
   */
  public void deleteTask(Long id) {
    if (id != null) {
      Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_TASK_ID,
          String.valueOf(id));

      context.getContentResolver().delete(uriDelete, null, null);
    }
  }

  /**
   * Get a task by its server-side id.
   *
   * @param id task server id
   * @return Task, if exists.
   */
  public Task getTaskWithServerId(Long id) {
    Task result = null;

    if (id != null) {
      // serverId is the server-side id, separate from the local id that getTask uses.
      String where = "serverId = ?";
      String[] whereArgs = {String.valueOf(id)};
      // Sorted by id, so if several rows share a serverId the lowest local id is returned.
      Cursor cursor =
              context.getContentResolver().query(
                      ObvatoContract.CONTENT_URI_PILOT_TASKS,
                      TasksTable.ALL_KEYS, where, whereArgs, "id ASC");

      if (cursor.moveToNext()) {
        result = ContentProviderUtil.toTask(cursor);
      }

      cursor.close();
    }

    return result;
  }

  /**
   * Fetch a task by client-side id.
   *
   * @param id The task id
   * @return The fetched task
   */
  public Task getTask(Long id) {
    Task result = null;

    if (id != null) {
      // The local id goes in the item URI path.
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_TASK_ID, String.valueOf(id));
      Cursor cursor = context.getContentResolver().query(uri, TasksTable.ALL_KEYS, null, null, null);

      if (cursor.moveToNext()) {
        result = ContentProviderUtil.toTask(cursor);
      }

      cursor.close();
    }

    return result;
  }

  /**
   * Inserts a new Task request and returns the id.
   *
   * @param taskRequest The TaskRequest to save
   * @return The id of the TaskRequest
   */
  public Long insertTaskRequest(TaskRequest taskRequest) {
    Long resultId = null;

    if (taskRequest != null) {
      ContentValues cv = ContentProviderUtil.toValues(taskRequest);

      Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PILOT_TASK_REQUESTS, cv);

      // parseId reads the new row id from the last segment of the returned URI.
      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }

  /**
   * Fetch a task request by id.
   *
   * @param id The task request id
   * @return The fetched task request
   */
  public TaskRequest getTaskRequest(Long id) {
    TaskRequest result = null;

    if (id != null) {
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_TASK_REQUEST_ID, String.valueOf(id));
      Cursor cursor = context.getContentResolver().query(uri, TaskRequestTable.ALL_KEYS, null, null, null);

      if (cursor.moveToNext()) {
        result = ContentProviderUtil.toTaskRequest(cursor);
      }

      cursor.close();
    }

    return result;
  }
}
