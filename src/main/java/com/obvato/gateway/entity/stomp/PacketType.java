package com.obvato.gateway.entity.stomp;

/**
 * The PacketType field defines the transfer type of the input packet. This type determines in which object the
 * packet can be thereafter deserialized. It has only four possible field values:
 * - DATA_TRANSFER  : The packet contains a DataTransferObject
 * - HEARTBEAT      : The packet contains a heartbeat message that can be sent back and forth between the two endpoints
 * - RECEIPT        : The packet contains a receipt for a previously sent DataTransfer
 * - gzipData       : The packet contains gzipped DataTransferObject in a byte array.
 */
public enum PacketType {

    DATA_TRANSFER,
    HEARTBEAT,
    RECEIPT,
    /**
     * Lower-case unlike its siblings. Its name is used as the packet-type value, so renaming it
     * changes what readers see.
     */
    gzipData
}
