package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoOperatorV2Lib.constant.db.PersonPermissionTable;
import com.obvato.obvatoOperatorV2Lib.entity.PersonPermission;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

/**
 * PersonPermissionDao is a class that is used for accessing the database.
 */
public class PersonPermissionDao {

    /**
     * The context.
     */
    private Context context;


    /**
     * Constructor.
     *
     * @param context The context.
     */
    public PersonPermissionDao(Context context) {
        this.context = context;
    }


    /**
     * @param id the id of the object.
     * @return PersonPermission object. null if not found.
     */
    public PersonPermission getPersonPermission(Long id) {
        // Stays null for a null id or when no row matches.
        PersonPermission personPermission = null;

        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PERSON_PERMISSION_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, PersonPermissionTable.ALL_KEYS, null, null, null);
            if (cursor.moveToNext()) {
                personPermission = ContentProviderUtil.toPersonPermission(cursor);
            }
            cursor.close();
        }

        return personPermission;
    }


    /**
     * @param personPermission the object to be saved.
     * @return the id of the inserted/edited object.
     */
    public Long savePersonPermission(PersonPermission personPermission) {
        Long toReturn = null;

        if (personPermission != null) {
            // The person id is the row key: a permission whose person already has a row is
            // updated, any other is inserted.
            if (personPermission.getPersonId() != null && getPersonPermission(personPermission.getPersonId()) != null) {
                toReturn = updatePersonPermission(personPermission);
            } else {
                Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PERSON_PERMISSION, ContentProviderUtil.toValues(personPermission));
                // The new row's id is its person id; when the person id is null the provider
                // assigns one.
                toReturn = ContentUris.parseId(uri);
            }
        }

        return toReturn;
    }


    /**
     * Update fields of PersonPermission defined by the person id.
     *
     * @param personPermission the updated object.
     * @return the person id of the edited object.
     */
    private Long updatePersonPermission(PersonPermission personPermission) {
        Long toReturn = null;

        if (personPermission != null && personPermission.getPersonId() != null) {
            // The person id is used as the path segment of the id URI.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PERSON_PERMISSION_ID, String.valueOf(personPermission.getPersonId()));
            context.getContentResolver().update(uri, ContentProviderUtil.toValues(personPermission), null, null);
            // The person id is returned, which is also the row id.
            toReturn = personPermission.getPersonId();
        }

        return toReturn;
    }


    /**
     * @param id the id of the object to be deleted.
     */
    public void deletePersonPermission(Long id) {
        if (id != null) {
            // The id is appended to the same id URI that is used for person-id updates.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PERSON_PERMISSION_ID, String.valueOf(id));
            context.getContentResolver().delete(uri, null, null);
        }
    }
}
