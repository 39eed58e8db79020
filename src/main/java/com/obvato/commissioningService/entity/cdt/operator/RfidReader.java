package com.obvato.commissioningService.entity.cdt.operator;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.io.Serializable;
import java.util.Arrays;

/**
 *
 * This is an RFID reader packet. It is used in two ways:
 * 1: transferMode = TO_SERVER - received from client
 * 0: transferMode = FROM_SERVER - sent to client
 * Client to server updates have different packet header.
 */
public class RfidReader extends CdtPacket implements Serializable{

	private String value;

	private static final int VALUE_START = 2;

	public RfidReader(boolean transferMode) {
		super(transferMode);
	}

	public RfidReader(byte[] receivedBytes, boolean transferMode, boolean listener) {
		super(receivedBytes, transferMode, listener);

		// Parsing is accepted only when both flags are false; either one throws.
		if(transferMode) {
			throw new IllegalStateException("not supported");
		}

		if(listener) {
			throw new IllegalStateException("not supported");
		}

		//get value
		byte[] temp = Arrays.copyOfRange(receivedBytes, VALUE_START, receivedBytes.length - 4);
		// The hex string is upper-cased before being turned back into ASCII characters.
		value = HexTool.toAsciiString(HexTool.toHex(temp).toUpperCase());
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}

		if(!(o instanceof RfidReader)) {
			return false;
		}

		RfidReader that = (RfidReader) o;

		if(value != null ? !value.equals(that.value) : that.value != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return value != null ? value.hashCode() : 0;
	}
}
