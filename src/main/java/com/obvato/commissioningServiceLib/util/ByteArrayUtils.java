package com.obvato.commissioningServiceLib.util;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Static helpers for the binary format: fixed-width integers, null-terminated strings, timestamps
 * and semicircle coordinates. Every multi-byte value defaults to little endian when no Endian is
 * given.
 */
public class ByteArrayUtils {
    private final static byte NULL_TERMINATOR = 0;
    private final static String ENCODING = "UTF-8";
    /**
     * Milliseconds since the Unix epoch for the reference moment that is set in the static block;
     * timestamps are stored as seconds after it.
     */
    public final static long REFERENCE_TIME;

    /**
     * Result of a null-terminated string read. It pairs the decoded text with the byte count, and
     * that count includes one for the terminator.
     */
    public static class StringReadResult {
        private String result;
        private int bytesRead;

        public StringReadResult(String result, int bytesRead) {
            this.result = result;
            this.bytesRead = bytesRead;
        }

        public String getResult() {
            return result;
        }

        /**
         * Passing false subtracts the terminator byte. For "AB" followed by 0, bytesRead is 3, so
         * this returns 3 with true and 2 with false.
         */
        public int getBytesRead(boolean includeNullTerminator) {
            return includeNullTerminator ? bytesRead : bytesRead - 1;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            StringReadResult that = (StringReadResult) o;

            if (bytesRead != that.bytesRead) return false;
            if (result != null ? !result.equals(that.result) : that.result != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result1 = result != null ? result.hashCode() : 0;
            result1 = 31 * result1 + bytesRead;
            return result1;
        }
    }

    public enum Endian {
        LITTLE, BIG
    }

    // reference moment for timestamps: 31 December 1989, 00:00:00 GMT
    static {
        // The fields are set one by one on a calendar that started at the current time. Every
        // field down to the millisecond is overwritten, so none of the current moment leaks into
        // the constant.
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        calendar.set(Calendar.YEAR, 1989);
        // Calendar months are zero-based, so 11 is December.
        calendar.set(Calendar.MONTH, 11);
        calendar.set(Calendar.DATE, 31);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        REFERENCE_TIME = calendar.getTimeInMillis();
    }

    private ByteArrayUtils() {
    }

    /**
     * Reads a uint_32 from a byte array of exactly 4 bytes. The endianess of the data is assumed
     * to be LITTLE.
     *
     * @param data The byte[] to read from
     * @return A long from the byte[]
     */
    public static long readUInt32(byte[] data) {
        return readUInt32(data, Endian.LITTLE);
    }

    /**
     * Reads a uint_32 from a byte array, starting at the index specified. The endianess of the data
     * is assumed to be LITTLE.
     *
     * @param data The byte[] to read from
     * @param pos  The position from which to begin reading the uint_32
     * @return A long from the byte[]
     */
    public static long readUInt32(byte[] data, int pos) {
        return readUInt32(data, pos, Endian.LITTLE);
    }

    /**
     * Reads a uint_32 from a byte array, starting at the index specified
     *
     * @param data The byte[] to read from
     * @param pos  The position from which to begin reading the uint_32
     * @return A long from the byte[]
     */
    public static long readUInt32(byte[] data, int pos, Endian endian) {
        // Throws ArrayIndexOutOfBoundsException if pos is negative or past the end. If fewer than
        // 4 bytes follow pos, copyOfRange pads with zeros, so the value is read as if the missing
        // bytes were 0.
        return readUInt32(Arrays.copyOfRange(data, pos, pos + 4), endian);
    }

    /**
     * Reads a uint_32 from a byte array of exactly 4 bytes.
     *
     * @param data   The byte[] to read from
     * @param endian
     * @return A long from the byte[]
     */
    public static long readUInt32(byte[] data, Endian endian) {
        if (data.length != 4) {
            throw new IllegalArgumentException("Wrong size: is " + data.length + ", expected 4");
        }

        long result = 0;
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xffL stops sign extension. Without it, byte 0xFF would become -1 and
            // corrupt the higher bytes. For big endian the bytes are walked from the end, so index
            // i always holds the byte of weight 256^i.
            long value = Endian.LITTLE.equals(endian) ? data[i] & 0xffL : data[data.length - (i + 1)] & 0xffL;
            // The accumulation is done in a long, so a top byte of 0x80 or more still gives a
            // positive value up to 4294967295. For example, FF FF FF FF little endian gives
            // 4294967295, not -1.
            result += value << (i * 8);
        }
        return result;
    }

