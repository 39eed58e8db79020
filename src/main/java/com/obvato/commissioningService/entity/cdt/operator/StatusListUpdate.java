/*
 * Carries a dated list of status strings. The byte-array constructor reads the version date and
 * then has getStatuses split the rest of the packet into zero-terminated strings. getPayloadBytes
 * writes the packet id, the version and each status through FmiTools.writeString, and toBytes
 * wraps that payload with FmiTools.createCdtPacket. Encoding is refused on the listener side, and
 * equality covers both the version and the status list.
 */
package com.obvato.commissioningService.entity.cdt.operator;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 *
 * This is a status list update packet. It is used in two ways:
 * 1: transferMode = TO_SERVER - received from client
 * 0: transferMode = FROM_SERVER - sent to client
 * Client to server updates have different packet header.
 */
public class StatusListUpdate extends CdtPacket implements Serializable {

	// Statuses are stored as zero-terminated strings after the version
	private List<String> statuses;
	private Date version;

	private static final int VERSION_START = 2;
	/**
	 * Status strings start after the two-byte packet id and the version, so the version spans
	 * payload bytes 2 to 5.
	 */
	private static final int DATA_START = 6;

	public StatusListUpdate(boolean transferMode) {
		super(transferMode);
	}

	public StatusListUpdate(byte[] receivedBytes, boolean transferMode, boolean listener) {
		super(receivedBytes, transferMode, listener);
		// Added to both field offsets because the header length depends on transfer mode and
		// listener side.
		int additionalBytes = calcAdditionalBytes(transferMode, listener);

		// get version
		version = ByteArrayUtils.readDate(receivedBytes, additionalBytes + VERSION_START);

		// get statuses
		statuses = getStatuses(receivedBytes, additionalBytes + DATA_START);
	}

	/**
	 * Scans from position to the end of the array, with i as the cursor and ii marking where the
	 * current string began. Each zero byte closes a string, so bytes 41 00 42 43 00 give two
	 * entries of lengths one and two. Adjacent zeros yield an empty string, and bytes after the
	 * last zero are dropped.
	 */
	private static List<String> getStatuses(byte[] bytes, int position) {
		List<String> statuses = new ArrayList<>();

		for(int i = position, ii = position; i < bytes.length; i++) {
			if(bytes[i] == 0) {
				String status = HexTool.toAsciiString(HexTool.toHex(Arrays.copyOfRange(bytes, ii, i)));
				statuses.add(status);
				ii = i + 1;
			}
		}

		return statuses;
	}

	@Override
	public byte[] toBytes(boolean listener) {
		if(listener) {
			throw new IllegalStateException("not supported");
		}

		// create stream
		try(ByteArrayOutputStream writer = new ByteArrayOutputStream()) {
			writer.write(getPayloadBytes());
			return FmiTools.createCdtPacket(writer.toByteArray());
		} catch(IOException e) {
			throw new IllegalStateException("Error creating packet", e);
		}
	}

	public byte[] getPayloadBytes() {
		try(ByteArrayOutputStream writer = new ByteArrayOutputStream()) {
			FmiTools.writeUint16(writer, CdtPacketId.STATUS_LIST_UPDATE);
			FmiTools.writeDate(writer, version);
			// The statuses list must be set before encoding, because it is iterated without a null
			// check; an object built with only transferMode has none until setStatuses is called.
			for(String status : statuses) {
				FmiTools.writeString(writer, status);
			}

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

	public List<String> getStatuses() {
		return statuses;
	}

	public void setStatuses(List<String> statuses) {
		this.statuses = statuses;
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}

		if(!(o instanceof StatusListUpdate)) {
			return false;
		}

		StatusListUpdate that = (StatusListUpdate) o;

		if(statuses != null ? !statuses.equals(that.statuses) : that.statuses != null) {
			return false;
		}
		if(version != null ? !version.equals(that.version) : that.version != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Combines both fields with the multiplier 31 so that hashCode agrees with equals, which
		// compares the same two fields.
		int result = version != null ? version.hashCode() : 0;
		result = 31 * result + (statuses != null ? statuses.hashCode() : 0);
		return result;
	}
}
