package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.validator.DateValidator;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorPersonStatusTable;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatus;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusTranslation;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * OperatorPersonStatusDao is a class that is used for accessing the database.
 */
public class OperatorPersonStatusDao {

    /**
     * The context.
     */
    private Context context;
    /**
     * The translation dao.
     */
    private OperatorPersonStatusTranslationDao translationDao;


    /**
     * Constructor.
     *
     * @param context The context.
     */
    public OperatorPersonStatusDao(Context context) {
        this.context = context;

        this.translationDao = new OperatorPersonStatusTranslationDao(context);
    }


    /**
     * @param description the description of the object.
     * @return OperatorPersonStatus object. null if not found.
     */
    public OperatorPersonStatus getOperatorPersonStatus(String description) {
        // Stays null for a null description or when no row matches; no query is made for a null
        // description.
        OperatorPersonStatus operatorPersonStatus = null;

        if (description != null) {
            // The description itself is the path segment, so the row is looked up by description
            // rather than by a numeric id.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_DESCRIPTION, description);
            Cursor cursor = context.getContentResolver().query(uri, OperatorPersonStatusTable.ALL_KEYS, null, null, null);
            // Only the first row is read; any further rows with the same description are ignored.
            if (cursor.moveToNext()) {
                operatorPersonStatus = ContentProviderUtil.toOperatorPersonStatus(cursor);
            }
            // The cursor is closed only after the row has been converted, since the conversion
            // reads from it.
            cursor.close();
        }

        return operatorPersonStatus;
    }


    /**
     * @param isActive whether or not to limit result to active person statuses.
     * @return Return list of operator person statuses.
     */
    public List<OperatorPersonStatus> getAllOperatorPersonStatuses(boolean isActive) {
        List<OperatorPersonStatus> operatorPersonStatuses = new ArrayList<>();

        // All rows are fetched and filtered here in Java, because the active check depends on the
        // start and stop dates of each row.
        Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS, OperatorPersonStatusTable.ALL_KEYS, null, null, null);

        while (cursor.moveToNext()) {
            OperatorPersonStatus operatorPersonStatus = ContentProviderUtil.toOperatorPersonStatus(cursor);
            // Translations are loaded only for rows that pass the date check, which saves one
            // translation query per skipped row.
            if (DateValidator.isValid(isActive, operatorPersonStatus.getStart(), operatorPersonStatus.getStop())) {
                // This may set null translations when a status has none, because the translation
                // dao returns null rather than an empty map.
                operatorPersonStatus.setTranslations(translationDao.getOperatorPersonStatusTranslationsByStatusDescription(operatorPersonStatus.getDescription()));
                operatorPersonStatuses.add(operatorPersonStatus);
            }
        }

        cursor.close();

        return operatorPersonStatuses;
    }


    /**
     * @param operatorPersonStatus the object to be saved.
     * @return the description of the inserted/edited object.
     */
    public String saveOperatorPersonStatus(OperatorPersonStatus operatorPersonStatus) {
        // There is no update branch: every save goes through insert, keyed on the status content,
        // and the description is what is returned.
        context.getContentResolver().insert(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS, ContentProviderUtil.toValues(operatorPersonStatus));
        // Translations are stored after the status row so that each of them can refer to the
        // status description.
        storeTranslations(operatorPersonStatus);

        return operatorPersonStatus.getDescription();
    }


    /**
     * Store or update operator person status translations.
     *
     * @param operatorPersonStatus The operator person status
     */
    private void storeTranslations(OperatorPersonStatus operatorPersonStatus) {
        // getTranslations() must not be null here, or this loop throws; a status read back with no
        // translations can carry null.
        for (Map.Entry<String, String> entry : operatorPersonStatus.getTranslations().entrySet()) {
            OperatorPersonStatusTranslation personStatusTranslation = new OperatorPersonStatusTranslation();
            // Each translation is linked to its status by description, not by id, matching the
            // lookup in the translation dao.
            personStatusTranslation.setPersonStatusDescription(operatorPersonStatus.getDescription());
            personStatusTranslation.setTranslationKey(entry.getKey());
            personStatusTranslation.setTranslationValue(entry.getValue());

            // Each new translation object has no id, so this save always inserts; saving the same
            // status again adds duplicate translation rows.
            translationDao.saveOperatorPersonStatusTranslation(personStatusTranslation);
        }
    }


    /**
     * @param id the id of the object to be deleted.
     */
    public void deleteOperatorPersonStatus(Long id) {
        if (id != null) {
            // The id is appended to the description path, so it is matched as a description
            // string, for example 5 becomes "5".
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_DESCRIPTION, String.valueOf(id));
            context.getContentResolver().delete(uri, null, null);
        }
    }


    /**
     * Delete all stored operator person statuses.
     */
    public void deleteAllOperatorPersonStatuses() {
        // Null selection removes every row behind this URI; translations are stored under a
        // separate URI.
        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS, null, null);
    }
}
