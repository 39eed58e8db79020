// Stand-in for the Brilabex SDK's OnSoundListener, not the vendor's code.
package com.brilabex.sdk.remoteapi;

/**
 * Told when navigation speech is muted (true) or unmuted (false).
 */
public interface OnSoundListener
{
    void onSound(boolean mutex);
}
