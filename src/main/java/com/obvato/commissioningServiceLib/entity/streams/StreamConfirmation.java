package com.obvato.commissioningServiceLib.entity.streams;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Confirmation that a stream was received
 *
 * @see com.obvato.commissioningServiceLib.constant.CdtPacket
 */
public class StreamConfirmation extends CdtPacket {

    private static final int IDX_ID = 2;

    /**
     * The single flag byte directly follows the 8-byte id.
     */
    private static final int IDX_FLAG = 10;

    private long id;

    private boolean ok;

    /**
     * Create new packet
     *
     * @param isClientToServer True if the packet will be sent from client to server, otherwise False
     * @param id               ID of transmission to which confirmation applies
     * @param ok               Status of received transmission (True if ok, otherwise False)
     * @see #toBytes(boolean)
     */
    public StreamConfirmation(boolean isClientToServer, long id, boolean ok) {
        super(isClientToServer);

        this.id = id;
        this.ok = ok;
    }

    /**
     * Parse from received bytes
     *
     * @param data             Bytes received
     * @param isClientToServer True if the packet was sent from client to server, otherwise False
     * @param isFullPacket     True if data holds the full packet, otherwise False
     */
    public StreamConfirmation(byte[] data, boolean isClientToServer, boolean isFullPacket) {
        super(data, isClientToServer, isFullPacket);

        this.id = ByteArrayUtils.readSInt64(data, IDX_ID);
        // The flag byte is inverted on the wire: 0 means ok, any other value means failed.
        this.ok = data[IDX_FLAG] == 0;
    }

    public long getId() {
        return id;
    }

    public boolean isOk() {
        return ok;
    }

    @Override
    public byte[] toBytes(boolean isClientToServer) {
        byte[] toReturn;

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // Packet id of stream confirmation
            bos.write(ByteArrayUtils.toUInt16(CdtPacketId.STREAM_CONFIRMATION));
            bos.write(ByteArrayUtils.toSInt64(id));
            // Writes 0 for ok and 1 for failure, the inverse of the usual boolean encoding,
            // matching the parse above.
            bos.write(ok ? 0 : 1);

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

}
