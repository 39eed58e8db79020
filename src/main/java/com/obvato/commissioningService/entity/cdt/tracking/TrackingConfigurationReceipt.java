/*
 * Models the receipt that echoes a tracking configuration id. It can be built from an id and
 * serialized with toBytes, which writes the receipt type and the id and wraps them through
 * FmiTools for the given direction. It can also be parsed from received bytes by reading a single
 * 32-bit id. Equality and hashing extend the superclass with the id.
 */
package com.obvato.commissioningService.entity.cdt.tracking;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class TrackingConfigurationReceipt extends CdtPacket implements Serializable {

    /**
     * The id offset depends only on direction: 6 for client-to-server bytes, 8 otherwise. The
     * fullPacket flag reaches the superclass but does not move this index.
     */
    private static final int IDX_ID_CLIENT_TO_SERVER = 6;
    private static final int IDX_ID_SERVER_TO_CLIENT = 8;

    private long id;

    public TrackingConfigurationReceipt(boolean clientToServer) {
        super(clientToServer);
    }

    public TrackingConfigurationReceipt(boolean clientToServer, long id) {
        super(clientToServer);
        this.id = id;
    }

    public TrackingConfigurationReceipt(byte[] bytes, boolean clientToServer, boolean fullPacket) {
        super(bytes, clientToServer, fullPacket);

        id = ByteArrayUtils.readUInt32(bytes, clientToServer ? IDX_ID_CLIENT_TO_SERVER : IDX_ID_SERVER_TO_CLIENT);
    }

    @Override
    public byte[] toBytes(boolean clientToServer) {
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();

            // type
            os.write(ByteArrayUtils.toUInt16(CdtPacketId.TRACKING_CONFIGURATION_RECEIPT));

            // id
            os.write(ByteArrayUtils.toUInt32(id));

            // The direction passed to toBytes picks the wrapper and need not match the one given
            // at construction.
            if(clientToServer) {
                return FmiTools.createClientToServerCdtPacket(os.toByteArray());
            }
            return FmiTools.createCdtPacket(os.toByteArray());

        } catch (IOException e) {
            throw new IllegalStateException("Error creating packet", e);
        } finally {
            // os is null only if creating the stream failed; closing a ByteArrayOutputStream has
            // no effect, so any error here is ignored.
            if(os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // quietly swallow error
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TrackingConfigurationReceipt that = (TrackingConfigurationReceipt) o;

        if (id != that.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (int) (id ^ (id >>> 32));
        return result;
    }
}
