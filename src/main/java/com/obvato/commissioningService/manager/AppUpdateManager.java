/*
 * Decides which app updates are pending, starts their download, asks the user to confirm
 * installation and hands downloaded packages to the system installer. Pending updates live in the
 * app-update content provider table, keyed by app and holding a version plus installed and
 * askDelete flags. updateDbVersions writes those rows, getApps reads them filtered by the user's
 * block settings, and updateApps feeds the result to an UpdateTask. installApp opens a
 * confirmation screen listing the apps, while installNextApp installs the first pending row whose
 * apk is found in the public Downloads folder. Both install paths honor a seven-day postponement
 * stored as LaterTime in the ObvatoUpdates preferences.
 */
package com.obvato.commissioningService.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.obvato.commissioningService.AppUpdateActivity;
import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.asyncTask.UpdateTask;
import com.obvato.commissioningService.entity.Protocols;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.AppUpdateTable;
import com.obvato.commissioningServiceLib.entity.AppUpdate;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.commissioningServiceLib.util.StringUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * This Class holds all information and methods regarding application updates
 *
 */
public class AppUpdateManager {
    private static final FileLogger logger = new FileLogger(AppUpdateManager.class);

    /**
     * Obvato Service used as context for updates
     */
    private ObvatoService service;

    /**
     * Store UpdateTask for Async Action
     */
    private UpdateTask updateTask;

    /**
     * Ignore a postponed ("later") install
     */
    private boolean skipLater;

    /**
     * @param service the caller Application
     */
    public AppUpdateManager(ObvatoService service) {
        this.service = service;
    }

    /**
     * Generate all Apps that have a Version in DB for Updating
     * @return of all updateable Apps
     */
    public Map<String, Integer> getApps() {
        // Keyed by app key, so if two rows share an app, the version read last wins.
        Map<String, Integer> apps = new HashMap<>();

        //get all apps which are not installed
        String where = "installed = ? AND askDelete = ?";
        String[] selectionArgs = {
            "0", "0",
        };
        
        Cursor cursor = ObvatoServiceApplication.getContext().getContentResolver()
                .query(ObvatoContract.CONTENT_URI_APP_UPDATES, AppUpdateTable.ALL_KEYS,
                        where, selectionArgs, null);

        // Each block flag falls back to a resource boolean when the setting was never saved.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());

        boolean blockService = sharedPref.getBoolean("UPDATE_SETTINGS_BLOCK_SERVICE",
                ObvatoServiceApplication.getContext().getResources().getBoolean(
                        R.bool.set_update_settings_block_service_default));

        boolean blockTransport = sharedPref.getBoolean("UPDATE_SETTINGS_BLOCK_TRANSPORT",
                ObvatoServiceApplication.getContext().getResources().getBoolean(
                        R.bool.set_update_settings_block_transport_default));

        boolean blockWorkorder = sharedPref.getBoolean("UPDATE_SETTINGS_BLOCK_WORKORDER",
                ObvatoServiceApplication.getContext().getResources().getBoolean(
                        R.bool.set_update_settings_block_workorder_default));

        while(cursor.moveToNext()) {
            AppUpdate update = ContentProviderUtil.toAppUpdate(cursor);

            // An app is dropped only when its block flag is on and the row is that app. For
            // example, with blockTransport true a transportv2 row is skipped, while a workorderv2
            // row stays unless blockWorkorder is also true.
            if ((!blockService || !update.getApp().equals(Protocols.commissioningService.getKey()))
                    && (!blockTransport || !update.getApp().equals(Protocols.transportv2.getKey()))
                    && (!blockWorkorder || !update.getApp().equals(Protocols.workorderv2.getKey()))) {
                apps.put(update.getApp(), update.getVersion());
            }
        }
        cursor.close();

        return apps;
    }

    /**
     * Update all Apps that need a Update according to AppUpdateTable
     */
    public void updateApps() {
        updateApps(false);
    }

