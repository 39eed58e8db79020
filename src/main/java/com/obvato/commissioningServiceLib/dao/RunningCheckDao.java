package com.obvato.commissioningServiceLib.dao;

import android.content.Context;
import android.database.Cursor;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.RunningCheckTable;
import com.obvato.commissioningServiceLib.entity.RunningCheck;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

/**
 * DAO for the running check: the single row a client resets and the service marks as running.
 */
public class RunningCheckDao {

  /**
   * Application context.
   */
  private Context context;

  /**
   * Constructor.
   *
   * @param context The application context
   */
  public RunningCheckDao(Context context) {
    this.context = context;
  }

  /**
   * Whether the service has marked the running check as running.
   *
   * @return true when the stored running check has isRunning set
   */
  public boolean getRunningCheck() {
    boolean result = false;

    // There is no item URI for the running check; its rows all share one constant key.
    Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_RUNNING_CHECKS,
        RunningCheckTable.ALL_KEYS, null, null, null);

    // Only the first row is read; with no row the check counts as not running.
    if (cursor.moveToNext()) {
      RunningCheck runningCheck = ContentProviderUtil.toRunningCheck(cursor);
      // isRunning is a Boolean, and null counts as not running.
      result = runningCheck != null && Boolean.TRUE.equals(runningCheck.isRunning());
    }

    cursor.close();

    return result;
  }

  /**
   * Save the running check. The provider replaces the row with the same key and notifies the
   * running check change URI.
   *
   * @param runningCheck The running check to save
   */
  public void saveRunningCheck(RunningCheck runningCheck) {
    // Nothing is written for a null running check.
    if (runningCheck != null) {
      context.getContentResolver().insert(ObvatoContract.CONTENT_URI_RUNNING_CHECKS,
          ContentProviderUtil.toValues(runningCheck));
    }
  }
}
