/*
 * Carries one block of a file transfer: its byte offset in the whole file, its length, the file
 * type and the block's bytes. One constructor cuts block blockIdx out of a complete file. The
 * other parses a received message, where CDT-port messages sit one byte further in than FMI ones.
 * getCdtBytes encodes the block as a client-to-server CDT packet.
 */
package com.obvato.commissioningService.entity.fileTransfer;

import com.obvato.commissioningServiceLib.fileTransfer.FileType;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FileData {

    /**
     * Parse offsets for FMI-port messages; a CDT-port message adds one to each. The two bytes
     * between the file type and the data are not read.
     */
    private static final int OFFSET_INDEX = 5;
    private static final int DATALENGTH_INDEX = 9;
    private static final int FILETYPE_INDEX = 10;
    private static final int DATA_INDEX = 13;

    /**
     * Upper bound on bytes per block. It fits in one byte, so dataLength can be written as a
     * single byte.
     */
    public static final int MAX_PACKET_DATA = 200;

    private int offset;
    private short dataLength;
    private FileType fileType;
    private byte[] fileData;

    public FileData(FileType fileType, byte[] fileData, int blockIdx) {
        this.fileType = fileType;
        this.offset = blockIdx * MAX_PACKET_DATA;
        // Takes a full block unless the file ends first. For example, a 450-byte file at blockIdx
        // 2 gives offset 400; 450 is not above 600, so dataLength is 50 and bytes 400 to 449 are
        // copied. A 1000-byte file at the same index gives 200.
        this.dataLength = (short) ((fileData.length > (offset + MAX_PACKET_DATA)) ? MAX_PACKET_DATA : (fileData.length - offset));
        this.fileData = Arrays.copyOfRange(fileData, offset, offset + dataLength);
    }

    public FileData(byte[] bytes) {
        this(bytes, PortType.FMI);
    }

    public FileData(byte[] bytes, PortType portType) {
        int portTypeOffset = !PortType.CDT.equals(portType) ? 0 : 1; //responses from CDT port has extra data in front
        this.offset = (int) ByteArrayUtils.readUInt32(bytes, OFFSET_INDEX + portTypeOffset);
        this.dataLength = ByteArrayUtils.readUInt8(bytes[DATALENGTH_INDEX + portTypeOffset]);
        this.fileType = FileType.getById(FmiTools.readUInt8(bytes, FILETYPE_INDEX + portTypeOffset));
        // Copies dataLength bytes starting after the header; if the array ends sooner,
        // Arrays.copyOfRange pads the result with zeros.
        this.fileData = Arrays.copyOfRange(bytes, DATA_INDEX + portTypeOffset, DATA_INDEX + portTypeOffset + dataLength);
    }

    public byte[] getCdtBytes() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            // Writes a fixed leading identifier, formatted by HexTool to width 4 and byte-reversed
            // by FmiTools.
            os.write(FmiTools.revertByteArray(HexTool.toByteArray(HexTool.toHex(8L, 4))));
            os.write(ByteArrayUtils.toUInt32(offset));
            // ByteArrayOutputStream.write(int) keeps only the low eight bits, which holds any
            // length up to MAX_PACKET_DATA.
            os.write(dataLength);
            FmiTools.writeUint8(os, fileType.getId());
            // Two zero bytes sit between the file type id and the data.
            os.write(0); //crap, not used
            os.write(0); //crap, not used
            os.write(fileData);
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

    public int getOffset() {
        return offset;
    }

    public short getDataLength() {
        return dataLength;
    }

    public FileType getFileType() {
        return fileType;
    }

    public byte[] getFileData() {
        return fileData;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("dataLength", String.valueOf(dataLength));
        map.put("fileType", fileType.toString());
        return map;
    }
}
