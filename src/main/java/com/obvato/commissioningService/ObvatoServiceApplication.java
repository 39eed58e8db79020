/*
 * Makes the application object reachable as a global Context, sets up ACRA crash reporting with a
 * file sender and a JSON sender, and then runs a user check before any further setup. When the
 * running user passes the check, it registers a receiver that ends the process once the user is
 * moved to the background, and it configures the barcode scanner. Every process kill goes through
 * killSelf, which posts the kill to a Handler so that the current callback finishes first.
 */
package com.obvato.commissioningService;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;

import com.obvato.commissioningService.sender.FileReportSender;
import com.obvato.commissioningService.sender.JsonReportSender;
import com.obvato.commissioningService.util.BarcodeScannerConfigurator;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
        customReportContent = {ReportField.USER_CRASH_DATE, ReportField.BUILD, ReportField.PACKAGE_NAME,
                ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME, ReportField.STACK_TRACE, ReportField.CUSTOM_DATA
        }
)
public class ObvatoServiceApplication extends Application {

    // Set in the constructor rather than in onCreate, so getContext already returns this object
    // while the application is still being created.
    private static ObvatoServiceApplication instance;

    public ObvatoServiceApplication() {
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The following line triggers the initialization of ACRA to report occurring crashes
        ACRA.init(this);

        // Register the file report sender
        FileReportSender reportSender = new FileReportSender();
        // setReportSender replaces the registered senders, so it has to run before addReportSender
        // or the JSON sender would be dropped.
        ACRA.getErrorReporter().setReportSender(reportSender);

        // Register the JSON report sender
        JsonReportSender jsonReportSender = new JsonReportSender();
        ACRA.getErrorReporter().addReportSender(jsonReportSender);

        // When the check fails, killSelf has already been posted, so the receiver and scanner
        // setup are skipped and the process ends after onCreate returns.
        if (checkCorrectUser(this)) {
            // Start listening for user background events using user receiver
            registerReceiver(new BackgroundUserReceiver(), new IntentFilter(Intent.ACTION_USER_BACKGROUND));

            BarcodeScannerConfigurator scannerConfigurator = new BarcodeScannerConfigurator();
            scannerConfigurator.initialize(this);
        }
    }

    private class BackgroundUserReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            if (data != null && Intent.ACTION_USER_BACKGROUND.equals(data.getAction())) {
                killSelf();
            }
        }
    }

    /**
     * Checks that the current active user is the main user (id 0). If the current user and the
     * last user don't match in that respect, the process is killed and false is returned.
     */
    private static boolean checkCorrectUser(Context context) {
        assert context != null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            long currentUserId = getCurrentUserId(context);
            long lastUserId = getLastUserId(context);

            // True when exactly one of the two ids is zero: current 0 with last 5 kills, and
            // current 5 with last 0 kills, while 0 and 0 or 5 and 7 pass. Below API 17 the check
            // is skipped and true is returned.
            if ((currentUserId == 0 && lastUserId != 0) || (currentUserId != 0 && lastUserId == 0)) {
                killSelf();
                return false;
            }
        }

        return true;
    }

    @SuppressLint("NewApi")
    private static long getCurrentUserId(Context context) {
        assert context != null;

        // Stays 0 when no UserManager is available, which checkCorrectUser then treats as the main
        // user.
        long userSerialNumber = 0;
        UserHandle user = android.os.Process.myUserHandle();

        UserManager um = (UserManager) context.getSystemService(USER_SERVICE);
        if (um != null) {
            userSerialNumber = um.getSerialNumberForUser(user);
        }

        return userSerialNumber;
    }

    @SuppressLint("NewApi")
    private static long getLastUserId(Context context) {
        assert context != null;

        // A missing setting reads as 0, so it counts as the main user.
        return Settings.Global.getInt(context.getContentResolver(), "last_user_id", 0);
    }

    private static void killSelf() {
        // Handler() binds to the calling thread's Looper, so the caller needs one, such as the
        // main thread, and the kill runs only after the current message, for example after
        // onCreate returns.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
}
