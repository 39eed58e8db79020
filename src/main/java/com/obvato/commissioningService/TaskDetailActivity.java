/*
 * Shows one task's details and lets the user move it through the READ, ACTIVE, AT_LOCATION, DONE
 * and DECLINED statuses. Changes are stored through TaskManager and sent on through Communicator.
 * onCreate loads the task from the "taskId" extra, marks a NEW or status-less task as READ, may
 * record an automatic unit status change, fills the views, wires pairs of plain and selected
 * buttons and can ask whether the user has arrived. The fields task and history are shared by
 * every method: history is kept newest first, setTaskStatus prepends to it, and refreshHistory
 * rebuilds the history list from it. A receiver registered between onResume and onPause closes the
 * screen on deletion or association broadcasts and reloads the task on status broadcasts.
 */
package com.obvato.commissioningService;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.manager.TaskManager;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningServiceLib.activity.HeaderActivity;
import com.obvato.commissioningServiceLib.dao.CustomerConfigDao;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.dao.UnitDao;
import com.obvato.commissioningServiceLib.dao.UnitStatusDao;
import com.obvato.commissioningServiceLib.entity.Person;
import com.obvato.commissioningServiceLib.entity.Unit;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.task.Task;
import com.obvato.commissioningServiceLib.entity.task.TaskDelete;
import com.obvato.commissioningServiceLib.entity.task.TaskStatus;
import com.obvato.commissioningServiceLib.entity.task.TaskStatusChange;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatusChange;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TaskDetailActivity extends HeaderActivity {

    /**
     * Current task. It is loaded in onCreate and replaced by a fresh load in
     * handleTaskStatusChange; if it is still null after onCreate, the activity finishes.
     */
    Task task = null;

    /**
     * Status changes ordered newest first, index 0 being the latest, which is the order
     * refreshHistory draws rows in.
     */
    List<TaskStatusChange> history = null;

    private AssociationManager associationManager;
    private UnitStatusDao unitStatusDao;
    private CustomerConfigDao customerConfigDao;

    /**
     * Used by setTaskStatus and the arrival dialog to store status changes; the returned id is
     * what Communicator sends.
     */
    TaskManager taskManager = null;

    /**
     * One receiver instance, so that the object registered in onResume is the same one
     * unregistered in onPause.
     */
    private TaskReceiver taskReceiver = new TaskReceiver();

    /**
     * Set from the "taskReadOnly" extra. When true, the plain status buttons are hidden and
     * updateButtonsStatus leaves every button as it is.
     */
    boolean readonly = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_detail_activity);

        refreshHeader();
        setHeaderClickHandlers();

        associationManager = new AssociationManager(this);
        unitStatusDao = new UnitStatusDao(this);
        customerConfigDao = new CustomerConfigDao(this);

        taskManager = new TaskManager(this);

        final Intent intent = getIntent();

        // -1 is the default when the extra cannot be read, and the next check treats it as no
        // task.
        if(intent.hasExtra("taskId")){
            Long id = intent.getLongExtra("taskId",-1);

            if(!id.equals(-1L)){
                TaskManager tm = new TaskManager(this);
                task = tm.getTask(id);
                if(task != null){
                    history = task.getStatusHistory();

                    if(history != null){

                        // Reverses the returned list in place so that refreshHistory lists it
                        // newest first, matching setTaskStatus, which inserts new changes at index
                        // 0.
                        Collections.reverse(history);

                        // Automatic READ marking happens only when the task has a non-null history
                        // list; a task whose history is null stays NEW when opened.
                        if(task.getStatus() == null
                                || task.getStatus().equals(TaskStatus.NEW)){

                            // Goes through setTaskStatus so the READ change is stored, sent and
                            // added to history like a button press; task.getStatus() is READ
                            // afterwards.
                            setTaskStatus(TaskStatus.READ);

                            TaskStatusChange taskStatusChange = new TaskStatusChange();

                            taskStatusChange.setTaskId(task.getId());
                            taskStatusChange.setStatus(TaskStatus.READ);

                            // Tells other components about the READ change. The object carries
                            // only the task id and status, without person, unit or timestamp.
                            final Intent intentTaskStatusChange = new Intent("PILOT_TASK_STATUS_RECEIVED");
                            intentTaskStatusChange.putExtra("taskStatusChange", taskStatusChange);
                            sendBroadcast(intentTaskStatusChange);

                            // automatic unit status change when you open task
                            Long vehicleStatusId = customerConfigDao.getTaskCustomerConfig().getTaskOpenUnitStatusId();

                            // A null configured status id means no unit status change is made when
                            // a task is opened.
                            if(vehicleStatusId != null){
                                final UnitStatusChange change = new UnitStatusChange();
                                change.setTimeIndicator(new Date());
                                change.setCreationDate(new Date());
                                change.setStatus(vehicleStatusId);
                                change.setUnit(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
                                change.setPerson(associationManager.getCurrentEntityId(EntityGroupType.PERSON));

                                // The id returned by the save is set on the change before it is
                                // sent and broadcast, so both carry the stored id.
                                change.setId(unitStatusDao.saveUnitStatusChange(change));

                                Communicator.getInstance().sendUnitStatusChange(change.getId());

                                final Intent intentNewUnitStatusChange = new Intent("com.obvato.PILOT_UNIT_STATUS_CHANGED");

                                intentNewUnitStatusChange.putExtra("unitStatusChange", change);
                                sendBroadcast(intentNewUnitStatusChange);
                            }
                        }
                    }
                }
            }
        }

        // task is null here when the extra is missing, equals -1, or TaskManager finds no task;
        // the else branch then finishes.
        if(task != null){
            TextView subjectText = (TextView) findViewById(R.id.task_detail_subject);
            TextView descriptionText = (TextView) findViewById(R.id.task_detail_description);
            TextView addressText = (TextView) findViewById(R.id.task_detail_address_value);
            LinearLayout addressContainer = (LinearLayout) findViewById(R.id.task_address_container);

            final Button buttonRead = (Button) findViewById(R.id.button_task_detail_read);
            final Button buttonActive = (Button) findViewById(R.id.button_task_detail_active);
            final Button buttonAtLocation = (Button) findViewById(R.id.button_task_detail_at_location);
            final Button buttonDone = (Button) findViewById(R.id.button_task_detail_done);
            final Button buttonDeclined = (Button) findViewById(R.id.button_task_detail_declined);

            final Button buttonReadSelected = (Button) findViewById(R.id.button_task_detail_read_selected);
            final Button buttonActiveSelected = (Button) findViewById(R.id.button_task_detail_active_selected);
            final Button buttonAtLocationSelected = (Button) findViewById(R.id.button_task_detail_at_location_selected);
            final Button buttonDoneSelected = (Button) findViewById(R.id.button_task_detail_done_selected);
            final Button buttonDeclinedSelected = (Button) findViewById(R.id.button_task_detail_declined_selected);

            // Read-only mode hides only the five plain buttons; the selected variants are not
            // touched here.
            if(intent.hasExtra("taskReadOnly")){
                readonly = intent.getBooleanExtra("taskReadOnly", false);

                if(readonly){
                    if(buttonRead != null){
                        buttonRead.setVisibility(View.GONE);
                    }

                    if(buttonActive != null){
                        buttonActive.setVisibility(View.GONE);
                    }

                    if(buttonAtLocation != null){
                        buttonAtLocation.setVisibility(View.GONE);
                    }

                    if(buttonDone != null){
                        buttonDone.setVisibility(View.GONE);
                    }

                    if(buttonDeclined != null){
                        buttonDeclined.setVisibility(View.GONE);
                    }
                }
            }

            if(subjectText != null){
                String subject = task.getSubject();

                // The subject gets only its "<br/>" markers turned into newlines, while the
                // description goes through StringUtils.convertBreaks.
                subject = subject.replace("<br/>", "\n");
                subjectText.setText(subject);
            }

            if(descriptionText != null){
                descriptionText.setText(StringUtils.convertBreaks(task.getDescription()));
            }

            if(addressText != null){
                addressText.setText(task.getAddress());
            }

            if(addressContainer != null){
                // Hidden only when there is no address text and the coordinates are incomplete.
                // For example, an empty address with both latitude and longitude set keeps the
                // container visible.
                if((task.getAddress() == null || task.getAddress().isEmpty()) &&
                        (task.getLongitude() == null || task.getLatitude() == null)){
                    addressContainer.setVisibility(View.GONE);
                }
            }

            refreshHistory();

            // Each status is bound to both its plain and its selected button, so tapping either
            // one triggers the same transition.
            setButtonHandlerHelper(buttonRead, buttonReadSelected, TaskStatus.READ);
            setButtonHandlerHelper(buttonActive, buttonActiveSelected, TaskStatus.ACTIVE);
            setButtonHandlerHelper(buttonAtLocation, buttonAtLocationSelected, TaskStatus.AT_LOCATION);
            setButtonHandlerHelper(buttonDone, buttonDoneSelected, TaskStatus.DONE);
            setButtonHandlerHelper(buttonDeclined, buttonDeclinedSelected, TaskStatus.DECLINED);

            // Initial button state comes from the loaded status. A task opened as NEW was already
            // switched to READ above, so Read shows as selected.
            updateButtonsStatus(task.getStatus());
        }
        else{
            // finish() does not stop this method, which is why the arrival check below tests task
            // again.
            finish();
        }

        // Arrival prompt. "Yes" stores and sends an AT_LOCATION change directly instead of calling
        // setTaskStatus, so the task, history and buttons are refreshed by handleTaskStatusChange
        // reloading the task. No navigation is started and the screen stays open. "No" does
        // nothing.
        if(intent.hasExtra("taskArrivedAtLocation") && task != null)      {
            AlertDialog alert = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.arrived))
                    .setMessage(getString(R.string.arrived_body, getString(R.string.task), StringUtils.convertBreaks(task.getSubject()), getString(R.string.task_status_active), getString(R.string.task_status_at_location)))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if(task != null){
                                TaskStatusChange taskStatusChange = new TaskStatusChange();

                                taskStatusChange.setStatus(TaskStatus.AT_LOCATION);
                                taskStatusChange.setPersonId(associationManager.getCurrentEntityId(EntityGroupType.PERSON));
                                taskStatusChange.setUnitId(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
                                taskStatusChange.setTimestamp(new Date());
                                taskStatusChange.setTaskId(task.getId());

                                // The stored change's id is what Communicator sends, so the change
                                // must be stored first.
                                Long taskStatusChangeId = taskManager.storeTaskStatusChange(taskStatusChange);

                                Communicator.getInstance().sendTaskStatusChange(taskStatusChangeId);

                                // Reloads the task from TaskManager and redraws buttons and
                                // history, because this path does not touch the in-memory task or
                                // history.
                                handleTaskStatusChange(taskStatusChange);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            }
                    )
                    .create();
            alert.show();
        }
    }

    @Override
    protected void onResume(){
        super.onResume();

        // Registered in onResume and unregistered in onPause, so broadcasts are handled only while
        // the screen is in the foreground. The two calls must stay paired, because Android throws
        // when unregistering a receiver that is not registered.
        IntentFilter filter = new IntentFilter("PILOT_TASK_DELETE_RECEIVED");
        filter.addAction("com.obvato.ASSOCIATION");
        filter.addAction("PILOT_TASK_STATUS_RECEIVED");
        registerReceiver(taskReceiver, filter);
    }

    @Override
    protected void onPause(){
        unregisterReceiver(taskReceiver);

        super.onPause();
    }

    public class TaskReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent){
            String action = intent.getAction();
            switch(action) {
                case "PILOT_TASK_DELETE_RECEIVED":
                    if(intent.hasExtra("taskDelete")){
                        TaskDelete taskDelete = (TaskDelete)intent.getSerializableExtra("taskDelete");

                        // Reacts only when the deleted task id matches the task on screen;
                        // deletions of other tasks are ignored.
                        if(taskDelete != null && taskDelete.getTaskId() != null
                                && task != null && taskDelete.getTaskId().equals(task.getId())){

                            // A task that is ACTIVE or AT_LOCATION closes the screen without a
                            // message. Any other status shows a dialog first.
                            if(task.getStatus().equals(TaskStatus.ACTIVE) || task.getStatus().equals(TaskStatus.AT_LOCATION)){
                                finish();
                            }
                            else{
                                final AlertDialog alertDialog = new AlertDialog.Builder(TaskDetailActivity.this).create();
                                alertDialog.setTitle(getString(R.string.task_deleted_title));
                                alertDialog.setMessage(getString(R.string.task_deleted_message));
                                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.cancel();
                                        TaskDetailActivity.this.finish();
                                    }
                                });
                                // The dialog cannot be dismissed by back or an outside tap, so the
                                // screen closes only through OK.
                                alertDialog.setCancelable(false);
                                alertDialog.show();
                            }
                        }
                    }
                    break;
                // Any association broadcast closes the screen, whatever extras it carries.
                case "com.obvato.ASSOCIATION":
                    finish();
                    break;
                case "PILOT_TASK_STATUS_RECEIVED":
                    // A missing extra yields null, which handleTaskStatusChange ignores.
                    TaskStatusChange taskStatusChange = (TaskStatusChange) intent.getSerializableExtra("taskStatusChange");
                    handleTaskStatusChange(taskStatusChange);
                    break;
            }
        }
    }

    /**
     * Ignores changes for other tasks. Rather than applying the change, it reloads the task from
     * TaskManager so the screen shows the stored state. Buttons follow the change's own status,
     * while history comes from the reloaded task and is reversed to newest first as in onCreate.
     * If the reload returns null, task becomes null and later changes are ignored.
     */
    void handleTaskStatusChange(TaskStatusChange taskStatusChange){
        if(taskStatusChange != null && taskStatusChange.getTaskId() != null){
            if(task != null && taskStatusChange.getTaskId().equals(task.getId())){
                TaskManager tm = new TaskManager(this);

                task = tm.getTask(taskStatusChange.getTaskId());

                if(!readonly){
                    updateButtonsStatus(taskStatusChange.getStatus());
                }

                if(task != null){
                    history = task.getStatusHistory();

                    Collections.reverse(history);

                    refreshHistory();
                }
            }
        }
    }

    /**
     * The local listener class captures status, and each button gets its own instance. A click
     * that changes the status updates the buttons, and it closes the screen if the new status is
     * DONE or DECLINED. Tapping the already current status changes nothing, because setTaskStatus
     * returns false.
     */
    void setButtonHandlerHelper(Button button, Button buttonSelect, final TaskStatus status){
        class ButtonClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {

                if(setTaskStatus(status)){
                    updateButtonsStatus(status);

                    if(task.getStatus().equals(TaskStatus.DONE) || task.getStatus().equals(TaskStatus.DECLINED)){
                        finish();
                    }
                }
            }
        }

        if(button != null){
            button.setOnClickListener(new ButtonClickListener());
        }

        if(buttonSelect != null){
            buttonSelect.setOnClickListener(new ButtonClickListener());
        }
    }

    /**
     * Each status has a plain and a selected button, and only one of each pair is visible. For
     * ACTIVE, activeSelected shows and active is hidden, while the other four plain buttons show
     * and their selected ones are hidden. A null status shows all five plain buttons.
     */
    private void updateButtonsStatus(TaskStatus status){
        if(!readonly){
            final Button buttonRead = (Button) findViewById(R.id.button_task_detail_read);
            final Button buttonActive = (Button) findViewById(R.id.button_task_detail_active);
            final Button buttonAtLocation = (Button) findViewById(R.id.button_task_detail_at_location);
            final Button buttonDone = (Button) findViewById(R.id.button_task_detail_done);
            final Button buttonDeclined = (Button) findViewById(R.id.button_task_detail_declined);

            final Button buttonReadSelected = (Button) findViewById(R.id.button_task_detail_read_selected);
            final Button buttonActiveSelected = (Button) findViewById(R.id.button_task_detail_active_selected);
            final Button buttonAtLocationSelected = (Button) findViewById(R.id.button_task_detail_at_location_selected);
            final Button buttonDoneSelected = (Button) findViewById(R.id.button_task_detail_done_selected);
            final Button buttonDeclinedSelected = (Button) findViewById(R.id.button_task_detail_declined_selected);

            if(buttonRead != null){
                buttonRead.setVisibility(status!=TaskStatus.READ ? View.VISIBLE : View.GONE);
            }

            if(buttonReadSelected != null){
                buttonReadSelected.setVisibility(status==TaskStatus.READ ? View.VISIBLE : View.GONE);
            }

            if(buttonActive != null){
                buttonActive.setVisibility(status!=TaskStatus.ACTIVE ? View.VISIBLE : View.GONE);
            }

            if(buttonActiveSelected != null){
                buttonActiveSelected.setVisibility(status==TaskStatus.ACTIVE ? View.VISIBLE : View.GONE);
            }

            if(buttonAtLocation != null){
                buttonAtLocation.setVisibility(status!=TaskStatus.AT_LOCATION ? View.VISIBLE : View.GONE);
            }

            if(buttonAtLocationSelected != null){
                buttonAtLocationSelected.setVisibility(status==TaskStatus.AT_LOCATION ? View.VISIBLE : View.GONE);
            }

            if(buttonDone != null){
                buttonDone.setVisibility(status!=TaskStatus.DONE ? View.VISIBLE : View.GONE);
            }

            if(buttonDoneSelected != null){
                buttonDoneSelected.setVisibility(status==TaskStatus.DONE ? View.VISIBLE : View.GONE);
            }


            if(buttonDeclined != null){
                buttonDeclined.setVisibility(status!=TaskStatus.DECLINED ? View.VISIBLE : View.GONE);
            }

            if(buttonDeclinedSelected != null){
                buttonDeclinedSelected.setVisibility(status==TaskStatus.DECLINED ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Sets the status of a given <code>Task</code>
     *
     * @return True if status changed
     */
    private boolean setTaskStatus(final TaskStatus status) {
        // Returns false when task is null or the requested status equals the current one; nothing
        // is stored or sent then.
        boolean statusChanged = false;

        if (task != null) {
            // Navigation starts before the equality check, so requesting ACTIVE with both
            // coordinates set starts it even when the task is already ACTIVE and the method
            // returns false.
            if (status.equals(TaskStatus.ACTIVE) && task.getLongitude() != null && task.getLatitude() != null) {
                DeviceConnection.getInstance().startNavigation(task.getLongitude(), task.getLatitude());
            }

            if (status != task.getStatus()) {
                // history is null when the task was loaded without one; a new list lets the first
                // change be recorded.
                if (history == null) {
                    history = new ArrayList<>();
                }

                final TaskStatusChange taskStatusChange = new TaskStatusChange();

                taskStatusChange.setStatus(status);

                final AssociationManager am = new AssociationManager(this);
                taskStatusChange.setPersonId(am.getCurrentEntityId(EntityGroupType.PERSON));
                taskStatusChange.setUnitId(am.getCurrentEntityId(EntityGroupType.UNIT));
                taskStatusChange.setTimestamp(new Date());
                taskStatusChange.setTaskId(task.getId());

                // Inserted at index 0 to keep the newest-first order that refreshHistory draws in.
                history.add(0, taskStatusChange);

                // Both the history and the status are updated in memory before storing, so the
                // following refreshHistory and the caller's updateButtonsStatus see the new state.
                task.setStatusHistory(history);

                task.setStatus(status);

                // Storing returns the id, and Communicator sends the change by that id, so the
                // order of these two calls matters.
                final Long taskStatusChangeId = taskManager.storeTaskStatusChange(taskStatusChange);

                Communicator.getInstance().sendTaskStatusChange(taskStatusChangeId);
                refreshHistory();

                statusChanged = true;
            }
        }

        return statusChanged;
    }

    private void refreshHistory(){
        // Rebuilds the whole list on each call by removing the old rows first. If history is null,
        // the rows already shown are left unchanged.
        LinearLayout historyContainer = (LinearLayout)findViewById(R.id.task_history_container);
        if(historyContainer != null){
            if(history != null){
                historyContainer.removeAllViews();

                for(TaskStatusChange taskStatusChange : history){
                    if(taskStatusChange != null){
                        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Inflated without a parent; the row is attached later by addView.
                        View itemView = layoutInflater.inflate(R.layout.task_detail_status_history_item, null, false);

                        ImageView icon_new = (ImageView)itemView.findViewById(R.id.task_detail_hisotry_item_icon_new);
                        ImageView icon_read = (ImageView)itemView.findViewById(R.id.task_detail_hisotry_item_icon_read);
                        ImageView icon_active = (ImageView)itemView.findViewById(R.id.task_detail_hisotry_item_icon_active);
                        ImageView icon_at_location = (ImageView)itemView.findViewById(R.id.task_detail_hisotry_item_icon_at_location);
                        ImageView icon_done = (ImageView)itemView.findViewById(R.id.task_detail_hisotry_item_icon_done);
                        ImageView icon_declined = (ImageView)itemView.findViewById(R.id.task_detail_hisotry_item_icon_declined);

                        TextView textTimestamp = (TextView)itemView.findViewById(R.id.task_detail_history_item_timestamp);
                        TextView textPerson = (TextView)itemView.findViewById(R.id.task_detail_history_item_person);
                        TextView textUnit = (TextView)itemView.findViewById(R.id.task_detail_history_item_unit);

                        // Exactly one status icon per row is made visible; the others keep their
                        // visibility from the layout.
                        switch(taskStatusChange.getStatus()){
                            case NEW:
                                if(icon_new != null) icon_new.setVisibility(View.VISIBLE);
                                break;
                            case READ:
                                if(icon_read != null) icon_read.setVisibility(View.VISIBLE);
                                break;
                            case ACTIVE:
                                if(icon_active != null) icon_active.setVisibility(View.VISIBLE);
                                break;
                            case AT_LOCATION:
                                if(icon_at_location != null) icon_at_location.setVisibility(View.VISIBLE);
                                break;
                            case DONE:
                                if(icon_done != null) icon_done.setVisibility(View.VISIBLE);
                                break;
                            case DECLINED:
                                if(icon_declined != null) icon_declined.setVisibility(View.VISIBLE);
                                break;
                        }

                        if(textTimestamp != null){
                            // Day, abbreviated month and four-digit year, then the time. In
                            // Android's DateFormat, kk is the hour from 1 to 24, so midnight shows
                            // as 24.
                            String timeStr = DateFormat.format("dd MMM yyyy - kk:mm", taskStatusChange.getTimestamp()).toString();

                            textTimestamp.setText(timeStr);
                        }

                        if(textPerson != null){
                            // The person name is shown only when the change has a person id and
                            // PersonDao finds that person; otherwise the view is hidden.
                            if(taskStatusChange.getPersonId() == null){
                                textPerson.setVisibility(View.GONE);
                            }
                            else{
                                PersonDao personDao = new PersonDao(this);

                                Person person = personDao.getPersonById(taskStatusChange.getPersonId());

                                if(person != null){
                                    textPerson.setText(person.getName());
                                }
                                else{
                                    textPerson.setVisibility(View.GONE);
                                }
                            }
                        }

                        if(textUnit != null){
                            // The unit is shown only when both a unit id and a person id are set
                            // and the unit is found. A change with a unit id but no person id
                            // hides the unit as well.
                            if(taskStatusChange.getUnitId() == null){
                                textUnit.setVisibility(View.GONE);
                            }
                            else{
                                UnitDao unitDao = new UnitDao(this);

                                Unit unit = unitDao.getUnitById(taskStatusChange.getUnitId());

                                PersonDao personDao = new PersonDao(this);

                                if(taskStatusChange.getPersonId()!=null) {
                                    Person person = personDao.getPersonById(taskStatusChange.getPersonId());

                                    if (unit != null) {
                                        String txt = unit.getName();

                                        // When a named person is shown, the unit name gets a "-
                                        // " prefix. For example, unit "U1" shows as "-   U1" next
                                        // to the person's name.
                                        if (person != null && person.getName() != null && !person.getName().isEmpty()) {
                                            txt = "-   " + txt;
                                        }

                                        textUnit.setText(txt);
                                    } else {
                                        textUnit.setVisibility(View.GONE);
                                    }
                                }
                                else {
                                    textUnit.setVisibility(View.GONE);
                                }
                            }
                        }

                        // Rows are appended in list order, so the newest change appears at the
                        // top.
                        historyContainer.addView(itemView);
                    }
                }
            }
        }
    }
}
