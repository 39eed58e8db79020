package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoOperatorV2Lib.constant.db.PersonStatusRestrictionTable;
import com.obvato.obvatoOperatorV2Lib.entity.status.PersonStatusRestriction;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

/**
 * PersonStatusRestrictionDao is a class that is used for accessing the database.
 */
public class PersonStatusRestrictionDao {

    /**
     * The context.
     */
    private Context context;


    /**
     * Constructor.
     *
     * @param context The context.
     */
    public PersonStatusRestrictionDao(Context context) {
        this.context = context;
    }


    /**
     * @param id the id of the object.
     * @return PersonStatusRestriction object. null if not found.
     */
    public PersonStatusRestriction getPersonStatusRestriction(Long id) {
        // Stays null for a null id or when no row matches.
        PersonStatusRestriction personStatusRestriction = null;

        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PERSON_STATUS_RESTRICTION_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, PersonStatusRestrictionTable.ALL_KEYS, null, null, null);
            if (cursor.moveToNext()) {
                personStatusRestriction = ContentProviderUtil.toPersonStatusRestriction(cursor);
            }
            cursor.close();
        }

        return personStatusRestriction;
    }


    /**
     * @param personStatusRestriction the object to be saved.
     * @return the id of the inserted object.
     */
    public Long savePersonStatusRestriction(PersonStatusRestriction personStatusRestriction) {
        // Stays null when the restriction is null, so no insert happens.
        Long toReturn = null;

        if (personStatusRestriction != null) {
            // There is no update branch; every call inserts a new row, so saving the same
            // restriction twice stores it twice.
            Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PERSON_STATUS_RESTRICTION, ContentProviderUtil.toValues(personStatusRestriction));
            // The new id is read from the last path segment of the returned URI.
            toReturn = ContentUris.parseId(uri);
        }

        return toReturn;
    }


    /**
     * Delete all stored person status restrictions.
     */
    public void deletePersonStatusRestrictions() {
        // Null selection removes every restriction row, often done before saving a fresh set.
        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_PERSON_STATUS_RESTRICTION, null, null);
    }


    /**
     * @param id the id of the object to be deleted.
     */
    public void deletePersonStatusRestriction(Long id) {
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PERSON_STATUS_RESTRICTION_ID, String.valueOf(id));
            context.getContentResolver().delete(uri, null, null);
        }
    }
}
