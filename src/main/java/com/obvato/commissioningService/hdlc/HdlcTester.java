/*
 * Exercises the HDLC classes from a console entry point: main first streams sample frames through
 * HdlcPacketCreator in fixed-size chunks, then frames a JSON string with HdlcTools.encapsulate and
 * prints it. A round-trip helper encapsulates a string, extracts it again and compares the two.
 * All results go to standard output; nothing asserts.
 */
package com.obvato.commissioningService.hdlc;

import java.util.ArrayList;
import java.util.List;

public class HdlcTester {

    public static void main(String[] arg){
        testStream();
        String toConvert = "{\"dataTransferQualifier\":\"5\",\"dataTransferTimestamp\":1539344599394,\"unitId\":23652,\"stop\":1539344599126,\"dataTransferType\":\"TASK_REQUEST\",\"packetType\":\"DATA_TRANSFER\"}";
        byte[] hdlc = HdlcTools.encapsulate(toConvert.getBytes());
        String str = new String(hdlc);
        System.out.println(str);
        return;
    }

    private static void testChecksum(){
        // JSON to convert
        String jsonOriginal = "{JSON}";

        // Create HDLC encapsulation of a JSON packet
        byte[] hdlcBytes = HdlcTools.encapsulate(jsonOriginal.getBytes());

        // Validate the FCS (checksum)
        byte[] jsonBytesResult = HdlcTools.extract(hdlcBytes);
        // extract returns null when the frame's FCS does not validate, so null is reported as a
        // checksum error.
        if(jsonBytesResult != null){
            String jsonResult = new String(jsonBytesResult);
            if(jsonOriginal.equals(jsonResult)){
                System.out.println("Result is EQUAL");
            } else {
                System.out.println("Result is NOT equal");
            }
        } else {
            System.out.println("Checksum error");
        }
    }

    private static void testStream(){
        HdlcPacketCreator creator = new HdlcPacketCreator();
        String original = "~{This is message 1}AA~~{This is message 2}BB~~{This is message 3}CC~~{This is message 4}DD~";
        List<HdlcPacket> res = new ArrayList<>();

        // The 92-character sample splits into chunks 0–49 and 50–91; the first ends with "~{Th",
        // so the creator holds that opening of message 3 and merges it when the second chunk
        // arrives without a leading separator.
        int blockSize = 50;
        for(int i=0;i<original.length();i+=blockSize){
            String sub = original.substring(i, Math.min(i+blockSize, original.length()));
            byte[] bytes = sub.getBytes();
            System.out.println("Iteration "+i+": "+sub);
            // The same creator is reused for every chunk because it keeps the partial frame
            // between calls.
            List<HdlcPacket> result = creator.feed(bytes);
            for(HdlcPacket hdlcPacket : result) {
                res.add(hdlcPacket);
                String str = new String(hdlcPacket.getPayload());
                System.out.println("-----> complete packet: "+str);
            }
        }

        System.out.println("*** RESULT ***");
        for(HdlcPacket r : res){
            String str = new String(r.getPayload());
            System.out.println("-----> complete packet: "+str);
        }
    }
}
