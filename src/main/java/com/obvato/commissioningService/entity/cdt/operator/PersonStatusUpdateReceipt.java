/*
 * Models a person status update receipt packet that carries a timestamp and a one-byte status. The
 * byte-array constructor decodes both fields from a received packet. getPayloadBytes encodes the
 * packet id, timestamp and status in that same order, and toBytes wraps that payload with
 * FmiTools.createCdtPacket. Only the non-listener side can encode it, and equality and hashing
 * look at the timestamp alone.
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
 * This is a person status update receipt. It is used in two ways:
 * 1: transferMode = TO_SERVER - received from client
 * 0: transferMode = FROM_SERVER - sent to client
 * Client to server updates have different packet header.
 */
public class PersonStatusUpdateReceipt extends CdtPacket implements Serializable {

	/**
	 * Offsets are relative to the payload start, where the first two bytes hold the packet id
	 * written as a uint16; with status at 6, the timestamp occupies bytes 2 to 5.
	 */
	private static final int VERSION_START = 2;
	private static final int STATUS_START = 6;

	private Date timestamp;
	private int status = 0;

	public PersonStatusUpdateReceipt(boolean transferMode) {
		super(transferMode);
	}

	public PersonStatusUpdateReceipt(byte[] receivedBytes, boolean transferMode, boolean listener) {
		super(receivedBytes, transferMode, listener);
		// The header length depends on transfer mode and listener side, so the offset from
		// calcAdditionalBytes is added to each field offset below.
		int additionalBytes = calcAdditionalBytes(transferMode, listener);

		timestamp = ByteArrayUtils.readDate(receivedBytes, additionalBytes + VERSION_START);
		status = ByteArrayUtils.readUInt8(receivedBytes, additionalBytes + STATUS_START);
	}

	@Override
	public byte[] toBytes(boolean listener) {
		// Only the non-listener direction can be encoded; a listener-side call gets an
		// IllegalStateException.
		if(listener) {
			throw new IllegalStateException("not supported");
		}

		// create byte array
		try(ByteArrayOutputStream writer = new ByteArrayOutputStream()) {
			writer.write(getPayloadBytes());
			return FmiTools.createCdtPacket(writer.toByteArray());
		} catch(IOException e) {
			throw new IllegalStateException("Error creating packet", e);
		}
	}

	public byte[] getPayloadBytes() {
		try(ByteArrayOutputStream writer = new ByteArrayOutputStream()) {
			FmiTools.writeUint16(writer, CdtPacketId.PERSON_STATUS_UPDATE_RECEIPT);
			FmiTools.writeDate(writer, timestamp);
			FmiTools.writeUint8(writer, status);

			return writer.toByteArray();
		} catch(IOException e) {
			throw new IllegalStateException("Error creating packet", e);
		}
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}

		// Status is not compared, so two receipts with the same timestamp but different statuses
		// are equal; hashCode matches this by hashing only the timestamp.
		if(!(o instanceof PersonStatusUpdateReceipt)) {
			return false;
		}

		PersonStatusUpdateReceipt that = (PersonStatusUpdateReceipt) o;

		if(timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return timestamp != null ? timestamp.hashCode() : 0;
	}
}
