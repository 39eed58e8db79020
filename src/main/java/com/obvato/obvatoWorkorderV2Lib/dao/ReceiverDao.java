/*
 * Manages receiver rows together with each receiver's signature, which is stored as a SIGNATURE
 * attachment whose parent is the receiver's id. Reads attach the signature after converting the
 * row. Saves insert the receiver, then either store the signature or clear old ones. Deleting by
 * parent first removes each receiver's signatures, then the receiver rows.
 */
package com.obvato.obvatoWorkorderV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoWorkorderV2Lib.constant.db.ReceiverTable;
import com.obvato.obvatoWorkorderV2Lib.entity.Receiver;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderAttachmentType;
import com.obvato.obvatoWorkorderV2Lib.util.ContentProviderUtil;

public class ReceiverDao {

    private Context context;

    /**
     * A single attachment DAO is built in the constructor and reused by every method.
     */
    private WorkorderAttachmentDao workorderAttachmentDao;

    public ReceiverDao(final Context context) {
        this.context = context;

        workorderAttachmentDao = new WorkorderAttachmentDao(context);
    }

    public Receiver getReceiver(Long receiverId) {
        Receiver receiver = null;

        if (receiverId != null) {
            Uri receiverUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_RECEIVER_ID, String.valueOf(receiverId));

            Cursor receiverCursor = context.getContentResolver().query(receiverUri, ReceiverTable.ALL_KEYS, null, null, null);

            if (receiverCursor.moveToNext()) {
                receiver = ContentProviderUtil.toReceiver(receiverCursor);
                // The signature is looked up by the receiver's own id, not by the id used to find
                // the receiver.
                receiver.setSignature(workorderAttachmentDao.getWorkorderSignatureByParentId(receiver.getId()));
            }
            receiverCursor.close();
        }
        return receiver;
    }

    public Receiver getReceiverByParentId(Long parentId) {
        Receiver receiver = null;

        if (parentId != null) {
            String selection = "parentId = ?";
            String[] selectionArgs = { String.valueOf(parentId) };

            Cursor receiverCursor = context.getContentResolver()
                .query(ObvatoContract.CONTENT_URI_RECEIVERS, ReceiverTable.ALL_KEYS, selection, selectionArgs, null);

            // Only the first receiver under the parent is returned, with its signature.
            if (receiverCursor.moveToNext()) {
                receiver = ContentProviderUtil.toReceiver(receiverCursor);
                receiver.setSignature(workorderAttachmentDao.getWorkorderSignatureByParentId(receiver.getId()));
            }
            receiverCursor.close();
        }
        return receiver;

    }

    public Long saveReceiver(Receiver receiver) {
        Long result = null;

        if (receiver != null) {
            // The receiver row is inserted before its signature is handled.
            Uri insertUri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_RECEIVERS, ContentProviderUtil.toValues(receiver));
            // A signature is saved only when it carries a thumbnail image. With no signature, or
            // one without an image, existing signature attachments for the receiver are deleted.
            if (receiver.getSignature() != null && receiver.getSignature().getThumbnailImage() != null) {
                workorderAttachmentDao.saveWorkorderAttachment(receiver.getSignature());
            } else {
                // This uses the id already on the receiver object, not the new row id held in
                // result.
                workorderAttachmentDao.deleteWorkorderAttachmentsByParentId(receiver.getId(), WorkorderAttachmentType.SIGNATURE);
            }
            result = ContentUris.parseId(insertUri);
        }
        return result;
    }

    public void deleteReceiverByParentId(Long parentId) {
        String where = "parentId = ?";
        String[] whereArgs = { String.valueOf(parentId) };
        // Signatures are removed by each receiver's own id.
        Cursor receiverCursor = context.getContentResolver()
            .query(ObvatoContract.CONTENT_URI_RECEIVERS, ReceiverTable.ALL_KEYS, where, whereArgs, null);
        // The receiver ids must be read before the rows are deleted, since after that parentId no
        // longer leads to them. For example, two receivers under one parent trigger two signature
        // deletions.
        while (receiverCursor.moveToNext()) {
            workorderAttachmentDao.deleteWorkorderAttachmentsByParentId(ContentProviderUtil.toReceiver(receiverCursor).getId(),
                WorkorderAttachmentType.SIGNATURE);
        }
        receiverCursor.close();
        // This removes the receiver rows with the same parentId filter that found their
        // signatures.
        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_RECEIVERS, where, whereArgs);
    }
}
