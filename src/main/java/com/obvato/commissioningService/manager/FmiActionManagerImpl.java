package com.obvato.commissioningService.manager;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.entity.MessageStatusDataType;
import com.obvato.commissioningService.portTransfer.FmiPacketId;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.PacketId;
import com.obvato.commissioningServiceLib.entity.fmiMessaging.FmiTaskStatus;
import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Fmi returns a particular structure as reply to a request.
 */
@Deprecated
public class FmiActionManagerImpl implements FmiActionManager {

    /**
     * Searches through packets received and processes them.
     *
     * @param data
     *            the raw packet received from the FMI unit
     * @throws IOException
     *             declared by the interface
     */
    @Override
    public void processData(byte[] data) throws IOException {
        // Packets of three bytes or fewer are ignored; byte 1 is the command id and is read before
        // DLE cleaning, so it comes from the raw frame.
        int cmdPacketId;
        int offSet;
        byte[] bFixed;
        if (data.length > 2) {
            // process the byte[]
            cmdPacketId = (data[1] & 0xff);
            // need to remove duplicate special characters
            bFixed = FmiTools.cleanExtraDLECharacters(data);
            // Payload starts after three header bytes, or four for command 217, and the last three
            // bytes are always dropped as footer.
            offSet = 3;
            if (cmdPacketId == PacketId.CDT) {
                offSet++;
            }
            // Copy the packet without 1st header and Last footer bytes.
            if (bFixed.length > offSet && offSet < (bFixed.length - 3)) {
                // Example: a cleaned packet of 12 bytes with offset 3 keeps bytes 3 to 8, six
                // bytes of payload.
                bFixed = Arrays.copyOfRange(bFixed,
                        offSet,
                        (bFixed.length - 3));
                // Only command 161 is handled; every other command id is silently dropped.
                switch (cmdPacketId) {
                case PacketId.FMI_MESSAGE:
                    handleFmi(bFixed, data);
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * Picks packet ID from description and process packet according to that.
     *
     * @param payload
     *            the data for processing
     * @param fullPacket
     *            the complete packet as it was received
     */
    private void handleFmi(byte[] payload, byte[] fullPacket) {
        int packetID, packetIDTemp;
        // parse packet id. length of packetId is 2 bytes.
        if (payload != null) {
            // The packet id is little-endian in the first two payload bytes: bytes 0x01 0x02 give
            // 0x0201.
            packetID = ((payload[1] & 0xff) << 8) + (payload[0] & 0xff);
            // Both sides are masked to 16 bits so an id that went negative in an int or a short
            // still matches.
            packetID &= 0xffff;
            // next packet id when we receive stop occurred event
            packetIDTemp = FmiPacketId.STOP_STATUS.getPacketId() & 0xffff;
            if (packetID == packetIDTemp) {
                processStopStatus(payload);
            } else {
                // Process Message ACk Receipt
                packetIDTemp = FmiPacketId.MESSAGE_STATUS_DATA_TYPE.getPacketId() & 0xffff;
                if (packetID == packetIDTemp) {
                    processMessageStatusReceipt(payload, fullPacket);
                }
            }
        }
    }

    /**
     * Takes the packet payload handles the side effects of receiving the stop-occurred message.
     *
     * @param data
     *            the data to be handled
     */
    private void processStopStatus(byte[] data) {
        ContentValues taskStatusValues;
        long taskId;
        int statusId;

        // Payload layout after the 2-byte packet id: task id as uint32 at offset 2, status as
        // uint16 at offset 6.
        taskId = FmiTools.readUint32(data, 2);
        statusId = FmiTools.readUint16(data, 6);

        final FmiTaskStatus tStatus = FmiTaskStatus.get(statusId);
        // The provider row is only updated for a status code that FmiTaskStatus knows.
        if (tStatus != null && tStatus != null) {
            // Update value to ContentProvider
            taskStatusValues = new ContentValues();
            taskStatusValues.put("status", statusId);
            taskStatusValues.put("modifyDate", (new Date().getTime()));
            Uri update = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TASK_ID, String.valueOf(taskId));
            ObvatoServiceApplication.getContext().getContentResolver().update(update, taskStatusValues, null, null);
        }
        // A deleted status removes the task row after the update above; the broadcast below is
        // still sent for every status, known or not.
        if (FmiTaskStatus.DELETED.getCode() == statusId) {
            String whereClause = "id = ?";
            String whereArg = String.valueOf(taskId);
            String[] whereArgs = { whereArg };
            // Delete the task
            ObvatoServiceApplication
                    .getContext()
                    .getContentResolver()
                    .delete(ObvatoContract.CONTENT_URI_TASKS, whereClause,
                            whereArgs);
        }

        // Inform the activity through broadcast
        Intent intentMessageStatusUpdate = new Intent("MESSAGE_STATUS_UPDATE");
        intentMessageStatusUpdate.putExtra("taskId", taskId);
        intentMessageStatusUpdate.putExtra("status", statusId);
        ObvatoServiceApplication.getContext().sendBroadcast(
                intentMessageStatusUpdate);

    }

    /**
     * Parses a message status receipt from the payload.
     *
     * @param payload
     *            the data to be handled
     * @param fullPacket
     *            the complete packet as it was received
     */
    private void processMessageStatusReceipt(byte[] payload, byte[] fullPacket) {
        // The status code is parsed, but the list built from it is never stored or sent, so the
        // method has no side effect.
        MessageStatusDataType msdt = new MessageStatusDataType(payload);
        if (msdt.getStatusCode() > 0) {
            List<Integer> idList = new ArrayList<>();
            idList.add(FmiPacketId.MESSAGE_STATUS_DATA_TYPE.getPacketId());
        }
    }
}
