package com.obvato.commissioningService.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvato.commissioningService.R;
import com.obvato.commissioningServiceLib.entity.task.Task;
import com.obvato.commissioningServiceLib.entity.task.TaskStatus;

import java.util.List;

/**
 * Used to show the tasks in a list view.
 * 
 */
public class TaskAdapter extends ArrayAdapter<Task> {

  /**
   * Context.
   */
  private final Context context;

  /**
   * The tasks.
   */
  private final List<Task> tasks;

  /**
   * The task date that is displayed within the cell. Any task can be displayed using the startDate or
   * the sendDate of that task.
   */
  public boolean showStartDate;

  /**
   * @return true to display the start date of the task, false to display its first send date.
   */
  public boolean isShowStartDate() {
    // Read by getView, so a change takes effect only after the list is redrawn.
    return showStartDate;
  }

  /**
   * @param showStartDate toggle to display the start date instead of the first send date of a task.
   */
  public void setShowStartDate(final boolean showStartDate) {
    this.showStartDate = showStartDate;
  }

  /**
   * The TaskAdapter class constructor.
   * 
   * @param context the context
   * @param resource the resource
   * @param objects the tasks
   */
  public TaskAdapter(final Context context, final int resource, final List<Task> objects) {
    super(context, resource, objects);

    this.context = context;
    tasks = objects;
  }

  /*
   * (non-Javadoc)
   * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
   */
  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {

    View view = null;

    // With a null task list the returned view is null.
    if (tasks != null) {
      LayoutInflater inflater =
          (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      // Get the task.
      Task task = tasks.get(position);

      // Inflate the row view.
      view = inflater.inflate(R.layout.list_item_task, parent, false);

      TextView subjectText = (TextView) view.findViewById(R.id.task_list_item_subject);

      TextView timestampText = (TextView) view.findViewById(R.id.task_list_item_timestamp);

      if (task != null) {

        showAppropriateStatusImage(view, task);

        // Set the subject.
        if (subjectText != null) {
          subjectText.setText(task.getSubject());
        }

        // Set the start date or the first send date.
        if (timestampText != null) {
          String timeStr = "";
          // A null start date leaves the timestamp empty; the first send date has no such check.
          if (showStartDate) {
            if (task.getStartDate() != null) {
              // "kk" is the hour from 1 to 24, so midnight shows as 24:00.
              timeStr = DateFormat.format("dd MMM yyyy - kk:mm", task.getStartDate()).toString();
            }
          } else {
            timeStr = DateFormat.format("dd MMM yyyy - kk:mm", task.getFirstSendDate()).toString();
          }
          timestampText.setText(timeStr);
        }
      }
    }
    return view;
  }

  /**
   * Set each status visibility depending on the status of the task.
   * 
   * @param view the view of the list items.
   * @param task the task to be processed.
   */
  private void showAppropriateStatusImage(final View view, final Task task) {
    // Each status image is shown only when the task has exactly that status; all others are
    // hidden, and a status outside these six hides them all.
    if (view != null && task != null) {
      ImageView taskStatusNew = (ImageView) view.findViewById(R.id.task_list_item_status_new);
      ImageView taskStatusRead = (ImageView) view.findViewById(R.id.task_list_item_status_read);
      ImageView taskStatusActive = (ImageView) view.findViewById(R.id.task_list_item_status_active);
      ImageView taskStatusAtLocation =
          (ImageView) view.findViewById(R.id.task_list_item_status_at_location);
      ImageView taskStatusDone = (ImageView) view.findViewById(R.id.task_list_item_status_done);
      ImageView taskStatusDeclined =
          (ImageView) view.findViewById(R.id.task_list_item_status_declined);

      boolean new_ = TaskStatus.NEW.equals(task.getStatus());
      boolean read = TaskStatus.READ.equals(task.getStatus());
      boolean active = TaskStatus.ACTIVE.equals(task.getStatus());
      boolean atLocation = TaskStatus.AT_LOCATION.equals(task.getStatus());
      boolean done = TaskStatus.DONE.equals(task.getStatus());
      boolean declined = TaskStatus.DECLINED.equals(task.getStatus());

      if (taskStatusNew != null) {
        taskStatusNew.setVisibility(new_ ? View.VISIBLE : View.GONE);
      }
      if (taskStatusRead != null) {
        taskStatusRead.setVisibility(read ? View.VISIBLE : View.GONE);
      }
      if (taskStatusActive != null) {
        taskStatusActive.setVisibility(active ? View.VISIBLE : View.GONE);
      }
      if (taskStatusAtLocation != null) {
        taskStatusAtLocation.setVisibility(atLocation ? View.VISIBLE : View.GONE);
      }
      if (taskStatusDone != null) {
        taskStatusDone.setVisibility(done ? View.VISIBLE : View.GONE);
      }
      if (taskStatusDeclined != null) {
        taskStatusDeclined.setVisibility(declined ? View.VISIBLE : View.GONE);
      }
    }
  }
}
