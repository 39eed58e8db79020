package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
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

        GridView grid = home.findViewById(R.id.gridview);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            tiles.add(((TextView) grid.getChildAt(i).findViewById(R.id.gridview_item_title)).getText().toString());
        }
        assertEquals(List.of("Messages", "Tasks", "Privacy", "Info", "Settings"), tiles);
        assertTrue(ObvatoService.serviceRunning);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommissioningActivity.class.getName(), next.getComponent().getClassName());
    }
}
