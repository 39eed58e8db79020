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
        // '~' and '}' are the HDLC flag and escape bytes, which forces escaping on the way in and
        // on the way out.
        byte[] payload = "{\"a\":\"~}\"}".getBytes(StandardCharsets.UTF_8);
        byte[] frame = HdlcTools.encapsulate(payload);
        HdlcPacketCreator creator = new HdlcPacketCreator();

        // Five bytes end mid-frame, so the first feed must buffer and yield nothing.
        List<HdlcPacket> first = creator.feed(Arrays.copyOfRange(frame, 0, 5));
        List<HdlcPacket> second = creator.feed(Arrays.copyOfRange(frame, 5, frame.length));

        assertEquals(0, first.size());
        assertEquals(1, second.size());
        assertArrayEquals(payload, second.get(0).getPayload());
    }

    @Test
    public void frameWithBadChecksumIsDropped() {
        byte[] frame = HdlcTools.encapsulate("123456789".getBytes(StandardCharsets.UTF_8));
        frame[3] ^= 0x01;
        assertEquals(0, new HdlcPacketCreator().feed(frame).size());
    }
}
