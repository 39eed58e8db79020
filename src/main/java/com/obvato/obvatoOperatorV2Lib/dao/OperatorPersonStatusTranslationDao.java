package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorPersonStatusTranslationTable;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusTranslation;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * OperatorPersonStatusTranslationDao is a class that is used for accessing the database.
 */
public class OperatorPersonStatusTranslationDao {

    /**
     * The context.
     */
    private Context context;


    /**
     * Constructor.
     *
     * @param context The context.
     */
    public OperatorPersonStatusTranslationDao(Context context) {
        this.context = context;
    }


    /**
     * @param id the id of the object.
     * @return OperatorPersonStatusTranslation object. null if not found.
     */
    public OperatorPersonStatusTranslation getOperatorPersonStatusTranslation(Long id) {
        // Stays null for a null id, a null cursor, or when no row matches.
        OperatorPersonStatusTranslation operatorPersonStatusTranslation = null;

        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_TRANSLATION_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, OperatorPersonStatusTranslationTable.ALL_KEYS, null, null, null);
            // Unlike some sibling daos, this one checks for a null cursor, which query may return
            // when the provider is unavailable.
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    operatorPersonStatusTranslation = ContentProviderUtil.toOperatorPersonStatusTranslation(cursor);
                }
                cursor.close();
            }
        }

        return operatorPersonStatusTranslation;
    }

    /**
     * Get a map of person status translations by person status description.
     *
     * @param description the description of the person status.
     * @return Translations of a person status.
     */
    public Map<String, String> getOperatorPersonStatusTranslationsByStatusDescription(String description) {
        // Left null until a first row is read, so callers get null, not an empty map, when there
        // are no translations.
        Map<String, String> statusTranslations = null;

        if (description != null) {
            // The description is passed as a bound argument, so quotes or other SQL characters in
            // it cannot change the query.
            String selection = "personStatusDescription = ?";
            String[] selectionArgs = { description };

            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_TRANSLATION, OperatorPersonStatusTranslationTable.ALL_KEYS, selection, selectionArgs, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (statusTranslations == null) {
                        statusTranslations = new HashMap<>();
                    }
                    OperatorPersonStatusTranslation statusTranslation = ContentProviderUtil.toOperatorPersonStatusTranslation(cursor);
                    // If two rows share a translation key, the later row replaces the earlier one
                    // in the map.
                    statusTranslations.put(statusTranslation.getTranslationKey(), statusTranslation.getTranslationValue());
                }
                cursor.close();
            }

        }

        return statusTranslations;
    }


    /**
     * @param operatorPersonStatusTranslation the object to be saved.
     * @return the id of the inserted/edited object.
     */
    public Long saveOperatorPersonStatusTranslation(OperatorPersonStatusTranslation operatorPersonStatusTranslation) {
        Long toReturn = null;

        if (operatorPersonStatusTranslation != null) {
            // A set id means the row exists and is updated in place; a null id means a new row is
            // inserted.
            if (operatorPersonStatusTranslation.getId() != null) {
                toReturn = updateOperatorPersonStatusTranslation(operatorPersonStatusTranslation);
            } else {
                Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_TRANSLATION, ContentProviderUtil.toValues(operatorPersonStatusTranslation));
                // parseId reads the new id from the last path segment of the returned URI; if
                // insert returns null, this call fails.
                toReturn = ContentUris.parseId(uri);
            }
        }

        return toReturn;
    }


    /**
     * Update fields of OperatorPersonStatusTranslation defined by the id.
     *
     * @param operatorPersonStatusTranslation the updated object.
     * @return the id of the edited object.
     */
    private Long updateOperatorPersonStatusTranslation(OperatorPersonStatusTranslation operatorPersonStatusTranslation) {
        Long toReturn = null;

        // Same null guards as the caller, so this method can also be called directly without
        // checking first.
        if (operatorPersonStatusTranslation != null && operatorPersonStatusTranslation.getId() != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_TRANSLATION_ID, String.valueOf(operatorPersonStatusTranslation.getId()));
            context.getContentResolver().update(uri, ContentProviderUtil.toValues(operatorPersonStatusTranslation), null, null);
            // The id passed in is returned whether or not the update changed any row.
            toReturn = operatorPersonStatusTranslation.getId();
        }

        return toReturn;
    }


    /**
     * @param id the id of the object to be deleted.
     */
    public void deleteOperatorPersonStatusTranslation(Long id) {
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_TRANSLATION_ID, String.valueOf(id));
            context.getContentResolver().delete(uri, null, null);
        }
    }

}
