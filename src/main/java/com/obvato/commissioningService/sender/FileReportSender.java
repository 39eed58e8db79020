/*
 * Writes ACRA crash reports as plain text to logs/suivolog.txt under the app's private files
 * directory. getFile opens the writer only when storage permission is granted. It appends to the
 * file until the size limit is reached and starts the file over after that. send writes whichever
 * report fields are present as labelled lines, then closes and clears the writer, so the next
 * report opens the file afresh.
 */
package com.obvato.commissioningService.sender;

import android.content.Context;
import android.util.Log;

import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public class FileReportSender implements ReportSender {

/**
 * Size limit in kilobytes; once the log is at or above it, the next open truncates the file
 * instead of appending.
 */
private static double maxFileSize = 50d;

private FileWriter crashReport = null;

private boolean getFile () {
	if (!AndroidPermissionHelper.hasPermissionStorage(ObvatoServiceApplication.getContext())) {
		return false;
	}

	// A writer left open by an earlier call is reused without rechecking the file size.
	if (crashReport != null) {
		return true;
	}

	boolean appendFile = true;

	String path = ObvatoServiceApplication.getContext().getFilesDir() + File.separator + "logs";
	File directory = new File(path);
	directory.mkdirs();

	File logFile = new File(path, "suivolog.txt");

	try {

		// start a new file once the existing one has reached the size limit
		if (logFile.exists()) {
			long bytes = logFile.length();
			// bytes / 1024 is integer division done before widening to double, so 51,199 bytes
			// gives 49 and appends, while 51,200 bytes gives 50 and truncates.
			double kilobytes = (bytes / 1024);
			if (kilobytes >= maxFileSize) {
				appendFile = false;
			}
		}

		if (appendFile) {
			crashReport = new FileWriter(logFile, true);
		} else {
			crashReport = new FileWriter(logFile);
		}
		return true;
	} catch (IOException e) {
		e.printStackTrace();
	}

	return false;
}

@Override
public void send (Context context, CrashReportData report) throws ReportSenderException {
	if (getFile()) {
		try {

			BufferedWriter buf = new BufferedWriter(crashReport);

			if (report.containsKey(ReportField.USER_CRASH_DATE)) {
				buf.append("DATE=").append(report.get(ReportField.USER_CRASH_DATE));
				buf.newLine();
			}
			if (report.containsKey(ReportField.BUILD)) {
				buf.append(report.get(ReportField.BUILD));
				buf.newLine();
			}
			if (report.containsKey(ReportField.PACKAGE_NAME)) {
				buf.append("PACKAGE=").append(report.get(ReportField.PACKAGE_NAME));
				buf.newLine();
			}
			if (report.containsKey(ReportField.APP_VERSION_CODE)) {
				buf.append("CODE=").append(report.get(ReportField.APP_VERSION_CODE));
				buf.newLine();
			}
			if (report.containsKey(ReportField.APP_VERSION_NAME)) {
				buf.append("NAME=").append(report.get(ReportField.APP_VERSION_NAME));
				buf.newLine();
			}
			if (report.containsKey(ReportField.CUSTOM_DATA)) {
				buf.append("CUSTOM=").append(report.get(ReportField.CUSTOM_DATA));
				buf.newLine();
			}
			if (report.containsKey(ReportField.STACK_TRACE)) {
				buf.append("STACK_TRACE=");
				buf.newLine();
				buf.append(report.get(ReportField.STACK_TRACE));
				buf.newLine();
			}
			buf.flush();
			buf.close();
			// Clearing the field after close makes the next send call reopen the file and check
			// its size again.
			crashReport = null;
		} catch (IOException e) {
			Log.e("ACRA", "IO ERROR", e);
		}
	}
}

}
