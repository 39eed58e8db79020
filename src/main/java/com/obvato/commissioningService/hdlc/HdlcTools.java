package com.obvato.commissioningService.hdlc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Handles HDLC frame encapsulation and extraction.
 */
public class HdlcTools {

    public HdlcTools(){}

    /**
     * Payload {0x7E} becomes 7E 7D 5E, then the two stuffed FCS bytes, then 7E; other byte values
     * are written unchanged.
     */
    public static byte[] encapsulate(byte[] bytes){
        // Frame layout: flag + stuffed payload + stuffed 2-byte checksum + flag
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write((byte)0x7E);// First flag byte

        // Message encapsulation
        for(byte b : bytes){
            // Byte stuffing
            if(b == 0x7E){
                // An escape is 0x7D followed by the byte XOR 0x20: 0x7E becomes 7D 5E, 0x7D
                // becomes 7D 5D.
                outputStream.write((byte)0x7D);
                outputStream.write((byte)0x5E);
            }else if(b == 0x7D) {
                outputStream.write((byte)0x7D);
                outputStream.write((byte)0x5D);
            } else {
                // Normal case
                outputStream.write(b);
            }
        }

        // Checksum encapsulation WITHOUT including the DELIMITER
        byte[] checksum = HdlcChecksumTools.getChecksum(bytes);
        // FCS bytes can equal 0x7E or 0x7D too, so they get the same stuffing, or a receiver would
        // split the frame there.
        for(byte b : checksum){
            // Byte stuffing
            if(b == 0x7E){
                outputStream.write((byte)0x7D);
                outputStream.write((byte)0x5E);
            }else if(b == 0x7D) {
                outputStream.write((byte)0x7D);
                outputStream.write((byte)0x5D);
            } else {
                // Normal case
                outputStream.write(b);
            }
        }

        outputStream.write((byte)0x7E);// Last flag byte

        byte[] result = outputStream.toByteArray();

        try {
            // Closing a ByteArrayOutputStream has no effect; the result was already taken.
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Input must be a whole frame with both flags; under two bytes copyOfRange throws. Returns the
     * payload, or null if the checksum fails.
     */
    public static byte[] extract(byte[] input){
        // removes the first and last delimiter as well, as not part of HDLC Checksum
        byte[] body = Arrays.copyOfRange(input, 1, input.length-1);

        // Revert stuffing for the body ONLY
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        boolean detectedStuffingByte = false;
        for(byte b : body) {
            // A 0x7D followed by anything other than 5E or 5D drops both bytes; a trailing 0x7D is
            // dropped.
            if(detectedStuffingByte){
                if(b == 0x5E){
                    outputStream.write((byte)0x7E);
                } else if(b == 0x5D){
                    outputStream.write((byte)0x7D);
                }
                detectedStuffingByte = false;
            } else {
                if(b == 0x7D){
                    detectedStuffingByte = true;
                }else {
                    outputStream.write(b);
                }
            }
        }

        byte[] output = outputStream.toByteArray();

        // Validate the packet received by computing its current checksum
        if(HdlcChecksumTools.validateCurrentChecksum(output)){
            // Strips the two FCS bytes; Math.max keeps the length from going negative for outputs
            // under two bytes.
            output = Arrays.copyOf(output, Math.max(output.length-2, 0));
            return output;
        } else {
            return null;
        }
    }

}
