// Stand-in for the Garmin comm SDK's SerialPortReleaseCallback, not the vendor's code.
package com.garmin.android.comm;

/**
 * Called on the owner of a port when another application asks for it.
 */
public interface SerialPortReleaseCallback {

	void serialPortReleaseRequested(SerialPort port, String requestingAppName);
}
