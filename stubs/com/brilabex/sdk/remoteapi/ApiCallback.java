// Stand-in for the Brilabex SDK's ApiCallback, not the vendor's code.
package com.brilabex.sdk.remoteapi;

/**
 * Receives the events of the Brilabex application and the state of the service connection.
 */
public interface ApiCallback
{
    void onEvent(int event, String data);

    void onServiceConnected();

    void onServiceDisconnected();
}
