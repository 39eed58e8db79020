/*
 * Reads and writes reimbursement methods, currencies, their localized translations and
 * reimbursements through the content resolver of the held Context. Rows are turned into entities,
 * and entities into ContentValues, by ContentProviderUtil. The list readers fetch every method or
 * currency row, attach each entity's translations with a second query per row, then sort by sort
 * order. Each save first looks the row up (by id, or by drive id for reimbursements) to choose
 * between an update at an id-appended URI and an insert. After an insert, the id parsed from the
 * returned URI is copied back onto the entity.
 */
package com.obvato.transportLibV2.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.transportLibV2.constant.db.ReimbursementCurrencyLocalizedTable;
import com.obvato.transportLibV2.constant.db.ReimbursementCurrencyTable;
import com.obvato.transportLibV2.constant.db.ReimbursementMethodLocalizedTable;
import com.obvato.transportLibV2.constant.db.ReimbursementMethodTable;
import com.obvato.transportLibV2.constant.db.ReimbursementTable;
import com.obvato.transportLibV2.entity.Reimbursement;
import com.obvato.transportLibV2.entity.ReimbursementCurrency;
import com.obvato.transportLibV2.entity.ReimbursementCurrencyLocalized;
import com.obvato.transportLibV2.entity.ReimbursementMethod;
import com.obvato.transportLibV2.entity.ReimbursementMethodLocalized;
import com.obvato.transportLibV2.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReimbursementDao {

  /**
   * Held only to reach getContentResolver(); every query, insert, update and delete here goes
   * through it.
   */
  private Context context;

  public ReimbursementDao(Context aContext) {
    context = aContext;
  }

  /**
   * Returns all method translations whose methodId matches, in provider order. A null id skips the
   * query and returns an empty list, not null.
   */
  public List<ReimbursementMethodLocalized> getReimbursementMethodsLocalized(Long aMethodId) {

    List<ReimbursementMethodLocalized> reimbursementMethodsLocalized = new ArrayList<ReimbursementMethodLocalized>();

    if (aMethodId != null) {

      // The id is passed as a bound selection argument rather than pasted into the string, so the
      // provider substitutes it for the placeholder.
      String where = "methodId = ?";
      String[] whereArgs = new String[]{String.valueOf(aMethodId)};

      Cursor cursor = context.getContentResolver().query(
          ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHOD_LOCALIZEDS,
          ReimbursementMethodLocalizedTable.ALL_KEYS,
          where,
          whereArgs,
          null);

      // Every matching row becomes one entry; the cursor is closed only after the loop has read it
      // all.
      while (cursor.moveToNext()) {
        reimbursementMethodsLocalized.add(ContentProviderUtil.toReimbursementMethodLocalized(cursor));
      }
      cursor.close();
    }
    return reimbursementMethodsLocalized;
  }

  /**
   * Loads every method row with no selection. Each one gets its translations from
   * getReimbursementMethodsLocalized, so n methods cost n+1 provider queries.
   */
  public List<ReimbursementMethod> getReimbursementMethods() {
    List<ReimbursementMethod> reimbursementMethods = new ArrayList<ReimbursementMethod>();

    Cursor cursor = context.getContentResolver().query(
        ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHODS,
        ReimbursementMethodTable.ALL_KEYS,
        null,
        null,
        null);

    while (cursor.moveToNext()) {
      ReimbursementMethod reimbursementMethod = ContentProviderUtil.toReimbursementMethod(cursor);
      // The translation lookup is only made when the mapper returned an entity, since getId()
      // needs one.
      if (reimbursementMethod != null) {
        reimbursementMethod.setTranslations(getReimbursementMethodsLocalized(reimbursementMethod.getId()));
      }
      reimbursementMethods.add(reimbursementMethod);
    }
    cursor.close();

    // Ascending by sort order, whatever order the provider returned; for example, sort orders 3,
    // 1, 2 come back as 1, 2, 3.
    Collections.sort(reimbursementMethods, new Comparator<ReimbursementMethod>() {
      @Override public int compare(ReimbursementMethod aMethod1, ReimbursementMethod aMethod2) {
        return aMethod1.getSortOrder() - aMethod2.getSortOrder();
      }
    });

    return reimbursementMethods;
  }

  /**
   * Same pattern as the method translations, but the rows are matched on the currencyId column. A
   * null argument yields an empty list without querying.
   */
  public List<ReimbursementCurrencyLocalized> getReimbursementCurrenciesLocalized(Long aMethodId) {

    List<ReimbursementCurrencyLocalized> reimbursementCurrenciesLocalized = new ArrayList<ReimbursementCurrencyLocalized>();

    if (aMethodId != null) {

      String where = "currencyId = ?";
      String[] whereArgs = new String[]{String.valueOf(aMethodId)};

      Cursor cursor = context.getContentResolver().query(
          ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCY_LOCALIZEDS,
          ReimbursementCurrencyLocalizedTable.ALL_KEYS,
          where,
          whereArgs,
          null);

      while (cursor.moveToNext()) {
        reimbursementCurrenciesLocalized.add(ContentProviderUtil.toReimbursementCurrencyLocalized(cursor));
      }
      cursor.close();
    }
    return reimbursementCurrenciesLocalized;
  }

  /**
   * Loads every currency row, attaches its translations, and keeps only entities the mapper
   * actually produced. Rows that map to null are dropped from the result.
   */
  public List<ReimbursementCurrency> getReimbursementCurrencies() {
    List<ReimbursementCurrency> reimbursementCurrencies = new ArrayList<ReimbursementCurrency>();

    Cursor cursor = context.getContentResolver().query(
        ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCYS,
        ReimbursementCurrencyTable.ALL_KEYS,
        null,
        null,
        null);

    while (cursor.moveToNext()) {
      ReimbursementCurrency reimbursementCurrency = ContentProviderUtil.toReimbursementCurrency(cursor);
      if (reimbursementCurrency != null) {
        reimbursementCurrency.setTranslations(getReimbursementCurrenciesLocalized(reimbursementCurrency.getId()));
        reimbursementCurrencies.add(reimbursementCurrency);
      }
    }
    cursor.close();

    // Ascending sort order, as for methods; the list is already complete and closed off from the
    // cursor when it is sorted.
    Collections.sort(reimbursementCurrencies, new Comparator<ReimbursementCurrency>() {
      @Override public int compare(ReimbursementCurrency c1, ReimbursementCurrency c2) {
        return c1.getSortOrder() - c2.getSortOrder();
      }
    });

    return reimbursementCurrencies;
  }

  /**
   * Returns the first translation row with this id, or null when the id is null or no row matches.
   */
  public ReimbursementCurrencyLocalized getReimbursementCurrencyLocalized(Long aReimbursementCurrencyLocalizedId) {
    ReimbursementCurrencyLocalized reimbursementCurrencyLocalized = null;

    if (aReimbursementCurrencyLocalizedId != null) {

      String where = "id = ?";
      String[] whereArgs = new String[]{String.valueOf(aReimbursementCurrencyLocalizedId)};

      Cursor cursor = context.getContentResolver().query(
          ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCY_LOCALIZEDS,
          ReimbursementCurrencyLocalizedTable.ALL_KEYS,
          where,
          whereArgs,
          null);

      if (cursor.moveToNext()) {
        reimbursementCurrencyLocalized = ContentProviderUtil.toReimbursementCurrencyLocalized(cursor);
      }
      cursor.close();
    }

    return reimbursementCurrencyLocalized;
  }

  /**
   * Upsert keyed on the entity's own id. If getReimbursementCurrencyLocalized finds a row, that
   * row is updated; otherwise a new row is inserted. A null id always leads to an insert, because
   * the lookup returns null.
   */
  public void saveReimbursementCurrencyLocalized(ReimbursementCurrencyLocalized aReimbursementCurrencyLocalized) {
    ReimbursementCurrencyLocalized oldReimbursementCurrencyLocalized = this
        .getReimbursementCurrencyLocalized(aReimbursementCurrencyLocalized.getId());

    if (oldReimbursementCurrencyLocalized != null) {
      // Update targets the single-row URI, the collection URI with the id appended as a path
      // segment, so no selection is needed. For example, id 7 addresses .../7.
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCY_LOCALIZEDS,
          String.valueOf(aReimbursementCurrencyLocalized.getId()));
      context.getContentResolver().update(uri, ContentProviderUtil.toValues(aReimbursementCurrencyLocalized), null, null);
    } else {
      Uri uri = context.getContentResolver()
          .insert(ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCY_LOCALIZEDS, ContentProviderUtil.toValues(aReimbursementCurrencyLocalized));
      // ContentUris.parseId reads the trailing path segment of the returned URI as a long. If the
      // insert returns .../12, the entity's id becomes 12, so a later save of the same object
      // takes the update branch.
      aReimbursementCurrencyLocalized.setId(ContentUris.parseId(uri));
    }
  }

  /**
   * Returns the currency with this id together with its translations, or null when the id is null
   * or no row matches.
   */
  public ReimbursementCurrency getReimbursementCurrency(Long aReimbursementCurrencyId) {
    ReimbursementCurrency reimbursementCurrency = null;

    if (aReimbursementCurrencyId != null) {

      String where = "id = ?";
      String[] whereArgs = new String[]{String.valueOf(aReimbursementCurrencyId)};

      Cursor cursor = context.getContentResolver().query(
          ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCYS,
          ReimbursementCurrencyTable.ALL_KEYS,
          where,
          whereArgs,
          null);

      if (cursor.moveToNext()) {
        reimbursementCurrency = ContentProviderUtil.toReimbursementCurrency(cursor);
        reimbursementCurrency.setTranslations(getReimbursementCurrenciesLocalized(aReimbursementCurrencyId));
      }
      cursor.close();
    }

    return reimbursementCurrency;
  }

  /**
   * Writes the currency row first, by update or insert, so that a newly inserted currency already
   * carries its generated id before its translations are saved.
   */
  public void saveReimbursementCurrency(ReimbursementCurrency aReimbursementCurrency) {
    ReimbursementCurrency oldReimbursementCurrency = this
        .getReimbursementCurrency(aReimbursementCurrency.getId());

    if (oldReimbursementCurrency != null) {
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCYS,
          String.valueOf(aReimbursementCurrency.getId()));
      context.getContentResolver().update(uri, ContentProviderUtil.toValues(aReimbursementCurrency), null, null);
    } else {
      Uri uri = context.getContentResolver()
          .insert(ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCYS, ContentProviderUtil.toValues(aReimbursementCurrency));
      aReimbursementCurrency.setId(ContentUris.parseId(uri));
    }

    //Save the translations as well
    if (aReimbursementCurrency.getTranslations() != null) {
      // Each translation is upserted on its own id through saveReimbursementCurrencyLocalized.
      // Translations that are no longer in the list are left in the table.
      for (ReimbursementCurrencyLocalized reimbursementCurrencyLocalized : aReimbursementCurrency.getTranslations()) {
        this.saveReimbursementCurrencyLocalized(reimbursementCurrencyLocalized);
      }
    }
  }

  /**
   * Returns the first method translation row with this id, or null when the id is null or nothing
   * matches.
   */
  public ReimbursementMethodLocalized getReimbursementMethodLocalized(Long aReimbursementMethodLocalizedId) {
    ReimbursementMethodLocalized reimbursementMethodLocalized = null;

    if (aReimbursementMethodLocalizedId != null) {

      String where = "id = ?";
      String[] whereArgs = new String[]{String.valueOf(aReimbursementMethodLocalizedId)};

      Cursor cursor = context.getContentResolver().query(
          ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHOD_LOCALIZEDS,
          ReimbursementMethodLocalizedTable.ALL_KEYS,
          where,
          whereArgs,
          null);

      if (cursor.moveToNext()) {
        reimbursementMethodLocalized = ContentProviderUtil.toReimbursementMethodLocalized(cursor);
      }
      cursor.close();
    }

    return reimbursementMethodLocalized;
  }

  /**
   * Upsert keyed on the translation's id, mirroring saveReimbursementCurrencyLocalized: update at
   * the id-appended URI when the row exists, otherwise insert and copy the new id back.
   */
  public void saveReimbursementMethodLocalized(ReimbursementMethodLocalized aReimbursementMethodLocalized) {
    ReimbursementMethodLocalized oldReimbursementMethodLocalized = this
        .getReimbursementMethodLocalized(aReimbursementMethodLocalized.getId());

    if (oldReimbursementMethodLocalized != null) {
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHOD_LOCALIZEDS,
          String.valueOf(aReimbursementMethodLocalized.getId()));
      context.getContentResolver().update(uri, ContentProviderUtil.toValues(aReimbursementMethodLocalized), null, null);
    } else {
      Uri uri = context.getContentResolver()
          .insert(ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHOD_LOCALIZEDS, ContentProviderUtil.toValues(aReimbursementMethodLocalized));
      aReimbursementMethodLocalized.setId(ContentUris.parseId(uri));
    }
  }

  /**
   * Returns the method with this id and its translations loaded, or null for a null id or no
   * match.
   */
  public ReimbursementMethod getReimbursementMethod(Long aReimbursementMethodId) {
    ReimbursementMethod reimbursementMethod = null;

    if (aReimbursementMethodId != null) {

      String where = "id = ?";
      String[] whereArgs = new String[]{String.valueOf(aReimbursementMethodId)};

      Cursor cursor = context.getContentResolver().query(
          ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHODS,
          ReimbursementMethodTable.ALL_KEYS,
          where,
          whereArgs,
          null);

      if (cursor.moveToNext()) {
        reimbursementMethod = ContentProviderUtil.toReimbursementMethod(cursor);
        reimbursementMethod.setTranslations(getReimbursementMethodsLocalized(aReimbursementMethodId));
      }
      cursor.close();
    }

    return reimbursementMethod;
  }

  /**
   * Saves the method row before its translations, so an inserted method has its id set on the
   * object by the time the translations loop runs.
   */
  public void saveReimbursementMethod(ReimbursementMethod aReimbursementMethod) {
    ReimbursementMethod oldReimbursementMethod = this
        .getReimbursementMethod(aReimbursementMethod.getId());

    if (oldReimbursementMethod != null) {
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHODS,
          String.valueOf(aReimbursementMethod.getId()));
      context.getContentResolver().update(uri, ContentProviderUtil.toValues(aReimbursementMethod), null, null);
    } else {
      Uri uri = context.getContentResolver()
          .insert(ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHODS, ContentProviderUtil.toValues(aReimbursementMethod));
      aReimbursementMethod.setId(ContentUris.parseId(uri));
    }

    //Save the translations as well
    if (aReimbursementMethod.getTranslations() != null) {
      // Each translation goes through saveReimbursementMethodLocalized, so a translation with a
      // known id is updated and one without is inserted.
      for (ReimbursementMethodLocalized reimbursementMethodLocalized : aReimbursementMethod.getTranslations()) {
        this.saveReimbursementMethodLocalized(reimbursementMethodLocalized);
      }
    }
  }

  /**
   * Addresses the row by appending the id to the single-reimbursement URI instead of using a
   * selection. It returns the first row the cursor yields, or null.
   */
  public Reimbursement getReimbursement(Long aReimbursementId) {
    Reimbursement reimbursement = null;
    if (aReimbursementId != null) {
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_REIMBURSEMENT_ID, String.valueOf(aReimbursementId));
      Cursor cursor = context.getContentResolver().query(uri, ReimbursementTable.ALL_KEYS, null, null, null);
      if (cursor.moveToNext()) {
        reimbursement = ContentProviderUtil.toReimbursement(cursor);
      }
      cursor.close();
    }
    return reimbursement;
  }

  /**
   * Finds a reimbursement by the drive it belongs to. Only the first matching row is mapped; any
   * further rows for the same drive are ignored.
   */
  public Reimbursement getReimbursementByDriveId(Long aDriveId) {

    Reimbursement reimbursement = null;

    if (aDriveId != null) {
      String where = "drive = ?";
      String[] whereArgs = new String[]{String.valueOf(aDriveId)};

      Cursor cursor = context.getContentResolver().query(
          ObvatoContract.CONTENT_URI_REIMBURSEMENTS,
          ReimbursementTable.ALL_KEYS,
          where,
          whereArgs,
          null);

      if (cursor.moveToNext()) {
        reimbursement = new Reimbursement();
        // The object created on the line above is replaced by the mapper's result, so the returned
        // value is whatever toReimbursement builds.
        reimbursement = ContentProviderUtil.toReimbursement(cursor);
      }
      cursor.close();
    }

    return reimbursement;
  }

  /**
   * Upsert keyed on drive id, not on the reimbursement's id. When a row exists for the drive, that
   * row is updated, addressed by the stored row's id. A null argument does nothing.
   */
  public void saveReimbursement(Reimbursement aReimbursement) {
    if (aReimbursement != null) {
      // With a null drive id, getReimbursementByDriveId skips its query and returns null, so the
      // insert branch is taken.
      Reimbursement oldReimbursement = this.getReimbursementByDriveId(aReimbursement.getDriveId());

      if (oldReimbursement != null) {
        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_REIMBURSEMENT_ID,
            String.valueOf(oldReimbursement.getId()));
        context.getContentResolver().update(uri, ContentProviderUtil.toValues(aReimbursement), null, null);
      } else {
        Uri uri = context.getContentResolver()
            .insert(ObvatoContract.CONTENT_URI_REIMBURSEMENTS, ContentProviderUtil.toValues(aReimbursement));
        // Only the insert branch assigns an id to the passed object, parsed from the URI the
        // provider returns.
        aReimbursement.setId(ContentUris.parseId(uri));
      }
    }
  }

  /**
   * Removes every reimbursement row whose drive column matches, using the collection URI with a
   * bound selection argument.
   */
  public void deleteReimbursementByDrive(Long aDriveId) {
    String where = "drive = ?";
    String[] whereArgs = new String[]{String.valueOf(aDriveId)};
    context.getContentResolver().delete(ObvatoContract.CONTENT_URI_REIMBURSEMENTS, where, whereArgs);
  }
}
