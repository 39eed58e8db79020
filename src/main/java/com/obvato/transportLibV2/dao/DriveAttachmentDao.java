package com.obvato.transportLibV2.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;
import com.obvato.commissioningServiceLib.util.ServiceUtils;
import com.obvato.transportLibV2.constant.db.AttachmentTable;
import com.obvato.transportLibV2.entity.DriveAttachment;
import com.obvato.transportLibV2.entity.value.DriveAttachmentType;
import com.obvato.transportLibV2.util.ContentProviderUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores drive attachment rows through the content resolver and keeps their bitmaps as files: full
 * images in the public Pictures directory, thumbnails in the app's internal files directory.
 */
public class DriveAttachmentDao {

    /**
     * Package name substituted into storage paths when loading, so bitmaps are read from the
     * transport app's directories.
     */
    public static final String TRANSPORT = ServiceUtils.TRANSPORT_NAME;

    /**
     * The context supplies the content resolver, the files directory, the package name and the
     * storage permission check.
     */
    private Context context;

    public DriveAttachmentDao(Context context) {
        this.context = context;
    }

    /**
     * Get an attachment (without bitmaps; see loadAttachmentBitmaps).
     *
     * @param id Attachment identifier
     * @return The attachment, or null
     */
    public DriveAttachment getAttachment(Long id) {
        DriveAttachment attachment = null;

        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ATTACHMENT_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, AttachmentTable.ALL_KEYS, null, null, null);
            if (cursor.moveToNext()) {
                attachment = ContentProviderUtil.toDriveAttachment(cursor);
            }
            cursor.close();
        }

        return attachment;
    }

    /**
     * Get the attachments of a drive with the given type, with their thumbnails loaded.
     *
     * @param driveId Drive identifier
     * @param type    Attachment type
     * @return The attachments (empty when there are none)
     */
    public List<DriveAttachment> getAttachmentsByDriveId(Long driveId, DriveAttachmentType type) {
        List<DriveAttachment> attachments = new ArrayList<DriveAttachment>();

        // Both driveId and type are required; if either is null, the result is an empty list,
        // never null.
        if (driveId != null && type != null) {
            String where = "drive = ? AND type = ?";
            // The type is matched by its key, the same value the attachment row stores.
            String[] whereArgs = new String[]{String.valueOf(driveId), String.valueOf(type.getKey())};
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_ATTACHMENTS,
                    AttachmentTable.ALL_KEYS, where, whereArgs, null);
            while (cursor.moveToNext()) {
                DriveAttachment attachment = ContentProviderUtil.toDriveAttachment(cursor);
                // false loads only the thumbnail for each row and leaves full images to an
                // explicit loadAttachmentBitmaps call.
                loadAttachmentBitmaps(attachment, false);
                attachments.add(attachment);
            }
            cursor.close();
        }

        return attachments;
    }

    /**
     * Get the first attachment of a drive with the given type, with its thumbnail loaded.
     *
     * @param driveId Drive identifier
     * @param type    Attachment type
     * @return The attachment, or null
     */
    public DriveAttachment getAttachmentByDriveId(Long driveId, DriveAttachmentType type) {
        List<DriveAttachment> attachments = getAttachmentsByDriveId(driveId, type);
        // Returns the first row in provider order, since no sort order is passed.
        return attachments.isEmpty() ? null : attachments.get(0);
    }

    /**
     * Save an attachment and its thumbnail file. An attachment with an id replaces its stored row.
     *
     * @param attachment The attachment
     * @return The id of the saved attachment, or null if none was given
     */
    public Long saveAttachment(DriveAttachment attachment) {
        Long id = null;

        if (attachment != null) {
            Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_ATTACHMENTS,
                    ContentProviderUtil.toValues(attachment));
            id = ContentUris.parseId(uri);

            // Only the thumbnail is written to storage; a signature overwrites an existing file.
            Bitmap thumbnail = attachment.getThumbnailImage();
            String thumbnailPath = attachment.getThumbnailPath();
            if (thumbnail != null && thumbnailPath != null && !thumbnailPath.isEmpty()) {
                boolean signature = DriveAttachmentType.DRIVER_SIGNATURE.equals(attachment.getType())
                        || DriveAttachmentType.CUSTOMER_SIGNATURE.equals(attachment.getType());
                // true selects the internal files directory, which holds thumbnails.
                saveBitmap(thumbnail, thumbnailPath, true, signature);
            }
        }

        return id;
    }

    /**
     * Delete an attachment: its row and its image and thumbnail files.
     *
     * @param attachment The attachment
     */
    public void deleteAttachment(DriveAttachment attachment) {
        if (attachment != null) {
            // Files are removed before the row and even without an id; a null id only skips the
            // row delete.
            deleteFiles(attachment);
            if (attachment.getId() != null) {
                Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ATTACHMENT_ID, String.valueOf(attachment.getId()));
                context.getContentResolver().delete(uri, null, null);
            }
        }
    }

    /**
     * Delete all attachments of a drive: their rows and files.
     *
     * @param driveId Drive identifier
     */
    public void deleteAllAttachmentsOfDrive(Long driveId) {
        if (driveId != null) {
            String where = "drive = ?";
            String[] whereArgs = new String[]{String.valueOf(driveId)};
            // Rows are read first so each attachment's file names are known before the rows are
            // removed.
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_ATTACHMENTS,
                    AttachmentTable.ALL_KEYS, where, whereArgs, null);
            while (cursor.moveToNext()) {
                deleteFiles(ContentProviderUtil.toDriveAttachment(cursor));
            }
            cursor.close();

            // Rows are deleted even when file deletion was skipped for lack of the storage
            // permission.
            context.getContentResolver().delete(ObvatoContract.CONTENT_URI_ATTACHMENTS, where, whereArgs);
        }
    }

    /**
     * Fills in the thumbnail from internal storage and, when asked, the full image from external
     * storage; a bitmap stays null when its file is missing or the permission is absent.
     */
    public void loadAttachmentBitmaps(DriveAttachment attachment, boolean loadDetailedAttachmentPictures) {
        if (attachment != null) {
            String tp = attachment.getThumbnailPath();
            String p = attachment.getPath();
            // A null or empty path leaves the current bitmap unchanged rather than clearing it.
            if (tp != null && !tp.isEmpty()) {
                attachment.setThumbnailImage(loadBitmap(tp, true));
            }
            if (loadDetailedAttachmentPictures && p != null && !p.isEmpty()) {
                attachment.setImage(loadBitmap(p, false));
            }
        }
    }

    /**
     * Full images live in the shared public Pictures directory. The method is static because it
     * needs no context.
     */
    public static String getExtrnalStoragePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/ObvatoTransport/bitmaps";
    }

    public String getInternalStoragePath() {
        // Thumbnails live in the running package's own files directory, in its "bitmaps"
        // subdirectory.
        return context.getFilesDir().getAbsolutePath() + "/bitmaps";
    }

    private void deleteFiles(DriveAttachment attachment) {
        // Without the storage permission, both files are kept, including the internal thumbnail.
        if (AndroidPermissionHelper.hasPermissionStorage(context)) {
            deleteFile(getExtrnalStoragePath(), attachment.getPath());
            // The thumbnail is looked up under the running package's directory, without the
            // TRANSPORT substitution that loadBitmap applies.
            deleteFile(getInternalStoragePath(), attachment.getThumbnailPath());
        }
    }

    private void deleteFile(String path, String filename) {
        if (filename != null && !filename.isEmpty()) {
            File file = new File(path, filename);
            if (file.exists()) {
                // The result of delete is not checked, so a failed delete goes unreported.
                file.delete();
            }
        }
    }

    /**
     * Writes nothing without the storage permission. A name ending in "JPG" is written as JPEG,
     * anything else as PNG. An existing file is kept unless overWriteIfExisting is set.
     */
    private void saveBitmap(Bitmap bitmap, String filename, boolean internalMemory, boolean overWriteIfExisting) {
        if (AndroidPermissionHelper.hasPermissionStorage(context)) {
            File myDir = new File(internalMemory ? getInternalStoragePath() : getExtrnalStoragePath());
            // mkdirs creates the whole directory chain and its result is ignored; a failure shows
            // up when the stream is opened.
            myDir.mkdirs();
            File file = new File(myDir, filename);

            if (!file.exists() || overWriteIfExisting) {
                // Removes the old file before writing; if there is no file, this does nothing.
                file.delete();
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // The check ignores case, so "a.jpg" and "A.JPG" are written as JPEG, while
                    // "a.jpeg" ends in "PEG" and is written as PNG.
                    if (filename.toUpperCase().endsWith("JPG")) {
                        // 100 is the highest JPEG quality.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } else {
                        // PNG is lossless, so compress ignores the quality argument 0.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
                    }
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    // Write failures are only printed, so saveAttachment still returns the row id.
                    e.printStackTrace();
                }
            }
        }
    }

    private Bitmap loadBitmap(String filename, boolean internalMemory) {
        Bitmap bitmap = null;

        if (AndroidPermissionHelper.hasPermissionStorage(context)) {
            String root = internalMemory ? getInternalStoragePath() : getExtrnalStoragePath();

            // Read from the transport package's directory regardless of the running package
            root = root.replace(context.getPackageName(), TRANSPORT);

            File file = new File(root, filename);
            if (file.exists()) {
                // Only external JPEGs are subsampled; internal files and PNGs are decoded at full
                // size.
                if (file.getAbsolutePath().toUpperCase().endsWith("JPG") && !internalMemory) {
                    // External JPEGs are decoded at a quarter of the width and height.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // For example, a 4000x3000 file decodes to 1000x750, which is one sixteenth of
                    // the pixels.
                    options.inSampleSize = 4;
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                } else {
                    // decodeFile returns null when the file cannot be decoded.
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                }
            }
        }
        return bitmap;
    }
}
