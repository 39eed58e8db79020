// Stand-in for the Garmin comm SDK's SerialPortStatusListener, not the vendor's code.
package com.garmin.android.comm;

/**
 * Receives the availability and ownership events of a serial port.
 */
public interface SerialPortStatusListener {

	void serialPortAvailable(SerialPort port);

	void serialPortNotAvailable(SerialPort port);

	void serialPortOpened(SerialPort port, String ownerName);

	void serialPortClosed(SerialPort port, String ownerName);
}
