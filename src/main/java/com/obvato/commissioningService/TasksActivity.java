package com.obvato.commissioningService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvato.commissioningService.adapter.TaskAdapter;
import com.obvato.commissioningService.manager.TaskManager;
import com.obvato.commissioningServiceLib.activity.HeaderActivity;
import com.obvato.commissioningServiceLib.dao.CustomerConfigDao;
import com.obvato.commissioningServiceLib.dao.TaskDao;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.task.Task;
import com.obvato.commissioningServiceLib.manager.AssociationManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TasksActivity extends HeaderActivity implements AdapterView.OnItemSelectedListener
{
    // member for receiving task updates
    private TaskReceiver taskReceiver = new TaskReceiver();

    private List<Task> tasks; // active tasks
    private TaskDao taskDao;

    private AssociationManager associationManager;

    private ListView listViewTasks;

    private TaskAdapter adapter;

    private boolean sortStartDate = false;

    private SharedPreferences sharedPref;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tasks_activity);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());

        // The preference is stored as a string. "1" selects start-date sorting and any other
        // number selects first-send-date sorting. The integer resource supplies the default.
        sortStartDate = Integer.parseInt(sharedPref.getString("TASK_ORDER", String.valueOf(ObvatoServiceApplication.getContext().getResources()
                .getInteger(R.integer.set_user_task_order_default)))) == 1;

        // refresh display of header
        refreshHeader();

        setHeaderClickHandlers();

        // set up the dropdown list for sorting
        Spinner spinner = (Spinner) findViewById(R.id.tasks_sort_spinner);
        // create an adapter with possible values for the spinner
        ArrayAdapter<CharSequence> sortAdapter =
                ArrayAdapter.createFromResource(this, R.array.tasks_sort, android.R.layout.simple_spinner_item);
        // specify the layout to use when the list of choices appears
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // apply the adapter to the spinner
        spinner.setAdapter(sortAdapter);
        // select the order stored in the preferences
        spinner.setSelection(!sortStartDate ? 0 : 1);
        spinner.setOnItemSelectedListener(this);

        // initialize task DAO
        taskDao = new TaskDao(this);

        associationManager = new AssociationManager(this);

        // if already associated
        if (associationManager.isAssociated())
        {
            Button buttonHistory = (Button) findViewById(R.id.tasks_history);

            // get a reference to the ListView for displaying the tasks
            listViewTasks = (ListView) findViewById(R.id.tasks_list);

            TextView emptyList = (TextView) findViewById(R.id.empty_task_list_item);
            if (listViewTasks != null && emptyList != null)
            {
                listViewTasks.setEmptyView(emptyList);
            }

            if (buttonHistory != null)
            {
                buttonHistory.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // This re-checks at click time, because the association can end after
                        // onCreate, for example through the association broadcast.
                        if (isAssociated())
                        {
                            Intent intent = new Intent(TasksActivity.this, TasksHistoryActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }

            // reload tasks
            reloadTasks();
        }
        else
        {
            // Without an association this screen cannot show tasks. It hands over to the
            // association screen and finishes, so Back does not return here.
            Intent associationIntent = new Intent(this, AssociationActivity.class);
            startActivity(associationIntent);
            finish();
        }
    }

    /**
     * Check if there is still an association with a person or a unit.
     *
     * @return true if associated, false otherwise
     */
    private boolean isAssociated ()
    {
        AssociationManager am = new AssociationManager(this);
        // Being associated with either a person or a unit is enough.
        return am.getCurrentEntityId(EntityGroupType.PERSON) != null ||
                am.getCurrentEntityId(EntityGroupType.UNIT) != null;
    }

    /**
     * Loads the tasks from the TaskManager.
     *
     * @return a list of all the tasks
     */
    private List<Task> loadTasks()
    {
        TaskManager tm = new TaskManager(this);
        List<Task> toReturn = tm.getAllActiveTasks();

        boolean reverse = false;

        CustomerConfigDao customerConfigDao = new CustomerConfigDao(this);

        if (customerConfigDao.getTaskCustomerConfig().isReverseTaskOrder())
        {
            reverse = true;
        }

        // These are copied to final locals because the anonymous comparator can only capture final
        // or effectively final variables.
        final boolean fReverse = reverse;

        final boolean fSortStartDate = sortStartDate;

        if (toReturn != null)
        {
            // Sort rules: tasks with an explicit order come first, ascending by order; the
            // customer reverse flag never affects order. Ties and unordered tasks then go by start
            // date (start-date mode only), then by first send date.
            Collections.sort(toReturn, new Comparator<Task>()
            {
                @Override
                public int compare(Task lhs, Task rhs)
                {
                    int i = -1;

                    if (lhs.getOrder() != null && rhs.getOrder() != null)
                    {
                        // Ascending order. For example, orders 2 and 5 give -3, so the task with
                        // order 2 comes first.
                        i = (int) (lhs.getOrder() - rhs.getOrder());

                        if (i != 0)
                        {
                            return i;
                        }
                    }
                    else if (lhs.getOrder() != null)
                    {
                        // A task with an order always sorts before one without, in either
                        // direction.
                        return -1;
                    }
                    else if (rhs.getOrder() != null)
                    {
                        return 1;
                    }

                    if (fSortStartDate)
                    {
                        if (rhs.getStartDate() != null && lhs.getStartDate() != null)
                        {
                            return fReverse ? Long.compare(rhs.getStartDate().getTime(), lhs.getStartDate().getTime()) :
                                    Long.compare(lhs.getStartDate().getTime(), rhs.getStartDate().getTime());
                        }
                        else if (lhs.getStartDate() != null || rhs.getStartDate() != null)
                        {
                            // A task without a start date goes after one that has it, whether or
                            // not the order is reversed.
                            return lhs.getStartDate() == null ? 1 : -1;
                        }
                    }

                    // This is the final tie-break in both modes, and the only date key when
                    // start-date sorting is off.
                    return fReverse ? Long.compare(rhs.getFirstSendDate().getTime(), lhs.getFirstSendDate().getTime()) :
                            Long.compare(lhs.getFirstSendDate().getTime(), rhs.getFirstSendDate().getTime());
                }
            });
        }

        return toReturn;
    }

    /**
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
            // The first loaded list is the one handed to the adapter. Later reloads refill it in
            // place so the same instance carries the new tasks.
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
                    // This reads the list at click time, so after a reload the position maps to
                    // the current content.
                    Task task = tasks.get(position);

                    if (task != null && task.getId() != null)
                    {
                        Intent intent = new Intent(TasksActivity.this, TaskDetailActivity.class);
                        intent.putExtra("taskId", task.getId());

                        CustomerConfigDao customerConfigDao = new CustomerConfigDao(TasksActivity.this);

                        // When the customer forces task order, only the task at the top of the
                        // sorted list can be edited; any other opens read-only. This depends on
                        // the list being sorted before it is shown.
                        if (customerConfigDao.getTaskCustomerConfig().isForceTaskOrder() && position != 0)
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
            // The adapter shows start dates only while sorting by start date.
            adapter.showStartDate = sortStartDate;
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

        // Broadcasts are not received while paused, so a reload on resume picks up changes that
        // were missed.
        reloadTasks();

        // setup filters for handling certain intents.
        IntentFilter filter = new IntentFilter("PILOT_NEW_TASK_RECEIVED");

        // The receiver is registered here and unregistered in onPause. Each registration must be
        // matched by exactly one unregistration.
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

        // The receiver is unregistered before the superclass pause, which mirrors its registration
        // after the superclass resume.
        super.onPause();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
    {
        String prefVal = String.valueOf(R.integer.set_user_task_order_default);

        // Spinner position 1 means start date; any other position falls back to first send date.
        // The stored "0"/"1" matches the parsing in onCreate.
        if (position == 1)
        {
            sortStartDate = true;
            prefVal = "1";
        }
        else
        {
            sortStartDate = false;
            prefVal = "0";
        }

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("TASK_ORDER", prefVal);
        // apply() writes the preference asynchronously, but the in-memory flag is already set, so
        // the reload below uses the new order.
        editor.apply();

        reloadTasks();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {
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
