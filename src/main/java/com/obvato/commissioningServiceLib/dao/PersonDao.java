package com.obvato.commissioningServiceLib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.PersonTable;
import com.obvato.commissioningServiceLib.entity.Person;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for Person db operations. The local id is the row id; obvatoId is the server's person id.
 */
public class PersonDao {

  /**
   * Application context.
   */
  private Context context;

  /**
   * Constructor.
   *
   * @param context The application context
   */
  public PersonDao(Context context) {
    this.context = context;
  }

  /**
   * Fetch a person by local id.
   *
   * @param id The local person id
   * @return The person, or null when not found or id is null
   */
  public Person getPersonById(Long id) {
    Person result = null;

    if (id != null) {
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PERSON_ID, String.valueOf(id));
      // Item URI with the row id in the path, so no selection is needed.
      Cursor cursor = context.getContentResolver().query(uri, PersonTable.ALL_KEYS, null, null, null);

      // Only the first row is used.
      if (cursor.moveToNext()) {
        result = ContentProviderUtil.toPerson(cursor);
      }

      cursor.close();
    }

    return result;
  }

  /**
   * Fetch a person by its server (obvato) id.
   *
   * @param obvatoId The server person id
   * @return The person, or null when not found or obvatoId is null
   */
  public Person getPersonByObvatoId(Long obvatoId) {
    Person result = null;

    if (obvatoId != null) {
      String where = "obvatoId = ?";
      String[] whereArgs = {String.valueOf(obvatoId)};
      // Sorted by id, so if several rows share an obvatoId the one with the lowest local id is
      // returned.
      Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PERSONS,
          PersonTable.ALL_KEYS, where, whereArgs, "id ASC");

      if (cursor.moveToNext()) {
        result = ContentProviderUtil.toPerson(cursor);
      }

      cursor.close();
    }

    return result;
  }

  /**
   * Convert a server (obvato) person id to the local id.
   *
   * @param obvatoId The server person id
   * @return The local id, or null when no person has this obvatoId
   */
  public Long getPersonId(Long obvatoId) {
    Person person = getPersonByObvatoId(obvatoId);
    return person != null ? person.getId() : null;
  }

  /**
   * Convert a local person id to the server (obvato) id.
   *
   * @param id The local person id
   * @return The server id, or null when the person is unknown or has none
   */
  public Long getPersonObvatoId(Long id) {
    Person person = getPersonById(id);
    return person != null ? person.getObvatoId() : null;
  }

  /**
   * Convert server (obvato) person ids to local ids. Ids without a local person are left out.
   *
   * @param obvatoIds The server person ids
   * @return The local ids, or null when obvatoIds is null
   */
  public List<Long> getPersonIds(List<Long> obvatoIds) {
    // A null list gives null, while an empty list gives an empty list.
    List<Long> result = null;

    if (obvatoIds != null) {
      result = new ArrayList<>();
      for (Long obvatoId : obvatoIds) {
        // Each id costs one provider query. Unknown ids are skipped, so the result can be shorter
        // than the input and positions need not line up.
        Long id = getPersonId(obvatoId);
        if (id != null) {
          result.add(id);
        }
      }
    }

    return result;
  }

  /**
   * Convert local person ids to server (obvato) ids. Ids without a server id are left out.
   *
   * @param ids The local person ids
   * @return The server ids, or null when ids is null
   */
  public List<Long> getPersonObvatoIds(List<Long> ids) {
    List<Long> result = null;

    if (ids != null) {
      result = new ArrayList<>();
      for (Long id : ids) {
        // Persons that are unknown or have no server id are skipped, so positions need not line
        // up.
        Long obvatoId = getPersonObvatoId(id);
        if (obvatoId != null) {
          result.add(obvatoId);
        }
      }
    }

    return result;
  }

  /**
   * Get the persons, sorted by name.
   *
   * @param excludeDeleted true to leave out persons flagged as deleted
   * @return The persons
   */
  public List<Person> getPersons(boolean excludeDeleted) {
    List<Person> result = new ArrayList<>();

    // Without excludeDeleted there is no selection, and deleted persons are included.
    String where = excludeDeleted ? "deleted = ?" : null;
    String[] whereArgs = excludeDeleted ? new String[] {String.valueOf(0)} : null;
    // NOCASE makes the name order ignore letter case.
    Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PERSONS,
        PersonTable.ALL_KEYS, where, whereArgs, "name COLLATE NOCASE ASC");

    while (cursor.moveToNext()) {
      result.add(ContentProviderUtil.toPerson(cursor));
    }

    cursor.close();

    return result;
  }

  /**
   * Get the local ids of the persons flagged as deleted.
   *
   * @return The ids of the deleted persons
   */
  public List<Long> getDeletedPersonIds() {
    List<Long> result = new ArrayList<>();

    String where = "deleted = ?";
    String[] whereArgs = {String.valueOf(1)};
    Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PERSONS,
        new String[] {"id"}, where, whereArgs, null);

    while (cursor.moveToNext()) {
      // Only the id column is queried, so its index is looked up by name.
      result.add(cursor.getLong(cursor.getColumnIndex("id")));
    }

    cursor.close();

    return result;
  }

  /**
   * Save a person. The provider replaces on conflict, so a person with an id overwrites that row.
   *
   * @param person The person to save
   * @return The local id of the saved person
   */
  public Long savePerson(Person person) {
    Long resultId = null;

    if (person != null) {
      Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PERSONS,
          ContentProviderUtil.toValues(person));

      // parseId reads the row id from the last segment of the URI the provider returns.
      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }
}