    /**
     * Reads a uint_32 from an InputStream. The endianess of the data is assumed to be LITTLE.
     *
     * @param is The InputStream to read from
     * @return A long from the stream
     */
    public static long readUInt32(InputStream is) {
        return readUInt32(is, Endian.LITTLE);
    }

    /**
     * Reads a uint_32 from an InputStream.
     *
     * @param is     The InputStream to read from
     * @param endian
     * @return A long from the stream
     */
    public static long readUInt32(InputStream is, Endian endian) {
        try {
            byte[] buffer = new byte[4];
            // A single read() may fill fewer than 4 bytes, so reading repeats until the buffer is
            // full. A stream that ends first causes an error rather than a partly zero number.
            readFully(is, buffer);
            return readUInt32(buffer, endian);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read from stream", e);
        }
    }

    /**
     * Read an int8 (or char_t8) from a byte array. The result returned is short since Java doesn't
     * have an unsigned byte.
     *
     * @param data The byte[] to read from
     * @return A short from the byte[] read in as unsigned
     */
    public static short readUInt8(byte[] data) {
        if (data.length != 1) {
            throw new IllegalArgumentException("Wrong size: is " + data.length + ", expected 1");
        }

        return readUInt8(data[0]);
    }

    /**
     * Read an int8 (or char_t8) from a byte. The result returned is short since Java doesn't have
     * an unsigned byte.
     *
     * @param data The byte to read from
     * @return A short from the byte read in as unsigned
     */
    public static short readUInt8(byte data) {
        // The mask keeps the unsigned value, so byte -1 (0xFF) becomes 255.
        return (short) (data & (short) 0xff);
    }

    /**
     * Read an int8 (or char_t8) from a byte array. The result returned is short since Java doesn't
     * have an unsigned byte.
     *
     * @param data The byte array to read from
     * @param pos  The index from which to read the uint_8
     * @return A short from the byte read in as unsigned
     */
    public static short readUInt8(byte[] data, int pos) {
        return readUInt8(data[pos]);
    }

    /**
     * Read an int8 (or char_t8) from an InputStream. The result returned is short since Java doesn't
     * have an unsigned byte.
     *
     * @param is The InputStream to read from
     * @return A short from the stream
     */
    public static short readUInt8(InputStream is) {
        try {
            // At end of stream read() returns -1, which casts to byte 0xFF, so this returns 255
            // rather than signalling the end.
            return readUInt8((byte) is.read());
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read from stream", e);
        }
    }

    /**
     * Read a uint_16 from a byte array. The result returned is int since Java doesn't have an
     * unsigned short. The endianess of the data is assumed to be LITTLE.
     *
     * @param data The byte array to read from
     * @return An int from the byte read in as unsigned
     */
    public static int readUnit16(byte[] data) {
        // Same as readUInt16(byte[]) under a misspelled name. Both exist, so callers of either
        // spelling keep compiling.
        return readUInt16(data, Endian.LITTLE);
    }

    /**
     * Read a uint_16 from a byte array. The result returned is int since Java doesn't have an
     * unsigned short. The endianess of the data is assumed to be LITTLE.
     *
     * @param data The byte array to read from
     * @return An int from the byte read in as unsigned
     */
    public static int readUInt16(byte[] data) {
        return readUInt16(data, Endian.LITTLE);
    }

    /**
     * Read a uint_16 from a byte array. The result returned is int since Java doesn't have an
     * unsigned short.
     *
     * @param data The byte array to read from
     * @return An int from the byte read in as unsigned
     */
    public static int readUInt16(byte[] data, Endian endian) {
        if (data.length != 2) {
            throw new IllegalArgumentException("Wrong size: is " + data.length + ", expected 2");
        }

        int result = 0;
        for (int i = 0; i < data.length; i++) {
            long value = Endian.LITTLE.equals(endian) ? data[i] & 0xffL : data[data.length - (i + 1)] & 0xffL;
            // The sum is narrowed into an int. Two unsigned bytes give at most 65535, so the
            // result is never negative.
            result += value << (i * 8);
        }
        return result;
    }

    /**
     * Read a uint_16 from a byte array. The result returned is int since Java doesn't have an
     * unsigned short. The endianess of the data is assumed to be LITTLE.
     *
     * @param data The byte array to read from
     * @return An int from the byte read in as unsigned
     */
    public static int readUInt16(byte[] data, int pos) {
        return readUInt16(data, pos, Endian.LITTLE);
    }

