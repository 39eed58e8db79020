package com.obvato.commissioningServiceLib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.TriggerEventTable;
import com.obvato.commissioningServiceLib.entity.TriggerEvent;
import com.obvato.commissioningServiceLib.entity.TriggerTargetType;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DAO for TriggerEvent db operations.
 */
public class TriggerEventDao {

  /**
   * Application context.
   */
  private Context context;

  /**
   * Constructor.
   *
   * @param context The application context
   */
  public TriggerEventDao(Context context) {
    this.context = context;
  }

  /**
   * Save a trigger event.
   *
   * @param triggerEvent The trigger event to save
   * @return The id of the trigger event
   */
  public Long saveTriggerEvent(TriggerEvent triggerEvent) {
    Long resultId = null;

    // A null event is not inserted and the method returns null instead of an id.
    if (triggerEvent != null) {
      Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_TRIGGER_EVENTS,
          ContentProviderUtil.toValues(triggerEvent));

      // The id is read from the last path segment of the row URI the provider returns, so a URI
      // ending in /42 gives 42.
      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }

  /**
   * Get the trigger events whose trigger time has passed, oldest first.
   *
   * @return The expired trigger events
   */
  public List<TriggerEvent> getExpiredTriggerEvents() {
    List<TriggerEvent> result = new ArrayList<>();

    // triggerTime is stored as epoch milliseconds.
    String where = "triggerTime <= ?";
    // The cutoff is taken once per call. With "<=", an event whose trigger time equals this
    // millisecond already counts as expired.
    String[] whereArgs = {String.valueOf(new Date().getTime())};
    Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_TRIGGER_EVENTS,
        TriggerEventTable.ALL_KEYS, where, whereArgs, "triggerTime ASC");

    // Rows the converter maps to null are skipped, so the list can be shorter than the cursor.
    while (cursor.moveToNext()) {
      TriggerEvent triggerEvent = ContentProviderUtil.toTriggerEvent(cursor);

      if (triggerEvent != null) {
        result.add(triggerEvent);
      }
    }

    cursor.close();

    return result;
  }

  /**
   * Delete a trigger event.
   *
   * @param id The trigger event id
   */
  public void deleteTriggerEvent(Long id) {
    // A null id deletes nothing. The id travels in the URI path, so no selection is passed.
    if (id != null) {
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TRIGGER_EVENT_ID, String.valueOf(id));
      context.getContentResolver().delete(uri, null, null);
    }
  }

  /**
   * Delete every trigger event of a target.
   *
   * @param targetType The target type (stored by ordinal)
   * @param targetId   The target id
   */
  public void deleteTriggerEventByTypeAndTargetId(TriggerTargetType targetType, Long targetId) {
    if (targetType != null && targetId != null) {
      String where = "targetType = ? AND targetId = ?";
      // The target type is matched by ordinal, so reordering the TriggerTargetType constants would
      // make this delete miss rows saved before.
      String[] whereArgs = {String.valueOf(targetType.ordinal()), String.valueOf(targetId)};
      context.getContentResolver().delete(ObvatoContract.CONTENT_URI_TRIGGER_EVENTS, where, whereArgs);
    }
  }
}
