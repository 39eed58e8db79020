// Stand-in for the Garmin fleet API's IConnectionListener, not the vendor's code.
package com.garmin.android.fleet.api;

/**
 * Told when a provider's service becomes ready (on the main thread) and when it goes away.
 */
public interface IConnectionListener<T extends BaseProvider<T>> {

    void onServiceConnected(T provider);

    void onServiceDisconnected(T provider);
}
