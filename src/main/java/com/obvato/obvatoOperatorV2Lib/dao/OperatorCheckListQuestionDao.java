package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCheckListQuestionTable;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorCheckListQuestion;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

/**
 * DAO for all {@link OperatorCheckListQuestion} related operations.
 *
 */
public class OperatorCheckListQuestionDao {

    /**
     * The context needed by the resolver
     */
    private Context context;

    /**
     * Create new {@link OperatorCheckListQuestionDao}
     *
     * @param context The context needed by the resolver
     */
    public OperatorCheckListQuestionDao(Context context) {
        // The context is kept rather than the resolver, so each call fetches the resolver at the
        // time it runs.
        this.context = context;
    }

    /**
     * Obtain an operator check list question based on database id.
     *
     * @param operatorCheckListQuestionId The id of the question in the database.
     * @return The operator check list question or null if it could not be found.
     */
    public OperatorCheckListQuestion getOperatorCheckListQuestion(Long operatorCheckListQuestionId) {
        // Stays null when the id is null or no row matches, so callers get null for both cases.
        OperatorCheckListQuestion operatorCheckListQuestion = null;

        // Check if the id is valid
        if (operatorCheckListQuestionId != null) {

            // The URI for CHECK_LIST_QUESTION
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_QUESTION_ID,
                String.valueOf(operatorCheckListQuestionId));

            // Query for uri
            Cursor cursor = context.getContentResolver().query(uri, OperatorCheckListQuestionTable.ALL_KEYS, null, null, null);

            // Check the result
            if (cursor.moveToNext()) {
                // Only the first row is mapped; the lookup is by id, so at most one row is
                // expected.
                operatorCheckListQuestion = ContentProviderUtil.toOperatorCheckListQuestion(cursor);
            }
            // The cursor is closed on both the found and not-found paths, but not if mapping
            // throws.
            cursor.close();
        }
        return operatorCheckListQuestion;
    }

    /**
     * Stores the given operator check list question.
     *
     * @param operatorCheckListQuestion The operator check list question that has to be stored.
     * @return The database id or null if it could not be saved in the Android OS.
     */
    public Long saveOperatorCheckListQuestion(OperatorCheckListQuestion operatorCheckListQuestion) {
        // Stays null only when the question itself is null.
        Long result = null;
        // This always inserts, even when the question already has an id, so saving the same
        // question twice creates two rows.
        if (operatorCheckListQuestion != null) {
            // insert the operator check list question
            Uri insertedUri =
                context.getContentResolver().insert(ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_QUESTION,
                    ContentProviderUtil.toValues(operatorCheckListQuestion));

            // Get the database Id from the created uri
            result = ContentUris.parseId(insertedUri);
        }
        return result;
    }

    /**
     * Updates the given operator check list question.
     *
     * @param operatorCheckListQuestion The operator check list question that has to be updated.
     * @return The database id or null if it could not be updated in the Android OS.
     */
    private Long updateOperatorCheckListQuestion(OperatorCheckListQuestion operatorCheckListQuestion) {
        Long result = null;

        // Check if a valid input is given
        if (operatorCheckListQuestion != null) {
            // Build the Uri to update by id
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_QUESTION_ID,
                String.valueOf(operatorCheckListQuestion.getId()));
            // Update the operator check list question
            context.getContentResolver().update(uri, ContentProviderUtil.toValues(operatorCheckListQuestion), null, null);
            // The id is returned whatever the update's row count, so a missing row still gives
            // back the id.
            result = operatorCheckListQuestion.getId();

        }
        return result;
    }

    /**
     * Deletes an operator check list question based on the provided id.
     *
     * @param operatorCheckListQuestionId The id of the operator check list question in the database.
     */
    public void deleteOperatorCheckListQuestion(Long operatorCheckListQuestionId) {
        // Check if a valid input is given
        if (operatorCheckListQuestionId != null) {
            // Build the Uri based on the id
            Uri uri =
                Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_QUESTION_ID,
                    String.valueOf(operatorCheckListQuestionId));
            // A delete for an id with no row has no effect and reports nothing back.
            context.getContentResolver().delete(uri, null, null);
        }

    }
}
