/*
 * Represents a predefined action packet that carries one 32-bit action code, either parsed from
 * received bytes or built from a code and then serialized. The parsing constructor reads the code
 * at a fixed offset after the 2-byte packet id, shifted by what the superclass reports.
 * getPayloadBytes writes the same id-then-code layout, and toBytes wraps that payload into a full
 * CDT packet. getApp sorts the code into one of two target name strings, and a static table pairs
 * each known code with a readable label.
 */
package com.obvato.commissioningService.entity.cdt;

import com.obvato.commissioningServiceLib.constant.CdtPacket;
import com.obvato.commissioningServiceLib.constant.CdtPacketId;
import com.obvato.commissioningServiceLib.entity.PredefinedActionCode;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PredefinedAction extends CdtPacket implements Serializable {
    /**
     * Offset of the 4-byte code within the payload, directly after the 2-byte packet id that
     * getPayloadBytes writes first.
     */
    private static final int CODE_START = 2;

    /**
     * Kept in a long, which is wide enough for the unsigned 32-bit value that the parsing
     * constructor reads and getPayloadBytes writes.
     */
    private final long code;

    /**
     * Filled once in the static block when the class loads; if two constants shared a code value,
     * the later put would replace the earlier label.
     */
    private static final Map<Long,String> statusMap = new HashMap<>();

    static {
        statusMap.put(PredefinedActionCode.HIDE_POPUP_AT_STARTUP.getCode(),"Hide popup at startup");
        statusMap.put(PredefinedActionCode.SHOW_POPUP_AT_STARTUP.getCode(),"Show popup at startup");
        statusMap.put(PredefinedActionCode.ENABLE_OPERATOR_NOTIFICATIONS.getCode(),"Enable Operator notifications");
        statusMap.put(PredefinedActionCode.DISABLE_OPERATOR_NOTIFICATIONS.getCode(),"Disable Operator notifications");
        statusMap.put(PredefinedActionCode.SET_FILE_LOGGING_NONE.getCode(),"Set Filelogging level: none");
        statusMap.put(PredefinedActionCode.SET_FILE_LOGGING_HIGH.getCode(),"Set Filelogging level: high");
        statusMap.put(PredefinedActionCode.ENABLE_BLOCK_ADD_PERSONS.getCode(),"Block manually add persons");
        statusMap.put(PredefinedActionCode.DISABLE_BLOCK_ADD_PERSONS.getCode(),"Allow manually add persons");
        statusMap.put(PredefinedActionCode.ENABLE_BLOCK_UNKNOWN_PERSONS.getCode(),"Block unknown persons");
        statusMap.put(PredefinedActionCode.DISABLE_BLOCK_UNKNOWN_PERSONS.getCode(),"Allow unknown persons");
        statusMap.put(PredefinedActionCode.CLEAR_PERSON_DB.getCode(),"Clear person DB");
        statusMap.put(PredefinedActionCode.ASK_PERSON_DB.getCode(),"Ask person DB");
        statusMap.put(PredefinedActionCode.CLEAR_STATUS_DB.getCode(),"Clear status DB");
        statusMap.put(PredefinedActionCode.ASK_STATUS_DB.getCode(),"Ask status DB");
        statusMap.put(PredefinedActionCode.REBOOT_DEVICE.getCode(),"Reboot device");
        statusMap.put(PredefinedActionCode.OPERATOR_SETTINGS.getCode(),"Operator settings");
        statusMap.put(PredefinedActionCode.QUEUE_REMOVE_FIRST.getCode(),"Queue remove first");
        statusMap.put(PredefinedActionCode.QUEUE_REMOVE_ALL.getCode(),"Queue remove all");
        statusMap.put(PredefinedActionCode.ENABLE_PRIVACY.getCode(),"ENABLE PRIVACY");
        statusMap.put(PredefinedActionCode.DISABLE_PRIVACY.getCode(),"DISABLE PRIVACY");
        statusMap.put(PredefinedActionCode.ALLOW_PRIVACY.getCode(),"ALLOW PRIVACY");
        statusMap.put(PredefinedActionCode.BLOCK_PRIVACY.getCode(),"BLOCK PRIVACY");
        statusMap.put(PredefinedActionCode.QUEUE_SEND_ALL.getCode(),"Queue send all");
        statusMap.put(PredefinedActionCode.PING.getCode(),"Run ping tests");
        statusMap.put(PredefinedActionCode.ENABLE_STANDBY_TRACKING.getCode(),"Enable standby tracking");
        statusMap.put(PredefinedActionCode.DISABLE_STANDBY_TRACKING.getCode(),"Disable standby tracking");
        statusMap.put(PredefinedActionCode.ECHO_FIRST_QUEUE_PACKET.getCode(),"Echo queue packet");
        statusMap.put(PredefinedActionCode.ENABLE_REMOVE_PERSONS_AFTER_DONE.getCode(),"ENABLE remove persons after done");
        statusMap.put(PredefinedActionCode.DISABLE_REMOVE_PERSONS_AFTER_DONE.getCode(),"DISABLE remove persons after done");
        statusMap.put(PredefinedActionCode.RESTART_SERVICE.getCode(),"Restart Tracking Service");
        statusMap.put(PredefinedActionCode.DELETE_APKS.getCode(),"Delete apks");
    }

    /**
     * Builds an outgoing action from a code; the code is taken as given, with no check that it
     * matches a known action.
     */
    public PredefinedAction(boolean clientToServer, long code) {
        super(clientToServer);
        this.code = code;
    }

    public PredefinedAction(byte[] data, boolean clientToServer, boolean full) {
        super(data, clientToServer, full);

        // calcAdditionalBytes, given the direction and the full flag, returns how far to shift the
        // payload offsets; with a result of 0 the code is read from bytes 2 to 5.
        int addBytes = calcAdditionalBytes(clientToServer, full);

        code = ByteArrayUtils.readUInt32(data, CODE_START + addBytes);
    }

    /**
     * Serializes by taking the 6-byte payload from getPayloadBytes and handing it to
     * FmiTools.createCdtPacket for framing.
     */
    @Override
    public byte[] toBytes(boolean clientToServer) {
        ByteArrayOutputStream bos = null;

        try {
            bos = new ByteArrayOutputStream();

            bos.write(getPayloadBytes());

            return FmiTools.createCdtPacket(bos.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("Error creating packet", e);
        } finally {
            // Closing is best-effort: a failure to close is ignored, so the built packet or the
            // original exception still propagates.
            if (bos != null) {
    //noinspection EmptyCatchBlock
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Lays out the payload as a 2-byte packet id followed by the 4-byte code, the order the
     * parsing constructor expects with the code at CODE_START; an IOException from the writers is
     * rethrown unchecked.
     */
    public byte[] getPayloadBytes() {
        ByteArrayOutputStream bos = null;

        try {
            bos = new ByteArrayOutputStream();
            FmiTools.writeUint16(bos, CdtPacketId.PREDEFINED_ACTION);

            FmiTools.writeUint32(bos, code);

            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("Error creating packet", e);
        } finally {
            if (bos != null) {
        //noinspection EmptyCatchBlock
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public long getCode() {
        return code;
    }

    /**
     * Picks the receiving app name by code. The operator group is tested first, then the service
     * group, and a code in neither group, for example one parsed from an unrecognized packet,
     * yields an empty string rather than null.
     */
    public String getApp() {
        if (code == PredefinedActionCode.HIDE_POPUP_AT_STARTUP.getCode() ||
                code == PredefinedActionCode.SHOW_POPUP_AT_STARTUP.getCode() ||

                code == PredefinedActionCode.ENABLE_OPERATOR_NOTIFICATIONS.getCode() ||
                code == PredefinedActionCode.DISABLE_OPERATOR_NOTIFICATIONS.getCode() ||

                code == PredefinedActionCode.ENABLE_BLOCK_ADD_PERSONS.getCode() ||
                code == PredefinedActionCode.DISABLE_BLOCK_ADD_PERSONS.getCode() ||

                code == PredefinedActionCode.ENABLE_BLOCK_UNKNOWN_PERSONS.getCode() ||
                code == PredefinedActionCode.DISABLE_BLOCK_UNKNOWN_PERSONS.getCode() ||

                code == PredefinedActionCode.OPERATOR_SETTINGS.getCode() ||

                code == PredefinedActionCode.ENABLE_REMOVE_PERSONS_AFTER_DONE.getCode() ||
                code == PredefinedActionCode.DISABLE_REMOVE_PERSONS_AFTER_DONE.getCode()) {
            return "com.obvato.OPERATOR";
        }

        // Logging, database, queue, privacy, reboot, ping, standby, restart and apk deletion codes
        // route to the service; each constant in statusMap appears in exactly one of the two
        // groups.
        if (code == PredefinedActionCode.SET_FILE_LOGGING_NONE.getCode() ||
                code == PredefinedActionCode.SET_FILE_LOGGING_HIGH.getCode() ||
                code == PredefinedActionCode.CLEAR_PERSON_DB.getCode() ||
                code == PredefinedActionCode.ASK_PERSON_DB.getCode() ||
                code == PredefinedActionCode.CLEAR_STATUS_DB.getCode() ||
                code == PredefinedActionCode.ASK_STATUS_DB.getCode() ||
                code == PredefinedActionCode.REBOOT_DEVICE.getCode() ||

                code == PredefinedActionCode.QUEUE_REMOVE_FIRST.getCode() ||
                code == PredefinedActionCode.QUEUE_REMOVE_ALL.getCode() ||

                code == PredefinedActionCode.ENABLE_PRIVACY.getCode() ||
                code == PredefinedActionCode.DISABLE_PRIVACY.getCode() ||

                code == PredefinedActionCode.ALLOW_PRIVACY.getCode() ||
                code == PredefinedActionCode.BLOCK_PRIVACY.getCode() ||

                code == PredefinedActionCode.QUEUE_SEND_ALL.getCode() ||
                code == PredefinedActionCode.PING.getCode() ||

                code == PredefinedActionCode.ENABLE_STANDBY_TRACKING.getCode() ||
                code == PredefinedActionCode.DISABLE_STANDBY_TRACKING.getCode() ||

                code == PredefinedActionCode.ECHO_FIRST_QUEUE_PACKET.getCode() ||
                code == PredefinedActionCode.RESTART_SERVICE.getCode() ||
                code == PredefinedActionCode.DELETE_APKS.getCode()) {
            return "com.obvato.SERVICE";
        }

        return "";
    }

    /**
     * Prints the hex form of a packet that is not client-to-server for one sample code, as a quick
     * way to see the wire bytes.
     */
    public static void main(String... args) {
        System.out.println(HexTool.toHex(new PredefinedAction(false, PredefinedActionCode.DISABLE_BLOCK_UNKNOWN_PERSONS.getCode()).toBytes(false)));
    }
}