    /**
     * Read a uint_16 from a byte array. The result returned is int since Java doesn't have an
     * unsigned short.
     *
     * @param data The byte array to read from
     * @param pos  The index from which to start reading the uint_16
     * @return An int from the byte read in as unsigned
     */
    public static int readUInt16(byte[] data, int pos, Endian endian) {
        return readUInt16(Arrays.copyOfRange(data, pos, pos + 2), endian);
    }

    /**
     * Read a uint_16 from an InputStream. The result returned is int since Java doesn't have an
     * unsigned short. The endianess of the data is assumed to be LITTLE.
     *
     * @param is The InputStream to read from
     * @return An int from the byte read in as unsigned
     */
    public static int readUInt16(InputStream is) {
        return readUInt16(is, Endian.LITTLE);
    }

    /**
     * Read a uint_16 from an InputStream. The result returned is int since Java doesn't have an
     * unsigned short.
     *
     * @param is     The InputStream to read from
     * @param endian
     * @return An int from the byte read in as unsigned
     */
    public static int readUInt16(InputStream is, Endian endian) {
        try {
            byte[] buffer = new byte[2];
            // As in the 4-byte stream read, the buffer must be filled completely.
            readFully(is, buffer);
            return readUInt16(buffer, endian);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read from stream", e);
        }
    }

    /**
     * Read a sint32 from a byte array of exactly 4 bytes. The endianess of the data is assumed to
     * be LITTLE.
     *
     * @param data The byte array to read from
     * @return An int from the byte array read in as signed
     */
    public static int readSInt32(byte[] data) {
        return readSInt32(data, Endian.LITTLE);
    }

    /**
     * Read a sint32 from a byte array of exactly 4 bytes.
     *
     * @param data The byte array to read from
     * @return An int from the byte array read in as signed
     */
    public static int readSInt32(byte[] data, Endian endian) {
        if (data.length != 4) {
            throw new IllegalArgumentException("Wrong size: is " + data.length + ", expected 4");
        }

        int result = 0;
        for (int i = 0; i < 4; i++) {
            long value = Endian.LITTLE.equals(endian) ? data[i] & 0xffL : data[data.length - (i + 1)] & 0xffL;
            // The compound += narrows the long back to int. That makes bit 31 the sign, so FF FF
            // FF FF reads as -1.
            result += value << (i * 8);
        }
        return result;
    }

    /**
     * Read a sint32 from a byte array. The endianess of the data is assumed to be LITTLE.
     *
     * @param data The byte array to read from
     * @param pos  The position from which to start reading
     * @return An int from the byte array read in as signed
     */
    public static int readSInt32(byte[] data, int pos) {
        return readSInt32(data, pos, Endian.LITTLE);
    }

    /**
     * Read a sint32 from a byte array.
     *
     * @param data The byte array to read from
     * @param pos  The position from which to start reading
     * @return An int from the byte array read in as signed
     */
    public static int readSInt32(byte[] data, int pos, Endian endian) {
        return readSInt32(Arrays.copyOfRange(data, pos, pos + 4), endian);
    }

    /**
     * Read a sint32 from an InputStream. The endianess of the data is assumed to be LITTLE.
     *
     * @param is The InputStream to read from
     * @return An int from the stream read in as signed
     */
    public static int readSInt32(InputStream is) {
        return readSInt32(is, Endian.LITTLE);
    }

    /**
     * Read a sint32 from an InputStream.
     *
     * @param is     The InputStream to read from
     * @param endian
     * @return An int from the stream read in as signed
     */
    public static int readSInt32(InputStream is, Endian endian) {
        try {
            byte[] buffer = new byte[4];
            readFully(is, buffer);
            return readSInt32(buffer, endian);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read from stream", e);
        }
    }

    /**
     * Read a sint16 from a byte array of exactly 2 bytes. The endianess of the data is assumed to
     * be LITTLE.
     *
     * @param data The byte array to read from
     * @return A short from the byte array read in as signed
     */
    public static short readSInt16(byte[] data) {
        return readSInt16(data, Endian.LITTLE);
    }

