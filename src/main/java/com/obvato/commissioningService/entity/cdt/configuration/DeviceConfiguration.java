/*
 * Carries a configuration id and a set of numbered string parameters, supported only when not
 * client-to-server; both the parsing constructor and toBytes throw for the client-to-server
 * direction. Parsing walks a count byte and then key/string pairs. toBytes writes the same layout
 * and wraps it as a CDT packet, and toMap turns the numeric keys into readable names. After the
 * one-argument constructor, id and parameters come from the setters, and parameters must be set
 * before toBytes or toMap.
 */
package com.obvato.commissioningService.entity.cdt.configuration;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.HexTool;
import com.obvato.commissioningServiceLib.util.StringReadResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DeviceConfiguration extends CdtPacket implements Serializable {
    /**
     * Known parameter keys; toMap names these url, port and development, and any other key is
     * still carried under an unknown- name.
     */
    public static final int KEY_CONNECTION_URL = 0x0001;
    public static final int KEY_PORT = 0x0002;

    public static final int KEY_DEVELOPMENT = 0x0003;

    /**
     * Offset shift applied to every index below when the received array is a full packet rather
     * than the bare payload.
     */
    private static final int PACKET_BYTES = 8;
    private static final int IDX_ID = 2;                    // length = 4
    private static final int IDX_AMOUNT = 6;                // length = 1
    /**
     * Pairs start after the id and count; each is a 2-byte key followed by a string whose encoded
     * length decides where the next pair begins.
     */
    private static final int IDX_FIRST_PAIR = 7;

    private long id;
    private Map<Integer, String> parameters;

    public DeviceConfiguration(boolean clientToServer) {
        super(clientToServer);
    }

    public DeviceConfiguration(byte[] data, boolean clientToServer, boolean full) {
        super(data, clientToServer, full);

        if (clientToServer) {
            throw new IllegalStateException("not supported");

        } else {

            int additionalBytes = 0;
            if (full) {
                additionalBytes = PACKET_BYTES;
            }

            // Example: with full set, the id is read from bytes 10 to 13 and the count from byte
            // 14.
            this.id = ByteArrayUtils.readUInt32(data, IDX_ID + additionalBytes);

            short amount = ByteArrayUtils.readUInt8(data, IDX_AMOUNT + additionalBytes);

            int idx = IDX_FIRST_PAIR + additionalBytes;

            parameters = new HashMap<>();

            // Reads amount pairs in order; a count of 0 leaves an empty map, and a repeated key
            // keeps the value read last.
            for (short i = 0; i < amount; i++) {
                int key = ByteArrayUtils.readUInt16(data, idx);
                idx += 2;

                StringReadResult value = FmiTools.readString(data, idx);
                // Advances by the byte count the string reader reports, so the next key starts
                // right after this value.
                idx += value.getBytesRead(true);

                parameters.put(key, value.getResult());
            }
        }
    }


    @Override
    public byte[] toBytes(boolean clientToServer) {
        ByteArrayOutputStream bos = null;

        if (clientToServer) {
            throw new IllegalStateException("not supported");

        } else {
            try {
                bos = new ByteArrayOutputStream();

                bos.write(ByteArrayUtils.toUInt16(CdtPacketId.DEVICE_CONFIGURATION));           // length = 2

                bos.write(ByteArrayUtils.toUInt32(id));

                // The count goes out as one byte, matching the one-byte read in the parser;
                // entries follow HashMap iteration order, which the parser does not depend on.
                bos.write(ByteArrayUtils.toUInt8((short) parameters.size()));

                for (Map.Entry<Integer, String> entry : parameters.entrySet()) {
                    bos.write(ByteArrayUtils.toUInt16(entry.getKey()));
                    bos.write(ByteArrayUtils.toUCharT8(entry.getValue()));

                }

                return FmiTools.createCdtPacket(bos.toByteArray());
            } catch (IOException e) {
                throw new IllegalStateException("Error creating packet", e);
            } finally {
                if (bos != null) {
                    //noinspection EmptyCatchBlock
                    try {
                        bos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceConfiguration that = (DeviceConfiguration) o;

        if (id != that.id) return false;
        // Null-aware comparison of the maps, consistent with hashCode using the same two fields.
        if (parameters != null ? !parameters.equals(that.parameters) : that.parameters != null) return false;

        return true;
    }

    public Map<Integer, String> getParameters() {
        return parameters;
    }

    public void setParameters(Map<Integer, String> parameters) {
        this.parameters = parameters;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, then mixes in the map
        // hash with the factor 31.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (parameters != null ? parameters.hashCode() : 0);
        return result;
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();

        result.put("id", Long.toString(id));

        for (Map.Entry<Integer, String> entry : parameters.entrySet()) {
            // Unmapped keys keep a visible name; for example key 7 becomes unknown-7, while key 2
            // becomes port.
            String key = "unknown-" + entry.getKey();

            switch (entry.getKey()) {
            case KEY_CONNECTION_URL:
                key = "url";
                break;
            case KEY_PORT:
                key = "port";
                break;
            case KEY_DEVELOPMENT:
                key = "development";
                break;
            default:
                break;
            }

            result.put(key, entry.getValue());
        }

        return result;
    }

    /**
     * Builds a sample configuration with a timestamp id and url, port and development flag stored
     * as strings, the flag as 1 or 0, then prints its hex bytes.
     */
    public static void main(String... args) {
        String url = "gateway.example";
        int port = 5559;
        boolean development = false;

        DeviceConfiguration deviceConfiguration = new DeviceConfiguration(false);

        deviceConfiguration.setId(ByteArrayUtils.calculateTimeStamp(new Date()));

        Map<Integer, String> parameters = new HashMap<>();

        parameters.put(DeviceConfiguration.KEY_CONNECTION_URL, url);
        parameters.put(DeviceConfiguration.KEY_PORT, Integer.toString(port));
        parameters.put(DeviceConfiguration.KEY_DEVELOPMENT, (development ? "1" : "0"));

        deviceConfiguration.setParameters(parameters);

        System.out.println(HexTool.toHex(deviceConfiguration.toBytes(false)));
    }

}
