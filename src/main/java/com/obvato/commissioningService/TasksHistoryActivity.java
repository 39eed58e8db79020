package com.obvato.commissioningService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obvato.commissioningService.adapter.TaskAdapter;
import com.obvato.commissioningService.manager.TaskManager;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningServiceLib.activity.HeaderActivity;
import com.obvato.commissioningServiceLib.dao.CustomerConfigDao;
import com.obvato.commissioningServiceLib.dao.TaskDao;
import com.obvato.commissioningServiceLib.entity.task.Task;
import com.obvato.commissioningServiceLib.entity.task.TaskRequest;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.util.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Lists finished tasks in the order TaskManager returns them. The sync button asks for older
 * history over a configured number of days.
 */
public class TasksHistoryActivity extends HeaderActivity
{
    // member for receiving task updates
    private TaskReceiver taskReceiver = new TaskReceiver();

    private List<Task> tasks; // finished tasks
    private TaskDao taskDao;

    private AssociationManager associationManager;

    private TaskAdapter adapter;

    ListView listViewTasks;

    CustomerConfigDao customerConfigDao;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_history_activity);

        // refresh display of header
        refreshHeader();

        setHeaderClickHandlers();

        // initialize task DAO
        taskDao = new TaskDao(this);

        associationManager = new AssociationManager(this);

        customerConfigDao = new CustomerConfigDao(this);

        // reload tasks
        reloadTasks();

        // The reloadTasks call above ran before this lookup, so it only filled tasks and bound no
        // adapter.
        listViewTasks = (ListView) findViewById(R.id.tasks_history_list);

        Button buttonSync = (Button) findViewById(R.id.tasks_history_synchronize);

        TextView emptyList = (TextView) findViewById(R.id.empty_task_list_item);
        if (listViewTasks != null && emptyList != null)
        {
            listViewTasks.setEmptyView(emptyList);
        }

        if (buttonSync != null)
        {
            buttonSync.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    TaskRequest taskRequest = new TaskRequest();

                    // The request covers nrDays days back to the start of that day. For example,
                    // nrDays = 7 on a Friday afternoon requests tasks from the previous Friday at
                    // the start of the day onward.
                    int nrDays = customerConfigDao.getTaskCustomerConfig().getHistorySyncNrDays();

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    cal.add(Calendar.DATE, -nrDays);

                    Date dateBeforeNrDays = cal.getTime();
                    taskRequest.setStart(DateTimeUtils.getStartOfDay(dateBeforeNrDays));

                    TaskManager tm = new TaskManager(TasksHistoryActivity.this);

                    // The request is stored first because the Communicator sends it by its stored
                    // id.
                    Long id = tm.storeTaskRequest(taskRequest);

                    Communicator.getInstance().sendTaskRequest(id);

                    // The button stays hidden after one request until the activity is created
                    // again.
                    buttonSync.setVisibility(View.GONE);
                }
            });
        }

        // listViewTasks is now set, so this call creates the adapter and the click listener.
        reloadTasks();
    }

    /**
     * loadTasks
     *
     * Loads the finished tasks from the TaskManager
     *
     * @return list with all finished tasks
     */
    private List<Task> loadTasks()
    {
        TaskManager tm = new TaskManager(this);
        // No sorting is applied here, unlike the active task list.
        return tm.getAllFinishedTasks();
    }

    /**
     * reloadTasks
     *
     * Gets the tasks using the loadTasks() method. Then either sets the global tasks list with the returned list,
     * or clears the global list and adds all elements of the returned list if the global list is not null.
     */
    private void reloadTasks()
    {
        // local variable t is the task list
        List<Task> t = loadTasks();
        // if the task list does not exist yet, use the loaded list
        if (tasks == null)
        {
            tasks = t;
        }
        else
        {
            // clear the task list and copy over all the elements from t
            tasks.clear();
            if (t != null)
            {
                for (Task task : t)
                {
                    tasks.add(task);
                }
            }
        }

        if (listViewTasks != null && tasks != null)
        {
            if (adapter == null)
            {
                // populate listViewTasks with tasks
                adapter = new TaskAdapter(this, 0, tasks);
                listViewTasks.setAdapter(adapter);
            }

            // add a click listener to each item
            listViewTasks.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    Task task = tasks.get(position);

                    if (task != null && task.getId() != null)
                    {
                        Intent intent = new Intent(TasksHistoryActivity.this, TaskDetailActivity.class);
                        intent.putExtra("taskId", task.getId());

                        // With forced task order, every finished task opens read-only.
                        if (customerConfigDao.getTaskCustomerConfig().isForceTaskOrder())
                        {
                            intent.putExtra("taskReadOnly", true);
                        }

                        startActivity(intent);
                    }
                }
            });
        }

        // refresh adapter
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This method first calls reloadTasks() and then registers the task receiver to receive intent filters.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        // Broadcasts sent while paused are not received, so the list is reloaded on resume.
        reloadTasks();

        // setup filters for handling certain intents.
        IntentFilter filter = new IntentFilter("PILOT_NEW_TASK_RECEIVED");

        filter.addAction("PILOT_TASK_STATUS_RECEIVED");
        filter.addAction("PILOT_TASK_DELETE_RECEIVED");
        filter.addAction("PILOT_TASK_RESPONSE_RECEIVED");
        filter.addAction("com.obvato.ASSOCIATION");

        // register receiver
        registerReceiver(taskReceiver, filter);
    }

    /**
     * This method unregisters the receiver.
     */
    @Override
    protected void onPause()
    {
        // unregister manager for task updates
        unregisterReceiver(taskReceiver);

        super.onPause();
    }

    /**
     * Receiver for new tasks, task status changes, deleted tasks, task responses and association changes.
     * All of these actions call the reloadTasks() method.
     */
    public class TaskReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // Every action in the onResume filter rebuilds the whole list.
            switch (action)
            {
                case "PILOT_NEW_TASK_RECEIVED":
                {
                    reloadTasks();
                    break;
                }
                case "PILOT_TASK_STATUS_RECEIVED":
                {
                    // a single task status has changed
                    reloadTasks();
                    break;
                }
                case "PILOT_TASK_DELETE_RECEIVED":
                {
                    reloadTasks();
                    break;
                }
                case "PILOT_TASK_RESPONSE_RECEIVED":
                {
                    reloadTasks();
                    break;
                }
                case "com.obvato.ASSOCIATION":
                {
                    reloadTasks();
                    break;
                }
                default:
                    break;
            }
        }
    }
}
