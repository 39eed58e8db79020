package com.obvato.commissioningService.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

/**
 * Home-screen widget provider. All drawing is handed to UnitStatusService.
 */
public class UnitStatusWidget extends AppWidgetProvider
{
    private static final String TAG   = UnitStatusWidget.class.getName();
    private static final boolean DEBUG = true;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        // This methods gets called from
        // 1. At intervals defined in xml updatePeriodMillis attribute
        // 2. When a new widget instance is created

        if (DEBUG)
            Log.v(TAG, "onUpdate() called");
        // Update widgets
        UnitStatusService.sendUpdateIntent(context, appWidgetIds);
        // UnitStatusService pushes one RemoteViews to all ids, so each id gets the same content.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context)
    {
        if (DEBUG)
            Log.v(TAG, "onEnabled() called");
        // This method gets called when the first widget instance is created
        super.onEnabled(context);
        // Need to manually start the service when widget instance is created

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            // Started without an action, so the service treats it as UPDATE. Widget ids are not
            // known yet, so no widget is redrawn until onUpdate supplies them.
            context.startForegroundService(new Intent(context, UnitStatusService.class));
        }
        else
        {
            context.startService(new Intent(context, UnitStatusService.class));
        }
    }

    @Override
    public void onDisabled(Context context)
    {
        if (DEBUG)
            Log.v(TAG, "onDisabled() called");
        super.onDisabled(context);
        // Runs after the last instance is removed. Stopping the service unregisters its receiver.
        context.stopService(new Intent(context, UnitStatusService.class));
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds)
    {
        if (DEBUG)
            Log.v(TAG, "onDeleted() called");
        super.onDeleted(context, appWidgetIds);
    }
}
