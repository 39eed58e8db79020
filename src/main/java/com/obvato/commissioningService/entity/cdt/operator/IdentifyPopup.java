/*
 * Reads a server-to-client identify popup packet and reduces a 32-bit field in it to the showPopup
 * flag. Unlike the other readers here it accepts both payloads and full packets. It shifts the
 * read start by the count that calcAdditionalBytes from CdtPacket returns for the given flags.
 * Only showPopup takes part in equality and hashing.
 */
package com.obvato.commissioningService.entity.cdt.operator;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Object that represents an identify popup packet.
 * 
 */
public class IdentifyPopup extends CdtPacket implements Serializable {
    
    /**
     * Relative start of the boolean in a payload.
     */
    private static final int BOOLEAN_START = 2;
    
    /**
     * Show popup.
     */
    private boolean showPopup;
    
    /**
     * {@inheritDoc}
     */
    public IdentifyPopup(final boolean isClientToServer) {
        super(isClientToServer);
    }
    
    /**
     * {@inheritDoc}
     */
    public IdentifyPopup(final byte[] data, final boolean isClientToServer, final boolean isFullPacket) {
        super(data, isClientToServer, isFullPacket);
        
        // Computed before the direction check, so client-to-server input still reaches this call
        // before the exception on the next lines is thrown.
        int addBytes = calcAdditionalBytes(isClientToServer, isFullPacket);
        
        if (isClientToServer) {
            throw new IllegalStateException("not supported");
        }
        // Skips BOOLEAN_START plus the additional bytes at the front and two bytes at the end; the
        // flag is then read from the first four bytes of the copy.
        byte[] newData = Arrays.copyOfRange(data, BOOLEAN_START + addBytes, data.length - 2);
        // A read value above zero gives true, zero gives false.
        showPopup = ByteArrayUtils.readUInt32(newData, 0) > 0;
        
    }
    
    /**
     * @return the showPopup
     */
    public boolean isShowPopup() {
        return showPopup;
    }
    
    /**
     * @param showPopup
     *        the showPopup to set
     */
    public void setShowPopup(final boolean showPopup) {
        this.showPopup = showPopup;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals an IdentifyPopup, unlike
        // the instanceof checks in IbuttonReader and OdometerCalibration.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        
        final IdentifyPopup that = (IdentifyPopup) o;
        
        if (showPopup != that.showPopup) {
            return false;
        }
        
        return true;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        return (showPopup ? 1 : 0);
    }
}
