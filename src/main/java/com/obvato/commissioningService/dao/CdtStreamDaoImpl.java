/*
 * Stores chunked stream records through the app's content provider, reaching it via the
 * application-wide context from ObvatoServiceApplication. Each stream row holds finished data plus
 * a current part being assembled. appendDataToCurrentPart writes chunks into that part at given
 * offsets, and appendCurrentPartToData joins the part onto the end of the data and then clears it.
 * Every change reads the whole row with selectStream, edits the entity in memory and writes the
 * whole row back with update, keyed by the id in the row URI.
 */
package com.obvato.commissioningService.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.StreamingTable;
import com.obvato.commissioningServiceLib.entity.streams.CdtStream;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stream data dao using the content provider.
 */
public class CdtStreamDaoImpl implements CdtStreamDao {


    @Override
    public void insert(CdtStream stream) {
        Context context = ObvatoServiceApplication.getContext();
        context.getContentResolver().insert(ObvatoContract.CONTENT_URI_STREAMINGS, ContentProviderUtil.toValues(stream));
    }

    @Override
    public byte[] selectPartialStreamData(long id, int offset, int length) {
        // Returns an empty array when no row has this id. The end index is capped at the stream's
        // recorded size, not at offset plus length: for offset 10, length 8 and size 15 the copy
        // covers indices 10 to 14, which is five bytes.
        CdtStream cdtStream = selectStream(id);
        byte[] result = new byte[0];
        if (cdtStream != null) {
            byte[] data = cdtStream.getData();
            result = Arrays.copyOfRange(data, offset, Math.min(offset + length, cdtStream.getSize()));
        }
        return result;
    }

    @Override
    public byte[] selectStreamData(long id) {
        CdtStream cdtStream = selectStream(id);
        // The data is cloned so callers cannot change the array held by the loaded entity; a
        // missing stream yields an empty array.
        return cdtStream != null ? cdtStream.getData().clone() : new byte[0];
    }

    @Override
    public CdtStream selectStream(long id) {
        CdtStream stream = null;
        Context context = ObvatoServiceApplication.getContext();
        // Fetch single stream
        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_STREAMING_ID, String.valueOf(id));
        // Queries the single-row URI with all columns and maps only the first row, closing the
        // cursor on both branches; null comes back if the provider gives no cursor or no row.
        Cursor c = context.getContentResolver().query(uri, StreamingTable.ALL_KEYS,
                null,
                null, null);
        if (c != null) {
            if (c.moveToNext()) {
                stream = ContentProviderUtil.toCdtStream(c);
                c.close();
            } else {
                c.close();
            }
        }
        return stream;
    }

    @Override
    public void update(CdtStream stream) {
        // Does nothing for a null stream or one without an id, because the id is needed to build
        // the row URI.
        if (stream != null) {
            if (stream.getId() != null) {
                Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_STREAMING_ID, String.valueOf(stream.getId()));
                Context context = ObvatoServiceApplication.getContext();
                context.getContentResolver().update(uri, ContentProviderUtil.toValues(stream), null, null);
            }
        }
    }

    @Override
    public void appendCurrentPartToData(long id) {
        // Fetch single stream
        CdtStream stream = selectStream(id);
        if (stream != null) {
            byte[] streamData = stream.getData();
            byte[] partData = stream.getCurrentDataPart();
            // A null data or part array counts as zero length, so 10 bytes of data and a 4-byte
            // part give a 14-byte array, with the part copied starting at index 10.
            byte[] newData = new byte[(streamData != null ? streamData.length : 0)
                    + (partData != null ? partData.length : 0)];
            if (streamData != null) {
                System.arraycopy(streamData, 0, newData, 0, streamData.length);
            }
            if (partData != null) {
                System.arraycopy(partData, 0, newData, streamData != null ? streamData.length : 0,
                        partData.length);
            }
            stream.setData(newData);
            // The part is reset to an empty array with size zero before update persists the row,
            // so the same bytes are not appended again by a later call.
            stream.setCurrentDataPart(new byte[0]);
            stream.setSizeCurrentPart(0);
            update(stream);
        }
    }

    @Override
    public void appendDataToCurrentPart(long id, byte[] data, int offset) {
        CdtStream stream = selectStream(id);
        // With no stored part, a zero-filled buffer of the data's length is the starting point.
        // The buffer grows only to offset plus data length: a 4-byte part with offset 4 and 3 new
        // bytes becomes a 7-byte array, with bytes 0-3 kept and bytes 4-6 written.
        byte[] part = stream.getCurrentDataPart() != null ? stream.getCurrentDataPart().clone() : new byte[data.length];
        byte[] updatedPart = part.clone();
        if ((offset + data.length) > part.length) {
            // part is not big enough yet, create a new one with minimal size
            updatedPart = new byte[offset + data.length];
            System.arraycopy(part, 0, updatedPart, 0, part.length);
        }
        System.arraycopy(data, 0, updatedPart, offset, data.length);
        // The part size is a running sum of appended lengths, increased by data.length whatever
        // the offset.
        stream.setSizeCurrentPart(stream.getSizeCurrentPart() + data.length);
        stream.setCurrentDataPart(updatedPart);
        update(stream);
    }

    @Override
    public byte[] selectCurrentPartData(long id) {
        CdtStream cdtStream = selectStream(id);
        // Unlike selectStreamData, the part array is returned without cloning.
        return cdtStream != null ? cdtStream.getCurrentDataPart() : new byte[0];
    }

    @Override
    public void removeStream(long id) {
        // Deletes through the same id URI that selectStream reads from.
        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_STREAMING_ID, String.valueOf(id));
        Context context = ObvatoServiceApplication.getContext();
        context.getContentResolver().delete(uri, null, null);
    }

    @Override
    public List<CdtStream> selectPendingStreams() {
        List<CdtStream> toReturn = new ArrayList<>();
        Context context = ObvatoServiceApplication.getContext();
        Cursor c = context.getContentResolver().query(ObvatoContract.CONTENT_URI_STREAMINGS, StreamingTable.ALL_KEYS,
                null, null,
                null);
        if (c != null) {
            while (c.moveToNext()) {
                CdtStream stream = ContentProviderUtil.toCdtStream(c);

                CdtStream.Status status = stream.getStatus();
                // Only NEW, SENDING_DATA and COMPLETE streams count as pending; every row is read
                // and the filtering happens here rather than in the query.
                if (status == CdtStream.Status.NEW || status == CdtStream.Status.SENDING_DATA || status == CdtStream.Status.COMPLETE) {
                    toReturn.add(stream);
                }
            }
            c.close();
        }
        // An empty result becomes null, as the interface documents, so callers must check for null
        // rather than calling isEmpty.
        if (toReturn.isEmpty()) {
            toReturn = null;
        }
        return toReturn;
    }
}
