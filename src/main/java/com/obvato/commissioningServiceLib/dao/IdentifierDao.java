package com.obvato.commissioningServiceLib.dao;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.IdentifierTable;
import com.obvato.commissioningServiceLib.entity.Identifier;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for Identifier mapping db operations.
 */
public class IdentifierDao {

  /**
   * Application context.
   */
  private Context context;

  /**
   * Constructor.
   * @param context The application context
   */
  public IdentifierDao(Context context) {
    this.context = context;
  }

  /**
   * Get all identifiers whose value equals the given value, ignoring case.
   * @param value The value
   * @return the list of identifiers.
   */
  public List<Identifier> getIdentifiersByValue(String value) {
    List<Identifier> identifiers = new ArrayList<>();
    // Both sides are lowercased so the match ignores case; the value itself is bound as an
    // argument rather than concatenated.
    String selection = "LOWER(value) =?";
    // value must not be null here, since toLowerCase is called on it without a check.
    String [] args = {value.toLowerCase()};

    Cursor cursor =
        context.getContentResolver().query(
            ObvatoContract.CONTENT_URI_IDENTIFIERS,
            IdentifierTable.ALL_KEYS, selection, args, null);

    // Every matching row is mapped, so a value shared by several identifiers yields several
    // entries.
    while (cursor.moveToNext()) {
      identifiers.add(ContentProviderUtil.toIdentifier(cursor));
    }

    cursor.close();

    return identifiers;
  }

  /**
   * Get all identifier by personId.
   * @param personId id The person id
   * @return The mapped identifier.
   */
  public List<Identifier> getIdentifiersByPersonId(Long personId) {
    List<Identifier> identifiers = new ArrayList<>();

    // A null personId skips the query and gives an empty list, not null.
    if (personId != null) {
      String selection = "personId =?";
      String [] args = {String.valueOf(personId)};

      Cursor cursor =
          context.getContentResolver().query(
              ObvatoContract.CONTENT_URI_IDENTIFIERS,
              IdentifierTable.ALL_KEYS, selection, args, null);

      while (cursor.moveToNext()) {
        identifiers.add(ContentProviderUtil.toIdentifier(cursor));
      }

      cursor.close();
    }

    return identifiers;
  }

  /**
   * Delete identifier by personId.
   * @param id The person id
   */
  public void deleteIdentifierByPersonId(Long id) {
    // A null id deletes nothing; otherwise every identifier row of that person is removed.
    if (id != null) {
      String selection = "personId =?";
      String [] args = {String.valueOf(id)};

      context.getContentResolver().delete(
              ObvatoContract.CONTENT_URI_IDENTIFIERS,
              selection,
              args);
    }
  }

  /**
   * Insert a new identifier or update an existing one.
   * @param identifier The identifier to save
   * @return The id of the identifier
   */
  public Long saveIdentifier(Identifier identifier) {
    Long resultId = null;

    if (identifier != null) {
      // A set id means the row already exists, so it is updated in place instead of inserted
      // again.
      if (identifier.getId() != null) {
        resultId = updateIdentifier(identifier);
      } else {
        ContentValues values = ContentProviderUtil.toValues(identifier);
        Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_IDENTIFIERS, values);
        // The new row id is parsed from the URI the provider returns.
        resultId = ContentUris.parseId(uri);
      }
    }

    return resultId;
  }

  /**
   * Saves changes of an existing identifier.
   *
   * @param identifier The identifier to save
   * @return The id of the identifier
   */
  private Long updateIdentifier(Identifier identifier) {
    Long resultId = null;

    if (identifier != null && identifier.getId() != null) {
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_IDENTIFIER_ID, String.valueOf(identifier.getId()));

      context.getContentResolver().update(uri,  ContentProviderUtil.toValues(identifier), null, null);

      // The update count is not checked, so the given id is returned even if no row was changed.
      resultId = identifier.getId();
    }


    return resultId;
  }
}
