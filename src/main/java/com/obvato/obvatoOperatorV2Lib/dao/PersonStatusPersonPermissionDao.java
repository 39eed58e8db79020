package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoOperatorV2Lib.constant.db.PersonStatusPersonPermissionTable;
import com.obvato.obvatoOperatorV2Lib.entity.status.PersonStatusPersonPermission;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

/**
 * PersonStatusPersonPermissionDao is a class that is used for accessing the database.
 */
public class PersonStatusPersonPermissionDao {

    /**
     * The context.
     */
    private Context context;


    /**
     * Constructor.
     *
     * @param context The context.
     */
    public PersonStatusPersonPermissionDao(Context context) {
        this.context = context;
    }


    /**
     * @param personStatus the person status of the object.
     * @return PersonStatusPersonPermission object. null if not found.
     */
    public PersonStatusPersonPermission getPersonStatusPersonPermission(Long personStatus) {
        // Stays null for a null person status or when no row matches.
        PersonStatusPersonPermission personStatusPersonPermission = null;

        if (personStatus != null) {
            // The person status value serves as the key in the id URI.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PERSON_STATUS_PERSON_PERMISSION_ID, String.valueOf(personStatus));
            Cursor cursor = context.getContentResolver().query(uri, PersonStatusPersonPermissionTable.ALL_KEYS, null, null, null);
            if (cursor.moveToNext()) {
                personStatusPersonPermission = ContentProviderUtil.toPersonStatusPersonPermission(cursor);
            }
            cursor.close();
        }

        return personStatusPersonPermission;
    }


    /**
     * @param personStatusPersonPermission the object to be saved.
     * @return the id of the inserted/edited object.
     */
    public Long savePersonStatusPersonPermission(PersonStatusPersonPermission personStatusPersonPermission) {
        Long toReturn = null;

        if (personStatusPersonPermission != null) {
            // A row already stored for the person status is updated; otherwise a row is inserted.
            if (getPersonStatusPersonPermission(personStatusPersonPermission.getPersonStatus()) != null) {
                toReturn = updatePersonStatusPersonPermission(personStatusPersonPermission);
            } else {
                Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PERSON_STATUS_PERSON_PERMISSION, ContentProviderUtil.toValues(personStatusPersonPermission));
                // The provider's new row id from the URI is returned; the person status is the
                // table's primary key, so a set one is that id.
                toReturn = ContentUris.parseId(uri);
            }
        }

        return toReturn;
    }


    /**
     * Update fields of PersonStatusPersonPermission defined by the person status.
     *
     * @param personStatusPersonPermission the updated object.
     * @return the person status of the edited object.
     */
    private Long updatePersonStatusPersonPermission(PersonStatusPersonPermission personStatusPersonPermission) {
        Long toReturn = null;

        if (personStatusPersonPermission != null && personStatusPersonPermission.getPersonStatus() != null) {
            // The row to update is selected by its person status value, not by a separate id.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PERSON_STATUS_PERSON_PERMISSION_ID, String.valueOf(personStatusPersonPermission.getPersonStatus()));
            context.getContentResolver().update(uri, ContentProviderUtil.toValues(personStatusPersonPermission), null, null);
            // The person status is returned even when the update matched no row.
            toReturn = personStatusPersonPermission.getPersonStatus();
        }

        return toReturn;
    }


    /**
     * @param personStatus the id of the object to be deleted.
     */
    public void deletePersonStatusPersonPermission(Long personStatus) {
        if (personStatus != null) {
            // The row is deleted by its person status through the id URI.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PERSON_STATUS_PERSON_PERMISSION_ID, String.valueOf(personStatus));
            context.getContentResolver().delete(uri, null, null);
        }
    }
}
