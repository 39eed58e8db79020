package com.obvato.commissioningServiceLib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.NotificationCounterTable;
import com.obvato.commissioningServiceLib.entity.NotificationCounter;
import com.obvato.commissioningServiceLib.entity.NotificationType;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

/**
 * DAO for NotificationCounter db operations.
 */
public class NotificationCounterDao {

  /**
   * Application context.
   */
  private Context context;

  /**
   * Constructor.
   *
   * @param context The application context
   */
  public NotificationCounterDao(Context context) {
    this.context = context;
  }

  /**
   * Find a NotificationCounter by type.
   *
   * @param type The notification type
   * @return The notification counter
   */
  public NotificationCounter getNotificationCounter(NotificationType type) {
    NotificationCounter result = null;
    String where =  "type = ? ";
    // type must not be null; its key, not its ordinal, is what the type column stores.
    String[] whereArgs = new String[] {
        String.valueOf(type.getKey()) };

    Cursor cursor=
        context.getContentResolver().query(ObvatoContract.CONTENT_URI_NOTIFICATION_COUNTERS,
            NotificationCounterTable.ALL_KEYS, where, whereArgs, null);

    // Only the first row for a type is used; null when the type has no counter yet or no cursor
    // is returned.
    if (cursor != null && cursor.moveToNext()) {
      result = ContentProviderUtil.toNotificationCounter(cursor);
    }

    if (cursor != null) {
      cursor.close();
    }

    return result;
  }

  /**
   * Return the current amount of the notification type.
   * @param type - the requested type
   * @return the amount
   */
  public int getAmount(NotificationType type) {
    final NotificationCounter nc = getNotificationCounter(type);
    // A type without a stored counter counts as 0.
    int result = 0;
    if (nc != null) {
      result = nc.getAmount();
    }
    return result;
  }

  /**
   * Calculate the total number of notifications
   * Category INFO notification will not be counted
   * @return the total number
   */
  public int getTotalAmount() {
    int amount = 0;
    Cursor cursor =  context.getContentResolver().query(
        ObvatoContract.CONTENT_URI_NOTIFICATION_COUNTERS,
        NotificationCounterTable.ALL_KEYS,
        null,
        null,
        null);
    if (cursor != null) {
      while (cursor != null && cursor.moveToNext()) {
        NotificationCounter c = ContentProviderUtil.toNotificationCounter(cursor);
        // INFO counters are left out of the total.
        if (!c.getType().equals(NotificationType.INFO)) {
          amount += c.getAmount();
        }
      }
      cursor.close();
    }
    return amount;
  }

  /**
   * Increases the counter.
   * @param type - the notification type
   * @param amount - the amount to be added
   * @return the new amount of the notification type
   */
  public int increaseCounter(NotificationType type, int amount) {
    return changeValue(type, amount, true);
  }

  /**
   * Reduce the counter.
   * @param type - the notification type
   * @param amount - the amount to reduced
   * @return the new amount of the notification type
   */
  public int decrease(NotificationType type, int amount) {
    return changeValue(type, amount, false);
  }

  /**
   * Reset the amount for the type.
   * @param type the notification type
   * @return the new amount, always 0
   */
  public int resetCounter(NotificationType type) {
    // A missing counter is created so the reset is persisted as an explicit 0 row.
    NotificationCounter nc = getNotificationCounter(type);
    if (nc == null) {
      nc = new NotificationCounter();
      nc.setType(type);
    }
    nc.setAmount(0);
    saveNotificationCounter(nc);
    return 0;
  }

  /**
   * Shared by increase and decrease: loads or creates the counter, applies the delta and stores
   * it.
   */
  private int changeValue(NotificationType type, int value, boolean increase) {
    NotificationCounter nc = getNotificationCounter(type);

    if (nc == null) {
      nc = new NotificationCounter();
      nc.setType(type);
    }
    int amount = nc.getAmount();
    if (increase) {
      amount += value;
    } else {
      amount -= value;
    }
    // The amount is clamped at 0, so decreasing by more than the current value gives 0, e.g. 3
    // minus 5 stores 0.
    if (amount < 0) {
      amount = 0;
    }
    nc.setAmount(amount);
    saveNotificationCounter(nc);
    return amount;
  }

  /**
   * Insert or Update NotificationCounter.
   *
   * @param nc The NotificationCounter to save
   * @return NotificationCounter
   */
  public NotificationCounter saveNotificationCounter(NotificationCounter nc) {

    if (nc.getId() != null) {
      updateNotificationCounter(nc);
    } else {

      // The new id is stored on the object so later saves update this row rather than insert
      // another one.
      nc.setId(insertNotificationCounter(nc));
    }
    // notify other components about the change
    Intent intent = new Intent("com.obvato.NOTIFICATION_UPDATE");
    intent.putExtra("type", nc.getType().getKey());
    context.sendBroadcast(intent);
    return nc;
  }

  /**
   * Saves changes of an existing notification counter.
   *
   * @param nc The NotificationCounter to save
   */
  private void updateNotificationCounter(NotificationCounter nc) {
    if (nc != null){
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_NOTIFICATION_COUNTER_ID,
          String.valueOf(nc.getId()));

      context.getContentResolver().update(uri,  ContentProviderUtil.toValues(nc), null, null);
    }
  }

  /**
   * Inserts a new notification counter and returns the id.
   *
   * @param nc The NotificationCounter to save
   * @return The id of the NotificationCounter
   */
  private Long insertNotificationCounter(NotificationCounter nc) {
    Long resultId = null;

    if (nc != null) {
      Uri uri =
          context.getContentResolver().insert(ObvatoContract.CONTENT_URI_NOTIFICATION_COUNTERS,
              ContentProviderUtil.toValues(nc));
      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }
}
