package com.obvato.commissioningServiceLib.dao;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.DriveStatusHistoryRequestTable;
import com.obvato.commissioningServiceLib.constant.db.HistoryRequestTable;
import com.obvato.commissioningServiceLib.entity.DriveStatusHistoryRequest;
import com.obvato.commissioningServiceLib.entity.HistoryRequest;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

/**
 * DAO for HistoryRequest db operations.
 */
public class HistoryRequestDao {

  /**
   * Application context.
   */
  private Context context;

  /**
   * Constructor.
   * 
   * @param context The application context
   */
  public HistoryRequestDao(Context context) {
    this.context = context;
  }

  /**
   * Fetch an HistoryRequest by id.
   * 
   * @param id The HistoryRequest id
   * @return The fetched HistoryRequest
   */
  public HistoryRequest getHistoryRequest(Long id) {
    HistoryRequest historyRequest = null;

    if (id != null) {
      // The id is appended as the last path segment, so the provider matches a single row; a null
      // id skips the query and the method returns null.
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_HISTORY_REQUEST_ID, String.valueOf(id));
      Cursor cursor = context.getContentResolver().query(uri, HistoryRequestTable.ALL_KEYS, null, null, null);

      // Only the first row is read; when nothing matches the result stays null.
      if (cursor.moveToNext()) {
        historyRequest = ContentProviderUtil.toHistoryRequest(cursor);
      }

      // The cursor is closed on every path that queried, including when no row matched.
      cursor.close();
    }

    return historyRequest;
  }

  /**
   * Insert a new historyRequest.
   * 
   * @param historyRequest The historyRequest to save
   * @return The id of the historyRequest
   */
  public Long saveHistoryRequest(HistoryRequest historyRequest) {
    Long resultId = null;

    // A null request inserts nothing and returns null.
    if (historyRequest != null) {
      ContentValues values = ContentProviderUtil.toValues(historyRequest);
      Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_HISTORY_REQUEST, values);
      // parseId reads the trailing numeric segment of the returned row URI as the new row id.
      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }

  /**
   * Fetch a DriveStatusHistoryRequest by id.
   * 
   * @param id The DriveStatusHistoryRequest id
   * @return The fetched DriveStatusHistoryRequest
   */
  public DriveStatusHistoryRequest getDriveStatusHistoryRequest(Long id) {
    DriveStatusHistoryRequest driveStatusHistoryRequest = null;

    if (id != null) {
      // Same lookup pattern as for HistoryRequest, but against the drive status table and its own
      // id URI.
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DRIVE_STATUS_HISTORY_REQUEST_ID, String.valueOf(id));
      Cursor cursor = context.getContentResolver().query(uri, DriveStatusHistoryRequestTable.ALL_KEYS, null, null, null);

      if (cursor.moveToNext()) {
        driveStatusHistoryRequest = ContentProviderUtil.toDriveStatusHistoryRequest(cursor);
      }

      cursor.close();
    }

    return driveStatusHistoryRequest;
  }

  /**
   * Insert a new driveStatusHistoryRequest.
   * 
   * @param driveStatusHistoryRequest The driveStatusHistoryRequest to save
   * @return The id of the driveStatusHistoryRequest
   */
  public Long saveDriveStatusHistoryRequest(DriveStatusHistoryRequest driveStatusHistoryRequest) {
    Long resultId = null;

    if (driveStatusHistoryRequest != null) {
      ContentValues values = ContentProviderUtil.toValues(driveStatusHistoryRequest);
      Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_DRIVE_STATUS_HISTORY_REQUEST, values);
      // The id comes from the last segment of the URI returned by the provider insert.
      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }
}
