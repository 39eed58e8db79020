package com.obvato.commissioningService.hdlc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * In between producers and consumers, this class creates HdlcPackets by aggregating incoming data
 */
public class HdlcPacketCreator {

    private static final int SEPARATOR = 0x7E; // A byte reserved for separation

    private boolean isPartOfPreviousMessage = false;
    private byte[] lastPartialMessage = null;
    private int lastPartialMessageLength = 0;

    public HdlcPacketCreator(){
    }

    /**
     * Returns null for null input, otherwise a list that may be empty. State is carried between
     * calls, so one instance serves one stream.
     */
    public List<HdlcPacket> feed(byte[] stream){
        List<HdlcPacket> toReturn = null;

        if(stream == null){
            return toReturn;
        }else{
            // Iterate over the whole stream:
            // Get the positions of all the separator bytes:
            // - They mark the beginning and the end of a packet
            // - If more than one separator is present between 2 bytes, we can just ignore them

            toReturn = new ArrayList<HdlcPacket>();

            int endOfNewGroup = 0;
            int startOfNewGroup = 0;
            boolean isNewGroupStarted = false;
            int totalLengthOfStream = stream.length;
            for(int i=0; i<stream.length; i++){
                // At the first byte, a stream that does not open with a separator, or a stored
                // partial of more than one byte, continues the frame kept from the previous call.
                // A stored lone separator is not joined to a stream that opens with a separator.
                if(i == 0 && (stream[0]!=SEPARATOR || (lastPartialMessage!=null && lastPartialMessage.length>1))){
                    // Beginning of the stream does not start with a separator, or a stored partial frame awaits its closing separator: necessarily the end of a previous partial transmission
                    isPartOfPreviousMessage = true;
                    isNewGroupStarted = true;
                    startOfNewGroup = i;
                }
                if(stream[i] == SEPARATOR){ // Separator byte
                    if(isPartOfPreviousMessage){ // Means we are in the end of a partial, broken transmission: aggregate and process now
                        if(lastPartialMessage!=null && lastPartialMessage.length>0){
                            byte[] firstPart = lastPartialMessage.clone();
                            // startOfNewGroup is 0 here, so this takes bytes 0..i, including the
                            // closing separator.
                            byte[] lastPart = Arrays.copyOfRange(stream, 0, i-startOfNewGroup+1);
                            byte[] merge = concat(firstPart, lastPart);
                            String toLog = "Merge happened: "+new String(firstPart) + " + " + new String(lastPart) + " becomes "+new String(merge);
                            System.out.println(toLog);

                            // The joined frame is parsed only if the stored part began with a
                            // separator; otherwise it is dropped.
                            if(merge!=null && merge[0]==SEPARATOR){
                                HdlcPacket message = createSingleMessage(merge);
                                if(message!=null){
                                    toReturn.add(message);
                                }
                            }
                            // Restart from scratch
                            isNewGroupStarted = false;
                            lastPartialMessageLength = 0;
                            lastPartialMessage = null;
                            isPartOfPreviousMessage = false;
                        } else {
                            isNewGroupStarted = false;
                            isPartOfPreviousMessage = false;
                        }
                    } else if(!isNewGroupStarted){
                        // Note the start of a new group
                        startOfNewGroup = i;
                        isNewGroupStarted = true;
                        // A separator as the last byte of the stream is kept so the next call can
                        // continue the frame it opens.
                        if(i == totalLengthOfStream-1){
                            lastPartialMessageLength = totalLengthOfStream-startOfNewGroup;
                            lastPartialMessage = Arrays.copyOfRange(stream, startOfNewGroup, stream.length);
                        }
                    } else {
                        // Terminating byte
                        endOfNewGroup = i;
                        // The slice includes both separators. For example, start 2 and end 6 give
                        // 5 bytes.
                        byte[] message = Arrays.copyOfRange(stream, startOfNewGroup, endOfNewGroup+1);
                        if(message!=null && message[0]==SEPARATOR) {
                            // Make sure the message actually starts with a separator
                            HdlcPacket hdlcMessage = createSingleMessage(message); // The processing happens here
                            if(hdlcMessage!=null) {
                                toReturn.add(hdlcMessage);
                            }
                        }
                        // The closing separator does not open the next frame; the next separator
                        // does.
                        isNewGroupStarted = false;
                    }
                } else if(i == totalLengthOfStream-1){
                    // Edge case when finishing in the middle of a data stream, not ending with separator any more: isPartOfPreviousMessage finalizing attaching to ending sequence
                    // If was previously part of a previous message, a this end up in this condition, this stream is necessarily part of the same message, so correctly append
                    lastPartialMessageLength = totalLengthOfStream-startOfNewGroup;
                    // Keeps the unterminated tail for the next call, appended to the stored part
                    // when continuing. For example, stored 7E 01 02 followed by a stream 03 04
                    // leaves 7E 01 02 03 04.
                    lastPartialMessage = concat(isPartOfPreviousMessage ? lastPartialMessage : null, Arrays.copyOfRange(stream, startOfNewGroup, lastPartialMessageLength+startOfNewGroup));
                }
            }
        }
        return toReturn; // Returns Full packets from the Stream, without re-starting from scratch
        // Or returns full packets if possible, or catch broken packets and ready to recall with a next stream
    }

    /**
     * Returns one argument itself when the other is null, and null when both are null.
     */
    private byte[] concat(byte[] firstPart, byte[] lastPart){
        if(firstPart == null){
            return lastPart;// This last part CAN be null
        }
        if(lastPart == null){
            return firstPart;// Use solely this present part
        } else {
            byte[] merge = new byte[firstPart.length + lastPart.length];
            System.arraycopy(firstPart, 0, merge, 0, firstPart.length);
            System.arraycopy(lastPart, 0, merge, firstPart.length, lastPart.length);
            return merge;
        }
    }

    /**
     * Returns null when extraction fails.
     */
    private HdlcPacket createSingleMessage(byte[] data){
        HdlcPacket toReturn = null;
        byte[] jsonBytesResult = HdlcTools.extract(data);
        // Create HDLC packet & try to validate the FCS (checksum)
        if (jsonBytesResult!=null) {
            toReturn = new HdlcPacket();
            toReturn.setPayload(jsonBytesResult);
        } else {
            System.out.println("Checksum error");
        }
        return toReturn;
    }
}
