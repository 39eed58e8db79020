/*
 * Uploads a stored log file to the server in the background and reports failures to the connected
 * PC as a SEND_LOGS client variable. A partial wake lock is acquired in onPreExecute and released
 * in onPostExecute, so the device stays awake for the whole upload. The first execute argument
 * selects which log file is read; each matching file is read into memory and handed to
 * ConnectionManager for upload.
 */
package com.obvato.commissioningService.asyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.manager.ConnectionManager;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;
import com.obvato.gateway.entity.clientVariables.ClientVariablesKey;
import com.obvato.gateway.entity.mobileLog.MobileLogs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * @description Task to upload the mobile log file
 *
 */
public class LogSenderTask extends AsyncTask<String, String, String> {

	private static final FileLogger logger = new FileLogger(LogSenderTask.class);

    private ObvatoService service;
    private PowerManager.WakeLock mWakeLock;

    /**
     * Call a new background task to upload the log file
     *
     * @param nf
     *            the service
     **/
    public LogSenderTask(ObvatoService nf) {
        service = nf;
    }

    /**
     * Returns an empty string on success or when no file matches, and an error text only when
     * storage permission is missing.
     */
    @Override protected String doInBackground(final String... number) {
		logger.logDebug("LogSenderTask: will do in background");
        String response = "";
        //check storage permission
        if(AndroidPermissionHelper.hasPermissionStorage(service)) {
            String dirPath = ObvatoServiceApplication.getContext().getFilesDir() + File.separator + "logs";
            File dir = new File(dirPath);
            // The filter matches only the fixed log file name followed by the first argument; for
            // example an argument of "1" selects suivoservice_log.txt1. listFiles returns null
            // when the directory does not exist, which is handled below like an empty result.
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override public boolean accept(File dir, String name) {
                    return name.equals("suivoservice_log.txt" + number[0]);
                }
            });
			logger.logDebug("LogSenderTask: files check done");
            if(files != null && files.length > 0) {
				logger.logDebug("LogSenderTask: has files: " + String.valueOf(files.length));
                try {
                    for(File file : files) {
                        // The buffer is sized from the file length cast to int, and its contents
                        // are read with one read call and sent as a single MobileLogs payload.
                        byte[] bytesArray = new byte[(int) file.length()];
                        FileInputStream fis = new FileInputStream(file);
                        fis.read(bytesArray);
                        fis.close();
                        MobileLogs mobileLogs = new MobileLogs();
                        mobileLogs.setData(bytesArray);

						logger.logDebug("LogSenderTask: send file");
                        ConnectionManager.getInstance().uploadLogging(mobileLogs, true);
                    }
                } catch(FileNotFoundException fnStatus) {
					logger.logError("LogSenderTask: file not found", fnStatus);
                    fnStatus.printStackTrace();
                } catch(IOException ioExStatus) {
					logger.logError("LogSenderTask: ioexception", ioExStatus);
                    ioExStatus.printStackTrace();
                }
            } else {
                // No matching file is reported to the PC rather than returned as an error result.
                Communicator.getInstance().sendClientVariable(ClientVariablesKey.SEND_LOGS.name(), "Log file not found", true, true);
            }
        } else {
            //send error to pc
            Communicator.getInstance()
                    .sendClientVariable(ClientVariablesKey.SEND_LOGS.name(), "Missing permission for log file", true, true);
            response = "ERROR: missing permission for storage";
			logger.logError("Error failed upload logging, no permission for storage");
        }
        return response;
    }

    @Override protected void onPreExecute() {
        super.onPreExecute();
        PowerManager pm = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
        mWakeLock.acquire();
    }

    @Override protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
    }

    /**
     * Releases the wake lock taken in onPreExecute; the result itself is not used.
     */
    @Override protected void onPostExecute(String result) {
        mWakeLock.release();
    }

}
