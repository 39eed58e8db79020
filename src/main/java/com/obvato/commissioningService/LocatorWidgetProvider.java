/*
 * Home-screen widget that shows whether private mode is on and toggles it when tapped. A tap sends
 * the switch action back to this provider. onReceive flips the PRIVATE_MODE flag in the default
 * shared preferences only when allow_private permits it, and then broadcasts the changed key to
 * the service action. Otherwise it requests a notification saying privacy is not allowed. Either
 * way, every widget instance is then redrawn. The update action only redraws. Each preference read
 * falls back to a boolean resource when its key is unset.
 */
package com.obvato.commissioningService;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import com.obvato.commissioningService.device.DeviceConnection;

public class LocatorWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		updateAppWidget(context, appWidgetManager, appWidgetIds);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The superclass call keeps the standard widget broadcasts working, including the update
		// that reaches onUpdate; the two custom actions below are handled in addition.
		super.onReceive(context, intent);

		String action = intent.getAction();
		// equals is case-sensitive, and the two action strings differ in case. The switch action
		// must match exactly the string set on the click intent in updateAppWidget.
		if ("com.obvato.commissioningService.LOCATOR_PRIVACY_UPDATE".equals(action)) {
			updateAppWidget(context, AppWidgetManager.getInstance(context),
					AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, LocatorWidgetProvider.class)));
		} else if ("com.obvato.commissioningService.Locator_PRIVACY_SWITCH".equals(action)) {
			
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
			boolean allowPrivacy = sharedPref.getBoolean("allow_private", ObvatoServiceApplication.getContext().getResources()
					.getBoolean(R.bool.set_allow_private_default));
			boolean privacy = sharedPref.getBoolean("PRIVATE_MODE", ObvatoServiceApplication.getContext().getResources()
					.getBoolean(R.bool.set_private_mode_default));
			
			// When privacy is not allowed, the stored mode stays unchanged, but the widget is
			// still redrawn below so it shows the current value.
			if(allowPrivacy) {
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean("PRIVATE_MODE", !privacy);
				// commit writes synchronously, so the new value is stored before the service
				// broadcast goes out and before updateAppWidget reads it again.
				editor.commit();
				Intent privacyIntent = new Intent();
				// The intent carries only the name of the changed key, not its new value.
				privacyIntent.putExtra("preference", "PRIVATE_MODE");
				privacyIntent.setAction("com.obvato.SERVICE");
				context.sendBroadcast(privacyIntent);
			} else {
				Intent showNotification = new Intent("com.obvato.NOTIFICATION_REQUEST");
				showNotification.putExtra("text", ObvatoServiceApplication.getContext().getResources().getString(R.string.noti_privacy_not_allowed));
				showNotification.putExtra("longTime", false);
				showNotification.putExtra("playSound", false);
				context.sendBroadcast(showNotification);
			}
			updateAppWidget(context, AppWidgetManager.getInstance(context),
					AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, LocatorWidgetProvider.class)));
		}
	}

	public void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
		boolean privacy = sharedPref.getBoolean("PRIVATE_MODE", ObvatoServiceApplication.getContext().getResources()
				.getBoolean(R.bool.set_private_mode_default));

		Intent intent = new Intent(context, LocatorWidgetProvider.class);
		// The intent targets this provider explicitly, so a tap comes back to onReceive as the
		// switch action.
		intent.setAction("com.obvato.commissioningService.Locator_PRIVACY_SWITCH");

		// Clicking the widget toggles the privacy mode
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

		// For each widget that needs an update:
		// - Create a RemoteViews object for it
		// - Show the icon matching the privacy mode
		// - Tell the AppWidgetManager to show that views object for the widget.
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];

			RemoteViews views;

			// Both layout variants must contain widget_layout and the two icon IDs used below,
			// because the same calls are applied to whichever one is chosen.
			if (DeviceConnection.getInstance().isTomTom()) {
				views = new RemoteViews(context.getPackageName(), R.layout.locator_widget_tomtom);
			} else {
				views = new RemoteViews(context.getPackageName(), R.layout.locator_widget_garmin);
			}
			views.setOnClickPendingIntent(R.id.widget_layout, pendingIntent);
			// The two icons are mutually exclusive. With private mode on, the on icon shows and
			// the off icon is removed from layout; with it off, the reverse.
			views.setViewVisibility(R.id.widget_icon_locator_off, (privacy) ? View.GONE : View.VISIBLE);
			views.setViewVisibility(R.id.widget_icon_locator_on, (privacy) ? View.VISIBLE : View.GONE);
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}
}
