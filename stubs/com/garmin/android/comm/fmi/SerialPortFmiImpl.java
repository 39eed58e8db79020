// Stand-in for the Garmin comm SDK's fmi0 serial port implementation and the built-in navigator
// behind it, not the vendor's code. It decodes the Garmin serial frames the app writes
// (DLE pid size data chk DLE ETX, DLE doubled inside) and answers the FMI packets it understands.
package com.garmin.android.comm.fmi;

import android.content.Context;

import com.garmin.android.comm.StandInSerialPort;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The navigator: ACKs every frame except ACK/NAK, NAKs frames with a bad size or checksum, answers
 * the unit-ID command, Enable and Product-ID requests (product ID + protocol support), ETA
 * requests, and stop status requests (applying the requested action to its stop list). Stops come
 * from A603 stop packets or from {@link #addStop}. Every decoded frame is recorded.
 */
public class SerialPortFmiImpl extends StandInSerialPort {

	public static final int PID_ACK = 0x06;
	public static final int PID_COMMAND = 0x0A;
	public static final int PID_NAK = 0x15;
	public static final int PID_UNIT_ID = 0x26;
	public static final int PID_FMI = 0xA1;
	public static final int COMMAND_TRANSFER_UNIT_ID = 0x0E;

	public static final int FMI_ENABLE = 0x0000;
	public static final int FMI_PRODUCT_ID_REQUEST = 0x0001;
	public static final int FMI_PRODUCT_ID = 0x0002;
	public static final int FMI_PROTOCOL_SUPPORT = 0x0003;
	public static final int FMI_TEXT_MESSAGE = 0x002A;
	public static final int FMI_STOP = 0x0101;
	public static final int FMI_ETA_REQUEST = 0x0200;
	public static final int FMI_ETA = 0x0201;
	public static final int FMI_STOP_STATUS_REQUEST = 0x0210;
	public static final int FMI_STOP_STATUS = 0x0211;
	public static final int FMI_ALERT_POPUP = 0x1400;

	public static final int ACTION_REQUEST_STATUS = 0;
	public static final int ACTION_DONE = 1;
	public static final int ACTION_ACTIVATE = 2;
	public static final int ACTION_DELETE = 3;
	public static final int ACTION_MOVE = 4;

	public static final int STOP_ACTIVE = 100;
	public static final int STOP_DONE = 101;
	public static final int STOP_UNREAD_INACTIVE = 102;
	public static final int STOP_READ_INACTIVE = 103;
	public static final int STOP_DELETED = 104;

	private static final int DLE = 0x10;
	private static final int ETX = 0x03;
	private static final int NOT_IN_LIST = 0xFFFF;
	/** 1989-12-31T00:00:00Z, the origin of Garmin times, in Unix milliseconds. */
	private static final long GARMIN_EPOCH_MS = 631065600000L;
	private static final double EARTH_RADIUS_M = 6371000.0;

	/** A stop on the navigator's stop list. */
	public static final class Stop {
		public final long uid;
		public final double latitude;
		public final double longitude;
		public final String text;
		public int status;

		Stop(final long uid, final double latitude, final double longitude, final String text, final int status) {
			this.uid = uid;
			this.latitude = latitude;
			this.longitude = longitude;
			this.text = text;
			this.status = status;
		}
	}

	/** A decoded frame: Garmin packet id and unstuffed data. */
	public static final class Frame {
		public final int pid;
		public final byte[] data;

		Frame(final int pid, final byte[] data) {
			this.pid = pid;
			this.data = data;
		}

		/** The FMI packet id, or -1 for other packets. */
		public int fmiId() {
			return pid == PID_FMI && data.length >= 2 ? u16(data, 0) : -1;
		}

		/** The FMI data after the packet id. */
		public byte[] fmiBody() {
			return Arrays.copyOfRange(data, Math.min(2, data.length), data.length);
		}
	}

	private final ByteArrayOutputStream body = new ByteArrayOutputStream();
	private boolean inFrame = false;
	private boolean afterDle = false;

	private final List<Frame> receivedFrames = new ArrayList<Frame>();
	private final Map<Long, Stop> stops = new LinkedHashMap<Long, Stop>();
	private Long activeStop = null;
	private boolean enabled = false;
	private long etaCounter = 0;

	private int productId = 0x0A23;
	private int softwareVersion = 0x0136;
	private long unitId = 3456789012L;
	private int[] protocols = { 602, 603, 604 };
	private Double latitude = null;
	private Double longitude = null;
	private double speedMps = 50 / 3.6;

	public SerialPortFmiImpl(final Context context, final String portName) {
		super(context, portName);
	}

	// ---- device properties and test hooks ----

	public synchronized void setProductId(final int productId, final int softwareVersion) {
		this.productId = productId;
		this.softwareVersion = softwareVersion;
	}

	public synchronized void setUnitId(final long unitId) {
		this.unitId = unitId;
	}

	public synchronized void setProtocols(final int... protocols) {
		this.protocols = protocols.clone();
	}

	public synchronized long getUnitId() {
		return unitId;
	}

	public synchronized int[] getProtocols() {
		return protocols.clone();
	}

	/** The navigator's own position and travel speed, used to compute ETAs. */
	public synchronized void setPosition(final double latitude, final double longitude, final double speedMps) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.speedMps = speedMps;
	}

	/** Puts a stop on the list as if it had been sent earlier (status unread, inactive). */
	public synchronized void addStop(final long uid, final double latitude, final double longitude, final String text) {
		stops.put(uid, new Stop(uid, latitude, longitude, text, STOP_UNREAD_INACTIVE));
	}

	public synchronized Stop getStop(final long uid) {
		return stops.get(uid);
	}

	public synchronized boolean isEnabled() {
		return enabled;
	}

	/** The driver changes a stop on the navigator: applies the action and reports the new status. */
	public synchronized void driverAction(final long uid, final int action) {
		sendStopStatus(uid, apply(uid, action, NOT_IN_LIST));
	}

	/** Sends ETA data for the active stop, computed from the position set with setPosition. */
	public synchronized void sendEta() {
		send(PID_FMI, etaData());
	}

	public synchronized List<Frame> getReceivedFrames() {
		return new ArrayList<Frame>(receivedFrames);
	}

	/** The data (after the FMI id) of every received FMI packet with the given id. */
	public synchronized List<byte[]> getReceivedFmi(final int fmiId) {
		List<byte[]> result = new ArrayList<byte[]>();
		for (Frame frame : receivedFrames) {
			if (frame.fmiId() == fmiId) {
				result.add(frame.fmiBody());
			}
		}
		return result;
	}

	public synchronized void clearReceived() {
		receivedFrames.clear();
	}

	// ---- link layer ----

	@Override
	protected synchronized void received(final byte[] data) {
		for (byte value : data) {
			int b = value & 0xFF;
			if (!inFrame) {
				if (b == DLE) {
					inFrame = true;
					afterDle = false;
					body.reset();
				}
			} else if (afterDle) {
				afterDle = false;
				if (b == DLE) {
					body.write(DLE);
				} else if (b == ETX) {
					inFrame = false;
					frameReceived(body.toByteArray());
				} else {
					// an unpaired DLE starts a new frame
					body.reset();
					body.write(b);
				}
			} else if (b == DLE) {
				afterDle = true;
			} else {
				body.write(b);
			}
		}
	}

	@Override
	protected synchronized void portClosed() {
		inFrame = false;
		afterDle = false;
		body.reset();
	}

	private void frameReceived(final byte[] frame) {
		if (frame.length < 3) {
			return;
		}
		int pid = frame[0] & 0xFF;
		int sum = 0;
		for (byte b : frame) {
			sum += b & 0xFF;
		}
		if ((frame[1] & 0xFF) != frame.length - 3 || (sum & 0xFF) != 0) {
			send(PID_NAK, new byte[] { (byte) pid, 0 });
			return;
		}
		Frame received = new Frame(pid, Arrays.copyOfRange(frame, 2, frame.length - 1));
		receivedFrames.add(received);
		if (pid == PID_ACK || pid == PID_NAK) {
			return;
		}
		send(PID_ACK, new byte[] { (byte) pid, 0 });
		if (pid == PID_COMMAND && received.data.length >= 2 && u16(received.data, 0) == COMMAND_TRANSFER_UNIT_ID) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			u32(out, unitId);
			send(PID_UNIT_ID, out.toByteArray());
		} else if (pid == PID_FMI && received.data.length >= 2) {
			fmiReceived(received.fmiId(), received.data);
		}
	}

	private void send(final int pid, final byte[] data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + 8);
		int sum = pid + data.length;
		out.write(DLE);
		stuffed(out, pid);
		stuffed(out, data.length);
		for (byte b : data) {
			stuffed(out, b & 0xFF);
			sum += b & 0xFF;
		}
		stuffed(out, -sum & 0xFF);
		out.write(DLE);
		out.write(ETX);
		feedInput(out.toByteArray());
	}

	private static void stuffed(final ByteArrayOutputStream out, final int b) {
		out.write(b);
		if (b == DLE) {
			out.write(DLE);
		}
	}

	// ---- FMI ----

	private void fmiReceived(final int fmiId, final byte[] data) {
		switch (fmiId) {
			case FMI_ENABLE:
				enabled = true;
				sendProductIdAndSupport();
				break;
			case FMI_PRODUCT_ID_REQUEST:
				sendProductIdAndSupport();
				break;
			case FMI_STOP:
				if (data.length >= 19) {
					long uid = u32(data, 14);
					stops.put(uid, new Stop(uid, degrees(s32(data, 6)), degrees(s32(data, 10)),
							string(data, 18), STOP_UNREAD_INACTIVE));
				}
				break;
			case FMI_ETA_REQUEST:
				send(PID_FMI, etaData());
				break;
			case FMI_STOP_STATUS_REQUEST:
				if (data.length >= 10) {
					long uid = u32(data, 2);
					sendStopStatus(uid, apply(uid, u16(data, 6), u16(data, 8)));
				}
				break;
			default:
				// text messages, alert popups and receipts are only recorded
				break;
		}
	}

	private void sendProductIdAndSupport() {
		ByteArrayOutputStream product = new ByteArrayOutputStream();
		u16(product, FMI_PRODUCT_ID);
		u16(product, productId);
		u16(product, softwareVersion);
		send(PID_FMI, product.toByteArray());
		ByteArrayOutputStream support = new ByteArrayOutputStream();
		u16(support, FMI_PROTOCOL_SUPPORT);
		for (int protocol : protocols) {
			support.write('A');
			u16(support, protocol);
		}
		send(PID_FMI, support.toByteArray());
	}

	/** Applies a stop status action; returns the new status (DELETED for an unknown stop). */
	private int apply(final long uid, final int action, final int index) {
		Stop stop = stops.get(uid);
		if (stop == null) {
			return STOP_DELETED;
		}
		switch (action) {
			case ACTION_DONE:
				stop.status = STOP_DONE;
				break;
			case ACTION_ACTIVATE:
				if (activeStop != null && activeStop != uid && stops.containsKey(activeStop)) {
					stops.get(activeStop).status = STOP_READ_INACTIVE;
				}
				stop.status = STOP_ACTIVE;
				break;
			case ACTION_DELETE:
				stop.status = STOP_DELETED;
				stops.remove(uid);
				break;
			case ACTION_MOVE:
				move(stop, index);
				break;
			default:
				// a status request changes nothing
				break;
		}
		if (stop.status == STOP_ACTIVE) {
			activeStop = uid;
		} else if (activeStop != null && activeStop == uid) {
			activeStop = null;
		}
		return stop.status;
	}

	private void move(final Stop stop, final int index) {
		List<Stop> list = new ArrayList<Stop>(stops.values());
		list.remove(stop);
		list.add(Math.max(0, Math.min(index, list.size())), stop);
		stops.clear();
		for (Stop s : list) {
			stops.put(s.uid, s);
		}
	}

	private void sendStopStatus(final long uid, final int status) {
		int index = NOT_IN_LIST;
		if (status != STOP_DELETED) {
			Iterator<Long> it = stops.keySet().iterator();
			for (int i = 0; it.hasNext(); i++) {
				if (it.next() == uid) {
					index = i;
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		u16(out, FMI_STOP_STATUS);
		u32(out, uid);
		u16(out, status);
		u16(out, index);
		send(PID_FMI, out.toByteArray());
	}

	/** ETA to the active stop from the current position, or the "invalid" values without either. */
	private byte[] etaData() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		u16(out, FMI_ETA);
		u32(out, ++etaCounter);
		Stop stop = activeStop != null ? stops.get(activeStop) : null;
		if (stop == null || latitude == null) {
			u32(out, 0xFFFFFFFFL);
			u32(out, 0xFFFFFFFFL);
			u32(out, 0x7FFFFFFF);
			u32(out, 0x7FFFFFFF);
		} else {
			double metres = distance(latitude, longitude, stop.latitude, stop.longitude);
			long etaMs = System.currentTimeMillis() + (long) (metres / speedMps * 1000);
			u32(out, (etaMs - GARMIN_EPOCH_MS) / 1000);
			u32(out, Math.round(metres));
			u32(out, semicircles(stop.latitude));
			u32(out, semicircles(stop.longitude));
		}
		return out.toByteArray();
	}

	// ---- little-endian fields ----

	static int u16(final byte[] data, final int idx) {
		return (data[idx] & 0xFF) | (data[idx + 1] & 0xFF) << 8;
	}

	private static long u32(final byte[] data, final int idx) {
		return s32(data, idx) & 0xFFFFFFFFL;
	}

	private static int s32(final byte[] data, final int idx) {
		return u16(data, idx) | u16(data, idx + 2) << 16;
	}

	private static void u16(final ByteArrayOutputStream out, final int value) {
		out.write(value & 0xFF);
		out.write((value >> 8) & 0xFF);
	}

	private static void u32(final ByteArrayOutputStream out, final long value) {
		u16(out, (int) value);
		u16(out, (int) (value >> 16));
	}

	private static String string(final byte[] data, final int idx) {
		int end = idx;
		while (end < data.length && data[end] != 0) {
			end++;
		}
		return new String(data, idx, end - idx, StandardCharsets.UTF_8);
	}

	private static double degrees(final int semicircles) {
		return semicircles * (180.0 / 2147483648.0);
	}

	private static int semicircles(final double degrees) {
		return (int) (degrees * (2147483648.0 / 180.0));
	}

	private static double distance(final double lat1, final double lon1, final double lat2, final double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return EARTH_RADIUS_M * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
