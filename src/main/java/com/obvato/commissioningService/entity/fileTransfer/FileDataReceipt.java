/*
 * Acknowledges a received file block by pairing the offset that arrived with the offset expected
 * next. Parsing reads both as 32-bit values at the same fixed positions for either port.
 * getCdtBytes writes a fixed identifier followed by both offsets, each formatted by HexTool and
 * byte-reversed by FmiTools, and wraps them as a client-to-server CDT packet.
 */
package com.obvato.commissioningService.entity.fileTransfer;

import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileDataReceipt {

    /**
     * offset is read at index 2, and nextOffset from the four bytes right after it, at index 6.
     */
    private static final int OFFSET_INDEX = 2;
    private int offset;
    private int nextOffset;

    public FileDataReceipt(int offset, int nextOffset) {
        this.offset = offset;
        this.nextOffset = nextOffset;
    }

    public FileDataReceipt(byte[] bytes) {
        this(bytes, PortType.FMI);
    }

    public FileDataReceipt(byte[] bytes, PortType portType) {
        //port type doesn't mater, messages from CDT and FMI port have the same format
        this.offset = (int) FmiTools.readUint32(bytes, OFFSET_INDEX);
        // The value is cast to int, so a reading of 2^31 or more comes out negative.
        this.nextOffset = (int) FmiTools.readUint32(bytes, OFFSET_INDEX + 4);
    }

    public int getOffset() {
        return offset;
    }

    public int getNextOffset() {
        return nextOffset;
    }


    public byte[] getCdtBytes() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            os.write(FmiTools.revertByteArray(HexTool.toByteArray(HexTool.toHex(11L, 4))));
            // Both offsets are formatted with width 8, where the leading identifier uses width 4.
            os.write(FmiTools.revertByteArray(HexTool.toByteArray(HexTool.toHex(offset, 8))));
            os.write(FmiTools.revertByteArray(HexTool.toByteArray(HexTool.toHex(nextOffset, 8))));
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

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("next offset", String.valueOf(nextOffset));
        return map;
    }
}
