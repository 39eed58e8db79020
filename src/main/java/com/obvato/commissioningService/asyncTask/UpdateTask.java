/*
 * Downloads APK files into the public Downloads folder on a background thread, for the
 * applications named in a map from application name to requested version. onPreExecute takes a
 * partial wake lock and marks the service status as downloading. doInBackground checks the storage
 * permission, skips apps whose saved APK is already new enough, and streams the rest from the
 * configured server with an authorization header, retrying once after an unauthorized reply.
 * onPostExecute or onCancelled releases the lock and clears the downloading flag; on success,
 * onPostExecute deletes saved APKs that will not open as a jar and, if none failed, starts
 * installation.
 */
package com.obvato.commissioningService.asyncTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.entity.DeviceConfigurationParameters;
import com.obvato.commissioningService.manager.ConnectionManager;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.obvato.gateway.entity.application.ClientApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.jar.JarFile;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Map keys must be exact ClientApplication constant names and values the requested version
 * numbers; only the first map passed to execute is read.
 */
public class UpdateTask extends AsyncTask<Map<String, Integer>, String, UpdateTaskResponse> {

    private static final FileLogger logger = new FileLogger(UpdateTask.class);
    /**
     * Supplies the status object, string resources, power service and update manager used by the
     * UI-thread callbacks.
     */
    private ObvatoService service;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Cleared on the first 401 reply, so the re-run of doInBackground after a token refresh
     * happens at most once per task.
     */
    private boolean retry=true;

    public UpdateTask(ObvatoService service){
        this.service=service;
    }
    @Override
    protected UpdateTaskResponse doInBackground(Map<String, Integer>... maps) {
        UpdateTaskResponse response=new UpdateTaskResponse();
        HttpsURLConnection connection=null;
        if (AndroidPermissionHelper.hasPermissionStorage(service)) {
            InputStream input = null;
            OutputStream output = null;


            // Apps are handled one after another; a failure on any of them returns at once, so
            // later apps are not attempted while files already downloaded stay on disk.
            for (Map.Entry<String, Integer> apk : maps[0].entrySet()) {
                final ClientApplication app = ClientApplication.valueOf(apk.getKey());
                final String lookup = "obvato-" + app.name();
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // Matches names that start with the prefix plus app name and end in .apk;
                // listFiles gives null when the folder cannot be listed, which the check below
                // allows for.
                File[] oldApks = file.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return filename.startsWith(lookup) && filename.endsWith(".apk");
                    }
                });

