/*
 * Reads, inserts and deletes concrete-time rows through the content resolver, converting between
 * cursor rows, entities and ContentValues with ContentProviderUtil.
 */
package com.obvato.transportLibV2.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.transportLibV2.constant.db.ConcreteTimeTable;
import com.obvato.transportLibV2.entity.ConcreteTime;
import com.obvato.transportLibV2.util.ContentProviderUtil;

public class ConcreteTimeDao {

    // Members
    private Context context;


    // Constructor
    public ConcreteTimeDao(Context context) {
        this.context = context;
    }



    // Actions
    public ConcreteTime getConcreteTime(Long concreteTimeId) {
        // Appends the id to the CONTENT_URI_CONCRETE_TIME_DRIVE_ID path and reads the first row;
        // returns null for a null id or no match.
        ConcreteTime concreteTime = null;

        if(concreteTimeId != null) {

            Uri stopActionsWithDriveIdUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CONCRETE_TIME_DRIVE_ID, String.valueOf(concreteTimeId));
            Cursor cursor = context.getContentResolver().query(stopActionsWithDriveIdUri, ConcreteTimeTable.ALL_KEYS, null, null, null);

            if(cursor.moveToNext()) {
                concreteTime = ContentProviderUtil.toConcreteTime(cursor);
            }
            cursor.close();
            cursor = null;


        }

        return concreteTime;
    }

    /**
     * Always inserts and never updates; returns the id parsed from the inserted row's URI, or null
     * for a null argument.
     */
    public Long saveConcreteTime(ConcreteTime concreteTime) {
        Long concreteTimeId = null;

        if(concreteTime != null) {
            Uri concreteTimeUri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_CONCRETE_TIMES, ContentProviderUtil.toValues(concreteTime));
            concreteTimeId = ContentUris.parseId(concreteTimeUri);
        }

        return concreteTimeId;
    }

    public void deleteConcreteTime(Long concreteTimeId) {
        // Deletes through the same id-appended URI that getConcreteTime reads; a null id does
        // nothing.
        if(concreteTimeId != null) {
            Uri concreteTimeUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CONCRETE_TIME_DRIVE_ID, String.valueOf(concreteTimeId));
            context.getContentResolver().delete(concreteTimeUri, null, null);
        }
    }


}
