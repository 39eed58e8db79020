/*
 * Gets one position per start() call and writes it into the send queue. If private mode is on or
 * location permission is missing, queued rows are released without coordinates. Otherwise a worker
 * thread takes the device breadcrumb when the device is Garmin and the service's screen flag is
 * set, or waits on its own looper for a GPS fix; after STOP_TIME it falls back to the last known
 * GPS location. Every route ends in processBreadCrumb, which updates the queue and calls stop(),
 * clearing isRunning so the next start() can run.
 */
package com.obvato.commissioningService.tracking;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.garmin.android.fleet.api.Breadcrumb;
import com.garmin.android.fleet.api.SemicirclePoint;
import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.CounterTable;
import com.obvato.commissioningServiceLib.entity.Counter;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class EventTracker implements LocationListener {

	/** instance */
	private static EventTracker instance = null;

	/**
	 * 30000 ms, so a missing fix blocks the worker thread for up to 30 seconds before the last
	 * known location is used.
	 */
	private static int STOP_TIME = 30000; // milliseconds after which we won't get new location updates

	private boolean trackingThreadRunning = true;

	private ObvatoService service;

	private LocationManager locationManager;

	private Handler stopHandler;
	/**
	 * Set by start() and cleared only in stop(), which processBreadCrumb calls at the end of every
	 * route, so a second start() is ignored until the current lookup finishes.
	 */
	private boolean isRunning;

	public static EventTracker getInstance() {
		if (instance == null) {
			instance = new EventTracker();
		}
		return instance;
	}

	private EventTracker() {
		service = null;
		locationManager = null;
	}

	/**
	 * Must be called before start(); the worker thread and processBreadCrumb both dereference
	 * service.
	 */
	public void setService(final ObvatoService myService) {
		service = myService;
	}

	public void start() {
		if (!isRunning) {
			isRunning = true;
			SharedPreferences sharedPref =
					PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
			// Check if private mode is set, when private mode is set do not get location
			boolean isPrivacy =
					sharedPref.getBoolean("PRIVATE_MODE",
							ObvatoServiceApplication.getContext().getResources()
									.getBoolean(R.bool.set_private_mode_default));

			// The private-mode default comes from a boolean resource when the preference key has
			// never been written.
			if (isPrivacy || !AndroidPermissionHelper.hasPermissionLocation(ObvatoServiceApplication.getContext())) {
				processBreadCrumb(null);
			} else {
				new Thread(new Runnable() {
					@Override
					public void run() {
						/** Try to get location from Garmin device first */
						if (DeviceConnection.getInstance().isGarmin() && service.isWasScreenOn()) {
							processBreadCrumb(DeviceConnection.getInstance().getBreadcrumb());
						} else {
							// Gives the worker thread a looper; requestLocationUpdates without a
							// looper argument and new Handler() both need one on the calling
							// thread.
							Looper.prepare();
							locationManager = (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);
							// minTime 1000 ms and minDistance 0, so the first fix the provider
							// delivers triggers onLocationChanged.
							locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, EventTracker.this);
							stopHandler = new Handler();
							stopHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									// Runs only if no fix arrived in time: a fix reaches stop()
									// through processBreadCrumb, and stop() removes this pending
									// callback.
									Location lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
									stopHandler.removeCallbacks(this);
									processLocation(lastLocation);
									// Ends Looper.loop() below so the thread can finish. After a
									// normal fix the looper is quit in onLocationChanged instead.
									Looper.myLooper().quit();
								}
							}, STOP_TIME);
							Looper.loop();
						}
					}
				}).start();
			}
		}
	}

	public void stop() {
		trackingThreadRunning = false;

		if (stopHandler != null) {
			// A null token removes every pending callback and message, including the timeout.
			stopHandler.removeCallbacksAndMessages(null);
		}
		try {
			if (locationManager != null) {
				// Exceptions from removing the listener are swallowed so isRunning is still reset
				// below.
				locationManager.removeUpdates(EventTracker.this);
			}
		}catch (IllegalArgumentException e) {

		}

		isRunning = false;

	}

	public boolean isTrackingThreadRunning() {
		return trackingThreadRunning;
	}

	/**
	 * Returns the first row of the counters table, or null when the table is empty.
	 */
	private Counter loadCounter() {
		Counter persistedCounter;
		persistedCounter = null;

		Cursor counterCursor =
				ObvatoServiceApplication.getContext().getContentResolver()
				.query(ObvatoContract.CONTENT_URI_COUNTERS, CounterTable.ALL_KEYS, null,
						null, null);

		if (counterCursor.moveToNext()) {
			persistedCounter = ContentProviderUtil.toCounter(counterCursor);
		}
		counterCursor.close();

		return persistedCounter;
	}

	/**
	 * Replaces the stored counter with a single row by deleting all rows and then inserting one in
	 * a single batch. A null counter does nothing, and batch failures are ignored.
	 */
	private void saveCounter(Counter aCounter) {
		if (aCounter != null) {
			ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
			operations.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_COUNTERS).build());
			operations.add(ContentProviderOperation.newInsert(ObvatoContract.CONTENT_URI_COUNTERS)
					.withValues(ContentProviderUtil.toValues(aCounter)).build());
			try {
				ObvatoServiceApplication.getContext().getContentResolver().applyBatch("com.obvato.content.provider", operations);
			} catch (RemoteException e) {

			} catch (OperationApplicationException e) {

			}
		}
	}

	private int diffInSeconds(final long aTime1, final long aTime2) {
		// Truncates toward zero, e.g. times 5500 ms apart give 5.
		return (int) (Math.abs(aTime1 - aTime2) / 1000);
	}

	private short mpsToKmh(final float aMetersPerSecond) {
		// Rounds, e.g. 10.1 m/s × 3.6 = 36.36 gives 36 km/h.
		return (short) Math.round(aMetersPerSecond * 3.6f);
	}

	/**
	 * Every queued row whose wait is not 0 gets wait = 0. Coordinates are added only for a
	 * breadcrumb with a location stamped within the last five minutes; a six-minute-old fix
	 * releases the rows without coordinates.
	 */
	private void processBreadCrumb(Breadcrumb breadcrumb) {
		String where = "wait != ?";
		String[] whereArgs = {String.valueOf(0)};
		ContentValues cv = new ContentValues();
		cv.put("wait", 0);
		// Only process good enough breadcrumbs
		if (breadcrumb != null && breadcrumb.getLocation() != null) {
			Calendar dateCompare = Calendar.getInstance();
			dateCompare.add(Calendar.MINUTE, -5);
			// Only process breadcrumbs that aren't older than five minutes
			if (breadcrumb.getTimeStamp() >= dateCompare.getTime().getTime()) {
				// Only a fresh breadcrumb is cached on the device connection.
				DeviceConnection.getInstance().setBreadcrumb(breadcrumb);
				cv.put("longitude", breadcrumb.getLocation().getLongitude());
				cv.put("latitude", breadcrumb.getLocation().getLatitude());
			}
		}
		service.getContentResolver().update(
				ObvatoContract.CONTENT_URI_SEND_QUEUES, cv, where, whereArgs);

		this.stop();
	}

	/**
	 * Converts an Android fix to a Breadcrumb; speed stays in m/s and bearing is truncated, e.g.
	 * 359.7 becomes 359. A null location releases the queue without coordinates.
	 */
	private void processLocation(Location location) {
		if (location == null) {
			processBreadCrumb(null);
		} else {
			Double latitude = null, longitude = null;
			float bearing = 0, speed = 0;
			long locationTime = 0;
			try {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				bearing = location.getBearing();
				speed = location.getSpeed();
				locationTime = location.getTime();
			} catch (NullPointerException ex) {
				ex.printStackTrace();
			}
			final SemicirclePoint point;
			if (latitude != null && longitude != null)
				point = SemicirclePoint.fromDegrees(latitude, longitude);
			else
				point = null;
			final Breadcrumb breadcrumb = new Breadcrumb(point, speed, (int) bearing, locationTime);
			processBreadCrumb(breadcrumb);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// processBreadCrumb ends in stop(), which removes the listener, so only this first fix is
		// used.
		processLocation(location);
		// Updates are delivered on the worker thread's looper, so this ends its Looper.loop().
		Looper looper = Looper.myLooper();
		if (looper != null) {
			looper.quit();
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}
}
