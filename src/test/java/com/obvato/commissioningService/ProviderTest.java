package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;

import com.obvato.commissioningServiceLib.dao.NotificationCounterDao;
import com.obvato.commissioningServiceLib.entity.NotificationType;
import com.obvato.commissioningServiceLib.util.ServiceUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The shared data store as a sibling app (transport, operator, ...) uses it through the client
 * library: the liveness handshake over runningChecks (J5) and a library DAO write that the service
 * reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

    /** Sibling apps run in their own process; here their calls run on their own thread while the main looper turns. */
    private final ExecutorService sibling = Executors.newSingleThreadExecutor();

    @Test
    public void siblingLivenessCheckStartsServiceThenServiceAnswersAndReadsSiblingCounter() throws Exception {
        Application app = AppHost.prepare();

        // No service yet: nobody marks the running check, so the library starts ServiceActivity hidden.
        assertFalse(onSibling(() -> ServiceUtils.isServiceRunning(app)));
        // A sibling's check with no service running starts the hidden screen.
        Intent hidden = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), hidden.getComponent().getClassName());
        // The hidden start is marked by the startHidden extra.
        assertTrue(hidden.getBooleanExtra("startHidden", false));

        // That start brings the service up and the screen goes away.
        ActivityController<ServiceActivity> screen = Robolectric.buildActivity(ServiceActivity.class, hidden).setup();
        // The screen finishes itself once it has passed on the start.
        assertTrue(screen.get().isFinishing());
        // Runs the service from the intent the screen started, with flags 0 and start id 1.
        Robolectric.buildService(ObvatoService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        // Now the service's RunningCheckObserver answers the check: running, and nothing is started.
        drainStartedActivities(app);
        // The second check runs after the service is up, and its observer answers it.
        assertTrue(onSibling(() -> ServiceUtils.isServiceRunning(app)));
        // Any activity started now must not be a hidden start, which would mean the check failed.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(started.hasExtra("startHidden"));
        }

        // The transport app counts two new trips through the library; the service reads the counter
        // back and shows it in its notification.
        NotificationCounterDao counters = new NotificationCounterDao(app);
        counters.increaseCounter(NotificationType.TRANSPORT_TRIP, 1);
        counters.increaseCounter(NotificationType.TRANSPORT_TRIP, 1);
        // Two increases of 1 give 2.
        assertEquals(2, counters.getAmount(NotificationType.TRANSPORT_TRIP));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The expected text is built from the app's own strings with the count 2.
        String expected = app.getString(R.string.new_received, 2, app.getString(R.string.trips));
        assertTrue(AppHost.await(() -> {
            // Notification id 111 is the one the test expects the service to post.
            Notification items = shadowOf(notifications).getNotification(111);
            return items != null && expected.equals(String.valueOf(items.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }, 10000));
    }

    /**
     * A sibling deletes one association by its address with a condition of its own that has an OR,
     * then sends a batch whose second step fails: only the addressed row goes, and the failed batch
     * is reported to it, with nothing of the batch saved.
     */
    @Test
    public void siblingDeleteStaysOnTheAddressedRowAndAFailedBatchIsReported() throws Exception {
        Application app = AppHost.prepare();
        ContentResolver resolver = app.getContentResolver();
        Uri first = resolver.insert(ObvatoContract.CONTENT_URI_ASSOCIATIONS, association(11));
        Uri second = resolver.insert(ObvatoContract.CONTENT_URI_ASSOCIATIONS, association(12));

        // The OR condition is combined with the row in the URI, so only row 11 is deleted and the
        // count is 1.
        assertEquals(1, resolver.delete(first, "entityId = ? OR entityId = ?", new String[]{"11", "12"}));
        assertEquals(0, rows(resolver, first));
        assertEquals(1, rows(resolver, second));

        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        batch.add(ContentProviderOperation.newInsert(ObvatoContract.CONTENT_URI_ASSOCIATIONS).withValues(association(13)).build());
        // A single-row URI updates 1 row, not the expected 2, so this step fails the batch.
        batch.add(ContentProviderOperation.newUpdate(second).withValue("active", 0).withExpectedCount(2).build());
        try {
            // The authority must match the provider that serves the association URIs.
            resolver.applyBatch("com.obvato.content.provider", batch);
            fail("the failed batch was reported as saved");
        } catch (OperationApplicationException expected) {
            // the sibling learns that nothing was written
        }
        // The insert of 13 from the failed batch must not remain.
        Cursor left = resolver.query(ObvatoContract.CONTENT_URI_ASSOCIATIONS, null, "entityId = ?", new String[]{"13"}, null);
        assertEquals(0, left.getCount());
        left.close();
    }

    private static ContentValues association(long entityId) {
        ContentValues values = new ContentValues();
        values.put("commissioningCode", AppHost.CODE);
        values.put("entityGroup", "UNIT");
        values.put("entityId", entityId);
        values.put("active", 1);
        return values;
    }

    /**
     * Counts the rows the URI addresses; 0 means the row is gone.
     */
    private static int rows(ContentResolver resolver, Uri uri) {
        Cursor cursor = resolver.query(uri, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Waits through AppHost.await so the main looper keeps turning while the other thread blocks;
     * get rethrows the call's exception.
     */
    private <T> T onSibling(Callable<T> call) throws Exception {
        Future<T> result = sibling.submit(call);
        assertTrue(AppHost.await(result::isDone, 20000));
        return result.get();
    }

    /** Forgets the activities started so far (the service asks for commissioning on its start). */
    private static void drainStartedActivities(Application app) {
        // Empties the started-activity list, so the check that follows sees only new starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
    }
}
