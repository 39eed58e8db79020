package com.obvato.commissioningServiceLib.util;

import android.content.Intent;

import com.obvato.commissioningServiceLib.entity.AlertPopupIcon;

/**
 * Helper for Intents to the Fleet Management Interface
 *
 */
public class FmiIntentHelper
{

    private FmiIntentHelper()
    {
    }

    /**
     * 
     * @param action
     *            unique action
     * @param uniqueId
     *            unique popup ID
     * @param icon
     *            Value from {@link AlertPopupIcon}. {@link AlertPopupIcon#NO_ICON} if no icon is to be shown.
     * @param timeout
     *            The amount of time the popup will remain on the screen. If set to 0, then popup will remain on
     *            screen indefinitely. Defaults to 0 when null.
     * @param severity
     *            Degree of importance. Defaults to 0 when null.
     * @param playSound
     *            Obvato app will play a sound when the popup is receive. Defaults to false when null.
     * @param message
     *            Message string; longer messages are trimmed to 100 bytes followed by "...".
     * @return the alert popup Intent
     */
    public static Intent alertPopup(String action, int uniqueId, AlertPopupIcon icon, Integer timeout, Integer severity, Boolean playSound,
			String message) {
		// Null wrappers are replaced before they are put into the Intent, so the receiver always
		// gets primitive extras with the documented defaults.
		if (severity == null) {
			severity = 0;
		}
		if (timeout == null) {
			timeout = 0;
		}
		if (playSound == null) {
			playSound = false;
		}
		
		// The check uses the platform default charset while trimming uses UTF-8. Anything of 103
		// bytes or more becomes at most 100 bytes plus the three bytes of "...", so a trimmed
		// message is never longer than 103 bytes.
		if (message.getBytes().length >= 103) {
			StringTrimToBytes trimmer = new StringTrimToBytes("UTF-8");
			message = trimmer.trim(message, 100) + "...";
		}

        Intent i = new Intent(action);
        i.putExtra("fmi", "alertPopup");
        i.putExtra("uniqueId", uniqueId);
        // The icon must not be null; pass NO_ICON rather than null.
        i.putExtra("icon", icon.getValue());
        i.putExtra("timeout", timeout);
        i.putExtra("severity", severity);
        i.putExtra("playSound", playSound);
        i.putExtra("message", message);
        return i;
    }

}
