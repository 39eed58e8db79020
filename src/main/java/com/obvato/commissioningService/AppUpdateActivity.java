/*
 * Shows an app update prompt whose message and target app key come from the launching intent. It
 * wires three buttons: "later" records the tap time in a private preferences file, "cancel" only
 * closes, and "update" looks in the public Downloads folder for a matching apk and passes it to
 * the system package installer. onCreate and onNewIntent both go through updateScreen, so a later
 * intent replaces the message and rebinds the listeners with its own target. Each listener ends by
 * finishing the activity.
 */
package com.obvato.commissioningService;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvato.commissioningService.entity.Protocols;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;
import com.obvato.commissioningServiceLib.util.StringUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Date;

/**
 * Activity that shows the app update dialog
 */
public class AppUpdateActivity extends Activity {

    private static final FileLogger logger = new FileLogger(AppUpdateActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_update_activity);

        if (getIntent() != null) {
            updateScreen(getIntent());
        }
    }

    /**
     * Updates the screen based on the intent
     *
     * @param intent The intent to create the screen from
     */
    private void updateScreen(Intent intent) {

        // firstApp stays empty unless both "message" and "firstApp" extras are present, because
        // "firstApp" is only read inside the "message" branch. With an empty firstApp, the update
        // button just closes the screen.
        String firstApp = "";

        if (intent.hasExtra("message")) {

            String msg = intent.getStringExtra("message");
            if (msg != null && !msg.isEmpty()) {
                TextView msgView = findViewById(R.id.app_update_message);
                if (msgView != null) {
                    msgView.setText(msg);
                }
            }

            if (intent.hasExtra("firstApp")) {
                firstApp = intent.getStringExtra("firstApp");
            }
        }

        // firstApp is reassigned above, so the anonymous listeners below can only capture this
        // final copy.
        final String finalFirstApp = firstApp;
        Button later = findViewById(R.id.update_later);
        Button cancel = findViewById(R.id.update_cancel);
        Button update = findViewById(R.id.update_now);

        if (later != null) {
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // set the update later flag
                    SharedPreferences updateSettings = getSharedPreferences("ObvatoUpdates", MODE_PRIVATE);
                    final SharedPreferences.Editor editor = updateSettings.edit();
                    // Stores the tap time as epoch milliseconds under "LaterTime" in
                    // "ObvatoUpdates". commit writes synchronously, so the value is saved before
                    // finish runs.
                    editor.putLong("LaterTime", new Date().getTime());
                    editor.commit();

                    finish();
                }
            });
        }

        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        if (update != null) {
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // check if an app is given and storage permission is granted
                    if (!StringUtils.isEmptyString(finalFirstApp)
                            && AndroidPermissionHelper.hasPermissionStorage(AppUpdateActivity.this)) {
                        // find apk file on download dir
                        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        // Matches names by prefix and suffix: for key "x", both "obvato-x-1.2.apk"
                        // and "obvato-xy.apk" are accepted. listFiles returns null when the folder
                        // cannot be read, and that case is checked below.
                        File[] files = dir.listFiles(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String name) {
                                return name.startsWith("obvato-" + finalFirstApp) && name.endsWith(".apk");
                            }
                        });

                        // listFiles gives no order guarantee, so with several matches, files[0] is
                        // whichever the file system lists first.
                        if (files != null && files.length > 0) {
                            logger.logDebug("Will start apk " + finalFirstApp);

                            // The broadcast is sent only when the apk belongs to this
                            // commissioning service itself, and it goes out before the installer
                            // is started.
                            if (Protocols.commissioningService.getKey().equals(finalFirstApp)) {
                                // announce that this app is being updated
                                Intent pilotUpdateIntent = new Intent("com.obvato.PILOT_UPDATING");
                                sendBroadcast(pilotUpdateIntent);
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Intent installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                                Uri contentUri = FileProvider.getUriForFile(AppUpdateActivity.this,
                                        getString(R.string.file_provider_authority),
                                        files[0]);
                                installIntent.setData(contentUri);
                                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(installIntent);
                            } else {
                                // Before N, a plain file URI with the apk MIME type is accepted by
                                // the installer.
                                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                                installIntent.setDataAndType(Uri.fromFile(files[0]), "application/vnd.android.package-archive");
                                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(installIntent);
                            }
                            logger.logDebug("install intent send");
                        }
                    }

                    // close the activity
                    finish();
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent() keeps returning the original intent, so the new one is passed to
        // updateScreen directly.
        super.onNewIntent(intent);

        // update the screen
        updateScreen(intent);
    }
}
