package com.obvato.commissioningServiceLib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.unitStatus.UnitStatusChangeTable;
import com.obvato.commissioningServiceLib.constant.db.unitStatus.UnitStatusTable;
import com.obvato.commissioningServiceLib.constant.db.unitStatus.UnitStatusTranslationTable;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatus;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatusChange;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatusTranslation;
import com.obvato.commissioningServiceLib.manager.TranslationManager;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DAO for UnitStatus, UnitStatusTranslation and UnitStatusChange db operations.
 */
public class UnitStatusDao {

  /**
   * Application context.
   */
  private Context context;

  /**
   * Constructor.
   *
   * @param context The application context
   */
  public UnitStatusDao(Context context) {
    this.context = context;
  }

  /**
   * Get the unit statuses, sorted by their order.
   *
   * @param withTranslations true to load the translations of each status
   * @param activeOnly       true to keep only statuses within their start and stop date
   * @return The unit statuses, never null
   */
  public List<UnitStatus> getAllUnitStatuses(boolean withTranslations, boolean activeOnly) {
    List<UnitStatus> result = new ArrayList<>();

    String where = null;
    String[] whereArgs = null;

    if (activeOnly) {
      // One instant serves both bounds, so start and stop are checked against the same time. A
      // status is active from start (inclusive) up to stop (exclusive), and a NULL bound is open.
      // With start 1000, stop 2000 and now 2000, the status is left out.
      String now = String.valueOf(new Date().getTime());
      where = "(start ISNULL OR start <= ?) AND (stop ISNULL OR stop > ?)";
      whereArgs = new String[] {now, now};
    }

    Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_UNIT_STATUSES,
        UnitStatusTable.ALL_KEYS, where, whereArgs, "statusOrder ASC");

    while (cursor.moveToNext()) {
      // Rows the converter maps to null are skipped.
      UnitStatus unitStatus = ContentProviderUtil.toUnitStatus(cursor);

      if (unitStatus != null) {
        result.add(unitStatus);
      }
    }

    cursor.close();

    // Translations are loaded after the cursor is closed. This runs one extra query per status, so
    // ten statuses make eleven queries.
    if (withTranslations) {
      for (UnitStatus unitStatus : result) {
        unitStatus.setTranslations(getUnitStatusTranslations(unitStatus.getId()));
      }
    }