    /**
     * Read a sint16 from a byte array of exactly 2 bytes.
     *
     * @param data The byte array to read from
     * @return A short from the byte array read in as signed
     */
    public static short readSInt16(byte[] data, Endian endian) {
        if (data.length != 2) {
            throw new IllegalArgumentException("Wrong size: is " + data.length + ", expected 2");
        }

        short result = 0;
        for (int i = 0; i < 2; i++) {
            long value = Endian.LITTLE.equals(endian) ? data[i] & 0xffL : data[data.length - (i + 1)] & 0xffL;
            // The compound += narrows each step to short, so bit 15 becomes the sign. For example,
            // FF FF reads as -1 and 00 80 little endian reads as -32768.
            result += value << (i * 8);
        }
        return result;
    }

    /**
     * Read a sint16 from a byte array. The endianess of the data is assumed to be LITTLE.
     *
     * @param data The byte array to read from
     * @param pos  The position from which to start reading
     * @return A short from the byte array read in as signed
     */
    public static short readSInt16(byte[] data, int pos) {
        return readSInt16(data, pos, Endian.LITTLE);
    }

    /**
     * Read a sint16 from a byte array.
     *
     * @param data The byte array to read from
     * @param pos  The position from which to start reading
     * @return A short from the byte array read in as signed
     */
    public static short readSInt16(byte[] data, int pos, Endian endian) {
        return readSInt16(Arrays.copyOfRange(data, pos, pos + 2), endian);
    }

    /**
     * Read a sint16 from an InputStream. The endianess of the data is assumed to be LITTLE.
     *
     * @param is The InputStream to read from
     * @return An int from the stream read in as signed
     */
    public static int readSInt16(InputStream is) {
        return readSInt16(is, Endian.LITTLE);
    }

    /**
     * Read a sint16 from an InputStream.
     *
     * @param is     The InputStream to read from
     * @param endian
     * @return An int from the stream read in as signed
     */
    public static int readSInt16(InputStream is, Endian endian) {
        try {
            byte[] buffer = new byte[2];
            readFully(is, buffer);
            return readSInt16(buffer, endian);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read from stream", e);
        }
    }

    /**
     * Read a sint64 value from an InputStream. The endianess of the data is assumed to be LITTLE.
     *
     * @param is The InputStream to read from
     * @return A long that represents the sequence of read bytes
     */
    public static long readSInt64(InputStream is) {
        return readSInt64(is, Endian.LITTLE);
    }

    /**
     * Read a sint64 value from an InputStream.
     *
     * @param is     The InputStream to read from
     * @param endian
     * @return A long that represents the sequence of read bytes
     */
    public static long readSInt64(InputStream is, Endian endian) {
        byte[] data = new byte[8];
        try {
            // As in the other stream reads, the buffer must be filled completely.
            readFully(is, data);
            return readSInt64(data, endian);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read from stream", e);
        }
    }

    public static long readSInt64(byte[] data, int pos) {
        // This always reads little endian; this overload takes no Endian.
        return readSInt64(Arrays.copyOfRange(data, pos, pos + 8));
    }

    public static long readSInt64(byte[] data) {
        // by default we assume the data to be little endian.
        return readSInt64(data, Endian.LITTLE);
    }

    public static long readSInt64(byte[] data, Endian endian) {
        if (data.length != 8) {
            throw new IllegalArgumentException("Wrong size: is " + data.length + ", expected 8");
        }
        long result = 0;
        for (int i = 0; i < 8; i++) {
            long value = Endian.LITTLE.equals(endian) ? data[i] & 0xffL : data[data.length - (i + 1)] & 0xffL;
            result += value << (8 * i);
        }
        return result;
    }

