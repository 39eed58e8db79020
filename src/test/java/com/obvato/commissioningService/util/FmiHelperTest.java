/*
 * Pins the exact bytes each FmiHelper builder produces, compared as lowercase hex. It also reads
 * one ETA frame back into an Eta and checks that the dummy ETA response converts to an empty Eta.
 */
package com.obvato.commissioningService.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvato.commissioningServiceLib.entity.Eta;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.util.Date;

import org.junit.Test;

/** The Garmin serial / FMI frames the app writes to and reads from the navigator. */
public class FmiHelperTest {

    /** 2024-01-01T12:00:00Z. */
    private static final Date NOON = new Date(1704110400000L);

    @Test
    public void buildersGiveGarminFramesAndEtaIsReadBack() {
        assertEquals("10a10200005d1003", hex(FmiHelper.createEnable()));
        assertEquals("10a10201005c1003", hex(FmiHelper.createProductIdRequest()));
        // the pid arrives as a (negative) byte from the received frame
        assertEquals("100602a100571003", hex(FmiHelper.createAck((byte) 0xA1)));
        assertEquals("10a1170101405df53fa44ffa24822dd8022a00000053746f70000b1003",
                hex(FmiHelper.createSendStop(NOON, 42, 52.0, 4.0, "Stop")));
        assertEquals("10a1202a00405df53f040000000500000000000000000000000000000048656c6c6f00471003",
                hex(FmiHelper.createSendTextMessage(NOON, 5, "Hello", 0)));
        assertEquals("10a10c001407001100000001486900751003", hex(FmiHelper.createAlertPopup(7, 17, 0, 0, true, "Hi")));
        // the FMI id 0x0210 starts with a 0x10 byte, which is doubled
        assertEquals("10a10a1010022a0000000200ffff191003", hex(FmiHelper.createRequestTaskStatus(42, "activate")));
        assertEquals("10a10a1102101000000065000000cd1003",
                hex(FmiHelper.createFmiPacket(HexTool.toByteArray("11021000000065000000"))));

        // The parsed timestamp and coordinates must equal the NOON, 52.0 and 4.0 given to
        // createSendStop above, within 1e-6 degrees.
        Eta eta = FmiHelper.convertFmiEta(HexTool.toByteArray("10a116010201000000405df53fe8030000a44ffa24822dd802ef1003"));
        assertEquals(NOON, eta.getTimestamp());
        assertEquals(52.0, eta.getCoordinate().getLatitude(), 1e-6);
        assertEquals(4.0, eta.getCoordinate().getLongitude(), 1e-6);
        assertTrue(FmiHelper.convertFmiEta(FmiHelper.createDummyEtaResponse()).isEmpty());
    }

    private static String hex(byte[] bytes) {
        // Lowercasing lets the expected strings be lowercase whatever case HexTool.toHex returns.
        return HexTool.toHex(bytes).toLowerCase();
    }
}
