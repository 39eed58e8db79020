package com.obvato.commissioningService.entity.cdt.operator;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.entity.Identifier;
import com.obvato.commissioningServiceLib.entity.IdentifierType;
import com.obvato.commissioningServiceLib.entity.operator.PersonUpdateItem;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.StringReadResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

/**
 * Person database update packet.
 * 
 */
public class PersonDbUpdate extends CdtPacket implements Serializable {
    
    /**
     * Maximum number of item bytes to add to a single packet.
     */
    public static final double MAX_ITEM_BYTES_PER_PACKET = 180.0;
    
    /**
     * Items start.
     */
    private static final int ITEMS_START = 14;
    
    /**
     * Amount start.
     */
    private static final int AMOUNT_START = 13;
    
    /**
     * Index start.
     */
    private static final int IDX_START = 12;
    
    /**
     * Version start.
     */
    private static final int VERSION_START = 8;
    
    /**
     * Version start payload.
     */
    private static final int VERSION_START_PAYLOAD = 2;
    
    /**
     * Amount start payload.
     */
    private static final int AMOUNT_START_PAYLOAD = VERSION_START_PAYLOAD + 5;
    
    /**
     * Index start payload.
     */
    private static final int IDX_START_PAYLOAD = AMOUNT_START_PAYLOAD - 1;
    
    /**
     * Items start payload.
     */
    private static final int ITEMS_START_PAYLOAD = AMOUNT_START_PAYLOAD + 1;
    
    /**
     * Version number.
     */
    private Date version;
    
    /**
     * Amount of packets.
     */
    private int amount;
    
    /**
     * Index of this packet.
     */
    private int idx;
    
    /**
     * Serialized person update items. Use {@link #getItemBytes()} to extract this field.
     */
    private Collection<PersonUpdateItem> items;
    
    /**
     * {@inheritDoc}
     */
    public PersonDbUpdate(final boolean isClientToServer) {
        super(isClientToServer);
    }
    
    /**
     * {@inheritDoc}
     */
    public PersonDbUpdate(final byte[] data, final boolean isClientToServer, final boolean isFullPacket) {
        super(data, isClientToServer, isFullPacket);
        // Only full packets are parsed; the items themselves are not read here, only version,
        // amount and index.
        if (!isFullPacket) {
            throw new IllegalStateException("not supported");
        }
        version = ByteArrayUtils.readDate(data, VERSION_START);
        // Amount and index are read from fixed packet offsets 13 and 12; the payload variants
        // below use the same fields at 7 and 6.
        amount = ByteArrayUtils.readUInt8(data, AMOUNT_START);
        idx = ByteArrayUtils.readUInt8(data, IDX_START);
    }
    
    /**
     * Parses a version from a byte array representing a CDT payload.
     * 
     * @param bytes
     *        Byte array representing a CDT payload.
     * @return The parsed version.
     */
    public static Date parsePayloadVersion(final byte[] bytes) {
        return FmiTools.readDate(bytes, VERSION_START_PAYLOAD);
    }
    
    /**
     * Parses an amount from a byte array representing a CDT payload.
     * 
     * @param bytes
     *        Byte array representing a CDT payload.
     * @return The parsed amount.
     */
    public static int parsePayloadAmount(final byte[] bytes) {
        return FmiTools.readUInt8(bytes, AMOUNT_START_PAYLOAD);
    }
    
    /**
     * Parses an index from a byte array representing a CDT payload.
     * 
     * @param bytes
     *        Byte array representing a CDT payload.
     * @return The parsed index.
     */
    public static int parsePayloadIdx(final byte[] bytes) {
        return FmiTools.readUInt8(bytes, IDX_START_PAYLOAD);
    }
    
    /**
     * Parses a version from a byte array representing a CDT packet.
     * 
     * @param bytes
     *        Byte array representing a CDT packet.
     * @return The parsed version.
     */
    public static Date parseVersion(final byte[] bytes) {
        return FmiTools.readDate(bytes, VERSION_START);
    }
    
    /**
     * Parses an amount from a byte array representing a CDT packet.
     * 
     * @param bytes
     *        Byte array representing a CDT packet.
     * @return The parsed amount.
     */
    public static int parseAmount(final byte[] bytes) {
        return FmiTools.readUInt8(bytes, AMOUNT_START);
    }
    
