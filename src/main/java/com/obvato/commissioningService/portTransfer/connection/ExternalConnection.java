/*
 * Wraps exactly one of two transports, picked once in the constructor from the "tcpcommunication"
 * preference: a websocket connection, or a raw port connection. Every open, close, state and send
 * call checks which field is non-null and hands off to that transport. The websocket is checked
 * first. Outgoing strings go straight to the websocket. On the raw path they are optionally
 * gzipped into a JSON wrapper, HDLC-encapsulated and written in chunks of at most MAX_BYTES. Reads
 * only come from the raw port's input stream.
 */
package com.obvato.commissioningService.portTransfer.connection;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.hdlc.HdlcTools;
import com.obvato.commissioningService.helper.SendQueueHelper;
import com.obvato.commissioningService.portTransfer.PacketGateway;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.util.HexTool;
import com.obvato.gateway.entity.stomp.GzipData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public class ExternalConnection {

    private static final FileLogger logger = new FileLogger(ExternalConnection.class);

    /**
     * Chunk size used by splitPacket. For example, a 4500-byte packet is written as 2000, 2000 and
     * 500 bytes.
     */
    private static int MAX_BYTES = 2000;
    /**
     * Socket connection for data transfer
     */
    private DirectWebSocketConnection webSocketConnection;

    /**
     * fmi raw connection
     */
    private FmiClientConnection rawPortConnection;

    /**
     * PacketGateway.
     */
    private PacketGateway packetGateway;

    /**
     * Used here only to turn a GzipData object into JSON text in createGzipDataPacket.
     */
    private SendQueueHelper helper;

    /** is bussy writting line **/
    private boolean isBussy;

    /**
     * Only one of webSocketConnection and rawPortConnection is ever set here, and the other stays
     * null. Every method below depends on that to pick its transport.
     */
    public ExternalConnection(ObvatoService obvatoService, PacketGateway packetGateway,
            PacketGateway.WifiReceiver wifiReceiver) {

        this.packetGateway = packetGateway;
        helper = new SendQueueHelper(obvatoService);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
        // If the preference has never been stored, the boolean resource supplies the default.
        final boolean isTcpCommunication = sharedPref.getBoolean("tcpcommunication", ObvatoServiceApplication.getContext()
          .getResources()
          .getBoolean(R.bool.set_tpc_communication_default));

        if (isTcpCommunication) {
            // The connectivity receiver is registered only in websocket mode, and the raw mode
            // never registers it.
            obvatoService.registerReceiver(wifiReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

            this.webSocketConnection = new DirectWebSocketConnection(obvatoService);
        }
        else {
            this.rawPortConnection = new FmiClientRawConnection(obvatoService, "raw");
            // The gateway becomes the port's status listener, so state changes made through the
            // base class's setState reach it.
            this.rawPortConnection.setListener(packetGateway);
        }
    }

    /**
     * Clean up all the resources of the ExternalConnection
     */
    public void cleanup() {
        // Only the websocket's connection-check thread is stopped, and the raw connection is left
        // as it is.
        if (this.webSocketConnection != null) {
            this.webSocketConnection.stopConnectionCheckThread();
        }
    }

    public void doClose() {
        if (this.webSocketConnection != null) {
            this.webSocketConnection.disconnect();
        }
        else if (this.rawPortConnection != null) {
            this.rawPortConnection.doClose();
        }
    }

    public void doOpen() {
        doOpen(false);
    }

    public void doOpen(boolean forced) {
        // Without forced, a websocket that is already opening or open is not reconnected. In that
        // case control falls to the else-if, which does nothing, because rawPortConnection is null
        // in websocket mode.
        if (this.webSocketConnection != null && (forced || (!this.isStateOpening() && !this.isOpened()))) {
            logger.logDebug("Websocket - ExternalConnection::doOpen");

            this.webSocketConnection.connect(true);
        }
        else if (this.rawPortConnection != null) {
            this.rawPortConnection.doOpen();
        }
    }

    public String getState() {
        if (this.webSocketConnection != null) {
            return this.webSocketConnection.getStateName();
        }
        else {
            if (this.rawPortConnection != null) {
                return this.rawPortConnection.getState()
                  .name();
            }
        }

        // This is reached only when neither transport exists.
        return "state is null";
    }

    public boolean isStateClosed() {
        if (this.webSocketConnection != null) {
            return this.webSocketConnection.isStateClosed();
        }
        else {
            if (this.rawPortConnection != null) {
                return this.rawPortConnection.getState()
                  .equals(FmiClientConnection.State.CLOSED);
            }
        }

        // False here means "no transport", not "open". Callers cannot treat !isStateClosed() as
        // connected.
        return false;
    }

    public boolean isStateClosing() {
        boolean state = false;

        if (this.webSocketConnection != null) {
            state = this.webSocketConnection.isStateClosing();
        }
        else {
            if (this.rawPortConnection != null) {
            }
        }

        return state;
    }

    public boolean isNull() {
        return this.webSocketConnection == null && this.rawPortConnection == null;
    }

    public boolean isStateNotAvailable() {
        boolean state = false;

        // Websocket mode always yields false, because only the raw port has a NOT_AVAILABLE state.
        if (this.webSocketConnection == null && this.rawPortConnection != null) {
            state = this.rawPortConnection.getState()
              .equals(FmiClientConnection.State.NOT_AVAILABLE);
        }

        return state;
    }

    public boolean isStateOpening() {
        if (this.webSocketConnection != null) {
            return this.webSocketConnection.isStateOpening();
        }
        else {
            if (this.rawPortConnection != null) {
                return this.rawPortConnection.getState()
                  .equals(FmiClientConnection.State.OPENING);
            }
        }

        return false;
    }

    public boolean isOpened() {
        if (this.webSocketConnection != null) {
            return this.webSocketConnection.isStateOpened();
        }
        else {
            if (this.rawPortConnection != null) {
                return this.rawPortConnection.isOpened();
            }
        }

        return false;
    }

    public boolean isSerialConnection() {
        boolean isFmiClientRawConnection = false;

        if (this.webSocketConnection == null && this.rawPortConnection != null) {
            // True only for the raw mode built in the constructor, where the concrete class is
            // FmiClientRawConnection.
            isFmiClientRawConnection = (this.rawPortConnection instanceof FmiClientRawConnection);
        }

        return isFmiClientRawConnection;
    }

    public boolean isSocketConnection() {
        if (this.webSocketConnection != null) {
        }

        return false;
    }

    public boolean isWebsocketConnection() {
        return this.webSocketConnection != null;
    }

    /**
     * Reads input stream of the external connection
     *
     * @param packet byte array to place stream data
     * @return number of bytes read
     */
    public int read(byte[] packet) throws IOException {
        try {
            // In websocket mode nothing is read and -1 is returned, which by InputStream
            // convention looks like end of stream to the caller.
            if (this.webSocketConnection == null && this.rawPortConnection != null) {
                return this.rawPortConnection.getInputStream()
                  .read(packet);
            }
        }
        catch (Exception e) {
            // The catch only rethrows, so IOExceptions and runtime exceptions from the stream
            // reach the caller unchanged.
            throw e;
        }

        return -1;
    }

    /**
     * Send the packet to the fmi connection
     *
     * @param packet
     */
    public void send(byte[] packet) {
        // In websocket mode this method does nothing, so byte packets are dropped without any log
        // entry.
        if (this.rawPortConnection != null) {
            if (this.rawPortConnection.isOpened()) {
                try {
                    OutputStream os = this.rawPortConnection.getOutputStream();
                    // A packet that arrives while another write is in progress is logged and
                    // dropped, not queued.
                    if (!isBussy) {
                        isBussy = true;
                        /*write 2000 bytes at a time*/
                        for (byte[] sub : splitPacket(packet)) {
                            os.write(sub);
                            // Each chunk is flushed before the next one is written, so the port
                            // sees at most MAX_BYTES per write.
                            os.flush();
                        }
                        isBussy = false;
                        logger.logDebug("Written to " + this.rawPortConnection.getClass()
                          .getSimpleName() + ": " + HexTool.toHex(packet));
                    }
                    else {
                        logger.logDebug("Buzzy, failed Written to " + this.rawPortConnection.getClass()
                          .getSimpleName() + ": " + HexTool.toHex(packet));
                    }
                }
                catch (IOException e) {
                    logger.logError(
                      "Error during writing to " + this.rawPortConnection.getClass()
                        .getSimpleName() + ": ", e
                    );
                    // The flag is cleared on failure so that later sends are not refused forever.
                    isBussy = false;

                    if (e instanceof SocketException) {
                        // A socket-level failure asks the gateway to reconnect. Other IOExceptions
                        // are only logged.
                        packetGateway.socketReconnect();
                    }
                }
            }
            else {
                logger.logDebug(
                  "Connection not opened: " + this.rawPortConnection.getClass()
                    .getSimpleName() + " could not send " + HexTool.toHex(packet)
                );
            }
        }
    }

    /**
     * Split packet per bytes
     * @param packet
     * @return list of subpackets
     */
    public List<byte[]> splitPacket(byte[] packet)
    {
        //when you wanna split a byte array after a certain bytes
        final List<byte[]> subpackets = new ArrayList<>();

        final int MAX_ROWS = MAX_BYTES;
        final int array_length = packet.length;

        // A packet of MAX_BYTES or fewer bytes, including an empty one, is returned as a single
        // element that is the same array.
        if (array_length > MAX_ROWS)
        {
            int i = 0;
            int j = 0;
            while (j < array_length)
            {
                // Worked trace for length 4500: the ranges are [0,2000), [2000,4000), then j
                // becomes 6000 and is capped to 4500, giving [4000,4500). After that j equals the
                // length and the loop ends.
                j = i + MAX_ROWS;
                if (j > array_length)
                    j = array_length;
                subpackets.add(Arrays.copyOfRange(packet, i, j));
                i = j;
            }
        }
        else
        {
            subpackets.add(packet);
        }

        return subpackets;
    }

    private byte[] gzipData(byte[] data) {
        GZIPOutputStream gzipOutStream = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // The result stays null if anything throws before toByteArray runs.
        byte[] result = null;
        try {
            gzipOutStream = new GZIPOutputStream(bos);
            gzipOutStream.write(data);
            // finish() writes the gzip trailer into bos, so toByteArray returns a complete gzip
            // stream before close runs.
            gzipOutStream.finish();
            result = bos.toByteArray();
        } catch (Throwable e) {
            // compression failed, return what was produced so far
        } finally {
            if (gzipOutStream != null) {
                try {
                    gzipOutStream.close();
                } catch (IOException e) {
                    // nothing
                }
            }
        }
        return result;
    }

    private byte[] createGzipDataPacket(byte[] data) {
        GzipData zippedData = new GzipData(gzipData(data));
        byte[] rebuiltMessage = data;
        // The JSON wrapper is used only when the compressed bytes are shorter than the input.
        // Short strings, where the fixed gzip header and trailer outweigh any saving, go out as
        // their plain bytes.
        if (zippedData.getData().length < data.length) {
            rebuiltMessage = helper.objectToJson(zippedData).getBytes();
        }

        return rebuiltMessage;
    }

    /**
     * Send the String Data to provided socket connection
     *
     * @param packet
     */
    public void send(String packet) {
        if (this.webSocketConnection != null) {
            // If the websocket is not open, the string is dropped.
            if (this.webSocketConnection.isStateOpened()) {
                this.webSocketConnection.send(packet);
            }
        }
        else if (this.rawPortConnection != null) {
            // Raw path: the string's bytes (default charset) pass through createGzipDataPacket,
            // then HDLC framing, then the chunked send(byte[]) above, which is subject to the busy
            // check.
            this.send(HdlcTools.encapsulate(this.createGzipDataPacket(packet.getBytes())));
        }
    }

    public boolean isEqual(FmiClientConnection connection) {
        // This compares references, not contents. In websocket mode a null argument also matches,
        // because rawPortConnection is null there.
        return connection == this.rawPortConnection;
    }

    public boolean hasValidWebSocket() {
        boolean isValid = false;

        if (this.webSocketConnection != null) {
            // Only websocket mode can report a valid socket. The raw mode always gives false.
            isValid = this.webSocketConnection.hasValidWebSocket();
        }

        return isValid;
    }
}
