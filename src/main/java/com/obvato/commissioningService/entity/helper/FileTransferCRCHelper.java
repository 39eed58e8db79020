package com.obvato.commissioningService.entity.helper;

import java.util.zip.CRC32;

/**
 * CRC of a file sent to the navigator, carried in the file transfer end packet.
 */
public class FileTransferCRCHelper {

    private FileTransferCRCHelper() {
    }

    /**
     * CRC-32 (IEEE 802.3: reflected polynomial 0xEDB88320, initial value and final xor 0xFFFFFFFF)
     * over all bytes of the file, returned as a signed int with the same 32 bits. "123456789"
     * gives 0xCBF43926.
     */
    public static int calcCRC32(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        // The cast keeps the low 32 bits, so CRCs of 0x80000000 and above come out negative:
        // 0xCBF43926 becomes -873187034.
        return (int) crc32.getValue();
    }
}
