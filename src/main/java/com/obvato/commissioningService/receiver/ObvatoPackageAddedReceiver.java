/*
 * Handles a broadcast that names a newly installed package in its "app" extra. For packages
 * containing com.obvato, it asks the Communicator to resend protocol support (only while
 * ObvatoService runs) and to refresh its grid. It then scans the installed applications for the
 * one matching the Protocols entry derived from the package suffix, and reads that entry's update
 * row through the content provider. When the installed versionCode has reached the stored version,
 * it marks the row installed and broadcasts APP_UPDATE_AVAILABLE. With storage permission, it
 * finally deletes the matching downloaded APKs from the public Downloads folder.
 */
package com.obvato.commissioningService.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.obvato.commissioningService.ServiceActivity;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.entity.Protocols;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.AppUpdateTable;
import com.obvato.commissioningServiceLib.entity.AppUpdate;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public class ObvatoPackageAddedReceiver extends BroadcastReceiver {

private static final FileLogger logger = new FileLogger(ObvatoPackageAddedReceiver.class);

@Override
public void onReceive (Context context, Intent intent) {

	Log.e("OBVATO", "ObvatoPackageAddedReceiver - intent received");

	String app = intent.getStringExtra("app");

	logger.logDebug("app installed: " + app);

	// The contains check admits a package name with com.obvato anywhere in it; the stricter
	// startsWith check further down gates the update and cleanup steps.
	if (app.contains("com.obvato")) {

		if (ObvatoService.serviceRunning) {
			Log.e("OBVATO", "ObvatoPackageAddedReceiver - service is running");
			Communicator.getInstance().sendProtocolSupport();
		}

		Communicator.getInstance().setRefreshGrid(true);

		String packageName = intent.getStringExtra("app");
		Log.e("OBVATO", "ObvatoPackageAddedReceiver - app: " + packageName);
		if (packageName.startsWith("com.obvato.")) {

			// part of the package name after "com.obvato."
			final String substr = packageName.substring(11);

			PackageManager pm = ObvatoServiceApplication.getContext().getPackageManager();
			List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
			for (ApplicationInfo p : packages) {
				if (p.packageName.startsWith("com.obvato")) {
					// The lookup uses the suffix of the broadcast package, not of p, so every
					// com.obvato package in the loop is compared against the same entry, and only
					// the one equal to theApp.toString() goes on.
					Protocols theApp = Protocols.getByName(substr);
					if (p.packageName.equals(theApp.toString())) {

						Log.e("OBVATO", "ObvatoPackageAddedReceiver - app found");

						try {
							PackageInfo pInfo = pm.getPackageInfo(p.packageName, 0);

							Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_APP_UPDATE_APP, String.valueOf(theApp.getKey()));
							Cursor cursor = ObvatoServiceApplication.getContext().getContentResolver().query(uri, AppUpdateTable.ALL_KEYS, null, null, null);
							AppUpdate dbUpdate = null;
							if (cursor.moveToNext()) {
								dbUpdate = ContentProviderUtil.toAppUpdate(cursor);
							}
							cursor.close();
							if (theApp.equals(Protocols.commissioningService)) {
								Intent startup = new Intent(context, ServiceActivity.class);
								startup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								// FLAG_ACTIVITY_NEW_TASK is required because a receiver context
								// has no activity task to start the activity in.
								context.startActivity(startup);
							}
							// A row counts as installed once the installed versionCode is at least
							// the stored version: with stored 12, an installed 12 or 13 qualifies
							// and 11 does not. With no row, nothing is updated or broadcast.
							if (dbUpdate != null && dbUpdate.getVersion() <= pInfo.versionCode) {
								Log.e("OBVATO", "ObvatoPackageAddedReceiver - update db");
								ContentValues values = new ContentValues();
								values.put("installed", true);
								ObvatoServiceApplication.getContext().getContentResolver().update(uri, values, null, null);
								Intent updateIntent = new Intent("APP_UPDATE_AVAILABLE");
								context.sendBroadcast(updateIntent);
							}
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
			}

			if (AndroidPermissionHelper.hasPermissionStorage(context)) {
				File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				File[] files = dir.listFiles(new FilenameFilter() {
					@Override
					public boolean accept (File dir, String name) {
						// Matches Downloads files named like obvato-<key>...apk, where key is the
						// Protocols key for the installed suffix, the same key that built the
						// content URI above.
						return name.startsWith("obvato-" + Protocols.getByName(substr).getKey()) && name.endsWith(".apk");
					}
				});
				if (files != null && files.length > 0) {
					for (File file : files) {
						file.delete();
					}
				}
			}
		}
	}
}

}
