/*
 * Models a tracking configuration packet: a 32-bit id plus a set of 16-bit key/value pairs. The
 * byte constructor parses these from a received packet. It shifts every fixed index by the extra
 * header length that calcAdditionalBytes reports for the direction and full-packet flag. toBytes
 * rebuilds the payload as type, id, count and pairs, then hands it to FmiTools to wrap for the
 * chosen direction. equals and hashCode combine the superclass state with the id and the map.
 */
package com.obvato.commissioningService.entity.cdt.tracking;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TrackingConfiguration extends CdtPacket implements Serializable {

    /**
     * Payload offsets before the header shift: the id at 2, one count byte at 6, and pairs from 7,
     * each pair taking four bytes.
     */
    private static final int IDX_ID = 2;
    private static final int IDX_AMOUNT = 6;
    private static final int IDX_FIRST_KEY_VALUE = 7;

    private long id;
    private Map<Integer, Integer> values;

    public TrackingConfiguration(boolean clientToServer) {
        super(clientToServer);
    }

    public TrackingConfiguration(byte[] bytes, boolean clientToServer, boolean fullPacket) {
        super(bytes, clientToServer, fullPacket);
        // The shift is added to each fixed index, so the same offsets serve bare payloads and full
        // packets in either direction.
        int additionalBytes = calcAdditionalBytes(clientToServer, fullPacket);
        id = ByteArrayUtils.readUInt32(bytes, IDX_ID + additionalBytes);
        short amount = ByteArrayUtils.readUInt8(bytes, IDX_AMOUNT + additionalBytes);
        // idx moves forward four bytes per pair; with a count of 2 the pairs occupy offsets 7 to
        // 14 plus the shift. A count of zero leaves the map empty but not null.
        int idx = IDX_FIRST_KEY_VALUE + additionalBytes;
        values = new HashMap<>();
        for (short i = 0; i < amount; i++) {
            int key = ByteArrayUtils.readUInt16(bytes, idx);
            idx += 2;
            int value = ByteArrayUtils.readUInt16(bytes, idx);
            idx += 2;
            // A repeated key overwrites the earlier value, so the map can hold fewer entries than
            // the count byte stated.
            values.put(key, value);
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Map<Integer, Integer> getValues() {
        return values;
    }

    public void setValues(Map<Integer, Integer> values) {
        this.values = values;
    }

    @Override
    public byte[] toBytes(boolean clientToServer) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();

            // type
            os.write(ByteArrayUtils.toUInt16(CdtPacketId.TRACKING_CONFIGURATION));

            // id
            os.write(ByteArrayUtils.toUInt32(id));

            // configuration items
            os.write(ByteArrayUtils.toUInt8((short) values.size()));
            // Pairs are written in HashMap iteration order, not in the order they were parsed or
            // inserted; the count written before them is the current map size.
            for (Map.Entry<Integer, Integer> entry : values.entrySet()) {
                os.write(ByteArrayUtils.toUInt16(entry.getKey()));
                os.write(ByteArrayUtils.toUInt16(entry.getValue()));
            }

            return clientToServer ? FmiTools.createClientToServerCdtPacket(os.toByteArray()) : FmiTools.createCdtPacket(os.toByteArray());

        } catch (IOException e) {
            throw new IllegalStateException("Error creating packet", e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TrackingConfiguration that = (TrackingConfiguration) o;

        if (id != that.id) return false;
        // Two null maps count as equal; otherwise the maps must hold the same pairs, whatever
        // their order.
        return !(values != null ? !values.equals(that.values) : that.values != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (values != null ? values.hashCode() : 0);
        return result;
    }
}
