/*
 * Represents a CDT data-deletion packet carrying a single one-byte code, which is either supplied
 * directly or read from received bytes. It serializes back as a two-byte packet id followed by
 * that code: getPayloadBytes builds the bare payload and toBytes wraps it into a full packet
 * through FmiTools. Equality and hashing depend only on the code.
 */
package com.obvato.commissioningService.entity.cdt;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CdtDataDeletion extends CdtPacket implements Serializable {

    public static final int ALL_CDT_DATA = 0;
    public static final int OPERATOR = 1;
    public static final int SERVICE = 2;

    private static final Map<Integer, String> statusMap = new HashMap<>();
    static {
        statusMap.put(ALL_CDT_DATA, "All CDT Data");
        statusMap.put(SERVICE, "All Service related data");
    }

    /**
     * Offset of the code within the payload, just past the two-byte packet id that getPayloadBytes
     * writes first.
     */
    private static final int CODE_START = 2;

    private final int code;

    public CdtDataDeletion(boolean isClientToServer, int code) {
        super(isClientToServer);
        this.code = code;
    }

    public CdtDataDeletion(byte[] data, boolean isClientToServer, boolean isFullPacket) {
        super(data, isClientToServer, isFullPacket);
        // calcAdditionalBytes gives how many bytes come before the payload in this form of input,
        // so the code sits at that count plus 2; only one unsigned byte is read.
        int addBytes = calcAdditionalBytes(isClientToServer, isFullPacket);
        code = ByteArrayUtils.readUInt8(data, addBytes + CODE_START);
    }

    @Override
    public byte[] toBytes(boolean isClientToServer) {
        // The direction argument is not consulted; the payload is always wrapped by
        // createCdtPacket.
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            out.write(getPayloadBytes());
            return FmiTools.createCdtPacket(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("Error creating packet", e);
        }
    }

    public byte[] getPayloadBytes() {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            FmiTools.writeUint16(out, CdtPacketId.CDT_DATA_DELETION);
            FmiTools.writeUint8(out, code);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("Error creating packet", e);
        }
    }

    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CdtDataDeletion)) return false;

        CdtDataDeletion that = (CdtDataDeletion) o;

        // Two packets with the same code are equal whatever their inherited state, which matches
        // hashCode returning the code itself.
        return code == that.code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    public static void main(String ... args) {
        CdtDataDeletion delete = new CdtDataDeletion(false, 1);
        System.out.println(HexTool.toHex(delete.toBytes(false)));
    }
}
