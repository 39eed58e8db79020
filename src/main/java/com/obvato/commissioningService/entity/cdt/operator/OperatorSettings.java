/*
 * Carries an operator settings record: a 32-bit id and a map of numeric setting keys to on/off
 * flags. The parsing constructor reads a full client-to-server packet into these fields. toBytes
 * writes them back in the same order (id, pair count, then key/flag pairs) and wraps the body with
 * FmiTools.createClientToServerCdtPacket, and toMap turns them into readable labels. The flag-only
 * constructor leaves parameters null, so setParameters must be called before toBytes or toMap,
 * which both iterate it.
 */
package com.obvato.commissioningService.entity.cdt.operator;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Operator settings packet.
 * 
 */
public class OperatorSettings extends CdtPacket implements Serializable {
    
    /**
     * Identification notification key.
     */
    public static final int KEY_IDENTIFICATION_NOTIFICATION = 1;
    
    /**
     * Auto show status dialog notification key.
     */
    public static final int KEY_AUTOMATICALLY_SHOW_STATUS_DIALOG = 2;
    
    /**
     * Identify popup at startup notification key.
     */
    public static final int KEY_IDENTIFY_POPUP_AT_STARTUP = 3;
    
    /**
     * Block manually adding persons key.
     */
    public static final int KEY_BLOCK_MANUALLY_ADDING_PERSONS = 4;
    
    /**
     * Block uknown persons key.
     */
    public static final int KEY_BLOCK_UNKNOWN_PERSONS = 5;
    
    /**
     * Remove persons after done key.
     */
    public static final int KEY_REMOVE_PERSONS_AFTER_DONE = 6;
    
    /**
     * Index of id.
     */
    private static final int IDX_ID = 6;
    
    /**
     * Offset of the one-byte count of key/flag pairs in a full packet.
     */
    private static final int IDX_AMOUNT = 10;
    
    /**
     * Offset of the first pair; each pair takes three bytes, a 16-bit key followed by an 8-bit
     * flag.
     */
    private static final int IDX_FIRST_PAIR = 11;
    
    /**
     * Settings ID.
     */
    private long id;
    
    /**
     * Key value pairs.
     */
    private Map<Integer, Boolean> parameters;
    
    /**
     * {@inheritDoc}
     */
    public OperatorSettings(final boolean isClientToServer) {
        super(isClientToServer);
    }
    
    /**
     * {@inheritDoc}
     */
    public OperatorSettings(byte[] data, final boolean isClientToServer, final boolean isFullPacket) {
        super(data, isClientToServer, isFullPacket);
        // Only full client-to-server packets are parsed; every other combination throws before any
        // field is read.
        if (!isClientToServer || !isFullPacket) {
            throw new IllegalStateException("not supported");
        }
        id = ByteArrayUtils.readUInt32(data, IDX_ID);
        short amount = ByteArrayUtils.readUInt8(data, IDX_AMOUNT);
        int idx = IDX_FIRST_PAIR;
        parameters = new HashMap<>();
        // With amount 2 the pairs occupy bytes 11 to 13 and 14 to 16. A key that appears twice
        // keeps the flag from its last occurrence, since put overwrites the earlier entry.
        for (short i = 0; i < amount; ++i) {
            int key = ByteArrayUtils.readUInt16(data, idx);
            idx += 2;
            // Any nonzero flag byte counts as true.
            boolean value = ByteArrayUtils.readUInt8(data, idx) > 0;
            ++idx;
            parameters.put(key, value);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] toBytes(final boolean isClientToServer) {
        if (!isClientToServer) {
            throw new IllegalStateException("not supported");
        }
        
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // The body starts with the packet id and is followed by the id, count and pairs in the
            // order the constructor reads them.
            bos.write(ByteArrayUtils.toUInt16(CdtPacketId.OPERATOR_SETTINGS));
            bos.write(ByteArrayUtils.toUInt32(id));
            // The pair count is written as a single byte, matching the single byte the constructor
            // reads at IDX_AMOUNT.
            bos.write(ByteArrayUtils.toUInt8((short) parameters.size()));
            // HashMap iteration order is unspecified, so pairs may be written in a different order
            // than they were read; the parser reads each pair independently and does not depend on
            // that order.
            for (Map.Entry<Integer, Boolean> entry : parameters.entrySet()) {
                bos.write(ByteArrayUtils.toUInt16(entry.getKey()));
                // write(int) emits one byte, 1 or 0, matching the one-byte flag the constructor
                // reads after each key.
                bos.write(entry.getValue() ? 1 : 0);
            }
            return FmiTools.createClientToServerCdtPacket(bos.toByteArray());
            
        } catch (IOException e) {
            throw new IllegalStateException("Error creating packet", e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                } // this is unlikely to happen
            }
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Class equality excludes subclasses; after that, both id and the map contents must match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        
        final OperatorSettings that = (OperatorSettings) o;
        
        if (id != that.id) {
            return false;
        }
        if (parameters != null ? !parameters.equals(that.parameters) : that.parameters != null) {
            return false;
        }
        
        return true;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        // Combines the id fold and the map hash with the usual 31 multiplier, over the same two
        // fields equals compares, so equal objects hash alike.
        result = 31 * result + (parameters != null ? parameters.hashCode() : 0);
        return result;
    }
    
    /**
     * @return the parameters
     */
    public Map<Integer, Boolean> getParameters() {
        return parameters;
    }
    
    /**
     * @param parameters
     *        the parameters to set
     */
    public void setParameters(final Map<Integer, Boolean> parameters) {
        this.parameters = parameters;
    }
    
    /**
     * @return the id
     */
    public long getId() {
        return id;
    }
    
    /**
     * @param id
     *        the id to set
     */
    public void setId(final long id) {
        this.id = id;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        result.put("id", Long.toString(id));
        for (Map.Entry<Integer, Boolean> entry : parameters.entrySet()) {
            // Keys without a known label keep this default, so key 9 becomes "unknown-9".
            String key = "unknown-" + entry.getKey();
            switch (entry.getKey()) {
                case KEY_IDENTIFICATION_NOTIFICATION:
                    key = "Identification notification";
                    break;
                case KEY_AUTOMATICALLY_SHOW_STATUS_DIALOG:
                    key = "Auto show status dialog";
                    break;
                case KEY_IDENTIFY_POPUP_AT_STARTUP:
                    key = "Identify popup at startup";
                    break;
                case KEY_BLOCK_MANUALLY_ADDING_PERSONS:
                    key = "Block manually adding persons";
                    break;
                case KEY_BLOCK_UNKNOWN_PERSONS:
                    key = "Block uknown persons";
                    break;
                case KEY_REMOVE_PERSONS_AFTER_DONE:
                    key = "Remove persons after done";
                    break;
                default:
                    break;
            }
            // Flags are stored as "true" or "false" strings next to the "id" entry.
            result.put(key, String.valueOf(entry.getValue()));
        }
        return result;
    }
}
