package com.obvato.commissioningService.util;

import com.obvato.commissioningService.portTransfer.FmiPacketId;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.Eta;
import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.StringTrimToBytes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;

/**
 * Builds the Garmin serial packets sent to the navigator on the fmi0 port and reads the ETA it
 * sends back. Every FMI packet is DLE | 0xA1 | size | FMI id (LE) + data | checksum | DLE | ETX,
 * with all numbers little-endian, times in seconds since 1989-12-31 00:00 UTC and coordinates in
 * semicircles (latitude first); the returned packets are already DLE stuffed.
 */
public final class FmiHelper {

    /** FMI id of the alert popup (an addition to the Garmin FMI ids of FmiPacketId). */
    public static final int ALERT_POPUP = 0x1400;

    /** Garmin "invalid" value of an unsigned 32 bit field (time, distance). */
    private static final long INVALID_UINT32 = 0xFFFFFFFFL;

    /** Garmin "invalid" value of a semicircle coordinate. */
    private static final long INVALID_SEMICIRCLES = 0x7FFFFFFFL;

    /** Text of stops and open text messages: at most 199 bytes plus the terminating zero. */
    private static final int MAX_TEXT_BYTES = 199;

    /** Alert popup text: at most 109 bytes plus the terminating zero. */
    private static final int MAX_ALERT_TEXT_BYTES = 109;

    /** Message id field of the open text message (A604): 16 bytes, of which id_size are used. */
    private static final int MESSAGE_ID_FIELD_SIZE = 16;
    /**
     * Only 4 of the 16 id bytes carry the id; the other 12 are written as zeros.
     */
    private static final int MESSAGE_ID_SIZE = 4;

    /** Index sent in a stop status request; 0xFFFF means "not a move". */
    private static final int NO_STOP_INDEX = 0xFFFF;

    /** Garmin stop status actions, by the action names the callers use. */
    private static final int ACTION_REQUEST_STATUS = 0;
    private static final int ACTION_DONE = 1;
    private static final int ACTION_ACTIVATE = 2;
    private static final int ACTION_DELETE = 3;
    private static final int ACTION_MOVE = 4;

    /** Leap seconds between GPS and UTC time, for the fake PVT. */
    private static final int LEAP_SECONDS = 18;
    /**
     * Fix value of the fake PVT, which carries no position.
     */
    private static final int PVT_FIX_INVALID = 1;

    private FmiHelper() {
    }

    /**
     * Wraps an FMI payload that already starts with its FMI id (little-endian) into a stuffed 0xA1
     * packet.
     */
    public static byte[] createFmiPacket(byte[] payload) {
        // createPacket adds the header, size and checksum. Stuffing comes after it, because size
        // and checksum bytes may equal DLE too.
        return FmiTools.dleStuffing(FmiTools.createPacket(FmiTools.PACKET_FMI, payload));
    }

    /**
     * Enable FMI: 10a10200005d1003.
     */
    public static byte[] createEnable() {
        return createFmiPacket(payload(FmiPacketId.ENABLE.getPacketId()).toByteArray());
    }

    /**
     * Product ID request, answered with PRODUCT_ID and PROTOCOL_SUPPORT: 10a10201005c1003.
     */
    public static byte[] createProductIdRequest() {
        return createFmiPacket(payload(FmiPacketId.PRODUCT_ID_REQUEST.getPacketId()).toByteArray());
    }

    /**
     * ACK of a received packet; the data is the acknowledged Garmin packet id and a zero byte. A
     * negative (byte) id is taken by its low 8 bits.
     */
    public static byte[] createAck(int packetId) {
        // An ACK uses the plain ACK packet id, not the 0xA1 wrapper. The (byte) cast keeps the low
        // 8 bits, so 0x1A1 is sent as 0xA1.
        return FmiTools.dleStuffing(FmiTools.createPacket(FmiTools.PACKET_ID_ACK, new byte[] { (byte) packetId, 0 }));
    }