    /**
     * Parses an index from a byte array representing a CDT packet.
     * 
     * @param bytes
     *        Byte array representing a CDT packet.
     * @return The parsed index.
     */
    public static int parseIdx(final byte[] bytes) {
        return FmiTools.readUInt8(bytes, IDX_START);
    }
    
    /**
     * Cleans up a raw payload message such that it does not contain the non-item fields (version, amount and index).
     * 
     * @param bytes
     *        Raw payload message.
     * @return The payload message with only items.
     */
    public static byte[] cleanupPayload(final byte[] bytes) {
        // Drops the type marker, the date, and the index and amount bytes, leaving the item bytes
        // starting at offset 8.
        return Arrays.copyOfRange(bytes, ITEMS_START_PAYLOAD, bytes.length);
    }
    
    /**
     * Parses the byte representation of a serialized items payload.
     * 
     * @param bytes
     *        The byte representation of the serialized items payload.
     * @return The parsed items later going to be converted to person items.
     */
    public static Collection<PersonUpdateItem> parseItems(final byte[] bytes) {
        // store result here
        Collection<PersonUpdateItem> items = new ArrayList<>();
        
        // next item index in the byte array
        int next = 0;
        
        // loop over the byte array and store every item in the array
        while (next < bytes.length) {
            // create the item
            PersonUpdateItem item = new PersonUpdateItem();
            
            // read the id
            final Long id = FmiTools.readUint32(bytes, next);
            item.setId(id);
            next += 4;
            
            // check if deleted
            final boolean deleted = FmiTools.readUInt8(bytes, next) == 1;
            item.setDeleted(deleted);
            next++;
            
            // if not deleted, continue parsing data
            if (!deleted) {
                // first read the name
                StringReadResult strr = FmiTools.readString(bytes, next);
                final String name = strr.getResult();
                item.setName(name);
                // The extra byte skips the string terminator after the name.
                next = next + strr.getBytesRead(false) + 1;
                
                // the number of tags
                int numberOfTags = FmiTools.readUInt8(bytes, next);
                next++;
                
                // keep the identifiers here
                ArrayList<Identifier> identifiers = new ArrayList<>();
                
                for (int i = 0; i < numberOfTags; i++) {
                    // determine identifier type
                    short identifierTypeOrdinal = FmiTools.readUInt8(bytes, next);
                    
                    // A tag whose type byte is out of range is not stored, but its type byte and
                    // value are skipped, so the bytes after it are read from the right position.
                    if (identifierTypeOrdinal < IdentifierType.values().length) {
                        IdentifierType identifierType = IdentifierType.values()[identifierTypeOrdinal];
                        next++;
                        
                        // get the tag value
                        strr = FmiTools.readString(bytes, next);
                        final String tagValue = strr.getResult();
                        next = next + strr.getBytesRead(false) + 1;
                        
                        // add a tag to the tag list
                        identifiers.add(new Identifier(identifierType, tagValue));
                    } else {
                        next++;
                        next = next + FmiTools.readString(bytes, next).getBytesRead(false) + 1;
                    }
                }
                
                // set tags in the item
                item.setIdentifiers(identifiers);
            }
            
            // finally add the item to the result
            items.add(item);
        }
        
        // return the parsed items so that we can do something with the data
        return items;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<byte[]> buildPackets(final boolean isClientToServer) {
        if (isClientToServer) {
            throw new IllegalStateException("not supported");
        }
        
        // get the byte array representation of the item bytes
        final byte[] itemBites = getItemBytes();
        
        // Item bytes above 180 are split across packets; otherwise a single packet is sent with
        // index 1 of 1.
        return itemBites.length > MAX_ITEM_BYTES_PER_PACKET ? buildMultiplePackets(itemBites) : Arrays
                .asList(buildSinglePacket(itemBites, 1, 1));
    }
    
    /**
     * Build multiple packets and store them in a byte array.
     * 
     * @param itemBytes
     *        The item bytes over which we currently have no control.
     * @return All the partial packets.
     */
    private Collection<byte[]> buildMultiplePackets(final byte[] itemBytes) {
        Collection<byte[]> packets = new ArrayList<>();
        int startIndex = 0;
        // Inclusive end index, so each slice covers 180 bytes.
        int endIndex = (int) MAX_ITEM_BYTES_PER_PACKET - 1;
        // For example, 400 bytes give ceil(400/180) = 3 packets of 180, 180 and 40 bytes.
        int totalPackets = (int) Math.ceil(itemBytes.length / MAX_ITEM_BYTES_PER_PACKET);
        
        // loop through all the packets and add them to the result
        for (int i = 0; i < totalPackets; i++) {
            // Packet indices are one-based, and every packet carries the total count.
            packets.add(buildSinglePacket(Arrays.copyOfRange(itemBytes, startIndex, endIndex + 1), i + 1, totalPackets));
            startIndex = endIndex + 1;
            endIndex = startIndex + (int) MAX_ITEM_BYTES_PER_PACKET - 1;
            
            // catch if the endindex is too large
            if (endIndex >= itemBytes.length) {
                // Clamps the last slice to the end of the data.
                endIndex = itemBytes.length - 1;
            }
            
            // catch if the startindex is too large (outer loop limited `i` exceeded)
            if (startIndex > itemBytes.length) {
                break;
            }
        }
        
        return packets;
    }
    
    /**
     * Build a single packet and store it in a byte array.
     * 
     * @param itemBytes
     *        The item bytes over which we currently have no control.
     * @param idx
     *        The index to add to the packet.
     * @param amount
     *        The amount to add to the packet.
     * @return The partial packet.
     */
    private byte[] buildSinglePacket(final byte[] itemBytes, final int idx, final int amount) {
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // Writes the type marker, date, index and amount ahead of the items, giving the
            // payload layout the parse methods read.
            FmiTools.writeUint16(bos, CdtPacketId.PERSON_DB_UPDATE);
            FmiTools.writeDate(bos, version);
            // Index is written before amount, matching IDX_START_PAYLOAD lying one byte before
            // AMOUNT_START_PAYLOAD.
            FmiTools.writeUint8(bos, idx);
            FmiTools.writeUint8(bos, amount);
            bos.write(itemBytes);
            return FmiTools.createCdtPacket(bos.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("Error creating packet", e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }
        }
    }
    
    /**
     * @return Retrieves a byte array representing the collection.
     */
    public byte[] getItemBytes() {
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // Fails with a NullPointerException when items were never set; the byte layout written
            // here matches what parseItems reads.
            for (PersonUpdateItem item : items) {
                FmiTools.writeUint32(bos, item.getId());
                FmiTools.writeUint8(bos, item.isDeleted() ? 1 : 0);
                if (!item.isDeleted()) {
                    FmiTools.writeString(bos, item.getName());
                    FmiTools.writeUint8(bos, item.getIdentifiers().size());
                    for (Identifier identifier : item.getIdentifiers()) {
                        // add identifier type ordinal and the identifier value
                        FmiTools.writeUint8(bos, identifier.getType().ordinal());
                        FmiTools.writeString(bos, identifier.getValue());
                    }
                }
            }
            return bos.toByteArray();
        } catch (final IOException e) {
            throw new IllegalStateException("Error creating packet", e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (final IOException e) {
                    // Do nothing, close never throws exceptions anyways
                }
            }
        }
    }
    