                boolean download = true;
                if (oldApks != null && oldApks.length > 0) {

                    for (File oldApk : oldApks) {

                        // The text between the lookup prefix and ".apk" is read as the version,
                        // e.g. "obvato-APP7.apk" with lookup "obvato-APP" gives "7".
                        String version = oldApk.getName().substring(lookup.length(), oldApk.getName().indexOf(".apk"));
                        // Names whose remainder is not an optionally signed integer are left in
                        // place and do not change the download decision.
                        if (version.matches("^-?\\d+$")) {
                            // keep the existing apk only if it is not older than the requested version
                            if (Integer.valueOf(version) > 1000 || apk.getValue() > Integer.valueOf(version)) {
                                // Example: requested 8 with saved 7 deletes the file and
                                // downloads; requested 7 with saved 7 keeps it; any saved version
                                // above 1000 is deleted. When several files match, the last one
                                // checked decides.
                                oldApk.delete();
                                download = true;
                            } else {
                                download = false;
                            }
                        }
                    }


                }
                // True when no numeric match exists or when the last match was deleted.
                if (download) {
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
                    // The server host comes from shared preferences, falling back to the default
                    // in string resources.
                    String connectionURL = sharedPref.getString(DeviceConfigurationParameters.DEVICE_CONFIGURATION_CONNECTION_URL.name(), ObvatoServiceApplication.getContext().getResources().getString(R.string.set_device_connection_url_default));
                    try {
                        // A token is only requested when none is held; a stale token shows up
                        // later as a 401 reply.
                        if (StringUtils.isEmptyString(ConnectionManager.getInstance().getToken())) {
                            ConnectionManager.getInstance().requestToken(true);
                        }
                        String urlString = "https://" + connectionURL + "/android-apps?appId=" + app.name();
                        URL url = new URL(urlString);
                        connection = (HttpsURLConnection) url.openConnection();
                        // init with nulls uses the platform default key managers, trust managers
                        // and random source.
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, null, null);
                        connection.setSSLSocketFactory(sslContext.getSocketFactory());
                        connection.setRequestProperty("Authorization", ConnectionManager.getInstance().getTokenAuth());
                        connection.connect();

                        // expect HTTP 200 OK
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            // On 401 a new token is fetched and the whole map is processed again
                            // by calling doInBackground recursively; the finally block still
                            // closes this attempt's connection, and apps saved by the first pass
                            // are then found on disk and skipped.
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                ConnectionManager.getInstance().requestToken();
                                if (retry) {
                                    retry = false;
                                    return doInBackground(maps);
                                }

                            }
                            // Any other non-200 status, or a second 401, ends the task with the
                            // code and message in the error text.
                            response.setSuccess(false);
                            response.setErrorMSG("ERROR:  " + connection.getResponseCode() + " " + connection.getResponseMessage());
                            return response;
                        }

                        connection.getContentLength();

                        // download the file
                        input = connection.getInputStream();
                        // Saved as prefix, app name and requested version with no separator, e.g.
                        // "obvato-APP7.apk", the form the version parse above reads back.
                        output = new FileOutputStream(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS) + File.separator + "obvato-" + app.name() + apk.getValue().toString() + ".apk");
                        byte data[] = new byte[4096];
                        long total = 0;
                        int count;
                        // Copies in 4096-byte chunks until read returns -1 at end of stream.
                        while ((count = input.read(data)) != -1) {
                            // stop if the task was cancelled
                            if (isCancelled()) {
                                // The partly written file is left on disk; once the task is
                                // cancelled, onCancelled runs in place of onPostExecute.
                                input.close();
                                response.setSuccess(false);
                                response.setErrorMSG("ERROR: download failed");
                                logger.logError("Error failed downloading apk");
                                return response;
                            }
                            total += count;
                            // publishing the progress....
                            publishProgress("");
                            output.write(data, 0, count);
                        }

                    } catch (Exception e) {
                        // Any exception, including one from the token request or SSL setup,
                        // becomes this generic failure and stops the loop.
                        response.setSuccess(false);
                        response.setErrorMSG("ERROR: failed to download file");
                        logger.logError("Error downloading apk", e);
                        return response;
                    } finally {
                        // Streams are closed before the disconnect; a close error is swallowed so
                        // the disconnect still runs.
                        try {
                            if (output != null)
                                output.close();
                            if (input != null)
                                input.close();
                        } catch (IOException ignored) {
                        }

                        if (connection != null)
                            connection.disconnect();
                    }

                }
            }
            // The response carries the whole requested map, including apps skipped because a
            // current file was present.
            response.setApps(maps[0]);
            response.setSuccess(true);

            return response;
        }
        else{
            response.setSuccess(false);
            response.setErrorMSG("ERROR: missing permission for storage");

            logger.logError("Error failed downloading apk, no permission for storage");

            return response;
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground starts.
        super.onPreExecute();
        // keep the CPU running during the download
        PowerManager pm = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU on while the screen may turn off; the class name
        // serves as its tag.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());
        mWakeLock.acquire();

        service.getStatus().setIsUpdateDownloading(true);
        service.getStatus().setUpdateStatusText(service.getString(R.string.update_downloading));
    }
    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
    }
    @Override
    protected void onCancelled(UpdateTaskResponse downloadResponse) {
        super.onCancelled(downloadResponse);
        // Guarded because this path is reached through cancellation.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        service.getStatus().setIsUpdateDownloading(false);
    }
    @Override
    protected void onPostExecute(UpdateTaskResponse downloadResponse) {

        // Relies on onPreExecute having acquired the lock.
        mWakeLock.release();
        service.getStatus().setIsUpdateDownloading(false);
        if (!downloadResponse.isSuccess()) {
            logger.logError("Download error: "+ downloadResponse.getErrorMSG());
            service.getStatus().setUpdateStatusText(service.getString(R.string.update_download_error, downloadResponse.getErrorMSG()));
        } else {
            logger.logDebug("File downloaded.");
            //verify files
            boolean corrupted = deleteCorruptedFiles();
            if(corrupted){
                service.getStatus().setUpdateStatusText(service.getString(R.string.update_download_corrupted));
            }else {
                // Cleared even when the map is empty; installation is only started for a non-empty
                // map.
                service.getStatus().setIsUpdateAvailable(false);
                if (downloadResponse.getApps() != null && downloadResponse.getApps().size() > 0) {
                    service.getStatus().setIsUpdateDownloaded(true);
                    // start installation
                    service.getStatus().setUpdateStatusText(service.getString(R.string.update_downloaded));

                    // Reached only after the corruption check found no bad files.
                    service.getAppUpdateManager().installApp();

                }
            }
        }
    }

    /**
     * Opens each saved APK with the prefix as a jar, deletes those that fail to open, such as a
     * truncated download, and returns true if at least one failed.
     */
    private boolean deleteCorruptedFiles(){
        boolean corruptedFile=false;
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File[] oldApks = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.startsWith("obvato-") && filename.endsWith(".apk");
            }
        });
        if (oldApks != null && oldApks.length > 0) {
            for (File oldApk : oldApks) {
                JarFile jf = null;
                try {
                    // an apk that cannot be opened as a jar is corrupted
                    jf = new JarFile(oldApk);
                } catch (Exception e) {
                    corruptedFile = true;
                    // The delete result is only logged; a file that could not be deleted still
                    // counts as corrupted.
                    boolean deleted = oldApk.delete();
                    logger.logError("Found corrupted apk. Deleted = " + deleted);

                } finally {
                    if (jf != null) {
                        try {
                            // A failure while closing is printed and otherwise ignored.
                            jf.close();
                        } catch (IOException e) {
                            // ignore
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return corruptedFile;
    }

}
