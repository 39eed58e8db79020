// Stand-in for the Brilabex SDK's OnTtsListener, not the vendor's code.
package com.brilabex.sdk.remoteapi;

/**
 * Receives the text the navigation is about to speak.
 */
public interface OnTtsListener
{
    void onTts(String data);
}