    /**
     * @return the version
     */
    public Date getVersion() {
        return version;
    }
    
    /**
     * @param version
     *        the version to set
     */
    public void setVersion(final Date version) {
        this.version = version;
    }
    
    /**
     * @return the amount
     */
    public int getAmount() {
        return amount;
    }
    
    /**
     * @param amount
     *        the amount to set
     */
    public void setAmount(final int amount) {
        this.amount = amount;
    }
    
    /**
     * @return the idx
     */
    public int getIdx() {
        return idx;
    }
    
    /**
     * @param idx
     *        the idx to set
     */
    public void setIdx(final int idx) {
        this.idx = idx;
    }
    
    /**
     * @return the items
     */
    public Collection<PersonUpdateItem> getItems() {
        return items;
    }
    
    /**
     * @param items
     *        the items to set
     */
    public void setItems(final Collection<PersonUpdateItem> items) {
        this.items = items;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PersonDbUpdate)) {
            return false;
        }
        
        PersonDbUpdate that = (PersonDbUpdate) o;
        
        // Only items and version are compared, so amount and index do not affect equality.
        if (items != null ? !items.equals(that.items) : that.items != null) {
            return false;
        }
        if (version != null ? !version.equals(that.version) : that.version != null) {
            return false;
        }
        
        return true;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        int result = (version != null ? version.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }
}
