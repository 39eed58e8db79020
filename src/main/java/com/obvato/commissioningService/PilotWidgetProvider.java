/*
 * Home-screen widget that shows a notification count and opens ServiceActivity when tapped. It
 * redraws on the system update and on the notification-update broadcast. Each redraw first reloads
 * the total from NotificationCounterDao into a static field, then decides which count view to
 * show. The layout variant depends on the device brand reported by Build.
 */
package com.obvato.commissioningService;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.obvato.commissioningServiceLib.dao.NotificationCounterDao;

public class PilotWidgetProvider extends AppWidgetProvider {

	/**
	 * Static, so this provider shares it within the process. It is overwritten from the DAO on
	 * every redraw and carries no history.
	 */
	private static int counter = 0;
	/**
	 * When positive, this takes precedence over counter, and the plain count view is hidden.
	 */
	private static int counter_new = 0;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		updateAppWidget(context, appWidgetManager, appWidgetIds);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		String action = intent.getAction();
		if ("com.obvato.NOTIFICATION_UPDATE".equals(action)) {
			updateAppWidget(context, AppWidgetManager.getInstance(context), AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, PilotWidgetProvider.class)));
		}
	}

	public void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Runs once before the loop, so every widget instance shows the same freshly read total.
		calculateCounter(context);

		// For each widget that needs an update, get the text that we should
		// display:
		// - Create a RemoteViews object for it
		// - Set the text in the RemoteViews object
		// - Tell the AppWidgetManager to show that views object for the widget.
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];

			Intent intent = new Intent(context, ServiceActivity.class);

			// The tap opens the activity directly instead of sending a broadcast back to this
			// provider.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

			RemoteViews views;

			if (isTomTom()) {
				views = new RemoteViews(context.getPackageName(), R.layout.pilot_widget_tomtom);
			} else {
				views = new RemoteViews(context.getPackageName(), R.layout.pilot_widget_garmin);
			}
			views.setOnClickPendingIntent(R.id.widget_layout, pendingIntent);
			
			if(counter_new > 0) {
				views.setTextViewText(R.id.widget_amount_new, String.valueOf(counter_new));
				views.setViewVisibility(R.id.widget_amount_new, View.VISIBLE);
				views.setViewVisibility(R.id.widget_amount, View.GONE);
			
			} else {
				
				views.setTextViewText(R.id.widget_amount_new, "");
				views.setViewVisibility(R.id.widget_amount_new, View.GONE);		
				
				// A positive total is shown as text, so 3 shows "3". Zero or below clears the text
				// and makes the view INVISIBLE rather than GONE, so it keeps its space in the
				// layout.
				if (counter > 0) {
					views.setTextViewText(R.id.widget_amount, String.valueOf(counter));
					views.setViewVisibility(R.id.widget_amount, View.VISIBLE);
				} else {
					views.setTextViewText(R.id.widget_amount, "");
					views.setViewVisibility(R.id.widget_amount, View.INVISIBLE);
				}
			}

			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}

	private void calculateCounter(Context context) {
		NotificationCounterDao ncDao = new NotificationCounterDao(context);
		int tmpCounter = ncDao.getTotalAmount();

		counter = tmpCounter;
	}
	
	public boolean isTomTom() {
		// Compares the brand string ignoring case, so any capitalisation of the same brand name
		// matches.
		return Build.BRAND.equalsIgnoreCase("TomTom");
	}
}
