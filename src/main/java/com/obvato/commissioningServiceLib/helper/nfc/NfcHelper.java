package com.obvato.commissioningServiceLib.helper.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.obvato.commissioningServiceLib.constant.IntentAction;
import com.obvato.commissioningServiceLib.constant.IntentExtra;
import com.obvato.commissioningServiceLib.util.HexTool;

/**
 * Reads NFC tags while an activity is in the foreground. The activity calls
 * setupForegroundDispatch in onResume, stopForegroundDispatch in onPause and handleIntent from
 * onNewIntent; a read tag id is broadcast as com.obvato.NFC with the hex id in extra nfcValue,
 * once the activity is resumed again.
 */
public class NfcHelper {

    private final Activity activity;

    /**
     * The device's NFC adapter, or null when the device has no NFC.
     */
    private final NfcAdapter nfcAdapter;

    public NfcHelper(Activity activity) {
        this.activity = activity;
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
    }

    /**
     * Sends every tag discovered while the activity is in front to the activity (onNewIntent).
     */
    public void setupForegroundDispatch() {
        // Without NFC both dispatch methods do nothing, so callers need no check.
        if (nfcAdapter != null) {
            // SINGLE_TOP delivers the tag to the running activity through onNewIntent instead of
            // starting a new instance.
            Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The system adds the tag extras to this intent, so it must stay mutable.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags);
            // Null filters and tech lists let every tag through, delivered as
            // ACTION_TAG_DISCOVERED.
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
        }
    }

    /**
     * Stops the foreground dispatch; must be called before the activity pauses.
     */
    public void stopForegroundDispatch() {
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(activity);
        }
    }

    /**
     * Broadcasts the id of a discovered tag; other intents are ignored.
     *
     * @param intent the intent given to onNewIntent
     */
    public void handleIntent(Intent intent) {
        // A null intent counts as having no action and is ignored.
        String action = intent != null ? intent.getAction() : null;

        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            // The id extra is tried first; the Tag's own id serves when it is missing.
            byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
            if (id == null) {
                Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                id = tag != null ? tag.getId() : null;
            }

            // Tags with no id or an empty id produce no broadcast.
            if (id != null && id.length > 0) {
                // Final because the Runnable below reads it.
                final Intent nfcIntent = new Intent(IntentAction.ACTION_NFC);
                nfcIntent.putExtra(IntentExtra.NFC_VALUE, HexTool.toHex(id));
                // Android pauses the activity before onNewIntent and resumes it right after, in the same
                // main-thread step; the activity registers its receiver again in onResume, so the
                // broadcast goes out after that step.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        activity.sendBroadcast(nfcIntent);
                    }
                });
            }
        }
    }
}
