/*
 * Persists Garmin file transfer rows through the content provider, using the application-wide
 * context and filtering on the integer status column, which holds enum ordinals. Each lookup
 * returns only the first matching row or null, so callers handle one transfer at a time.
 * selectNewTransfers claims a NEW row by moving it to INITIATED right after reading it.
 * resetTransfer moves a row back to NEW and clears its progress columns, so a transfer that
 * selectBlockedTransfers reports as stuck can be reset and then claimed again by
 * selectNewTransfers.
 */
package com.obvato.commissioningService.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.FileTransferTable;
import com.obvato.commissioningServiceLib.fileTransfer.GarminFileTransfer;
import com.obvato.commissioningServiceLib.fileTransfer.GarminFileTransferStatus;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.util.Date;

/**
 * Garmin file transfer DAO.
 */
public class FileTransferDaoImpl implements FileTransferDao {

    @Override
    public void insertFileTransfer(GarminFileTransfer transfer) {
        Context context = ObvatoServiceApplication.getContext();
        context.getContentResolver().insert(ObvatoContract.CONTENT_URI_FILE_TRANSFER, ContentProviderUtil.toValues(transfer));
    }

    @Override
    public void updateFileTransfer(GarminFileTransfer transfer) {
        // Without an id there is no row URI, so the call does nothing.
        if (transfer.getId() != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_FILE_TRANSFER_ID, String.valueOf(transfer.getId()));
            Context context = ObvatoServiceApplication.getContext();
            context.getContentResolver().update(uri, ContentProviderUtil.toValues(transfer), null, null);
        }
    }

    @Override
    public GarminFileTransfer selectNewTransfers() {
        GarminFileTransfer transfer = null;
        // Status is stored as the enum ordinal, so reordering GarminFileTransferStatus changes
        // which rows match this filter.
        String where = "status = ?";

        String[] whereArguments = new String[]{
                String.valueOf(GarminFileTransferStatus.NEW.ordinal())};

        Context context = ObvatoServiceApplication.getContext();
        Cursor c = context.getContentResolver().query(ObvatoContract.CONTENT_URI_FILE_TRANSFER, FileTransferTable.ALL_KEYS, where,
                whereArguments, null);
        // Only the first NEW row is taken, and the cursor is closed before the follow-up status
        // update.
        if (c.moveToNext()) {
            transfer = ContentProviderUtil.toGarminFileTransfer(c);
        }
        c.close();

        // Immediately change the status of the data to prevent selecting it again
        if (transfer != null && transfer.getId() != null) {
            // Only the status column is written, and the returned object is also set to INITIATED
            // so that it matches the stored row.
            ContentValues values = new ContentValues();
            values.put("status", GarminFileTransferStatus.INITIATED.ordinal());
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_FILE_TRANSFER_ID, String.valueOf(transfer.getId()));
            ObvatoServiceApplication.getContext().getContentResolver().update(uri, values, null, null);
            transfer.setStatus(GarminFileTransferStatus.INITIATED);
        }

        return transfer;
    }

    @Override
    public GarminFileTransfer selectBlockedTransfers(int timeout) {
        GarminFileTransfer transfer = null;
        // The status ordinals are concatenated into the clause, while the cutoff time is bound as
        // an argument.
        String where = "status != " + GarminFileTransferStatus.NEW.ordinal()
                + " AND status != " + GarminFileTransferStatus.COMPLETED.ordinal()
                + " AND lastSendTi < ?";
        // The cutoff is now minus timeout milliseconds: with a timeout of 30000, the first
        // transfer that is neither NEW nor COMPLETED and was last sent more than 30 seconds ago is
        // returned.
        Date timeoutDate = new Date();
        timeoutDate.setTime(timeoutDate.getTime() - timeout);
        String[] whereArguments = new String[]{
                String.valueOf(timeoutDate.getTime())};
        Context context = ObvatoServiceApplication.getContext();
        Cursor c = context.getContentResolver().query(ObvatoContract.CONTENT_URI_FILE_TRANSFER, FileTransferTable.ALL_KEYS, where,
                whereArguments, null);
        if (c.moveToNext()) {
            transfer = ContentProviderUtil.toGarminFileTransfer(c);
        }
        c.close();
        return transfer;
    }

    @Override
    public GarminFileTransfer selectFileTransfer(long id) {
        GarminFileTransfer transfer = null;
        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_FILE_TRANSFER_ID, String.valueOf(id));
        Context context = ObvatoServiceApplication.getContext();
        Cursor c = context.getContentResolver().query(uri, FileTransferTable.ALL_KEYS,
                null,
                null, null);
        if (c.moveToNext()) {
            transfer = ContentProviderUtil.toGarminFileTransfer(c);
        }
        c.close();
        return transfer;
    }

    @Override
    public GarminFileTransfer selectFileTransferInProgress() {
        GarminFileTransfer transfer = null;
        // Uses the same status filter as selectBlockedTransfers without the time limit, so any
        // started transfer that is not COMPLETED matches.
        String where = "status != " + GarminFileTransferStatus.NEW.ordinal()
                + " AND status != " + GarminFileTransferStatus.COMPLETED.ordinal();
        Context context = ObvatoServiceApplication.getContext();
        Cursor c = context.getContentResolver().query(ObvatoContract.CONTENT_URI_FILE_TRANSFER, FileTransferTable.ALL_KEYS, where,
                null, null);
        if (c.moveToNext()) {
            transfer = ContentProviderUtil.toGarminFileTransfer(c);
        }
        c.close();
        return transfer;
    }

    @Override
    public void resetTransfer(long id) {
        ContentValues values = new ContentValues();
        // Clearing partsSent, partsConfirmed and lastSendTi along with setting NEW makes the
        // transfer look unstarted, so selectNewTransfers can claim it again.
        values.put("status", GarminFileTransferStatus.NEW.ordinal());
        values.putNull("partsSent");
        values.putNull("partsConfirmed");
        values.putNull("lastSendTi");
        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_FILE_TRANSFER_ID, String.valueOf(id));
        ObvatoServiceApplication.getContext().getContentResolver().update(uri, values, null, null);
    }

    @Override
    public void deleteFileTransfer(GarminFileTransfer transfer) {
        // Only the id of the given transfer is used.
        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_FILE_TRANSFER_ID, String.valueOf(transfer.getId()));
        Context context = ObvatoServiceApplication.getContext();
        context.getContentResolver().delete(uri, null, null);
    }

    @Override
    public boolean hasData() {
        boolean hasData = false;
        Context context = ObvatoServiceApplication.getContext();
        // Queries every column of every row just to test whether one exists; the cursor is closed
        // on both branches.
        Cursor c = context.getContentResolver().query(ObvatoContract.CONTENT_URI_FILE_TRANSFER, FileTransferTable.ALL_KEYS, null,
                null, null);
        if (c.moveToNext()) {
            hasData = true;
            c.close();
        } else {
            c.close();
        }
        return hasData;
    }
}
