package com.obvato.commissioningService.portTransfer;

import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.constant.PacketId;
import com.obvato.commissioningServiceLib.util.HexTool;

/**
 * Ermittelt neuen PacketTarget
 */
public class PacketTargetResolver {

    // logger
    private static final FileLogger logger = new FileLogger( PacketTargetResolver.class );

    /**
     * Byte 1 of the raw frame holds the packet type; byte 0 is the header marker.
     */
    private static final int PACKET_ID_INDEX = 1;

    /**
     * Ermittelt den PacketTarget für Rohdaten.
     *
     * @param data RawData ab Header-Kennung
     * @return PacketTarget; nie null
     */
    public PacketTargetInfo checkRawTarget( byte[] data )
    {
        // Mask to 0..255 because Java bytes are signed; 0xD9 would otherwise read as -39 and miss
        // its case.
        int packetId = data[PACKET_ID_INDEX] & 0xFF;
        PacketTargetInfo packetTargetInfo;

        switch (packetId)
        {
            case PacketId.NAK:
                // Zur Navigation
                packetTargetInfo = new PacketTargetInfo( PacketTarget.NAVIGATION );
                break;
            case PacketId.CDT:
                // Zur App
                packetTargetInfo = new PacketTargetInfo( PacketTarget.APP );
                break;
            case PacketId.COMMAND:
                // An Server und alle
                packetTargetInfo = new PacketTargetInfo( PacketTarget.ALL );
                break;
            case PacketId.ACK:
                // Ignorieren
                packetTargetInfo = new PacketTargetInfo( PacketTarget.NONE );
                break;
            // FMI frames carry a second, 16-bit id, and routing depends on it.
            case PacketId.FMI_MESSAGE:
                FmiPacketId fmiPacketId = getFmiPacketId( data );
                logger.logDebug( "Fmi packet id of " + HexTool.toHex( data ) + " is " + HexTool.toHex( fmiPacketId.getPacketId(), 4 ) );
                // Checks run top to bottom and the first match decides. Any FMI id not listed,
                // including unknown ones, falls through to NAVIGATION.
                packetTargetInfo = fmiPacketId.equals( FmiPacketId.ENABLE ) ?
                    new PacketTargetInfo( PacketTarget.NONE, fmiPacketId ) :   // Nicht im nutzdatenfluss
                    fmiPacketId.equals( FmiPacketId.PRODUCT_ID_REQUEST ) ?     // bedarf nicht die Weiterleitung, ist in Nav eingebaut
                        new PacketTargetInfo( PacketTarget.NONE, fmiPacketId ) :
                        fmiPacketId.equals( FmiPacketId.STOP ) ||
                            fmiPacketId.equals( FmiPacketId.MESSAGE ) ||
                            fmiPacketId.equals( FmiPacketId.STOP_STATUS_RECEIPT ) ||
                            fmiPacketId.equals( FmiPacketId.STOP_STATUS_REQUEST ) ?     // reiner Nutzdatenfluss, an alle
                            new PacketTargetInfo( PacketTarget.ALL, fmiPacketId ) :
                            fmiPacketId.equals( FmiPacketId.MESSAGE_STATUS_DATA_TYPE ) ?     // kommt als Status von der Navigation, darf ankommen
                                new PacketTargetInfo( PacketTarget.APP, fmiPacketId ) :         // für den später ggf. eine ACK gesendet wird
                                fmiPacketId.equals( FmiPacketId.SET_CANNED_MESSAGE ) ||         // Als Client initiierte Pakete gehen an die Nav und dürfen sie auch empfangen, damit sich trotzdem
                                    fmiPacketId.equals( FmiPacketId.DATA_DELETION ) ||          // im Server was ändert
                                    fmiPacketId.equals( FmiPacketId.MESSAGE_CLIENT_TO_SERVER_RECEIPT ) ||
                                    fmiPacketId.equals( FmiPacketId.PING ) ||
                                    fmiPacketId.equals( FmiPacketId.ETA_DATA_REQUEST ) ?         // sie werden dann mit ACK/NAck beantwortet
                                    new PacketTargetInfo( PacketTarget.ALL, fmiPacketId ) :
                                    fmiPacketId.equals( FmiPacketId.PING_RESPONSE ) ?
                                        new PacketTargetInfo( PacketTarget.APP, fmiPacketId ) :
                                        // Rest an die Navigation
                                        new PacketTargetInfo( PacketTarget.NAVIGATION, fmiPacketId );
                break;
            // Unknown packet types are sent to all targets without an FMI id.
            default:
                // Alles was nicht behandelt wird, zum Server mit ACK-Beantwortung
                packetTargetInfo = new PacketTargetInfo( PacketTarget.ALL );
        }

        return packetTargetInfo;
    }

    /**
     * The FMI id is little-endian in bytes 3 and 4. For example, bytes 0x60 0x02 give 0x60 + 0x02
     * * 256 = 0x0260 (PING). The array must be at least 5 bytes long, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    private FmiPacketId getFmiPacketId( byte[] data )
    {
        return FmiPacketId.getById( (data[3] & 0xFF) + (data[4] & 0xFF) * 256 );
    }

    /**
     * Ermittelt den PacketTarget für Daten, die von der App kommen.
     *
     * @param data RawData ab Header-Kennung
     * @return PacketTarget; nie null
     */
    public PacketTarget checkAppTarget( byte[] data )
    {
        // The data is not inspected; everything from the app is routed to the server.
        return PacketTarget.SERVER;
    }

    /**
     * Ermittelt den PacketTarget für Daten, die von der Nav kommen.
     *
     * @param data RawData ab Header-Kennung
     * @return PacketTarget; nie null
     */
    public PacketTargetInfo checkNavTarget( byte[] data )
    {
        int packetId = data[PACKET_ID_INDEX] & 0xff;
        PacketTargetInfo packetTargetInfo;

        // Same type byte as checkRawTarget, but with a different mapping for data arriving from
        // the navigation.
        switch (packetId)
        {
            case PacketId.ACK: // Eigeneres Keep-Alive
                packetTargetInfo = new PacketTargetInfo( PacketTarget.ALL );
                break;
            case PacketId.FMI_MESSAGE: // selbst behandelte FMI-Pakete behandeln
                // Only PRODUCT_ID and PROTOCOL_SUPPORT keep their FMI id in the result; for the
                // other FMI packets the id is dropped and only the SERVER target is returned.
                FmiPacketId fmiPacketId = getFmiPacketId( data );
                // Ausnahme für Produkt-ID und Protocol Support, immer geantwortet wird
                packetTargetInfo = fmiPacketId.equals( FmiPacketId.PRODUCT_ID ) || fmiPacketId.equals( FmiPacketId.PROTOCOL_SUPPORT ) ?
                    new PacketTargetInfo( PacketTarget.NONE, fmiPacketId ) :
                    // Alle anderen zum Server
                    new PacketTargetInfo( PacketTarget.SERVER );

                break;
            default:
                // Alles was nicht behandelt wird, an alle
                packetTargetInfo = new PacketTargetInfo( PacketTarget.ALL );
        }

        return packetTargetInfo;
    }
}
