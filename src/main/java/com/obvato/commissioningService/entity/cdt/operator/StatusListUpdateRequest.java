package com.obvato.commissioningService.entity.cdt.operator;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * This is a status list update request. It is used in two ways:
 * 1: transferMode = TO_SERVER - received from client
 * 0: transferMode = FROM_SERVER - sent to client
 * Client to server updates have different packet header.
 */
public class StatusListUpdateRequest extends CdtPacket implements Serializable {
	public StatusListUpdateRequest(boolean transferMode) {
		super(transferMode);
	}

	@Override
	public byte[] toBytes(boolean listener) {
		// Only valid in listener mode, where it is wrapped in the client-to-server header.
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
			// Packet id 275 is the entire payload, two bytes.
			FmiTools.writeUint16(writer, CdtPacketId.STATUS_LIST_UPDATE_REQUEST);

			return writer.toByteArray();
		} catch(IOException e) {
			throw new IllegalStateException("Error creating packet", e);
		}
	}
}
