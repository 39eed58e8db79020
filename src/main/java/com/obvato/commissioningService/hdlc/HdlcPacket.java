package com.obvato.commissioningService.hdlc;

/**
 * One HDLC frame's payload, as HdlcPacketCreator extracts it from the stream
 */
public class HdlcPacket {

    /**
     * Null until setPayload is called; the array is stored as given.
     */
    private byte[] payload;

    public HdlcPacket(){
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
