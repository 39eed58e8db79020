/*
 * Models the reply to a file transfer end: a result code and file type, either parsed from fixed
 * positions or set directly, and encodable as a client-to-server CDT packet. For custom form
 * transfers, interpreteResult rereads the raw result byte kept from parsing and maps ranges of it
 * to more specific codes.
 */
package com.obvato.commissioningService.entity.fileTransfer;

import com.obvato.commissioningServiceLib.fileTransfer.FileType;
import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileTransferEndReceipt {

    private static final int RESULTCODE_INDEX = 2;
    private static final int FILETYPE_INDEX = 3;
    private ResultCode resultCode;
    private FileType fileType;
    /**
     * Raw message, kept only by the parsing constructor so interpreteResult can reread it. It
     * stays null after the value constructor and after input shorter than six bytes.
     */
    private byte[] bytes;

    public FileTransferEndReceipt(ResultCode resultCode, FileType fileType) {
        this.resultCode = resultCode;
        this.fileType = fileType;
    }

    public FileTransferEndReceipt(byte[] bytes) {
        this(bytes, PortType.FMI);
    }

    public FileTransferEndReceipt(byte[] bytes, PortType portType) {
        //port type doesn't mater, messages from CDT and FMI port have the same format
        if (bytes != null && bytes.length >= RESULTCODE_INDEX + 4) {
            this.resultCode = ResultCode.getResultCode((short) bytes[RESULTCODE_INDEX]);
            this.fileType = FileType.getById(FmiTools.readUInt8(bytes, FILETYPE_INDEX));
            this.bytes = bytes;
        }
    }

    /**
     * The given file type replaces the parsed one first, whatever its value.
     */
    public void interpreteResult(FileType fileType) {
        this.fileType = fileType;
        if (FileType.CUSTOM_FORM.equals(fileType)) {
            // result code is an unsigned byte
            int rc = bytes[RESULTCODE_INDEX] & 0xFF;
            // Both ranges exclude their ends, so 11 to 41 means a schema error and 101 to 139 an
            // XML parsing error. Any other value keeps the code set by the constructor.
            if (rc > 10 && rc < 42) {
                resultCode = ResultCode.SCHEMA_ERROR;
            } else if (rc > 100 && rc < 140) {
                resultCode = ResultCode.XML_PARSING_ERROR;
            } else if (rc == 205) {
                resultCode = ResultCode.MAX_NB_TEMPLATES_REACHED;
            }
        }
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public byte[] getCdtBytes() {
        // 8 is only the starting capacity; the stream grows as needed.
        ByteArrayOutputStream os = new ByteArrayOutputStream(8);
        try {
            os.write(FmiTools.revertByteArray(HexTool.toByteArray(HexTool.toHex(12L, 4))));
            // As in the start receipt, the result byte is the enum ordinal, so it depends on the
            // order of the ResultCode constants.
            os.write(resultCode.ordinal());
            FmiTools.writeUint8(os, fileType.getId());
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

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        // Either field may be null after parsing short input; the map then holds a null value for
        // that key.
        map.put("resultCode", resultCode != null ? resultCode.toString() : null);
        map.put("fileType", fileType != null ? fileType.toString() : null);
        return map;
    }
}
