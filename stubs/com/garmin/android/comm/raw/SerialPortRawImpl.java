// Stand-in for the Garmin comm SDK's tty0_raw serial port implementation, not the vendor's code.
// The far end of the cable (an external telematics gateway) is played by the test: it sends
// HDLC frames with sendFrame/sendJson and takes the app's frames with takeFrames.
package com.garmin.android.comm.raw;

import android.content.Context;

import com.garmin.android.comm.StandInSerialPort;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The raw serial port. Frames are 7E + stuffed(payload + FCS-16 LSB first) + 7E, with 7E/7D escaped
 * as 7D 5E / 7D 5D (RFC 1662).
 */
public class SerialPortRawImpl extends StandInSerialPort {

	private static final int FLAG = 0x7E;
	private static final int ESCAPE = 0x7D;
	private static final int GOOD_FCS = 0xF0B8;

	private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
	private final List<byte[]> frames = new ArrayList<byte[]>();
	private boolean escaped = false;
	private int badFrames = 0;

	public SerialPortRawImpl(final Context context, final String portName) {
		super(context, portName);
	}

	/** Sends one payload to the app as an HDLC frame. */
	public void sendFrame(final byte[] payload) {
		feedInput(encode(payload));
	}

	public void sendJson(final String json) {
		sendFrame(json.getBytes(StandardCharsets.UTF_8));
	}

	/** Returns and forgets the payloads of the complete, FCS-checked frames the app has written. */
	public synchronized List<byte[]> takeFrames() {
		List<byte[]> result = new ArrayList<byte[]>(frames);
		frames.clear();
		return result;
	}

	/** Frames dropped for a wrong FCS or a bad escape. */
	public synchronized int getBadFrames() {
		return badFrames;
	}

	@Override
	protected synchronized void received(final byte[] data) {
		for (byte value : data) {
			int b = value & 0xFF;
			if (b == FLAG) {
				if (frame.size() > 0) {
					frameEnded(frame.toByteArray());
				}
				frame.reset();
				escaped = false;
			} else if (b == ESCAPE) {
				escaped = true;
			} else if (escaped) {
				frame.write(b ^ 0x20);
				escaped = false;
			} else {
				frame.write(b);
			}
		}
	}

	@Override
	protected synchronized void portClosed() {
		frame.reset();
		escaped = false;
	}

	private void frameEnded(final byte[] content) {
		if (content.length > 2 && fcs(content, content.length) == GOOD_FCS) {
			byte[] payload = new byte[content.length - 2];
			System.arraycopy(content, 0, payload, 0, payload.length);
			frames.add(payload);
		} else {
			badFrames++;
		}
	}

	/** Builds an HDLC frame around a payload. */
	public static byte[] encode(final byte[] payload) {
		int fcs = fcs(payload, payload.length) ^ 0xFFFF;
		ByteArrayOutputStream out = new ByteArrayOutputStream(payload.length + 8);
		out.write(FLAG);
		for (byte b : payload) {
			writeStuffed(out, b & 0xFF);
		}
		writeStuffed(out, fcs & 0xFF);
		writeStuffed(out, (fcs >> 8) & 0xFF);
		out.write(FLAG);
		return out.toByteArray();
	}

	private static void writeStuffed(final ByteArrayOutputStream out, final int b) {
		if (b == FLAG || b == ESCAPE) {
			out.write(ESCAPE);
			out.write(b ^ 0x20);
		} else {
			out.write(b);
		}
	}

	/** CRC-16/X.25 register after the given bytes (initial value FFFF, no final inversion). */
	private static int fcs(final byte[] data, final int length) {
		int crc = 0xFFFF;
		for (int i = 0; i < length; i++) {
			crc ^= data[i] & 0xFF;
			for (int bit = 0; bit < 8; bit++) {
				crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
			}
		}
		return crc;
	}
}
