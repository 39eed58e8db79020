package com.obvato.commissioningService.hdlc;

/**
 * Computes the 16-bit frame check sequence used by RFC1662 HDLC-like framing.
 */
class HdlcChecksumTools {
    // Check by testing the validateCurrentChecksum on the final byte array INCLUDING the 2 checksum bytes at the end along the data
    private static final short GOOD_FCS = (short) 0xF0B8;
    /**
     * Starting from all ones means leading zero bytes still change the result.
     */
    private static final short INITIAL_FCS = (short) 0xFFFF;

    /**
     * The table shifts right, bit 0 first, so the polynomial is given in bit-reversed form.
     */
    private static final int KEY = 0x8408;

    /* The look-up table, fixed */
    private static final short[] FCS_TABLE = new short[256];
    static {
        for (int b = 0; b <= 255; b++) {
            int value = b;
            for (int i = 8; i != 0; i--) {
                if ((value & 1) == 1) {
                    value = (value >> 1) ^ KEY;
                } else {
                    value >>= 1;
                }
            }
            // Entries never exceed 16 bits; the mask only makes the narrowing explicit.
            FCS_TABLE[b] = (short) (value & 0xffff);
        }
    }

    /**
     * Returns the complemented FCS of data, low byte first. Empty input leaves 0xFFFF, which
     * complements to 0x0000, giving {0x00, 0x00}.
     */
    public static byte[] getChecksum(byte[] data) {

        short fcsValue = INITIAL_FCS;
        for (int i = 0; i < data.length; i++) {
            // Masking before >>> stops the short's sign bit from being shifted into the high byte.
            fcsValue = (short) (((fcsValue & 0xFFFF) >>> 8) ^ FCS_TABLE[(fcsValue ^ data[i]) & 0xff]);
        }
        fcsValue = (short) (fcsValue ^ 0xFFFF);

        // Low byte goes first, the order validateCurrentChecksum needs to reach GOOD_FCS.
        byte[] result = {(byte)(0xFF&fcsValue), (byte)((0xFF00&fcsValue)>>>8)};// Little endian first

        return result;
    }


    /**
     * Expects the unstuffed payload followed by its two FCS bytes, as getChecksum emits them; a
     * correct pair leaves the fixed residue GOOD_FCS.
     */
    public static boolean validateCurrentChecksum(byte[] data) {
        // Runs over the full packet, checksum bytes included
        short fcsValue = INITIAL_FCS;
        for (int i = 0; i < data.length; i++) {
            fcsValue = (short) ((((fcsValue&0xFFFF)) >>> 8) ^ FCS_TABLE[(fcsValue ^ data[i]) & 0xff]);
        }
        if(fcsValue==GOOD_FCS){
            return true;
        } else {
            return false;
        }
    }

}
