/*
 * Turns an ACRA crash report into a CrashReport entity stamped with the current time and the
 * commissioning access code in use. Build, package, version and stack trace fields are copied when
 * present, and the build text is extended with uptime and the app list from ServiceUtils. Unless
 * the user preference blocks crash reports, the entity is inserted through the content provider,
 * and the Communicator is told the new row's id.
 */
package com.obvato.commissioningService.sender;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.entity.CrashReport;
import com.obvato.commissioningServiceLib.manager.CommissioningManager;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.commissioningServiceLib.util.ServiceUtils;

import java.util.Date;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public class JsonReportSender implements ReportSender {

@Override
public void send (Context context, CrashReportData report) throws ReportSenderException {
	CrashReport crashReport = new CrashReport();
	crashReport.setTimeIndicator(new Date());
	CommissioningManager commissioningManager = new CommissioningManager(context);
	crashReport.setCommissioningCode(commissioningManager.getUsedAccessCode());
	if (report.containsKey(ReportField.BUILD)) {
		// Uptime is whole minutes taken modulo 60, so 125 minutes of uptime appears as 5 minutes.
		crashReport.setBuild(report.get(ReportField.BUILD) + "\n Uptime: " + ((SystemClock.uptimeMillis() / 60000) % 60) + " minutes " + "\n\n " + ServiceUtils.getApps(context) + "\n");
	}
	if (report.containsKey(ReportField.PACKAGE_NAME)) {
		crashReport.setApp(report.get(ReportField.PACKAGE_NAME));
	}
	if (report.containsKey(ReportField.APP_VERSION_CODE)) {
		crashReport.setAppVersionCode(report.get(ReportField.APP_VERSION_CODE));
	}
	if (report.containsKey(ReportField.APP_VERSION_NAME)) {
		crashReport.setAppVersionName(report.get(ReportField.APP_VERSION_NAME));
	}
	if (report.containsKey(ReportField.STACK_TRACE)) {
		// The stack trace field receives the combined date, custom data and trace text built by
		// getReport, not the raw trace alone.
		crashReport.setStackTrace(getReport(report));
	}

	SharedPreferences sharedPref =
		PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());

	// An unset preference falls back to the resource default. When blocked, the report is built
	// but neither stored nor sent.
	if (!sharedPref.getBoolean("PREFS_BLOCK_CRASH_REPORTS", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_user_block_crash_reports_default))) {
		Uri uri = ObvatoServiceApplication.getContext().getContentResolver().insert(ObvatoContract.CONTENT_URI_CRASH_REPORT, ContentProviderUtil.toValues(crashReport));
		// The Communicator receives only the row id, parsed from the URI that the insert returns.
		Communicator.getInstance().sendCrashReport(ContentUris.parseId(uri));
	}
}

/**
 * Builds a labelled text block in which each section appears only if its field exists in the
 * report, so a report with none of the three fields yields an empty string.
 */
private String getReport (CrashReportData report) {

	StringBuilder buf = new StringBuilder();

	if (report.containsKey(ReportField.USER_CRASH_DATE)) {
		buf.append("DATE = ").append(report.get(ReportField.USER_CRASH_DATE));
		buf.append("\n");
	}
	if (report.containsKey(ReportField.CUSTOM_DATA)) {
		buf.append("CUSTOM_DATA = ");
		buf.append("\n");
		buf.append(report.get(ReportField.CUSTOM_DATA));
		buf.append("\n");
	}
	if (report.containsKey(ReportField.STACK_TRACE)) {
		buf.append("STACK_TRACE = ");
		buf.append("\n");
		buf.append(report.get(ReportField.STACK_TRACE));
		buf.append("\n");
	}
	return buf.toString();
}

}
