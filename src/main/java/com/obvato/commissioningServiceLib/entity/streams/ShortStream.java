package com.obvato.commissioningServiceLib.entity.streams;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Short stream with all data included in packet
 *
 * @see com.obvato.commissioningServiceLib.constant.CdtPacket
 */
public class ShortStream extends CdtPacket {

    private static final int IDX_ID = 2;

    private static final int IDX_SIZE_DATA = 10;

    private static final int IDX_DESTINATION = 11;

    private long id;

    private int size;

    private String destination;

    private byte[] data;

    /**
     * Create new packet
     *
     * @param isClientToServer True if the packet will be sent from client to server, otherwise False
     * @param id               ID of transmission
     * @param size             Length of data in bytes
     * @param destination      Destination of stream
     * @param data             Data in stream
     * @see #toBytes(boolean)
     */
    public ShortStream(boolean isClientToServer, long id, int size, String destination, byte[] data) {
        super(isClientToServer);

        this.id = id;
        this.size = size;
        this.destination = destination;
        this.data = data;
    }

    /**
     * Parse from received bytes
     *
     * @param data             Bytes received
     * @param isClientToServer True if the packet was sent from client to server, otherwise False
     * @param isFullPacket     True if data holds the full packet, otherwise False
     */
    public ShortStream(byte[] data, boolean isClientToServer, boolean isFullPacket) {
        super(data, isClientToServer, isFullPacket);

        int addBytes = 0;

        this.id = ByteArrayUtils.readSInt64(data, IDX_ID);
        // The size is a single unsigned byte, so a short stream carries at most 255 data bytes;
        // toBytes truncates larger sizes when casting.
        this.size = ByteArrayUtils.readUInt8(data, IDX_SIZE_DATA);
        // Data starts after the destination and its null-termination
        this.destination = ByteArrayUtils.readString(data, IDX_DESTINATION).getResult();
        this.data = Arrays.copyOfRange(data, IDX_DESTINATION + destination.length() + 1 + addBytes,
                IDX_DESTINATION + size + destination.length() + 1 + addBytes);

        // Read again, using the number of bytes actually read for the destination
        ByteArrayUtils.StringReadResult readResult = ByteArrayUtils.readString(data, IDX_DESTINATION);
        this.destination = readResult.getResult();
        // Example: a 3-byte destination plus terminator gives a data start of 11 + 4 = 15, with
        // the end at 15 + size.
        this.data = Arrays.copyOfRange(data, IDX_DESTINATION + readResult.getBytesRead(true) + addBytes,
                IDX_DESTINATION + size + readResult.getBytesRead(true) + addBytes);
    }

    public long getId() {
        return id;
    }

    public int getSize() {
        return size;
    }

    public byte[] getData() {
        return data;
    }

    public String getDestination() {
        return destination;
    }

    @Override
    public byte[] toBytes(boolean isClientToServer) {
        byte[] toReturn;

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // Packet id of short stream
            bos.write(ByteArrayUtils.toUInt16(CdtPacketId.STREAM_SHORT_DATA));
            bos.write(ByteArrayUtils.toSInt64(id));
            // Size is written as one byte, so it must be at most 255 and should equal data.length,
            // since the parser uses it to slice.
            bos.write(ByteArrayUtils.toUInt8((short) size));
            bos.write(ByteArrayUtils.toUCharT8(destination));
            bos.write(data);

            if (isClientToServer) {
                toReturn = FmiTools.createClientToServerCdtPacket(bos.toByteArray());
            } else {
                toReturn = FmiTools.createCdtPacket(bos.toByteArray());
            }

            bos.close();
        } catch (IOException e) {
            throw new IllegalStateException("Error creating packet", e);
        }

        return toReturn;
    }

}
