/*
 * Signals the end of a file transfer by carrying a CRC over the transferred content. It is either
 * built from a computed CRC or parsed from a message. When built, getCdtBytes encodes it as a
 * fixed identifier plus the signed 32-bit CRC in a client-to-server CDT packet. When parsed, the
 * CRC sits at index 5, one byte later on the CDT port.
 */
package com.obvato.commissioningService.entity.fileTransfer;

import com.obvato.commissioningService.entity.helper.FileTransferCRCHelper;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileTransferEnd {

    private static final int CRC_IDX = 5;

    private int crc;

    public FileTransferEnd(int crc) {
        this.crc = crc;
    }

    public FileTransferEnd(byte[] bytes) {
        this(bytes, PortType.FMI);
    }

    public FileTransferEnd(byte[] bytes, PortType portType) {
        int portTypeOffset = !PortType.CDT.equals(portType) ? 0 : 1; //responses from CDT port has extra data in front
        // The CRC is read as signed, so any 32-bit pattern fits in an int without narrowing.
        crc = ByteArrayUtils.readSInt32(bytes, CRC_IDX + portTypeOffset);
    }

    public int getCrc() {
        return crc;
    }

    public byte[] getCdtBytes() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            os.write(FmiTools.revertByteArray(HexTool.toByteArray(HexTool.toHex(9L, 4))));
            // The CRC is written with toSInt32, the counterpart of readSInt32, so a parsed value
            // can be re-encoded unchanged.
            os.write(ByteArrayUtils.toSInt32(crc));
            return FmiTools.createClientToServerCdtPacket(os.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Standalone run: computes the CRC of a fixed sample with FileTransferCRCHelper and prints the
     * hex of the resulting end packet, without using any port.
     */
    public static void main(String... args) {
        byte[] bytes = HexTool
                .toByteArray("5053522b" +
                        "0000368e" +
                        "0d2e0100" +
                        "0000" +
                        "5465737400a2c8af1b61019fbc006" +
                        "96e746572008fadaa1b61e199bc014" +
                        "bf1a21b616195bc005465737400");
        int crc = FileTransferCRCHelper.calcCRC32(bytes);
        FileTransferEnd fileTransferEnd = new FileTransferEnd(crc);
        System.out.println(HexTool.toHex(fileTransferEnd.getCdtBytes()));
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("crc", String.valueOf(crc));
        return map;
    }
}
