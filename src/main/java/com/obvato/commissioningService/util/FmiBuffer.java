/*
 * Reassembles FMI packets from byte chunks that arrive in any size. Bytes are held across add
 * calls, and each completed packet, from its opening DLE to a DLE ETX, is returned in order of
 * completion.
 */
package com.obvato.commissioningService.util;

import com.obvato.commissioningServiceLib.util.FmiTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FmiBuffer
{
    private static final int       MAX_BUFFER_SIZE = 8 * 1024;
    private ByteArrayOutputStream  buffer    = new ByteArrayOutputStream();

    /**
     * True after an odd run of DLE bytes. A doubled DLE cancels itself, so only an unpaired DLE
     * followed by ETX ends a packet.
     */
    private boolean dle = false;

    public List<byte[]> add(byte[] bytes)
    {
        List<byte[]> result = new ArrayList<>();

        for (byte val : bytes)
        {
            // FMI packet must start with 0x10
            if (buffer.size() != 0 || val == FmiTools.DLE)
            {
                // While the buffer is empty, bytes are dropped until a DLE starts a packet.
                buffer.write(val);

                if (val == FmiTools.DLE)
                {
                    dle = !dle;

                } else if (val == FmiTools.ETX && dle)
                {
                    result.add(buffer.toByteArray());
                    buffer.reset();
                }

                if (val != FmiTools.DLE) {
                    dle = false;
                }

                // After this size reset, bytes are again ignored until the next DLE.
                if (buffer.size() >= MAX_BUFFER_SIZE)
                {
                    // drop the entire buffer when it grows too large
                    buffer.reset();
                }
            }
        }

        return result;
    }

    public void close()
    {
        try
        {
            buffer.close();
        }
        catch (IOException e)
        {
        }
    }
}
