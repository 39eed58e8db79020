/*
 * Stores workorder attachments, meaning signatures and remark pictures, as rows through the
 * ContentResolver, and keeps their bitmaps as files. Thumbnails go under the app's internal files
 * directory and full images under a folder in the public Pictures directory. Reads map a cursor
 * row with ContentProviderUtil.toWorkorderAttachment, then call loadAttachmentBitmaps, which fills
 * the thumbnail and, on request, the full image from disk. Every file read, write or delete first
 * checks AndroidPermissionHelper.hasPermissionStorage and skips the file work when it is false,
 * while the row operations still run. Saving writes only the thumbnail file; full image files are
 * only read and deleted here.
 */
package com.obvato.obvatoWorkorderV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderAttachmentTable;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderAttachment;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderAttachmentType;
import com.obvato.obvatoWorkorderV2Lib.util.ContentProviderUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class WorkorderAttachmentDao {

	private Context context;
	
	/**
	 * Package name that loadBitmap puts into storage paths in place of the running package's name,
	 * so bitmaps are read from that package's directory.
	 */
	public static final String WORKORDER = "com.obvato.workorderv2";
	
	public WorkorderAttachmentDao(Context context) {
		this.context = context;
	}
	
	/**
	 * Maps the first row at the id URI and loads its thumbnail, plus the full image when
	 * loadDetailedAttachmentPictures is true. The call after the cursor block loads the thumbnail
	 * a second time for a found row and does nothing when result is null.
	 */
	public WorkorderAttachment getWorkorderAttachment(Long id, boolean loadDetailedAttachmentPictures) {
		WorkorderAttachment result = null;
		if(id != null) {
			Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_ATTACHMENT_ID, String.valueOf(id));
			Cursor cursor = context.getContentResolver().query(uri, WorkorderAttachmentTable.ALL_KEYS, null, null, null);
			if(cursor.moveToNext()) {
				result = ContentProviderUtil.toWorkorderAttachment(cursor);
				loadAttachmentBitmaps(result, loadDetailedAttachmentPictures);				
			}
			cursor.close();
		}
		loadAttachmentBitmaps(result, false);
		return result;
	}
	
	/**
	 * Returns the first SIGNATURE-type row for parentId with its thumbnail loaded, or null. The
	 * type is matched by its numeric key passed as text.
	 */
	public WorkorderAttachment getWorkorderSignatureByParentId(Long parentId) {
		WorkorderAttachment result = null;
		if(parentId != null) {
			String where = "parentId = ? AND type = ?";
			String[] whereArgs = {String.valueOf(parentId), String.valueOf(WorkorderAttachmentType.SIGNATURE.getKey())};
			Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_WORKORDER_ATTACHMENTS, WorkorderAttachmentTable.ALL_KEYS, where, whereArgs, null);
			if(cursor.moveToNext()) {
				result = ContentProviderUtil.toWorkorderAttachment(cursor);
				loadAttachmentBitmaps(result, false);
			}
			cursor.close();
		}
		return result;
	}
	/**
	 * Returns only REMARK_PICTURE rows, each with its thumbnail but without the full image.
	 * Returns null, not an empty list, when there are none.
	 */
	public List<WorkorderAttachment> getWorkorderAttachmentsByParentId(Long parentId) {
		List<WorkorderAttachment> result = null;
		if(parentId != null) {
			String where = "parentId = ? AND type = ?";
			String[] whereArgs = {String.valueOf(parentId), String.valueOf(WorkorderAttachmentType.REMARK_PICTURE.getKey())};
			Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_WORKORDER_ATTACHMENTS, WorkorderAttachmentTable.ALL_KEYS, where, whereArgs, null);
			while(cursor.moveToNext()) {
				if(result == null) {
					result = new ArrayList<WorkorderAttachment>();
				}
				WorkorderAttachment att = ContentProviderUtil.toWorkorderAttachment(cursor);
				loadAttachmentBitmaps(att, false);
				result.add(att);
			}
			cursor.close();
		}
		return result;
	}
	
	public Long saveWorkorderAttachment(WorkorderAttachment workorderAttachment) {
		Long id = null;
		if(workorderAttachment != null) {

			// Always inserts, even when the attachment already has an id; the new id comes from
			// the URI the provider returns.
			Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_WORKORDER_ATTACHMENTS, ContentProviderUtil.toValues(workorderAttachment));
			id = ContentUris.parseId(uri);
			
			Bitmap ti = workorderAttachment.getImage();
			String tp = workorderAttachment.getPath();
			
			ti = workorderAttachment.getThumbnailImage();
			tp = workorderAttachment.getThumbnailPath();			
			
			// Only the thumbnail is written to storage
			if(ti != null && tp != null && !tp.isEmpty()) {
				// The thumbnail is written to internal storage. The overwrite flag is true only
				// for signatures, so a new signature replaces a file of the same name, while other
				// thumbnails leave a file already on disk as it is.
				saveBitmap(ti, tp, true, WorkorderAttachmentType.SIGNATURE.equals(workorderAttachment.getType()));
			}
		}
		return id;
	}
	
	public void deleteWorkorderAttachmentsByParentId(Long parentId, WorkorderAttachmentType type) {
		deleteWorkorderAttachmentsByParentId(parentId, type, false);
	}
	
	/**
	 * Looks up the matching attachments first so their file names are known before the rows are
	 * deleted. Only REMARK_PICTURE and SIGNATURE are looked up, so other types touch no files.
	 * Files are removed only when deleteBitmaps is true and storage permission is granted; the
	 * rows of that parent and type are deleted either way.
	 */
	public void deleteWorkorderAttachmentsByParentId(Long parentId, WorkorderAttachmentType type, boolean deleteBitmaps) {

		List<WorkorderAttachment> attachments = null;
		if(WorkorderAttachmentType.REMARK_PICTURE.equals(type)) {
			attachments = getWorkorderAttachmentsByParentId(parentId);
		} else if(WorkorderAttachmentType.SIGNATURE.equals(type)) {
			WorkorderAttachment att = getWorkorderSignatureByParentId(parentId);
			if(att != null) {
				attachments = new ArrayList<WorkorderAttachment>();
				attachments.add(att);
			}
		}
		
		if(AndroidPermissionHelper.hasPermissionStorage(context)) {
			if(attachments != null) {
				for(WorkorderAttachment attachment : attachments) {
					if(deleteBitmaps) {
						//Delete the image (external storage)
						String filename = attachment.getPath();
						if(filename != null && !filename.isEmpty()) {
							// Full images resolve against the external Pictures root and
							// thumbnails against the internal root, the same roots saveBitmap
							// uses.
							String path = getExtrnalStoragePath();		
							File file = new File(path, filename);
							if (file.exists()) {
								file.delete();
							}
						}
						//Delete the thumbnail (internal storage)
						filename = attachment.getThumbnailPath();
						if(filename != null && !filename.isEmpty()) {
							String path = getInternalStoragePath();		
							File file = new File(path, filename);
							if (file.exists()) {
								file.delete();
							}
						}
					}
				}
			}
		}
		
		String where = "parentId = ? AND type = ?";
		String[] whereArgs = {String.valueOf(parentId), String.valueOf(type.getKey())};			
		context.getContentResolver().delete(ObvatoContract.CONTENT_URI_WORKORDER_ATTACHMENTS, where, whereArgs);
	}

	/**
	 * When storage permission is granted, removes the full image and thumbnail files named by the
	 * stored row, then deletes the row by id.
	 */
	public void deleteWorkorderAttachmentById(Long id, WorkorderAttachmentType type, boolean deleteBitmap) {
		
		WorkorderAttachment attachment = getWorkorderAttachment(id, false);
	
		if(AndroidPermissionHelper.hasPermissionStorage(context)) {
				String filename = attachment.getPath();
				if(filename != null && !filename.isEmpty()) {
					//Delete the image (external storage)
					String path = getExtrnalStoragePath();		
					File file = new File(path, filename);
					if (file.exists()) {
						file.delete();
					}
				}
				//Delete the thumbnail (internal storage)
				filename = attachment.getThumbnailPath();
				if(filename != null && !filename.isEmpty()) {
					String path = getInternalStoragePath();		
					File file = new File(path, filename);
					if (file.exists()) {
						file.delete();
					}
				}
		}
		
		String where = "id = ?";
		String[] whereArgs = {String.valueOf(id)};
		context.getContentResolver().delete(ObvatoContract.CONTENT_URI_WORKORDER_ATTACHMENTS, where, whereArgs);
	}
	
	/**
	 * Full-size images live under ObvatoWorkorder/bitmaps in the shared Pictures directory. The
	 * method is static, so it can be called without a DAO.
	 */
	public static String getExtrnalStoragePath() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/ObvatoWorkorder/bitmaps";
	}
	
	/**
	 * Thumbnails live in a bitmaps folder inside this app's private files directory.
	 */
	public String getInternalStoragePath() {
		return context.getFilesDir().getAbsolutePath().toString() + "/bitmaps";
	}
	
	/**
	 * Writes the bitmap to root/filename after creating the folder. An existing file is replaced
	 * only when overWriteIfExisting is true. The format is chosen by name: "a.jpg" upper-cases to
	 * "A.JPG" and is written as JPEG at quality 100, while "a.png" and also "a.jpeg" are written
	 * as PNG, where the quality value has no effect. Exceptions are printed and swallowed.
	 */
	private void saveBitmap(Bitmap bitmap, String filename, boolean internalMemory, boolean overWriteIfExisting) {
		if (AndroidPermissionHelper.hasPermissionStorage(context)) {
			String root = internalMemory ? getInternalStoragePath() : getExtrnalStoragePath();	
			
			File myDir = new File(root);
			myDir.mkdirs();
			File file = new File (myDir, filename);
			
			if (file.exists()) {
				if(overWriteIfExisting) {
					file.delete();
					try {
						FileOutputStream out = new FileOutputStream(file);
						if(filename.toUpperCase().endsWith("JPG")) {
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
						} else {
							bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
						}
						out.flush();
						out.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				try {
					FileOutputStream out = new FileOutputStream(file);
					if(filename.toUpperCase().endsWith("JPG")) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					} else {
						bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
					}
					out.flush();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}	
		}
	}
	
	private Bitmap loadBitmap(String filename, boolean internalMemory) {
		Bitmap bitmap = null;

		if (AndroidPermissionHelper.hasPermissionStorage(context)) {
			String root = internalMemory ? getInternalStoragePath() : getExtrnalStoragePath();	
			
			//Read from the workorder package's directory regardless of the running package
			root = root.replace(context.getPackageName(), WORKORDER);
			
			// mkdirs also runs on reads, so a missing folder is created and the exists check that
			// follows then fails.
			File myDir = new File(root);
			myDir.mkdirs();
			File file = new File (myDir, filename);
			if (file.exists()){
				// Full-size external JPGs are decoded with inSampleSize 4, a quarter of the width
				// and height, so a 4000x3000 photo loads as 1000x750. Thumbnails and other formats
				// load at full size. Returns null when the file is missing or cannot be decoded,
				// or when permission is denied.
				if(file.getAbsolutePath().toUpperCase().endsWith("JPG") && !internalMemory) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 4;					
					bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
				} else {
					bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * Loads the thumbnail whenever a thumbnail path is set, and the full image only when
	 * loadDetailedAttachmentPictures is true. A missing file sets the matching field to null.
	 */
	public void loadAttachmentBitmaps(WorkorderAttachment attachment, boolean loadDetailedAttachmentPictures) {
		if(attachment != null) {
			String tp = attachment.getThumbnailPath();
			String p = attachment.getPath();
			if(tp != null && !tp.isEmpty()) {
				attachment.setThumbnailImage(loadBitmap(tp, true));
			}
			if(loadDetailedAttachmentPictures && p != null && !p.isEmpty()) {
				attachment.setImage(loadBitmap(p, false));
			}
		}
	}
}
