/*
 * Checks HdlcTools.encapsulate against the streaming HdlcPacketCreator. A frame fed in pieces
 * yields nothing until its end arrives, and then comes back byte for byte. A frame with one
 * flipped bit is discarded. A chunk cut just before a closing flag still gives both frames. The
 * creator keeps partial input between feed calls, so each test feeds one stream into a single
 * instance.
 */
package com.obvato.commissioningService.hdlc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class HdlcFramingTest {

    @Test
    public void encapsulatedPayloadSplitAcrossChunksComesBackWhole() {
        // The payload holds '~' and '}', the standard HDLC flag (0x7E) and escape (0x7D) bytes, so
        // the round trip exercises byte stuffing.
        byte[] payload = "{\"a\":\"~}\"}".getBytes(StandardCharsets.UTF_8);
        byte[] frame = HdlcTools.encapsulate(payload);
        HdlcPacketCreator creator = new HdlcPacketCreator();

        // Five bytes are less than a whole frame, so the first call must return an empty list and
        // keep the bytes buffered.
        List<HdlcPacket> first = creator.feed(Arrays.copyOfRange(frame, 0, 5));
        List<HdlcPacket> second = creator.feed(Arrays.copyOfRange(frame, 5, frame.length));

        assertEquals(0, first.size());
        assertEquals(1, second.size());
        assertArrayEquals(payload, second.get(0).getPayload());
    }

    @Test
    public void frameWithBadChecksumIsDropped() {
        byte[] frame = HdlcTools.encapsulate("123456789".getBytes(StandardCharsets.UTF_8));
        // Index 3 is inside the frame body, past the opening flag. Flipping its low bit makes the
        // checksum fail, so feed returns no packet rather than a corrupt one.
        frame[3] ^= 0x01;
        assertEquals(0, new HdlcPacketCreator().feed(frame).size());
    }

    @Test
    public void chunkEndingJustBeforeTheClosingFlagKeepsEveryFrame() {
        byte[] one = HdlcTools.encapsulate("{\"n\":1}".getBytes(StandardCharsets.UTF_8));
        byte[] two = HdlcTools.encapsulate("{\"n\":2}".getBytes(StandardCharsets.UTF_8));
        byte[] stream = new byte[one.length + two.length];
        System.arraycopy(one, 0, stream, 0, one.length);
        System.arraycopy(two, 0, stream, one.length, two.length);
        HdlcPacketCreator creator = new HdlcPacketCreator();

        // The cut falls one byte before the end of the first frame, leaving out its closing flag.
        // That byte arrives with the second chunk, which must then yield both frames in stream
        // order.
        List<HdlcPacket> first = creator.feed(Arrays.copyOfRange(stream, 0, one.length - 1));
        List<HdlcPacket> second = creator.feed(Arrays.copyOfRange(stream, one.length - 1, stream.length));

        assertEquals(0, first.size());
        assertEquals(2, second.size());
        assertArrayEquals("{\"n\":1}".getBytes(StandardCharsets.UTF_8), second.get(0).getPayload());
        assertArrayEquals("{\"n\":2}".getBytes(StandardCharsets.UTF_8), second.get(1).getPayload());
    }
}