    return result;
  }

  /**
   * Fetch a unit status by id.
   *
   * @param id               The unit status id
   * @param withTranslations true to load its translations
   * @return The unit status, or null when not found or id is null
   */
  public UnitStatus getUnitStatus(Long id, boolean withTranslations) {
    UnitStatus result = null;

    if (id != null) {
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_UNIT_STATUS_ID, String.valueOf(id));
      Cursor cursor = context.getContentResolver().query(uri, UnitStatusTable.ALL_KEYS, null, null, null);

      if (cursor.moveToNext()) {
        result = ContentProviderUtil.toUnitStatus(cursor);
      }

      cursor.close();

      // Translations are loaded only when the status was found.
      if (result != null && withTranslations) {
        result.setTranslations(getUnitStatusTranslations(result.getId()));
      }
    }

    return result;
  }

  /**
   * Get the translations of a unit status.
   *
   * @param unitStatusId The unit status id
   * @return The translations, never null
   */
  private List<UnitStatusTranslation> getUnitStatusTranslations(Long unitStatusId) {
    List<UnitStatusTranslation> result = new ArrayList<>();

    // A null id gives an empty list, not null, so callers can iterate without a check.
    if (unitStatusId != null) {
      String where = "unitStatusId = ?";
      String[] whereArgs = {String.valueOf(unitStatusId)};
      Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_UNIT_STATUS_TRANSLATIONS,
          UnitStatusTranslationTable.ALL_KEYS, where, whereArgs, null);

      while (cursor.moveToNext()) {
        UnitStatusTranslation translation = ContentProviderUtil.toUnitStatusTranslation(cursor);

        if (translation != null) {
          result.add(translation);
        }
      }

      cursor.close();
    }

    return result;
  }

  /**
   * Get the label of a unit status in the device language; the status name when it has no
   * translation for that language.
   *
   * @param unitStatus The unit status (with its translations loaded)
   * @return The label, never null
   */
  public String getTranslation(UnitStatus unitStatus) {
    // Stays empty when unitStatus is null, which is how the method never returns null.
    String result = "";

    if (unitStatus != null) {
      Map<String, String> translations = null;

      // If translations were never loaded, a null map is passed on. An empty list gives an empty
      // map instead. For duplicate keys, the later translation overwrites the earlier one.
      if (unitStatus.getTranslations() != null) {
        translations = new HashMap<>();
        for (UnitStatusTranslation translation : unitStatus.getTranslations()) {
          translations.put(translation.getTranslationKey(), translation.getTranslationValue());
        }
      }

      result = new TranslationManager().translate(translations, unitStatus.getName());
    }

    return result;
  }

  /**
   * Get the newest status change of a unit (by time indicator).
   *
   * @param unitId The unit id
   * @return The last status change, or null when there is none or unitId is null
   */
  public UnitStatusChange getLastStatusChange(Long unitId) {
    UnitStatusChange result = null;

    if (unitId != null) {
      String where = "unit = ?";
      String[] whereArgs = {String.valueOf(unitId)};
      // Ties on timeIndicator go to the row with the higher id, so two changes at the same instant
      // still give one fixed result.
      Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_UNIT_STATUS_CHANGES,
          UnitStatusChangeTable.ALL_KEYS, where, whereArgs, "timeIndicator DESC, id DESC");

      if (cursor.moveToNext()) {
        result = ContentProviderUtil.toUnitStatusChange(cursor);
      }

      cursor.close();
    }

    return result;
  }

  /**
   * Fetch a unit status change by id.
   *
   * @param id The unit status change id
   * @return The unit status change, or null when not found or id is null
   */
  public UnitStatusChange getUnitStatusChange(Long id) {
    UnitStatusChange result = null;

    if (id != null) {
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_UNIT_STATUS_CHANGE_ID, String.valueOf(id));
      Cursor cursor = context.getContentResolver().query(uri, UnitStatusChangeTable.ALL_KEYS, null, null, null);

      if (cursor.moveToNext()) {
        result = ContentProviderUtil.toUnitStatusChange(cursor);
      }

      cursor.close();
    }

    return result;
  }

  /**
   * Save a unit status. The provider replaces on conflict, so a status with an id overwrites that
   * row.
   *
   * @param unitStatus The unit status to save
   * @return The id of the unit status
   */
  public Long saveUnitStatus(UnitStatus unitStatus) {
    Long resultId = null;

    // A null status is not saved and null is returned.
    if (unitStatus != null) {
      Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_UNIT_STATUSES,
          ContentProviderUtil.toValues(unitStatus));

      // The returned id is the one in the provider's row URI, also when an existing row was
      // replaced.
      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }

  /**
   * Save a unit status translation.
   *
   * @param unitStatusTranslation The translation to save
   * @return The id of the translation
   */
  public Long saveUnitStatusTranslation(UnitStatusTranslation unitStatusTranslation) {
    Long resultId = null;

    // A null translation is not saved and null is returned.
    if (unitStatusTranslation != null) {
      Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_UNIT_STATUS_TRANSLATIONS,
          ContentProviderUtil.toValues(unitStatusTranslation));

      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }

  /**
   * Save a unit status change.
   *
   * @param unitStatusChange The unit status change to save
   * @return The id of the unit status change
   */
  public Long saveUnitStatusChange(UnitStatusChange unitStatusChange) {
    Long resultId = null;

    // A null change is not saved and null is returned.
    if (unitStatusChange != null) {
      Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_UNIT_STATUS_CHANGES,
          ContentProviderUtil.toValues(unitStatusChange));

      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }

  /**
   * Delete every unit status and every unit status translation.
   */
  public void deleteAllUnitStatuses() {
    // Translations go first, so no translation is left pointing at a deleted status between the
    // two calls. The two deletes do not share a transaction.
    context.getContentResolver().delete(ObvatoContract.CONTENT_URI_UNIT_STATUS_TRANSLATIONS, null, null);
    context.getContentResolver().delete(ObvatoContract.CONTENT_URI_UNIT_STATUSES, null, null);
  }
}