    /**
     * Read a char_t8 or uchar_t8 from an InputStream. The char_t8 is read as it could be any of the types.
     * We assume a null terminator and we advance the InputStream until we reach the null terminator
     * or the end of the stream.
     *
     * @param is The InputStream
     * @return A String from the stream
     */
    public static StringReadResult readString(InputStream is) {
        try {
            // the count is increased by 1 at the end to account for the null terminator
            int bytesRead = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while (true) {
                // read one byte
                int read = is.read();
                byte b = (byte) read;
                // Stops on a 0 byte or at end of stream. Both cases add one to the count as if a
                // terminator had been consumed, so the count at end of stream is one more than the
                // bytes actually read.
                if (b == NULL_TERMINATOR || read == -1) {
                    // on null terminator or end of stream we stop reading
                    return new StringReadResult(new String(bos.toByteArray()), ++bytesRead);
                } else {
                    // otherwise count the byte & write it into the string
                    bytesRead++;
                    bos.write(b);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read from stream", e);
        }
    }

    /**
     * Read a char_t8 or uchar_t8 from a byte array. The char_t8 is read as it could be any of the types.
     * We assume a null terminator and scan the array until we reach the null terminator
     *
     * @param data The byte array to read from
     * @return A String from the array
     */
    public static StringReadResult readString(byte[] data, int startIdx) {
        int bytesRead = 0;
        // If no terminator is found, line stays at startIdx. The string then comes back empty,
        // while bytesRead counts every byte up to the end of the array.
        int line = startIdx;

        // loop over every byte in the data array
        for (int i = line; i < data.length; i++) {
            // increase the amount of bytes read
            bytesRead++;
            // check for the null terminator
            if (data[i] == NULL_TERMINATOR) {
                // set on null terminator we set the line to read until
                line = i;
                // stop looking
                break;
            }
        }

        // copy the string range and return the results
        return new StringReadResult(new String(Arrays.copyOfRange(data, startIdx, line)), bytesRead);
    }

    /**
     * Returns the sint32 at the given index as a double representing a latitude or longitude
     *
     * @param data   A byte[] containing the latitude or longitude in semicircles
     * @param idx    The index at which to start
     * @return A double representing the latitude or longitude
     */
    public static double readCoordinatePart(byte[] data, int idx) {
        return readCoordinatePart(data, idx, Endian.LITTLE);
    }

    /**
     * Returns the sint32 at the given index as a double representing a latitude or longitude
     *
     * @param data   A byte[] containing the latitude or longitude in semicircles
     * @param idx    The index at which to start
     * @param endian
     * @return A double representing the latitude or longitude
     */
    public static double readCoordinatePart(byte[] data, int idx, Endian endian) {
        // The raw value is signed. The top bit marks negative coordinates, meaning south or west.
        return semiCirlcesToDegrees(readSInt32(data, idx, endian));
    }

    /**
     * Returns the uint32 bytes as a defined Date object
     *
     * @param bytes  A byte array
     * @param start  The start position
     * @return The date object
     */
    public static Date readDate(byte[] bytes, int start) {
        return readDate(bytes, start, Endian.LITTLE);
    }

    /**
     * Returns the uint32 bytes as a defined Date object
     *
     * @param bytes  A byte array
     * @param start  The start position
     * @param endian
     * @return The date object
     */
    public static Date readDate(byte[] bytes, int start, Endian endian) {
        // read the timestamp
        long timeInt = readUInt32(bytes, start, endian);
        // calculate the date
        return calculateTimeStamp(timeInt);
    }

    /**
     * Converts a number of seconds since the reference time to a Date object
     *
     * @param timeInt  The timestamp as unsigned int
     * @return The date object
     */
    public static Date calculateTimeStamp(long timeInt) {
        // The mask keeps the low 32 bits, so a value beyond that range wraps. The literal is an
        // int, so 0x00000000ffffffff is -1; widened to long it stays -1, so the mask clears no
        // bits.
        timeInt = timeInt & 0x00000000ffffffff;
        // then we calculate the date
        long timeStamp = REFERENCE_TIME + (timeInt * 1000);
        // return the date
        return new Date(timeStamp);
    }

    /**
     * Converts degrees to semicircles in GPS format.
     *
     * @param degrees Latitude/Longitude in degrees
     * @return An int in semicircle format
     */
    public static int degreesToSemicircles(double degrees) {
        // 2^31 semicircles span 180 degrees. For example, 90 degrees gives 1073741824. The cast
        // truncates toward zero, and 180 degrees or more overflows the int.
        return (int) (Math.pow(2, 31) / 180 * degrees);
    }

    /**
     * Converts semicircles in GPS format to degrees.
     *
     * @param semiCircles Latitude/Longitude in semicircles
     * @return A double in degrees
     */
    public static double semiCirlcesToDegrees(double semiCircles) {
        // 0x40000000 is 2^30, which stands for 90 degrees. This is the inverse of
        // degreesToSemicircles: 1073741824 gives 90.0.
        return (90 * semiCircles) / 0x40000000L;
    }

    /**
     * Calculates the number of seconds between the reference time and the given Date
     *
     * @param timeStamp  The date object
     * @return The seconds since the reference time as long
     */
    public static long calculateTimeStamp(Date timeStamp) {
        // The result truncates toward zero. A date 1500 ms after the reference gives 1, and a date
        // 1500 ms before it gives -1.
        double dbl = (double) (timeStamp.getTime() - REFERENCE_TIME);
        return (long) (dbl / 1000);
    }

    /**
     * Writes a uint_32 to an OutputStream. The endianess of the data is assumed to be LITTLE.
     *
     * @param os The OutputStream to write to
     * @param value  The number to be written
     */
    public static void writeUInt32(OutputStream os, long value) {
        writeUInt32(os, value, Endian.LITTLE);
    }

    /**
     * Writes a uint_32 to an OutputStream.
     *
     * @param os     The OutputStream to write to
     * @param value      The number to be written
     * @param endian
     */
    public static void writeUInt32(OutputStream os, long value, Endian endian) {
        try {
            os.write(toUInt32(value, endian));
        } catch (IOException e) {
            throw new IllegalStateException("Failed to write to stream", e);
        }
    }

    /**
     * Converts a uint_32 represented as long to an array of byte. The endianess of the data is
     * assumed to be LITTLE.
     *
     * @param value The number to be converted to a byte array
     * @return A byte array representing the number
     */
    public static byte[] toUInt32(long value) {
        return toUInt32(value, Endian.LITTLE);
    }

    /**
     * Converts a uint_32 represented as long to an array of byte.
     *
     * @param value      The number to be converted to a byte array
     * @param endian
     * @return A byte array representing the number
     */
    public static byte[] toUInt32(long value, Endian endian) {
        // The bytes are built big endian first and reversed for little endian. Only the low 32
        // bits of value are kept.
        byte[] b = new byte[] {(byte) (value >>> 24),
            (byte) (value >> 16 & 0xFF),
            (byte) (value >> 8 & 0xFF),
            (byte) (value & 0xFF) };

        if (Endian.LITTLE.equals(endian)) {
            revertByteArray(b);
        }

        return b;
    }

    /**
     * Writes a uint_16 to an OutputStream. The endianess of the data is assumed to be LITTLE.
     *
     * @param os The OutputStream to write to
     * @param value  The int to be written as a unsigned short / uint_16
     */
    public static void writeUInt16(OutputStream os, int value) {
        writeUInt16(os, value, Endian.LITTLE);
    }

    /**
     * Writes a uint_16 to an OutputStream.
     *
     * @param os     The OutputStream to write to
     * @param value      The int to be written as a unsigned short / uint_16
     * @param endian
     */
    public static void writeUInt16(OutputStream os, int value, Endian endian) {
        try {
            os.write(toUInt16(value, endian));
        } catch (IOException e) {
            throw new IllegalStateException("Failed to write to stream", e);
        }
    }

    /**
     * Converts a uint_16 represented as an int into a byte array. The endianess of the data is
     * assumed to be LITTLE.
     *
     * @param value The number to be converted to a byte array
     * @return A byte array representing the number
     */
    public static byte[] toUInt16(int value) {
        return toUInt16(value, Endian.LITTLE);
    }

    /**
     * Converts a uint_16 represented as an int into a byte array.
     *
     * @param value      The number to be converted to a byte array
     * @param endian
     * @return A byte array representing the number
     */
    public static byte[] toUInt16(int value, Endian endian) {
        // Only the low 16 bits are kept. For example, 0x1234 little endian gives {0x34, 0x12}.
        byte[] b = new byte[] {(byte) (value >>> 8), (byte) (value & 0xFF) };

        if (Endian.LITTLE.equals(endian)) {
            revertByteArray(b);
        }

        return b;
    }

    /**
     * Converts a uint_8 or char_8 represented as a short into a byte. All non significant
     * bits are discarded. Although the byte primitive is signed, it holds the same bits as
     * the unsigned value as Java does not have an unsigned data type.
     *
     * @param value The number to be converted to a byte
     * @return A byte representing the number
     */
    public static byte toUInt8(short value) {
        return (byte) (value & 0xFF);
    }

    /**
     * Writes a char_t8 or uchar_t8 to an OutputStream.
     *
     * @param os  The OutputStream to write to
     * @param value The String to be written
     */
    public static void writeUCharT8(OutputStream os, String value) {
        try {
            os.write(toUCharT8(value));
        } catch (IOException e) {
            throw new IllegalStateException("Failed to write to stream", e);
        }
    }

    /**
     * Writes a uint8 or char_8 to an OutputStream.
     *
     * @param os  The OutputStream to write to
     * @param value The short to be written
     */
    public static void writeUInt8(OutputStream os, short value) {
        try {
            os.write(toUInt8(value));
        } catch (IOException e) {
            throw new IllegalStateException("Failed to write to stream", e);
        }
    }

    /**
     * Converts a sint32 represented as an int into a byte array. The endianess of the data is
     * assumed to be LITTLE.
     *
     * @param value The number to be converted to a byte array
     * @return A byte array representing the number
     */
    public static byte[] toSInt32(int value) {
        return toSInt32(value, Endian.LITTLE);
    }

    /**
     * Converts a sint32 represented as an int into a byte array.
     *
     * @param value      The number to be converted to a byte array
     * @param endian
     * @return A byte array representing the number
     */
    public static byte[] toSInt32(int value, Endian endian) {
        byte[] b = new byte[] {(byte) (value >>> 24),
            (byte) (value >> 16 & 0xFF),
            (byte) (value >> 8 & 0xFF),
            (byte) (value & 0xFF) };

        if (Endian.LITTLE.equals(endian)) {
            revertByteArray(b);
        }

        return b;
    }

    /**
     * Converts a sint16 represented as a short into a sequence of bytes. The endianess of the data
     * is assumed to be LITTLE.
     *
     * @param value The number to be converted to a byte array
     * @return A byte array representing the number
     */
    public static byte[] toSInt16(short value) {
        return toSInt16(value, Endian.LITTLE);
    }

    /**
     * Converts a sint16 represented as a short into a sequence of bytes.
     *
     * @param value The number to be converted to a byte array
     * @return A byte array representing the number
     */
    public static byte[] toSInt16(short value, Endian endian) {
        byte[] b = new byte[] {(byte) (value >>> 8), (byte) (value & 0xFF) };

        if (Endian.LITTLE.equals(endian)) {
            revertByteArray(b);
        }

        return b;
    }

    /**
     * Writes a sint16 to an OutputStream. The endianess of the data is assumed to be LITTLE.
     *
     * @param os The OutputStream to write to
     * @param value  The short to be written as a sint16
     */
    public static void writeSInt16(OutputStream os, short value) {
        writeSInt16(os, value, Endian.LITTLE);
    }

    /**
     * Writes a sint16 to an OutputStream.
     *
     * @param os     The OutputStream to write to
     * @param value      The short to be written as a sint16
     * @param endian
     */
    public static void writeSInt16(OutputStream os, short value, Endian endian) {
        try {
            os.write(toSInt16(value, endian));
        } catch (IOException e) {
            throw new IllegalStateException("Failed to write to stream", e);
        }
    }

    /**
     * Writes a sint32 to an OutputStream. The endianess of the data is assumed to be LITTLE.
     *
     * @param os The OutputStream to write to
     * @param value  The number to be written
     */
    public static void writeSInt32(OutputStream os, int value) {
        writeSInt32(os, value, Endian.LITTLE);
    }

    /**
     * Writes a sint32 to an OutputStream.
     *
     * @param os     The OutputStream to write to
     * @param value      The number to be written
     * @param endian
     */
    public static void writeSInt32(OutputStream os, int value, Endian endian) {
        try {
            os.write(toSInt32(value, endian));
        } catch (IOException e) {
            throw new IllegalStateException("Failed to write to stream", e);
        }
    }

    /**
     * Converts a sint64 represented as a long into a sequence of bytes. The endianess of the data
     * is assumed to be LITTLE.
     *
     * @param value The number to be converted to a byte array
     * @return A byte array representing the number
     */
    public static byte[] toSInt64(long value) {
        return toSInt64(value, Endian.LITTLE);
    }

    /**
     * Converts a sint64 represented as a long into a sequence of bytes.
     *
     * @param value The number to be converted to a byte array
     * @return A byte array representing the number
     */
    public static byte[] toSInt64(long value, Endian endian) {
        byte[] b = new byte[] {(byte) (value >>> 56),
            (byte) (value >> 48 & 0xFF),
            (byte) (value >> 40 & 0xFF),
            (byte) (value >> 32 & 0xFF),
            (byte) (value >> 24 & 0xFF),
            (byte) (value >> 16 & 0xFF),
            (byte) (value >> 8 & 0xFF),
            (byte) (value & 0xFF) };

        if (Endian.LITTLE.equals(endian)) {
            revertByteArray(b);
        }

        return b;
    }

    /**
     * Writes a sint64 value to an OutputStream. The endianess of the data is assumed to be LITTLE.
     *
     * @param os The OutputStream to write to
     * @param value  The sint64 (long) to be written to bytes and then to the stream
     */
    public static void writeSInt64(OutputStream os, long value) {
        writeSInt64(os, value, Endian.LITTLE);
    }

    /**
     * Writes a sint64 value to an OutputStream.
     *
     * @param os     The OutputStream to write to
     * @param value      The sint64 (long) to be written to bytes and then to the stream
     * @param endian
     */
    public static void writeSInt64(OutputStream os, long value, Endian endian) {
        try {
            os.write(toSInt64(value, endian));
        } catch (IOException e) {
            throw new IllegalStateException("Failed to write to stream", e);
        }
    }

    /**
     * Writes the given Date to an OutputStream.
     *
     * @param value  The Date value
     */
    public static void writeDate(OutputStream os, Date value) {
        writeDate(os, value, Endian.LITTLE);
    }

    /**
     * Writes the given Date to an OutputStream.
     *
     * @param value  The Date value
     * @param endian The endianess of the given value
     */
    public static void writeDate(OutputStream os, Date value, Endian endian) {
        try {
            os.write(writeDate(value, endian));
        } catch (IOException e) {
            throw new IllegalStateException("Failed to write to stream", e);
        }
    }

    /**
     * Converts the given Date to a byte array. The endianess of the uint32 is assumed to be LITTLE.
     *
     * @param date  The Date value
     * @return A byte array representing the Date
     */
    public static byte[] writeDate(Date date) {
        return writeDate(date, Endian.LITTLE);
    }

    /**
     * Converts the given Date to a byte array.
     *
     * @param date  The Date value
     * @param endian The endianess of the given data
     * @return A byte array representing the Date
     */
    public static byte[] writeDate(Date date, Endian endian) {
        // A negative timestamp, from a date before the reference, is written as its low 32 bits.
        return toUInt32(calculateTimeStamp(date), endian);
    }

    /**
     * convert from char to uchar_t8.
     *
     * @param value The given String value
     * @return A byte array that represents the string
     */
    public static byte[] toUCharT8(String value) {
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            if (value != null) {
                // The string is encoded as UTF-8 and followed by one 0 byte. A null value writes
                // only the terminator, and a 0 char inside value would end the string early when
                // it is read back.
                bos.write(value.getBytes(ENCODING));
            }
            // add the null terminator
            bos.write(NULL_TERMINATOR);
            // return the byte representation
            return bos.toByteArray();
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("Encoding UTF-8 not supported.");
        } catch (IOException e) {
            throw new IllegalStateException("Error encoding uchar_t8", e);
        } finally {
            // cleanup
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    private static void readFully(InputStream is, byte[] buffer) throws IOException {
        int off = 0;
        while (off < buffer.length) {
            int n = is.read(buffer, off, buffer.length - off);
            if (n == -1) {
                throw new EOFException("Expected " + buffer.length + " bytes, got " + off);
            }
            off += n;
        }
    }

    /**
     * Reverses the array in place. Callers pass a freshly built array, so no caller data changes.
     */
    private static void revertByteArray(byte[] original) {
        for (int left = 0, right = original.length - 1; left < right; left++, right--) {
            byte temp = original[left];
            original[left] = original[right];
            original[right] = temp;
        }
    }

    public static void writeCoordinate(OutputStream os, double longitude, double latitude) {
        writeCoordinate(os, longitude, latitude, Endian.LITTLE);
    }

    public static void writeCoordinate(OutputStream os, double longitude, double latitude, Endian endian) {
        try {
            os.write(writeCoordinate(longitude, latitude, endian));
        } catch (IOException e) {
            throw new IllegalStateException("Failed to write to stream", e);
        }
    }

    public static byte[] writeCoordinate(double longitude, double latitude) {
        return writeCoordinate(longitude, latitude, Endian.LITTLE);
    }

    /**
     * Latitude is written first, then longitude, each as a 4-byte sint32 in semicircles. The
     * parameter order is the other way round.
     */
    public static byte[] writeCoordinate(double longitude, double latitude, Endian endian) {
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // first we write the latitude
            bos.write(toSInt32(degreesToSemicircles(latitude), endian));
            // secondly the longitude
            bos.write(toSInt32(degreesToSemicircles(longitude), endian));
            // return the result
            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to write coordinate");
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignore) {}
            }
        }
    }
}
