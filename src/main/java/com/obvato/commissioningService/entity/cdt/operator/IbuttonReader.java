/*
 * Turns a server-to-client iButton reader payload into an upper-case hex string held in value. The
 * parsing constructor trims the payload, passes the remaining bytes through
 * FmiTools.revertByteArray and hex-encodes them. The flag-only constructor leaves value null until
 * setValue is called. Equality and hashing look at value alone.
 */
package com.obvato.commissioningService.entity.cdt.operator;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.io.Serializable;
import java.util.Arrays;

/**
 * iButton reader packet.
 * 
 */
public class IbuttonReader extends CdtPacket implements Serializable {
    
    /**
     * Relative start of the value in a payload.
     */
    private static final int VALUE_START = 2;
    
    /**
     * The internal value.
     */
    private String value;
    
    /**
     * {@inheritDoc}
     */
    public IbuttonReader(final boolean isClientToServer) {
        super(isClientToServer);
    }
    
    /**
     * {@inheritDoc}
     */
    public IbuttonReader(byte[] data, final boolean isClientToServer, final boolean isFullPacket) {
        super(data, isClientToServer, isFullPacket);
        
        // Only server-to-client payloads, not full packets, are parsed; any other flag combination
        // throws before value is set.
        if (isClientToServer || isFullPacket) {
            throw new IllegalStateException("not supported");
        }
        
        // VALUE_START is used for both ends, so two bytes are dropped at the start and two at the
        // end: an 8-byte payload keeps bytes 2 to 5, a 4-byte payload gives an empty array, and a
        // payload shorter than four bytes makes copyOfRange throw.
        data = Arrays.copyOfRange(data, VALUE_START, data.length - VALUE_START);
        value = HexTool.toHex(FmiTools.revertByteArray(data)).toUpperCase();
    }
    
    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }
    
    /**
     * @param value
     *        the value to set
     */
    public void setValue(final String value) {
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
        if (!(o instanceof IbuttonReader)) {
            return false;
        }
        
        IbuttonReader that = (IbuttonReader) o;
        
        if (value != null ? !value.equals(that.value) : that.value != null) {
            return false;
        }
        
        return true;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        return (value != null ? value.hashCode() : 0);
    }
}
