package com.obvato.commissioningServiceLib.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Helper tool for message handling.
 */
public final class FmiTools {

    public static final int CDT_PACKET_ID_ECHO = 0x01;
    public static final int PACKET_ID_ACK = 0x06;
    public static final int PVT = 0x33;

    public static final int PACKET_OBVATO_PND = 0xC2;
    public static final int PACKET_ID_CDT = 0xD9;
    public static final int PACKET_FMI = 0xA1;

    /**
     * The Data Link Escape character.
     */
    public static final byte DLE = 0x10;

    /**
     * The End TeXt character.
     */
    public static final byte ETX = 3;

    /**
     * Determine fixed packet id positions, outer byte = 0
     */
    private static int MESSAGE_ID_BYTE = 1;
    private static int FMID_BYTE = 3;
    private static int OBVATO_PND_ID_BYTE = 4;
    private static int CDT_ID_BYTE = 0;

    /**
     * The time origin for all FMI date fields. Its value in milliseconds is fixed once in the
     * static block.
     */
    public static final long REFERENCE_TIME;

    static {
        // Each field, down to milliseconds, is set explicitly so that nothing is left over from
        // the current time when the calendar was created.
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        calendar.set(Calendar.YEAR, 1989);
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DATE, 31);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        REFERENCE_TIME = calendar.getTimeInMillis();
    }

    /**
     * Hidden constructor.
     */
    private FmiTools() {

    }

    /**
     * Reads the first four bytes as big-endian. Shorter arrays throw, and longer ones are read
     * only up to index 3.
     */
    public static int bytesToInt(byte[] bytes) {
        byte[] b = bytes;

        int tmp = 0;

        for (int i = 0; i < 4; i++) {
            tmp = tmp << 8;
            tmp = tmp + (b[i] & 0xFF);
        }
        return tmp;
    }

    public static String toString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
        return sdf.format(date);
    }

    /**
     * Writes a uint16 value to a byteArrayOutputStream.
     * 
     * @param bos
     * @param value
     * @throws java.io.IOException
     */
    public static void writeUint16(ByteArrayOutputStream bos, int value) throws IOException {
        // The value is formatted as four hex digits, turned into two bytes and reversed, so the
        // bytes are written little-endian. For example, 0x1234 is written as 34 12.
        bos.write(revertByteArray(HexTool.toByteArray(HexTool.toHex(value, 4))));
    }

    public static void writeUint32(ByteArrayOutputStream bos, long value) throws IOException {
        bos.write(revertByteArray(HexTool.toByteArray(HexTool.toHex(value, 8))));
    }

    public static long readUint32(byte[] data, int startIdx) {
        return HexTool.toLong(HexTool.toHex(revertByteArray(Arrays.copyOfRange(data, startIdx, startIdx + 4))));
    }

    public static void writeUint64(ByteArrayOutputStream bos, long value) throws IOException {
        // Unlike the other write methods, this one keeps big-endian order because no reversal is
        // applied.
        bos.write(HexTool.toByteArray(HexTool.toHex(value, 16)));
    }

    public static void writeDate(ByteArrayOutputStream bos, final Date value) throws IOException {
        bos.write(revertByteArray(HexTool.toByteArray(HexTool.toHex(calculateTimeStamp(value), 8))));
    }

    public static Date readDate(byte[] data, int startIdx) {
        int time = HexTool.toInt(HexTool.toHex(revertByteArray(Arrays.copyOfRange(data, startIdx, startIdx + 4))));
        return calculateTimeStamp(time);
    }

    public static void writeCoordinate(ByteArrayOutputStream bos, double longitude, double latitude) throws IOException {
        // Latitude is written before longitude, even though the parameter order is longitude
        // first.
        bos.write(revertByteArray(HexTool.toByteArray(HexTool.toHex(degreesToSemicircles(latitude), 8))));
        bos.write(revertByteArray(HexTool.toByteArray(HexTool.toHex(degreesToSemicircles(longitude), 8))));
    }

    public static void writeString(ByteArrayOutputStream bos, final String value) throws IOException {
        if (value != null) {
            bos.write(value.getBytes("UTF-8"));
        }
        bos.write(0);
    }

    /**
     * The returned count includes the terminating zero byte. If no terminator is found, the string
     * ends at startIdx, so it is empty and count is the number of remaining bytes.
     */
    public static StringReadResult readString(byte[] data, int startIdx) {
        int count = 0;
        int i = startIdx;

        for (int j = i; j < data.length; j++) {
            count++;
            if (data[j] == 0) {
                i = j;
                // exclude ending char
                break;
            }

        }
        // Decodes with the platform default charset, whereas writeString encodes UTF-8.
        return new StringReadResult(new String(Arrays.copyOfRange(data, startIdx, i)), count);
    }

    /**
     * Creates a byte packet, terminated with the End TeXt character.
     *
     * @param type  The type of packet.
     * @param value The packet data contents.
     * @return A newly created packet packet.
     */
    public static byte[] createPacket(int type, byte[] value) {
        // Obvato PND packets carry a two-byte length field. All other types use one byte.
        int sizeBytes = 1;
        if (type == PACKET_OBVATO_PND) {
            sizeBytes = 2;
        }
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream(value.length + sizeBytes + 5);
            bos.write(HexTool.toByteArray(HexTool.toHex(DLE, 2)));
            bos.write(HexTool.toByteArray(HexTool.toHex(type, 2)));
            // The length is written big-endian, and only its low byte survives when sizeBytes is
            // 1.
            bos.write(HexTool.toByteArray(HexTool.toHex(value.length, sizeBytes * 2)));
            bos.write(value);
            // The checksum covers every byte after the leading DLE: the type, the length and the
            // payload.
            bos.write(createChecksum(Arrays.copyOfRange(bos.toByteArray(), 1, bos.size())));
            bos.write(HexTool.toByteArray(HexTool.toHex(DLE, 2)));
            bos.write(HexTool.toByteArray(HexTool.toHex(ETX, 2)));
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * message format:
     * 
     * DLE | Packet ID | length | Payload | Checksum | DLE | ETX
     * 
     * to
     * 
     * DLE | Packet ID | length | 00 | DLE | length | Payload | DLE | 03 | Checksum | DLE | 03 |
     */

    /**
     * Creates a Client Data Tunnel ( CDT ) byte packet.
     *
     * @param value The packet data contents.
     * @return A newly created packet packet.
     */
    public static byte[] createCdtPacket(byte[] value) {
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // DLE
            writeUint8(bos, DLE);
            // CDT Packet ID
            writeUint8(bos, PACKET_ID_CDT);
            // length further in message, split into bytes
            bos.write(HexTool.toByteArray(HexTool.toHex(value.length + 5, 2)));

            // ECHO = 0 by default, unless specififed otherise
            writeUint8(bos, 0x00);

            // ECHO split of message protocol
            writeUint8(bos, DLE);// DLE
            writeUint8(bos, value.length);// cdt length
            bos.write(value);
            writeUint8(bos, DLE);// DLE
            writeUint8(bos, ETX);// ETX
            // The checksum includes the inner DLE and ETX.
            bos.write(createChecksum(Arrays.copyOfRange(bos.toByteArray(), 1, bos.size())));

            // end of message
            writeUint8(bos, DLE);// DLE
            writeUint8(bos, ETX);// ETX
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * message format:
     * 
     * DLE | Packet ID | length | Payload | Checksum | DLE | ETX
     * 
     * to
     * 
     * DLE | Packet ID | length | 00 |Payload | Checksum | DLE | ETX
     */

    /**
     * Creates a Client Data Tunnel ( CDT ) byte packet.
     *
     * @param value The packet data contents.
     * @return A newly created packet packet.
     */
    public static byte[] createClientToServerCdtPacket(byte[] value) {
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // DLE
            writeUint8(bos, DLE);
            // CDT Packet ID
            writeUint8(bos, PACKET_ID_CDT);
            // length further in message, length + 1 for additional echo(single byte) for confirmation by CDT Id
            bos.write(HexTool.toByteArray(HexTool.toHex(value.length + 1, 2)));

            // ECHO = 0 by default, unless specififed otherise
            writeUint8(bos, 0x00);

            // payload
            bos.write(value);
            bos.write(createChecksum(Arrays.copyOfRange(bos.toByteArray(), 1, bos.size())));

            // end of message
            writeUint8(bos, DLE);// DLE
            writeUint8(bos, ETX);// ETX
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * Generate a checksum value for the given data.
     *
     * @param data
     * @return Checksum value of the given packet data.
     */
    public static byte createChecksum(byte[] data) {
        int sum = 0;
        for (int i = 0; i < data.length; i++) {
            sum += data[i];
        }
        // Two's complement of the sum, so the covered bytes plus the checksum add up to 0 mod 256.
        return (byte) (-sum);
    }

    /**
     * Transforms the given integer to a four byte array.
     *
     * @param value The integer that needs to be transformed.
     * @return A four byte array.
     */
    public static byte[] intToByteArray(int value) {
        byte[] b = new byte[4];
        for (int i = 0; i < b.length; i++) {
            int offset = (b.length - 1 - i) * 8;
            b[i] = (byte) ((value >>> offset) & 0xFF);
        }
        return b;
    }

    /**
     * Calculates the timestamp from the given time.
     *
     * @param timeInt The time, represented in seconds since {@link #REFERENCE_TIME} (31 December 1989, GMT).
     * @return Timestamp for the given date.
     */
    public static Date calculateTimeStamp(int timeInt) {
        // The mask 0xffffffff is an int literal equal to -1, so the AND leaves timeInt unchanged
        // and a negative int stays negative after widening to long.
        long time = timeInt & 0xffffffff;
        long l = FmiTools.REFERENCE_TIME + (1000l * time);
        return new Date(l);
    }

    public static long calculateTimeStamp(Date time) {
        return (long) (((double) time.getTime() - FmiTools.REFERENCE_TIME) / 1000d);
    }

    /**
     * Changes the Little Endian byte sequence to a Big Endian sequence.
     *
     * @param bytes The sequence of bytes.
     * @return The Big Endian sequence of bytes.
     */
    public static byte[] revertByteArray(byte[] bytes) {
        byte[] tmp = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            tmp[(bytes.length - i) - 1] = bytes[i];
        }
        return tmp;
    }

    /**
     * Converts degrees to semicircles.
     *
     * @param degrees The degrees.
     * @return The semicircles.
     */
    public static long degreesToSemicircles(double degrees) {
        // 2^31 semicircles equal 180 degrees. For example, 90 degrees becomes 1073741824.
        return (long) ((Math.pow(2, 31) / 180) * degrees);
    }

    /**
     * Converts semicircles to degrees.
     *
     * @param semiCircles The semicircles.
     * @return The degrees.
     */
    public static double semiCirlcesToDegrees(double semiCircles) {
        // The inverse of degreesToSemicircles: 1073741824 semicircles equal 90 degrees.
        return (90 * semiCircles) / 1073741824D;
    }

    /**
     * Determine the packet id from the given data.
     *
     * @param bytes Data to determine the packet id of.
     * @return The packet id.
     */
    public static int determinePacketId(byte[] bytes) {
        return bytes[MESSAGE_ID_BYTE] & 0xFF;
    }

    /**
     * Determines the packet Id of Obvato PND packets.
     *
     * @param bytes The packet in bytes.
     * @return The packet Id.
     */
    public static int determineObvatoPndPacketId(byte[] bytes) {
        byte[] obvatoIdArray = revertByteArray(Arrays.copyOfRange(bytes, OBVATO_PND_ID_BYTE, OBVATO_PND_ID_BYTE + 2));
        // The bytes are masked to unsigned values, so the id is read as an unsigned 16-bit value.
        return ((obvatoIdArray[0] & 0xFF) << 8) + (obvatoIdArray[1] & 0xFF);
    }

    public static int determineFleetManagementPacketId(byte[] bytes) {
        byte[] fmIdArray = revertByteArray(Arrays.copyOfRange(bytes, FMID_BYTE, FMID_BYTE + 2));
        return ((fmIdArray[0] & 0xFF) << 8) + (fmIdArray[1] & 0xFF);
    }

    public static int determineClientDataTunnelPacketId(byte[] bytes) {
        byte[] cdtIdArray = revertByteArray(Arrays.copyOfRange(bytes, CDT_ID_BYTE, CDT_ID_BYTE + 2));
        return ((cdtIdArray[0] & 0xFF) << 8) + (cdtIdArray[1] & 0xFF);
    }

    /**
     * DLE stuffing. When the DLE byte is found in the packet, it is duplicated. Start DLE and end DLE are not
     * duplicated.
     * 
     * @param message The not yet stuff packet
     * @return The DLE stuffed packet
     */
    public static byte[] dleStuffing(byte[] message) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int ctr = 0;
        try {
            for (byte b : message) {
                bos.write(b);
                if (b == DLE) {
                    // Index 0 is the start DLE and length-2 is the closing DLE before ETX. Neither
                    // of these is doubled.
                    if (ctr != 0 && ctr != message.length - 2) {
                        bos.write(DLE);
                    }
                }
                ctr++;
            }
            return bos.toByteArray();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * Removes DLE stuffing. A DLE byte in the packet that is followed by a duplicate has the duplicate removed. Start
     * DLE and end DLE are left as they are.
     * 
     * @param fmiPackage The received packet including extra 0x10's
     * @return The clean packet
     */
    public static byte[] cleanExtraDLECharacters(byte[] fmiPackage) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int ctr = 0;
        boolean removeNext = false;
        try {
            for (byte b : fmiPackage) {
                if (!removeNext) {
                    bos.write(b);
                }
                // Once a byte has been skipped, the flag resets, so a stuffed pair "10 10"
                // collapses to a single DLE and the following byte is judged afresh.
                if (!removeNext && b == DLE) {
                    if (ctr != 0 && ctr != fmiPackage.length - 2) {
                        // next time remove next character !!!
                        removeNext = true;
                    } else {
                        removeNext = false;
                    }
                } else {
                    // do not remove next ( reset toggle to false )
                    removeNext = false;
                }
                ctr++;
            }
            return bos.toByteArray();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * Read coordinate part.
     *
     * @param data The data.
     * @param idx  The start index to read from.
     * @return The coordinate part in degrees.
     */
    public static double readCoordinatePart(byte[] data, int idx) {
        return FmiTools.semiCirlcesToDegrees((int) HexTool.toLong(HexTool.toHex(FmiTools.revertByteArray(Arrays.copyOfRange(data, idx, idx + 4)))));
    }

    /**
     * Read unsigned integer 16 bit.
     *
     * @param data The data.
     * @param idx  The start index to read from.
     * @return The value read.
     */
    public static int readUint16(byte[] data, int idx) {
        return HexTool.toInt(HexTool.toHex(FmiTools.revertByteArray(Arrays.copyOfRange(data, idx, idx + 2))));
    }

    public static void writeUint8(ByteArrayOutputStream bos, int value) throws IOException {
        bos.write(revertByteArray(HexTool.toByteArray(HexTool.toHex(value, 2))));
    }

    public static short readUInt8(byte[] data, int idx) {
        return (short) HexTool.toInt(HexTool.toHex(FmiTools.revertByteArray(Arrays.copyOfRange(data, idx, idx + 1))));
    }

    /**
     * Check for a valid start character and end character.
     * 
     * @param packet The packet to validate.
     * @return True if the packet is valid; false otherwise.
     */
    public static boolean validatePacket(byte[] packet) {
        // Only CDT and FMI packets are accepted. The checksum is not checked here.
        if (packet.length > 2
                && (packet[0] & 0xFF) == DLE
                && ((packet[1] & 0xFF) == PACKET_ID_CDT || (packet[1] & 0xFF) == PACKET_FMI)
                && (packet[packet.length - 2] & 0xFF) == DLE
                && (packet[packet.length - 1] & 0xFF) == ETX) {
            return true;
        } else {
            return false;
        }
    }
}
