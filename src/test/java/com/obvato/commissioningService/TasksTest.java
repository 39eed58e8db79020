package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.dao.NotificationCounterDao;
import com.obvato.commissioningServiceLib.dao.TaskDao;
import com.obvato.commissioningServiceLib.entity.NotificationType;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Tasks: a task pushed by the server is stored and listed; the user changes its status on the
 * detail screen, which reaches the server; finished tasks move to the history. Then the rules the
 * job rests on: a server status change and a server delete, and a task with a future start that
 * only appears when its trigger fires.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * Unit id the app is associated with; the hand-built future task carries the same unit.
     */
    private static final long UNIT = 5;

    private Application app;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepare();
        gateway = AppHost.gateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void serverTaskIsListedUserChangesItsStatusAndServerChangesReachTheList() throws Exception {
        AppHost.commission(app);
        // Lets the commissioning traffic drain before association, so later queue-empty checks
        // concern the task traffic.
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 30000));
        AppHost.associateUnit(gateway, UNIT);

        ActivityController<TasksActivity> listController = Robolectric.buildActivity(TasksActivity.class).setup();
        TasksActivity list = listController.get();
        ListView listView = list.findViewById(R.id.tasks_list);
        // An empty list is also what `subjects` returns while the adapter is still null.
        assertEquals(List.of(), subjects(listView));

        // the server pushes a task: receipted, stored, listed as NEW, and NEW goes back to the server
        int from = gateway.getReceived().size();
        // The returned packet carries the server id used by every later status check of this task;
        // the third argument is the address shown on the detail screen.
        ObjectNode sent = gateway.fleet().sendTask("Deliver pallets", "Two pallets to the dock", "Dock 3", null, null);
        long serverId = sent.get("id").asLong();
        // The app must receipt the exact pushed packet before the list is checked.
        assertNotNull(gateway.awaitReceipt(sent, 20000));
        assertTrue(AppHost.await(() -> subjects(listView).equals(List.of("Deliver pallets")), 20000));
        assertEquals(View.VISIBLE, row(listView, 0).findViewById(R.id.task_list_item_status_new).getVisibility());
        // Because the mark was taken before the push, this finds the NEW sent back for this server
        // id.
        assertNotNull(awaitStatusChange(from, serverId, "NEW"));

        // the user opens it: the detail screen shows it and marks it READ at the server
        listController.pause();
        listView.performItemClick(row(listView, 0), 0, 0);
        // The click only records the intent; the detail screen is built from it on the next lines.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<TaskDetailActivity> detailController = Robolectric.buildActivity(TaskDetailActivity.class, open).setup();
        TaskDetailActivity detail = detailController.get();
        assertEquals("Deliver pallets", text(detail, R.id.task_detail_subject));
        assertEquals("Dock 3", text(detail, R.id.task_detail_address_value));
        // Opening the detail screen alone is enough to send READ.
        assertNotNull(awaitStatusChange(from, serverId, "READ"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.button_task_detail_read_selected).getVisibility());

        // ACTIVE with the screen's button: sent, receipted, the queue empties, the button shows it
        detail.findViewById(R.id.button_task_detail_active).performClick();
        assertNotNull(awaitStatusChange(from, serverId, "ACTIVE"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.button_task_detail_active_selected).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.button_task_detail_active).getVisibility());
        // An empty queue is awaited before reading the fleet, so the change has reached the
        // server's status history.
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 20000));
        assertEquals("ACTIVE", serverStatus(serverId));

        // DONE closes the screen, reaches the server and the task leaves the active list for the history
        detail.findViewById(R.id.button_task_detail_done).performClick();
        // DONE finishes the detail screen right inside the click.
        assertTrue(detail.isFinishing());
        assertNotNull(awaitStatusChange(from, serverId, "DONE"));
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 20000));
        assertEquals("DONE", serverStatus(serverId));
        // The detail screen is fully torn down before the list resumes, as after back navigation.
        detailController.pause().stop().destroy();
        listController.resume();
        // After resume the finished task is no longer in the active list.
        assertEquals(List.of(), subjects(listView));
        list.findViewById(R.id.tasks_history).performClick();
        Intent history = shadowOf(list).getNextStartedActivity();
        assertEquals(TasksHistoryActivity.class.getName(), history.getComponent().getClassName());
        TasksHistoryActivity historyScreen = Robolectric.buildActivity(TasksHistoryActivity.class, history).setup().get();
        ListView historyList = historyScreen.findViewById(R.id.tasks_history_list);
        assertEquals(List.of("Deliver pallets"), subjects(historyList));
        // The history row marks the task as done.
        assertEquals(View.VISIBLE, row(historyList, 0).findViewById(R.id.task_list_item_status_done).getVisibility());

        // rule: a status change from the server (server id -> local task) updates the list
        ObjectNode second = gateway.fleet().sendTask("Pick up crates", "Crates", null, null, null);
        // The list view updates while resumed, without another `resume()`, so polling is enough.
        assertTrue(AppHost.await(() -> subjects(listView).equals(List.of("Pick up crates")), 20000));
        // The server changes the status by its own id; the app has to map it to the local task and
        // drop it from the list.
        ObjectNode declined = gateway.fleet().sendTaskStatus(second.get("id").asLong(), "DECLINED");
        assertNotNull(gateway.awaitReceipt(declined, 20000));
        assertTrue(AppHost.await(() -> subjects(listView).isEmpty(), 20000));

        // rule: a server delete removes the task, its history and an open detail screen tells the user
        ObjectNode third = gateway.fleet().sendTask("Fuel up", "Diesel", null, null, null);
        assertTrue(AppHost.await(() -> subjects(listView).equals(List.of("Fuel up")), 20000));
        // Same open sequence as before: pause, click, build the recorded detail screen.
        listController.pause();
        listView.performItemClick(row(listView, 0), 0, 0);
        TaskDetailActivity thirdDetail = Robolectric.buildActivity(TaskDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertNotNull(awaitStatusChange(from, third.get("id").asLong(), "READ"));
        // The local id is read before the delete, since afterwards the task can no longer be
        // looked up by server id.
        Long thirdId = new TaskDao(app).getTaskWithServerId(third.get("id").asLong()).getId();
        ObjectNode delete = gateway.fleet().sendTaskDelete(third.get("id").asLong());
        assertNotNull(gateway.awaitReceipt(delete, 20000));
        AlertDialog[] notice = new AlertDialog[1];
        // A one-slot array lets the polling lambda hand out the dialog it found; it looks for a
        // showing AlertDialog with exactly this message.
        assertTrue(AppHost.await(() -> (notice[0] = shownDialog(app.getString(R.string.task_deleted_message))) != null, 20000));
        // Confirming the notice is what closes the detail screen of the deleted task.
        notice[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.await(thirdDetail::isFinishing, 5000));
        listController.resume();
        assertEquals(List.of(), subjects(listView));
        // Both the task row and its stored status changes are gone after the delete.
        assertNull(new TaskDao(app).getTask(thirdId));
        assertEquals(List.of(), new TaskDao(app).getTaskStatusChanges(thirdId));

        // rule: a task that starts later is stored but listed only when its trigger fires
        ObjectNode later = new ObjectMapper().createObjectNode().put("id", 9001).put("subject", "Night run")
                .put("description", "Later").put("firstSendDate", System.currentTimeMillis()).put("order", 9)
                .put("unitId", UNIT).put("startDate", System.currentTimeMillis() + 8000);
        // Built by hand, with a start eight seconds ahead and a NEW entry in its status history,
        // so it can be pushed as a raw TASK packet.
        later.putArray("statusHistory").addObject().put("taskId", 9001).put("status", "NEW").put("timestamp", System.currentTimeMillis());
        ObjectNode laterSent = gateway.fleet().push("TASK", later);
        assertNotNull(gateway.awaitReceipt(laterSent, 20000));
        // Stored at once under server id 9001, before its start.
        assertEquals(1, count(ObvatoContract.CONTENT_URI_PILOT_TASKS, "serverId = ?", "9001"));
        // At least one trigger event is waiting for the start time.
        assertTrue(count(ObvatoContract.CONTENT_URI_TRIGGER_EVENTS, null) > 0);
        // Forcing a reload proves the stored task is hidden, not just not yet loaded.
        listController.pause().resume();
        assertEquals(List.of(), subjects(listView));
        // The trigger fires about eight seconds after the push, within the 20-second wait, and the
        // task then shows without a reload.
        assertTrue(AppHost.await(() -> subjects(listView).equals(List.of("Night run")), 20000));
        // Every trigger event row is gone afterwards, not just the one for this task.
        assertTrue(AppHost.await(() -> count(ObvatoContract.CONTENT_URI_TRIGGER_EVENTS, null) == 0, 10000));

        // rule: a task the server activates leaves the new-task counter once; a later status of it
        // leaves the counter counting the other new task
        NotificationCounterDao counter = new NotificationCounterDao(app);
        // Baseline read here, since tasks from earlier sections may still count.
        int unseen = counter.getAmount(NotificationType.TASK);
        ObjectNode activated = gateway.fleet().sendTask("Load trailer", "Trailer", null, null, null);
        gateway.fleet().sendTask("Wash truck", "Wash", null, null, null);
        // Two pushed tasks raise the counter by exactly two.
        assertTrue(AppHost.await(() -> counter.getAmount(NotificationType.TASK) == unseen + 2, 20000));
        long activatedId = activated.get("id").asLong();
        // A TASK_ACTIVATE push carries only the server task id and a timestamp.
        assertNotNull(gateway.awaitReceipt(gateway.fleet().push("TASK_ACTIVATE", new ObjectMapper().createObjectNode()
                .put("taskId", activatedId).put("timestamp", System.currentTimeMillis())), 20000));
        assertNotNull(awaitStatusChange(from, activatedId, "ACTIVE"));
        // Activation by the server takes this task off the counter, leaving one for the other new
        // task.
        assertTrue(AppHost.await(() -> counter.getAmount(NotificationType.TASK) == unseen + 1, 20000));
        gateway.fleet().sendTaskStatus(activatedId, "DONE");
        assertTrue(AppHost.await(() -> !subjects(listView).contains("Load trailer"), 20000));
        // The later DONE does not lower the counter a second time; only the wash task is still
        // counted.
        assertEquals(unseen + 1, counter.getAmount(NotificationType.TASK));
    }

    /** Waits for the app's TASK_STATUS_CHANGE of the server task with that status. */
    private JsonNode awaitStatusChange(int from, long serverId, String status) throws InterruptedException {
        // Matches type, server task id and status together; packets before the mark are skipped,
        // and a missing taskId reads as 0 and so never matches.
        return AppHost.awaitPacket(gateway, from, p -> "TASK_STATUS_CHANGE".equals(p.path("dataTransferType").asText())
                && p.path("taskId").asLong() == serverId && status.equals(p.path("status").asText()), 20000);
    }

    private static AlertDialog shownDialog(String message) {
        // Walks every dialog Robolectric saw shown and returns the first AlertDialog still showing
        // with exactly that message, or null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && message.equals(((TextView) dialog.findViewById(android.R.id.message)).getText().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private String serverStatus(long serverId) {
        for (ObjectNode task : gateway.fleet().getTasks()) {
            if (task.get("id").asLong() == serverId) {
                JsonNode history = task.get("statusHistory");
                // The server's current status is the last entry of the task's status history in
                // the fleet.
                return history.get(history.size() - 1).path("status").asText();
            }
        }
        // Null when the fleet knows no task with that id.
        return null;
    }

    private static View row(ListView listView, int position) {
        // Asks the adapter for a new row view rather than reading a laid-out child, so it works on
        // a list that was never drawn.
        return listView.getAdapter().getView(position, null, listView);
    }

    private static List<String> subjects(ListView listView) {
        List<String> subjects = new ArrayList<>();
        // The null check sits in the loop condition, so a list without an adapter yields an empty
        // list.
        for (int i = 0; listView.getAdapter() != null && i < listView.getAdapter().getCount(); i++) {
            subjects.add(((TextView) row(listView, i).findViewById(R.id.task_list_item_subject)).getText().toString());
        }
        return subjects;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int count(Uri uri, String where, String... args) {
        // With no arguments the selection args are passed as null, as in `count(uri, null)`; the
        // cursor is closed by try-with-resources.
        try (Cursor cursor = app.getContentResolver().query(uri, null, where, args.length == 0 ? null : args, null)) {
            return cursor.getCount();
        }
    }
}
