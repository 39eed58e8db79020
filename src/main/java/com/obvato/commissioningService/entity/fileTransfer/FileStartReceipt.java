/*
 * Represents the reply to a file transfer start: a result code and the file type it concerns.
 * Parsing reads both from fixed positions that are the same for either port. getCdtBytes writes a
 * fixed identifier, the result, the file type id and two zero bytes, wrapped as a client-to-server
 * CDT packet.
 */
package com.obvato.commissioningService.entity.fileTransfer;

import com.obvato.commissioningServiceLib.fileTransfer.FileType;
import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileStartReceipt {

    private static final int RESULTCODE_INDEX = 2;
    private static final int FILETYPE_INDEX = 3;
    private ResultCode resultCode;
    private FileType fileType;

    public FileStartReceipt(ResultCode resultCode, FileType fileType) {
        this.resultCode = resultCode;
        this.fileType = fileType;
    }

    public FileStartReceipt(byte[] bytes) {
        this(bytes, PortType.FMI);
    }

    public FileStartReceipt(byte[] bytes, PortType portType) {
        //port type doesn't mater, messages from CDT and FMI port have the same format
        if (bytes != null && bytes.length >= RESULTCODE_INDEX + 4) {
            // The raw byte is widened to short with sign extension, so a byte of 0xFF reaches
            // getResultCode as -1.
            this.resultCode = ResultCode.getResultCode((short) bytes[RESULTCODE_INDEX]);
            this.fileType = FileType.getById(FmiTools.readUInt8(bytes, FILETYPE_INDEX));
        }
    }

    public byte[] getCdtBytes() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            os.write(FmiTools.revertByteArray(HexTool.toByteArray(HexTool.toHex(10L, 4))));
            // The result is sent as the enum ordinal, so reordering the ResultCode constants
            // changes the byte on the wire; write(int) keeps only its low eight bits.
            os.write(resultCode.ordinal());
            FmiTools.writeUint8(os, fileType.getId());
            // Two zero bytes follow the file type id.
            os.write(0); //crap, not used
            os.write(0); //crap, not used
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

    public ResultCode getResultCode() {
        return resultCode;
    }

    public FileType getFileType() {
        return fileType;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("resultCode", resultCode.toString());
        map.put("fileType", fileType.toString());
        return map;
    }

}
