/*
 * Reads a server-to-client odometer calibration payload into a long by hex-encoding the trimmed
 * bytes and parsing that hex string with HexTool.toLong. Only the long value takes part in
 * equality and hashing.
 */
package com.obvato.commissioningService.entity.cdt.operator;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Odometer calibration packet.
 * 
 */
public class OdometerCalibration extends CdtPacket implements Serializable {
    
    /**
     * Relative start of the value in a payload.
     */
    private static final int TEXT_START = 2;
    
    /**
     * The value.
     */
    private long value;
    
    /**
     * {@inheritDoc}
     */
    public OdometerCalibration(final boolean isClientToServer) {
        super(isClientToServer);
    }
    
    /**
     * {@inheritDoc}
     */
    public OdometerCalibration(byte[] data, final boolean isClientToServer, final boolean isFullPacket) {
        super(data, isClientToServer, isFullPacket);
        
        // As in IbuttonReader, only payloads sent server to client are parsed; other flag
        // combinations throw.
        if (isClientToServer || isFullPacket) {
            throw new IllegalStateException("not supported");
        }
        
        // Drops two bytes at each end; unlike IbuttonReader the bytes are not passed through
        // revertByteArray, so they are hex-encoded in the order received.
        data = Arrays.copyOfRange(data, TEXT_START, data.length - TEXT_START);
        value = HexTool.toLong(HexTool.toHex(data));
    }
    
    /**
     * @return the value
     */
    public long getValue() {
        return value;
    }
    
    /**
     * @param value
     *        the value to set
     */
    public void setValue(final long value) {
        this.value = value;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OdometerCalibration)) {
            return false;
        }
        
        OdometerCalibration that = (OdometerCalibration) o;
        
        if (value != that.value) {
            return false;
        }
        
        return true;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 the same way Long.hashCode does: 0x100000001
        // gives 1 ^ 1 = 0.
        return (int) (value ^ (value >>> 32));
    }
}