    /**
     * Update all Apps that need a Update according to AppUpdateTable
     */
    public void updateApps(boolean skipLater) {
        // Kept so that the no-argument installApp can pass it on as ignoreLater.
        this.skipLater = skipLater;

        final Map<String, Integer> apps = getApps();
        if (apps != null && !apps.isEmpty()) {
            if (isNetworkAvailable()) {


                // A download already reported as running is left alone. Otherwise any older task
                // is cancelled before a new UpdateTask receives the whole app map.
                if (!service.getStatus().isUpdateDownloading()) {
                    if (updateTask != null) {
                        updateTask.cancel(true);
                    }

                    updateTask = new UpdateTask(service);
                    updateTask.execute(apps);
                }

            } else {
                // Without network the user is only told that an update exists. Posting to the main
                // looper runs the status change and the Toast on the UI thread, whatever thread
                // called updateApps.
                Handler h = new Handler(Looper.getMainLooper());
                h.post(new Runnable() {
                    public void run() {
                        service.getStatus().setUpdateStatusText(service.getString(R.string.update_available));
                        service.getStatus().setIsUpdateAvailable(true);
                        Toast.makeText(service.getApplicationContext(),
                                service.getString(R.string.update_available),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Start Install of apk manually or per intent
     */
    public void installApp() {
        installApp(skipLater);
    }

    /**
     * Start Install of apk manually or per intent
     * Ui for manually install
     */
    public void installApp(boolean ignoreLater) {
        SharedPreferences updateSettings = service.getSharedPreferences("ObvatoUpdates", Context.MODE_PRIVATE);
        boolean doLater = false;
        
        // LaterTime holds a postponement time in epoch milliseconds. The elapsed time divided by a
        // day's 86,400,000 ms truncates to whole days, so 6.9 days still postpones, while 7 days
        // removes the entry and allows the install.
        if (updateSettings.contains("LaterTime")) {
            long laterDate = updateSettings.getLong("LaterTime", 0);
    
            if (((new Date()).getTime() - laterDate) / (1000 * 60 * 60 * 24) < 7) {
                doLater = true;
            } else {
                SharedPreferences.Editor editor = updateSettings.edit();
                editor.remove("LaterTime");
                editor.commit();
            }
        }

        // ignoreLater overrides an active postponement but leaves the stored LaterTime in place.
        if (!doLater || ignoreLater) {
            String updateText = service.getString(R.string.txtview_update);
            Map<String, Integer> apps = getApps();

            String firstApp = "";
    
            //get all apps which are not installed
            for (Map.Entry<String, Integer> entry : apps.entrySet()) {
                Protocols app = Protocols.get(entry.getKey());

                updateText += service.getString(R.string.txtview_update_item, app.translate());
    
                // firstApp takes the first app iterated and is replaced by the commissioning
                // service's key whenever that app is pending, so it wins over the others.
                if (StringUtils.isEmptyString(firstApp) || app == Protocols.commissioningService) {
                    firstApp = app.getKey();
                }
            }
            updateText += service.getString(R.string.txtview_update_confirm);
    
            // NEW_TASK is required because the activity is started from a service rather than from
            // an activity context.
            Intent intent = new Intent(service, AppUpdateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("message", updateText);
            intent.putExtra("firstApp", firstApp);
            service.startActivity(intent);
        }
        
    }

    /**
     * Start Install of a downloaded Apk
     */
    public void installNextApp() {
        SharedPreferences updateSettings = service.getSharedPreferences("ObvatoUpdates", Context.MODE_PRIVATE);
        boolean doLater = false;
        
        if (updateSettings.contains("LaterTime")) {
            long laterDate = updateSettings.getLong("LaterTime", 0);
    
            if (((new Date()).getTime() - laterDate) / (1000 * 60 * 60 * 24) < 7) {
                doLater = true;
            } else {
                SharedPreferences.Editor editor = updateSettings.edit();
                editor.remove("LaterTime");
                editor.commit();
            }
        }
    
        // Unlike getApps, this query ignores askDelete and the block settings and uses only the
        // first not-installed row the provider returns.
        if (!doLater) {
            //get all non installed apps to start installation
            String where = "installed = ?";
            String[] selectionArgs = {
                    "0",
            };
        
            Cursor cursor = ObvatoServiceApplication.getContext().getContentResolver()
                    .query(ObvatoContract.CONTENT_URI_APP_UPDATES, AppUpdateTable.ALL_KEYS,
                            where, selectionArgs, null);

            AppUpdate dbUpdate = null;
            while(cursor.moveToNext()) {
                dbUpdate = ContentProviderUtil.toAppUpdate(cursor);
                break;
            }
            cursor.close();
            
            // Nothing happens without storage permission, since the apk is looked up in the shared
            // Downloads folder.
            if (dbUpdate != null && AndroidPermissionHelper.hasPermissionStorage(service)) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                
                final AppUpdate finalDbUpdate = dbUpdate;
                // The expected name joins the prefix, app key and version with no separator and is
                // matched case-insensitively: app key abc at version 12 must be named
                // obvato-abc12.apk.
                File[] files = dir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return name.equalsIgnoreCase("obvato-" + finalDbUpdate.getApp()
                                + finalDbUpdate.getVersion() + ".apk");
                    }
                });
                
                if (files.length > 0) {
                    logger.logDebug("Will start apk");
                    
                    Intent install;
    
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
    
                        Uri contentUri = FileProvider.getUriForFile(service, service.getString(R.string.file_provider_authority), files[0]);
    
                        install.setData(contentUri);
    
                        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    
                        service.startActivity(install);
                    } else {
                        //Intent to start the APK installation process
                        install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(new File(files[0].getPath())),
                                "application/vnd.android.package-archive");
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    
                        //activity is started with intent
                        service.startActivity(install);
                    }
    
                    logger.logDebug("install intent send");
                } else {
                    //File does not exist anymore so remove update information
                    Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_APP_UPDATE_APP,
                            String.valueOf(dbUpdate.getApp()));
                    // The row for this app is deleted when its apk cannot be found, so that update
                    // is no longer offered until a version is recorded again.
                    ObvatoServiceApplication.getContext().getContentResolver().delete(uri, null, null);
                }
            }
        }
    }

    /**
     * @return false if no network is available
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network counts as available only when one is active and connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Store the given version for the app in the AppUpdateTable
     */
    public void updateDbVersions(Protocols app, int version) {
        //update internal db with latest version information
        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_APP_UPDATE_APP, app.getKey());

        Cursor cursor = ObvatoServiceApplication.getContext().getContentResolver()
                .query(uri, AppUpdateTable.ALL_KEYS, null, null, null);

        // Only the first row for the app is used, and its id decides whether the new version
        // updates that row or a fresh row is inserted.
        AppUpdate dbUpdate = null;
        while(cursor.moveToNext()) {
            dbUpdate = ContentProviderUtil.toAppUpdate(cursor);
            break;
        }
        cursor.close();

        // Every write resets installed and the delete flag to false and stamps the current time,
        // so recording a version marks the app pending again even if it was installed before.
        AppUpdate appUpdate = new AppUpdate();
        appUpdate.setInstalled(false);
        appUpdate.setApp(app.getKey());
        appUpdate.setVersion(version);
        appUpdate.setDelete(false);
        appUpdate.setTimestamp(new Date());

        if (dbUpdate != null) {
            appUpdate.setId(dbUpdate.getId());
            String where = "id = ?";
            String[] selectionArgs = {
                    String.valueOf(appUpdate.getId()),
            };
            Uri updateUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_APP_UPDATE_APP, app.getKey());
            ObvatoServiceApplication.getContext().getContentResolver().update(updateUri,
                    ContentProviderUtil.toValues(appUpdate), where, selectionArgs);
        } else {
            ObvatoServiceApplication.getContext().getContentResolver().insert(ObvatoContract.CONTENT_URI_APP_UPDATES,
                    ContentProviderUtil.toValues(appUpdate));
        }
    }
}
