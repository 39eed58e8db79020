package com.obvato.commissioningServiceLib.util;

import java.io.UnsupportedEncodingException;

/**
 * Helper to convert HexStrings to parseble Hex numbers and convert integers to hexstring
 */
public class HexTool {

    /**
     * A collection of charaters that are hex digits.
     */
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Appends the given number in its hexadecimal string representation to the specified string buffer.
     * 
     * @param number The number to convert.
     * @param nrOfHexDigits Number of hex digits to use. Most signicant digits will be discarded
     * @param resultBuffer The buffer to append to.
     * @return the given buffer.
     * @throws IllegalArgumentException if nrOfHexDigits is not between 1 and 16.
     */
    public static StringBuffer toHex(final long number, final int nrOfHexDigits, StringBuffer resultBuffer) {
        // A long has at most 16 hex digits, so nrOfHexDigits must be between 1 and 16.
        if (nrOfHexDigits > 16 || nrOfHexDigits <= 0) throw new IllegalArgumentException("hex digits should be ]0, 16]");
        int shiftWith;
        for (int i = nrOfHexDigits - 1; i >= 0; i--) {
            shiftWith = i * 4;
            // Bits above nrOfHexDigits*4 are discarded. For example, 0x1234 with 2 digits gives
            // "34".
            resultBuffer.append(HEX_DIGITS[((int) (number >> shiftWith)) & 0xF]);
        }
        return resultBuffer;
    }

    /**
     * Converts the given number to its hexadecimal string representation.
     * 
     * @param number The number to convert.
     * @param nrOfHexDigits Number of hex digits to use. Most signicant digits will be discarded
     * @return the hex string.
     * @throws IllegalArgumentException if nrOfHexDigits is not between 1 and 16.
     */
    public static String toHex(final long number, final int nrOfHexDigits) {
        return HexTool.toHex(number, nrOfHexDigits, new StringBuffer()).toString();
    }

    /**
     * Converts the given number to its 16 digit hexadecimal string representation.
     * 
     * @param number The number to convert.
     * @return the hex string.
     */
    public static String toHex(final long number) {
        return HexTool.toHex(number, 16);
    }

    /**
     * Converts the given number to its 8 digit hexadecimal string representation.
     * 
     * @param number The number to convert.
     * @return the hex string.
     */
    public static String toHex(final int number) {
        return HexTool.toHex(number, 8);
    }

    /**
     * Converts the given number to its 4 digit hexadecimal string representation.
     * 
     * @param number The number to convert.
     * @return the hex string.
     */
    public static String toHex(final char number) {
        return HexTool.toHex(number, 4);
    }

    /**
     * Converts the given number to its 4 digit hexadecimal string representation.
     * 
     * @param number The number to convert.
     * @return the hex string.
     */
    public static String toHex(final short number) {
        return HexTool.toHex(number, 4);
    }

    /**
     * Converts the given number to its 2 digit hexadecimal string representation.
     * 
     * @param number The number to convert.
     * @return the hex string.
     */
    public static String toHex(final byte number) {
        return HexTool.toHex(number, 2);
    }

    /**
     * Converts the given range of the byte array to a hex string.
     * 
     * @param array the array to convert to hex.
     * @param startIndex the start index.
     * @param length the nr of bytes from the start index.
     * @return hex representation of array range.
     */
    public static String toHex(final byte[] array, final int startIndex, int length) {
        StringBuffer sb = new StringBuffer();
        for (int i = startIndex; i < array.length && length > 0; i++, length--) {
            // Each byte becomes exactly two digits, so negative bytes give "ff" rather than a
            // sign-extended value.
            HexTool.toHex(array[i], 2, sb);
        }
        return sb.toString();
    }

    /**
     * Converts the given byte array to a hex string.
     * 
     * @param array the array to convert to hex.
     * @return hex representation of the array.
     */
    public static String toHex(final byte[] array) {
        return HexTool.toHex(array, 0, array.length);
    }

    /**
     * Converts Hex String to Long.
     * 
     * @param hexNumber hex string representation
     * @return the value of the hex string.
     */
    public static long toLong(String hexNumber) {
        int len = hexNumber.length();
        // At most 16 digits are allowed. Sixteen digits with a leading digit of 8 or above give a
        // negative long.
        if (len > 16) {
            throw new NumberFormatException("Hex number length > 16");
        }

        long l = 0;
        for (int i = 0; i < len; i++) {
            l <<= 4;
            int c = Character.digit(hexNumber.charAt(i), 16);
            if (c < 0) {
                throw new NumberFormatException();
            }
            l |= c;
        }
        return l;
    }

    /**
     * Converts Hex String to Int.
     * 
     * @param hexNumber hex string representation
     * @return the value of the hex string.
     */
    public static int toInt(String hexNumber) {
        // Narrowing keeps only the low 32 bits, so "ffffffff" becomes -1.
        return (int) toLong(hexNumber);
    }

    /**
     * Converts Hex String to Short.
     * 
     * @param hexNumber hex string representation
     * @return the value of the hex string.
     */
    public static short toShort(String hexNumber) {
        return (short) toInt(hexNumber);
    }

    /**
     * Converts Hex String to Byte.
     * 
     * @param hexNumber hex string representation
     * @return the value of the hex string.
     */
    public static byte toByte(String hexNumber) {
        return (byte) toInt(hexNumber);
    }

    /**
     * Imports a hex string to the given byte array. Each pair of hex digits is converted to one byte.
     * 
     * @param hexString the hex string.
     * @param array the target byte array.
     * @throws IllegalArgumentException if the hex string length is not twice the array length.
     */
    public static void importHexString(String hexString, byte[] array) {
        if (hexString.length() != array.length * 2) 
            throw new IllegalArgumentException("hex string length does not match 2 times array length");
        for (int i = 0; i < array.length; i++){
        	int startIndex = i * 2;
        	int stopIndex = startIndex + 2;
            // Each digit pair is parsed separately. A non-hex pair throws NumberFormatException.
            array[i] = (byte) Integer.valueOf(hexString.substring(startIndex, stopIndex), 16).intValue();
        }
    }
    
    public static byte[] toByteArray(String hexString) {
        // Byte pairs require an even length. An empty string gives an empty array.
        if (hexString.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of characters");
        }
        byte[] array = new byte[hexString.length() / 2];
        importHexString(hexString, array);

        return array;
    }

    public static String toAsciiString(String hexString) {
        String s = null;
        try {
            // If the charset is not supported, the exception is printed and null is returned.
            s = new String(toByteArray(hexString), "ascii");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return s;
    }
    
    /**
     * Reverse the byte order of a hex string
     * @param hexString
     * @return the hex string with its bytes in reverse order
     */
    public static String reverseHexString(String hexString) {
		StringBuilder str = new StringBuilder(hexString);
		int len = hexString.length();
		// The loop stops at len / 2, so only the first half of the pairs is swapped. For example,
		// with 8 characters the loop runs for i = 0 and i = 2, which swaps the outer and inner
		// pairs.
		for (int i = 0; i + 2 <= len / 2; i += 2) {
			String strFrom = str.substring(i, i + 2);
			String strTo = str.substring(len - 2 - i, len - i);
			str.replace(i, i + 2, strTo);
			str.replace(len - 2 - i, len - i, strFrom);
		} 

		return str.toString();
    }
}