    /**
     * Open text message (A604, 0x002A): origination time, id size 4, message type (0 normal, 1
     * display immediately), reserved, the id as uint32 in a 16 byte field, then the text.
     */
    public static byte[] createSendTextMessage(Date originTime, long uniqueId, String text, int messageType) {
        ByteArrayOutputStream bos = payload(FmiPacketId.MESSAGE.getPacketId());
        try {
            FmiTools.writeDate(bos, originTime);
            FmiTools.writeUint8(bos, MESSAGE_ID_SIZE);
            FmiTools.writeUint8(bos, messageType);
            FmiTools.writeUint16(bos, 0);
            FmiTools.writeUint32(bos, uniqueId);
            // Fills the rest of the 16 byte id field: 16 - 4 = 12 zero bytes.
            bos.write(new byte[MESSAGE_ID_FIELD_SIZE - MESSAGE_ID_SIZE]);
            writeText(bos, text, MAX_TEXT_BYTES);
        } catch (IOException e) {
            // Writes to a ByteArrayOutputStream do not fail; the IOException is only declared by
            // the write helpers.
            throw new IllegalStateException(e);
        }
        return createFmiPacket(bos.toByteArray());
    }

    /**
     * Stop (A603, 0x0101): origination time, latitude and longitude, the stop's unique id, then the
     * text.
     */
    public static byte[] createSendStop(Date originTime, int uniqueId, double latitude, double longitude, String text) {
        ByteArrayOutputStream bos = payload(FmiPacketId.STOP.getPacketId());
        try {
            FmiTools.writeDate(bos, originTime);
            FmiTools.writeCoordinate(bos, longitude, latitude);
            // The mask gives the unsigned value, so -1 is sent as 0xFFFFFFFF instead of being
            // sign-extended to a long.
            FmiTools.writeUint32(bos, uniqueId & 0xFFFFFFFFL);
            writeText(bos, text, MAX_TEXT_BYTES);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return createFmiPacket(bos.toByteArray());
    }

    /**
     * Stop status request (0x0210): the stop's unique id, the action and index 0xFFFF. The action
     * names are "status" (only report), "done", "activate", "delete" and "move"; any other name only
     * asks for the status. The navigator answers with a STOP_STATUS.
     */
    public static byte[] createRequestTaskStatus(int uniqueId, String action) {
        ByteArrayOutputStream bos = payload(FmiPacketId.STOP_STATUS_REQUEST.getPacketId());
        try {
            FmiTools.writeUint32(bos, uniqueId & 0xFFFFFFFFL);
            FmiTools.writeUint16(bos, toStopAction(action));
            // The index is always 0xFFFF, whatever the action.
            FmiTools.writeUint16(bos, NO_STOP_INDEX);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return createFmiPacket(bos.toByteArray());
    }

    /**
     * Alert popup (0x1400): popup id, icon (AlertPopupIcon value), timeout in seconds (0 = stays),
     * severity, play sound, then the text.
     */
    public static byte[] createAlertPopup(int uniqueId, int icon, int timeout, int severity, boolean playSound, String message) {
        ByteArrayOutputStream bos = payload(ALERT_POPUP);
        try {
            // Each mask cuts the value to its field width. For example, a timeout of 300 is sent
            // as 300 & 0xFF = 44.
            FmiTools.writeUint16(bos, uniqueId & 0xFFFF);
            FmiTools.writeUint16(bos, icon & 0xFFFF);
            FmiTools.writeUint8(bos, timeout & 0xFF);
            FmiTools.writeUint8(bos, severity & 0xFF);
            FmiTools.writeUint8(bos, playSound ? 1 : 0);
            writeText(bos, message, MAX_ALERT_TEXT_BYTES);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return createFmiPacket(bos.toByteArray());
    }

    /**
     * ETA data (0x0201): unique id, ETA time, distance to the destination in meters, destination
     * latitude and longitude.
     */
    public static byte[] createEtaResponse(long uniqueId, int distance, double longitude, double latitude, long etaMillis) {
        ByteArrayOutputStream bos = payload(FmiPacketId.ETA_DATA.getPacketId());
        try {
            FmiTools.writeUint32(bos, uniqueId);
            FmiTools.writeDate(bos, new Date(etaMillis));
            // A negative distance turns into a large unsigned value; -1 becomes 0xFFFFFFFF, the
            // invalid marker.
            FmiTools.writeUint32(bos, distance & 0xFFFFFFFFL);
            FmiTools.writeCoordinate(bos, longitude, latitude);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return createFmiPacket(bos.toByteArray());
    }

    /**
     * ETA data (0x0201) without a route: time, distance and position carry the Garmin invalid
     * values.
     */
    public static byte[] createDummyEtaResponse() {
        ByteArrayOutputStream bos = payload(FmiPacketId.ETA_DATA.getPacketId());
        try {
            // Same layout as createEtaResponse: unique id 0, then the invalid time, distance,
            // latitude and longitude.
            FmiTools.writeUint32(bos, 0);
            FmiTools.writeUint32(bos, INVALID_UINT32);
            FmiTools.writeUint32(bos, INVALID_UINT32);
            FmiTools.writeUint32(bos, INVALID_SEMICIRCLES);
            FmiTools.writeUint32(bos, INVALID_SEMICIRCLES);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return createFmiPacket(bos.toByteArray());
    }

    /**
     * Reads an ETA data packet (0x0201) as received, stuffing included: unique id at 5, ETA time at
     * 9, distance at 13, latitude at 17 and longitude at 21. An ETA with the invalid time (no active
     * route) gives an empty Eta.
     */
    public static Eta convertFmiEta(byte[] packet) {
        // Offsets are taken on the unstuffed packet: DLE, 0xA1, size, the 2-byte FMI id, then data
        // from byte 5.
        byte[] clean = FmiTools.cleanExtraDLECharacters(packet);
        Eta eta = new Eta();
        // 25 is the longitude offset 21 plus 4 bytes. A shorter packet gives an empty Eta rather
        // than an out-of-range read.
        if (clean.length < 25 || FmiTools.readUint32(clean, 9) == INVALID_UINT32) {
            eta.setEmpty(true);
            return eta;
        }
        eta.setTimestamp(FmiTools.readDate(clean, 9));
        long latitude = FmiTools.readUint32(clean, 17);
        // An invalid latitude leaves the coordinate unset, but the timestamp is kept.
        if (latitude != INVALID_SEMICIRCLES) {
            // The (int) casts restore the sign of the semicircle values, so 0xFFFFFFFF becomes -1.
            int longitude = (int) FmiTools.readUint32(clean, 21);
            eta.setCoordinate(new Coordinate(FmiTools.semiCirlcesToDegrees(longitude),
                    FmiTools.semiCirlcesToDegrees((int) latitude)));
        }
        return eta;
    }

    /**
     * A position packet (0x33, D800 PVT data) without a fix: all values zero except the current GPS
     * week and time of week.
     */
    public static byte[] createFakePvt() {
        // GPS time runs ahead of UTC by the leap seconds.
        long gpsSeconds = FmiTools.calculateTimeStamp(new Date()) + LEAP_SECONDS;
        // Whole days, rounded down to a multiple of 7. For gpsSeconds 1,000,000 that gives 11
        // days, then 7 days, so the time of week is 1,000,000 - 604,800 = 395,200.
        long weekStartDays = gpsSeconds / 86400 / 7 * 7;
        // 64 bytes is exactly the fields below: 4 floats (16), a short (2), 3 doubles (24), 4
        // floats (16), a short (2) and an int (4).
        ByteBuffer pvt = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        pvt.putFloat(0f);                                     // altitude
        pvt.putFloat(0f);                                     // epe
        pvt.putFloat(0f);                                     // eph
        pvt.putFloat(0f);                                     // epv
        pvt.putShort((short) PVT_FIX_INVALID);                // fix
        pvt.putDouble(gpsSeconds - weekStartDays * 86400d);   // time of week
        pvt.putDouble(0d);                                    // latitude (radians)
        pvt.putDouble(0d);                                    // longitude (radians)
        pvt.putFloat(0f);                                     // east velocity
        pvt.putFloat(0f);                                     // north velocity
        pvt.putFloat(0f);                                     // up velocity
        pvt.putFloat(0f);                                     // height of mean sea level
        pvt.putShort((short) LEAP_SECONDS);                   // leap seconds
        pvt.putInt((int) weekStartDays);                      // week number days
        // Sent as a plain PVT packet, outside the 0xA1 FMI wrapper.
        return FmiTools.dleStuffing(FmiTools.createPacket(FmiTools.PVT, pvt.array()));
    }

    /** Starts an FMI payload with its id. */
    private static ByteArrayOutputStream payload(int packetId) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            FmiTools.writeUint16(bos, packetId);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bos;
    }

    private static void writeText(ByteArrayOutputStream bos, String text, int maxBytes) throws IOException {
        // The text is cut to maxBytes of UTF-8; a null text reaches writeString as null.
        FmiTools.writeString(bos, text == null ? null : new StringTrimToBytes("UTF-8").trim(text, maxBytes));
    }

    private static int toStopAction(String action) {
        // A null or unknown action falls back to a status-only request.
        if (action == null) {
            return ACTION_REQUEST_STATUS;
        }
        switch (action) {
        case "done":
            return ACTION_DONE;
        case "activate":
            return ACTION_ACTIVATE;
        case "delete":
            return ACTION_DELETE;
        case "move":
            return ACTION_MOVE;
        default:
            return ACTION_REQUEST_STATUS;
        }
    }
}
