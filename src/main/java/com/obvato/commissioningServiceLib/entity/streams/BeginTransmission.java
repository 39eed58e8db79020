package com.obvato.commissioningServiceLib.entity.streams;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Notification that device wants to exchange stream data
 *
 * @see com.obvato.commissioningServiceLib.constant.CdtPacket
 */
public class BeginTransmission extends CdtPacket {

    /**
     * Byte offsets into the received packet; the 8-byte id sits at offset 2 and tempId follows at
     * offset 10.
     */
    private static final int IDX_ID = 2;

    private static final int IDX_TEMP_ID = 10;

    private long id;

    private long tempId;

    /**
     * Create new packet
     *
     * @param isClientToServer True if the packet will be sent from client to server, otherwise False
     * @param id               ID of transmission
     * @param tempId           ID of temporary stream key to use to encrypt transmission
     * @see #toBytes(boolean)
     */
    public BeginTransmission(boolean isClientToServer, long id, long tempId) {
        super(isClientToServer);

        this.id = id;
        this.tempId = tempId;
    }

    /**
     * Parse from received bytes
     *
     * @param data             Bytes received
     * @param isClientToServer True if the packet was sent from client to server, otherwise False
     * @param isFullPacket     True if data holds the full packet, otherwise False
     */
    public BeginTransmission(byte[] data, boolean isClientToServer, boolean isFullPacket) {
        super(data, isClientToServer, isFullPacket);
        // Runs before the fields are read; it may depend on the flags passed to the parent
        // constructor.
        calcAdditionalBytes(isClientToServer, isFullPacket);

        this.id = ByteArrayUtils.readSInt64(data, IDX_ID);
        this.tempId = ByteArrayUtils.readSInt64(data, IDX_TEMP_ID);
    }

    public long getId() {
        return id;
    }

    public long getTempId() {
        return tempId;
    }

    @Override
    public byte[] toBytes(boolean isClientToServer) {
        byte[] toReturn;

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // Packet id of begin transmission
            bos.write(ByteArrayUtils.toUInt16(CdtPacketId.STREAM_BEGIN_TRANSMISSION));
            // Body layout: 2-byte packet id, then id and tempId as 8 bytes each, matching the
            // parse offsets 2 and 10.
            bos.write(ByteArrayUtils.toSInt64(id));
            bos.write(ByteArrayUtils.toSInt64(tempId));

            // The direction picks the framing helper, so the flag must match the parse side's
            // isClientToServer.
            if (isClientToServer) {
                toReturn = FmiTools.createClientToServerCdtPacket(bos.toByteArray());
            } else {
                toReturn = FmiTools.createCdtPacket(bos.toByteArray());
            }

            bos.close();
        } catch (IOException e) {
            // ByteArrayOutputStream does not raise IOException in practice, so this is turned into
            // an unchecked exception.
            throw new IllegalStateException("Error creating packet", e);
        }

        return toReturn;
    }

}
