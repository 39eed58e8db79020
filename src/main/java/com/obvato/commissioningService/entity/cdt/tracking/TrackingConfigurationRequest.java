/*
 * Models the tracking configuration request, a packet with no fields of its own. It is only built
 * server-to-client: toBytes writes just the two-byte request type and wraps it with
 * FmiTools.createCdtPacket, and toMap reports no values.
 */
package com.obvato.commissioningService.entity.cdt.tracking;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

public class TrackingConfigurationRequest extends CdtPacket implements Serializable {

    public TrackingConfigurationRequest(boolean clientToServer) {
        super(clientToServer);
    }

    public TrackingConfigurationRequest(byte[] bytes, boolean clientToServer, boolean fullPacket) {
        super(bytes, clientToServer, fullPacket);
    }

    @Override
    public byte[] toBytes(boolean clientToServer) {
        ByteArrayOutputStream os = null;
        try {
            // Client-to-server encoding is refused with IllegalStateException. Because that is not
            // an IOException it passes the catch, and the finally block skips the close since os
            // is still null.
            if(clientToServer) {
                throw new IllegalStateException("not supported");
            }

            os = new ByteArrayOutputStream();

            // type
            os.write(ByteArrayUtils.toUInt16(CdtPacketId.TRACKING_CONFIGURATION_REQUEST));

            return FmiTools.createCdtPacket(os.toByteArray());

        } catch (IOException e) {
            throw new IllegalStateException("Error creating packet", e);
        } finally {
            if(os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // quietly swallow
                }
            }
        }
    }

    @Override
    public Map<String, String> toMap() {
        // The packet carries nothing beyond its type, so there are no entries to report.
        return Collections.emptyMap();
    }
}
