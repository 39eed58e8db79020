package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obvato.commissioningServiceLib.dao.NotificationCounterDao;
import com.obvato.commissioningServiceLib.entity.NotificationType;
import com.obvato.commissioningServiceLib.util.ServiceUtils;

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
        Intent hidden = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), hidden.getComponent().getClassName());
        assertTrue(hidden.getBooleanExtra("startHidden", false));

        // That start brings the service up and the screen goes away.
        ActivityController<ServiceActivity> screen = Robolectric.buildActivity(ServiceActivity.class, hidden).setup();
        // An activity started hidden must finish itself after starting the service.
        assertTrue(screen.get().isFinishing());
        // Flags 0 and start id 1, as for a first startService.
        Robolectric.buildService(ObvatoService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        // Now the service's RunningCheckObserver answers the check: running, and nothing is started.
        drainStartedActivities(app);
        assertTrue(onSibling(() -> ServiceUtils.isServiceRunning(app)));
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(started.hasExtra("startHidden"));
        }

        // The transport app counts two new trips through the library; the service reads the counter
        // back and shows it in its notification.
        NotificationCounterDao counters = new NotificationCounterDao(app);
        counters.increaseCounter(NotificationType.TRANSPORT_TRIP, 1);
        counters.increaseCounter(NotificationType.TRANSPORT_TRIP, 1);
        assertEquals(2, counters.getAmount(NotificationType.TRANSPORT_TRIP));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The text the service's notification must show for two new trips.
        String expected = app.getString(R.string.new_received, 2, app.getString(R.string.trips));
        assertTrue(AppHost.await(() -> {
            // 111 is the id this test reads the service's notification under.
            Notification items = shadowOf(notifications).getNotification(111);
            return items != null && expected.equals(String.valueOf(items.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }, 10000));
    }

    /**
     * AppHost.await waits up to 20 s. get() then returns the result or rethrows the call's failure
     * wrapped in ExecutionException.
     */
    private <T> T onSibling(Callable<T> call) throws Exception {
        Future<T> result = sibling.submit(call);
        assertTrue(AppHost.await(result::isDone, 20000));
        return result.get();
    }

    /** Forgets the activities started so far (the service asks for commissioning on its start). */
    private static void drainStartedActivities(Application app) {
        // getNextStartedActivity removes each intent it returns, so looping until null empties the
        // record.
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
    }
}
