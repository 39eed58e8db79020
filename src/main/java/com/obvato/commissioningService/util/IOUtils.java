/*
 * Drains an input stream into one byte array in 4096-byte chunks.
 */
package com.obvato.commissioningService.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

    /**
     * Reads the stream to its end; the caller closes it.
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = input.read(buffer)) != -1) {
            // Only the read count is copied, since the last chunk usually fills just part of the
            // buffer.
            output.write(buffer, 0, read);
        }
        return output.toByteArray();
    }
}
