/*
 * Represents a status list update receipt that holds only a version date. The byte-array
 * constructor reads that date from a received packet. getPayloadBytes writes the packet id
 * followed by the date, and toBytes wraps that payload with
 * FmiTools.createClientToServerCdtPacket. Unlike the update packet, encoding works only on the
 * listener side, and receipts compare equal when their versions match.
 */
package com.obvato.commissioningService.entity.cdt.operator;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

/**
 * This is a status list update receipt. It is used in two ways:
 * 1: transferMode = TO_SERVER - received from client
 * 0: transferMode = FROM_SERVER - sent to client
 * Client to server updates have different packet header.
 */
public class StatusListUpdateReceipt extends CdtPacket implements Serializable {

	private Date version;

	private static final int VERSION_START = 2;

	public StatusListUpdateReceipt(boolean transferMode) {
		super(transferMode);
	}

	/**
	 * Sets the version at construction so the receipt can be encoded at once, without a later
	 * setVersion call.
	 */
	public StatusListUpdateReceipt(boolean transferMode, Date version) {
		super(transferMode);
		this.version = version;
	}

	public StatusListUpdateReceipt(byte[] receivedBytes, boolean transferMode, boolean listener) {
		super(receivedBytes, transferMode, listener);
		// The header offset for this transfer mode and listener flag is added, so the date is read
		// from just after the two-byte packet id.
		int additionalBytes = calcAdditionalBytes(transferMode, listener);

		version = ByteArrayUtils.readDate(receivedBytes, additionalBytes + VERSION_START);
	}

	@Override
	public byte[] toBytes(boolean listener) {
		// Only the listener side may encode this packet, and it uses the client-to-server packet
		// builder rather than createCdtPacket.
		if(!listener) {
			throw new IllegalStateException("not supported");
		}

		// create stream
		try(ByteArrayOutputStream writer = new ByteArrayOutputStream()) {
			writer.write(getPayloadBytes());
			return FmiTools.createClientToServerCdtPacket(writer.toByteArray());
		} catch(IOException e) {
			throw new IllegalStateException("Error creating packet", e);
		}
	}

	public byte[] getPayloadBytes() {
		try(ByteArrayOutputStream writer = new ByteArrayOutputStream()) {
			FmiTools.writeUint16(writer, CdtPacketId.STATUS_LIST_UPDATE_RECEIPT);
			FmiTools.writeDate(writer, version);

			return writer.toByteArray();
		} catch(IOException e) {
			throw new IllegalStateException("Error creating packet", e);
		}
	}

	public Date getVersion() {
		return version;
	}

	public void setVersion(Date version) {
		this.version = version;
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}

		if(!(o instanceof StatusListUpdateReceipt)) {
			return false;
		}

		StatusListUpdateReceipt that = (StatusListUpdateReceipt) o;

		if(version != null ? !version.equals(that.version) : that.version != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return version != null ? version.hashCode() : 0;
	}
}
