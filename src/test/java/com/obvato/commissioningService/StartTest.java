/*
 * Checks a fresh, uncommissioned start from the launcher: the home grid shows exactly five tiles
 * in this order, the service flags itself as running, and the first activity the app starts
 * afterwards is the commissioning screen.
 */
package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsHomeGridStartsServiceAndAsksForCommissioning() {
        Application app = AppHost.prepare();
        ServiceActivity home = AppHost.start(app).get();

        List<String> tiles = AppHost.tileTitles(home.findViewById(R.id.gridview));
        assertEquals(List.of("Messages", "Tasks", "Privacy", "Info", "Settings"), tiles);
        assertTrue(ObvatoService.serviceRunning);

        // Robolectric queues started intents rather than launching them; the next one taken off
        // the queue must name `CommissioningActivity`.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommissioningActivity.class.getName(), next.getComponent().getClassName());
    }
}
