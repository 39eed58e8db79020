package com.obvato.commissioningServiceLib.entity.streams;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * Notification of confirmation of (partial) receipt of data in stream
 *
 * @see com.obvato.commissioningServiceLib.constant.CdtPacket
 */
public class PartialReceipt extends CdtPacket {

    /**
     * Body layout offsets: 8-byte id at 2, then offset, length and crc as 4 bytes each at 10, 14
     * and 18.
     */
    private static final int IDX_ID = 2;

    private static final int IDX_OFFSET = 10;

    private static final int IDX_LENGTH = 14;

    private static final int IDX_CRC = 18;

    private long id;

    private int offset;

    private int length;

    private int crc;

    /**
     * Create new packet
     *
     * @param isClientToServer True if the packet will be sent from client to server, otherwise False
     * @param id               ID of transmission to which confirmation applies
     * @param offset           Offset in stream of received data
     * @param partialData      Received data
     * @see #toBytes(boolean)
     */
    public PartialReceipt(boolean isClientToServer, long id, int offset, byte[] partialData) {
        super(isClientToServer);

        this.id = id;
        this.offset = offset;

        // A null partialData throws here; the receipt carries only the length and CRC of the data,
        // never the bytes.
        this.length = partialData.length;
        this.crc = calculateCRC(partialData);
    }

    /**
     * Parse from received bytes
     *
     * @param data             Bytes received
     * @param isClientToServer True if the packet was sent from client to server, otherwise False
     * @param isFullPacket     True if data holds the full packet, otherwise False
     */
    public PartialReceipt(byte[] data, boolean isClientToServer, boolean isFullPacket) {
        super(data, isClientToServer, isFullPacket);

        this.id = ByteArrayUtils.readSInt64(data, IDX_ID);
        this.offset = ByteArrayUtils.readSInt32(data, IDX_OFFSET);
        this.length = ByteArrayUtils.readSInt32(data, IDX_LENGTH);
        this.crc = ByteArrayUtils.readSInt32(data, IDX_CRC);
    }

    public long getId() {
        return id;
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }

    public int getCrc() {
        return crc;
    }

    @Override
    public byte[] toBytes(boolean isClientToServer) {
        byte[] toReturn;

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // Packet id of partial receipt
            bos.write(ByteArrayUtils.toUInt16(CdtPacketId.STREAM_PARTIAL_RECEIPT));
            bos.write(ByteArrayUtils.toSInt64(id));
            bos.write(ByteArrayUtils.toSInt32(offset));
            bos.write(ByteArrayUtils.toSInt32(length));
            bos.write(ByteArrayUtils.toSInt32(crc));

            if (isClientToServer) {
                toReturn = FmiTools.createClientToServerCdtPacket(bos.toByteArray());
            } else {
                toReturn = FmiTools.createCdtPacket(bos.toByteArray());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Error creating packet", e);
        }

        return toReturn;
    }

    /**
     * Helper method to calculate the CRC of a set of data
     *
     * @param partialData The data
     * @return The CRC
     */
    public static int calculateCRC(byte[] partialData) {
        Checksum checksum = new CRC32();
        // CRC32 yields an unsigned 32-bit value in a long; the cast to int keeps the same bits, so
        // values above 2^31 − 1 become negative, as the signed 4-byte wire field stores them.
        checksum.update(partialData, 0, partialData.length);
        long tmp = checksum.getValue();
        return (int) tmp;
    }

}
