/*
 * Represents an FMI packet id as a value object that wraps an int, with named constants for the
 * known ids. getById looks an int up among the listed constants and otherwise wraps it in a new
 * instance, so it never returns null. Equality and hashing use only the numeric id, so ids must be
 * compared with equals rather than ==.
 */
package com.obvato.commissioningService.portTransfer;

public class FmiPacketId {

    public static final FmiPacketId ENABLE = new FmiPacketId( 0x0000 );
    public static final FmiPacketId PRODUCT_ID_REQUEST = new FmiPacketId( 0x0001 );
    public static final FmiPacketId PRODUCT_ID = new FmiPacketId( 0x0002 );
    public static final FmiPacketId PROTOCOL_SUPPORT = new FmiPacketId( 0x0003 );

    public static final FmiPacketId STOP = new FmiPacketId( 0x0101 );
    public static final FmiPacketId STOP_STATUS_REQUEST = new FmiPacketId( 0x0210 );
    public static final FmiPacketId STOP_STATUS = new FmiPacketId( 0x0211 );
    public static final FmiPacketId STOP_STATUS_RECEIPT = new FmiPacketId( 0x0212 );

    public static final FmiPacketId MESSAGE = new FmiPacketId( 0x002A );
    public static final FmiPacketId MESSAGE_STATUS_DATA_TYPE = new FmiPacketId( 0x0041 );
    public static final FmiPacketId MESSAGE_CLIENT_TO_SERVER = new FmiPacketId( 0x0026 );
    public static final FmiPacketId MESSAGE_CLIENT_TO_SERVER_RECEIPT = new FmiPacketId( 0x0025 );

    public static final FmiPacketId PING = new FmiPacketId( 0x0260 );
    public static final FmiPacketId PING_RESPONSE = new FmiPacketId( 0x0261 );

    public static final FmiPacketId ETA_DATA_REQUEST = new FmiPacketId( 0x0200 );
    public static final FmiPacketId ETA_DATA = new FmiPacketId( 0x0201 );
    public static final FmiPacketId ETA_DATA_RECEIPT = new FmiPacketId( 0x0202 );

    public static final FmiPacketId SET_CANNED_MESSAGE = new FmiPacketId( 0x0050 );
    public static final FmiPacketId SET_CANNED_MESSAGE_RECEIPT = new FmiPacketId( 0x0051 );

    public static final FmiPacketId DATA_DELETION = new FmiPacketId( 0x0230 );

    /**
     * STOP and both MESSAGE_CLIENT_TO_SERVER ids are absent here, so getById returns new instances
     * for them, which equal those constants only through equals.
     */
    public static final FmiPacketId[] VALUES = {
        ENABLE,
        PRODUCT_ID_REQUEST,
        PRODUCT_ID,
        PROTOCOL_SUPPORT,
        STOP_STATUS,
        MESSAGE,
        MESSAGE_STATUS_DATA_TYPE,
        // no MESSAGE_CLIENT_TO_SERVER
        // no MESSAGE_CLIENT_TO_SERVER_RECEIPT
        PING,
        PING_RESPONSE,
        ETA_DATA_REQUEST,
        ETA_DATA,
        ETA_DATA_RECEIPT,
        SET_CANNED_MESSAGE,
        SET_CANNED_MESSAGE_RECEIPT,
        DATA_DELETION,
        STOP_STATUS_RECEIPT,
        STOP_STATUS_REQUEST
    };

    private final int packetId;

    /**
     * Package-private, so code in this package can wrap any int, even one outside the 16-bit
     * range.
     */
    FmiPacketId(int packetId )
    {
        this.packetId = packetId;
    }

    public int getPacketId()
    {
        return packetId;
    }

    /**
     * Linear scan in array order: getById(0x0261) returns PING_RESPONSE, while getById(0x0101)
     * returns a new instance that equals STOP.
     */
    public static FmiPacketId getById( int id )
    {
        for ( FmiPacketId packetId : VALUES )
        {
            if (packetId.getPacketId() == id)
            {
                return packetId;
            }
        }

        return new FmiPacketId( id );
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        // The exact class comparison means an instance of a subclass never equals an FmiPacketId,
        // even with the same id.
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }

        FmiPacketId that = (FmiPacketId) o;

        if ( packetId != that.packetId ) {return false;}

        return true;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Returning the id keeps the hash consistent with equals, which compares only that field.
        return packetId;
    }
}
