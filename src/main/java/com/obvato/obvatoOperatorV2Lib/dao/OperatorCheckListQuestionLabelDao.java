package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCheckListQuestionLabelTable;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorCheckListQuestionLabel;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

/**
 * DAO for all {@link OperatorCheckListQuestionLabel} related operations.
 *
 */
public class OperatorCheckListQuestionLabelDao {

	/**
	 * The context needed by the resolver
	 */
	private Context context;

	/**
	 * Create new {@link OperatorCheckListQuestionLabelDao}
	 * 
	 * @param context
	 *            The context needed by the resolver
	 */
	public OperatorCheckListQuestionLabelDao(Context context) {
		// The context is kept rather than the resolver, so each call fetches the resolver at the
		// time it runs.
		this.context = context;
	}

	/**
	 * Obtain an operator check list question label based on database id.
	 * 
	 * @param operatorCheckListQuestionLabelId
	 *            The id of the question label in the database.
	 * @return The operator check list question label or null if it could not
	 *         be found.
	 */
	public OperatorCheckListQuestionLabel getOperatorCheckListQuestionLabel(
			Long operatorCheckListQuestionLabelId) {
		// Stays null when the id is null or no row matches, so callers get null for both cases.
		OperatorCheckListQuestionLabel toReturn = null;

		// Check if the id is valid
		if (operatorCheckListQuestionLabelId != null) {

			// The URI for CHECK_LIST_QUESTION_LABEL
			Uri uri = Uri
					.withAppendedPath(
							ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_QUESTION_LABEL_ID,
							String.valueOf(operatorCheckListQuestionLabelId));

			// Query for uri
			Cursor cursor = context.getContentResolver().query(uri,
					OperatorCheckListQuestionLabelTable.ALL_KEYS, null, null,
					null);

			// Check the result
			if (cursor.moveToNext()) {
				// Only the first row is mapped, since the id URI selects a single label.
				toReturn = ContentProviderUtil
						.toOperatorCheckListQuestionLabel(cursor);
			}
			// The cursor is closed on both paths, but not if mapping throws.
			cursor.close();
		}

		return toReturn;
	}

	/**
	 * Stores the given operator check list question label.
	 * 
	 * @param operatorCheckListQuestionLabel
	 *            The operator check list question label that has to be stored.
	 * @return The database id or null if it could not be saved in the Android
	 *         OS.
	 */
	public Long saveOperatorCheckListQuestionLabel(
			OperatorCheckListQuestionLabel operatorCheckListQuestionLabel) {
		// Stays null only when the label itself is null.
		Long toReturn = null;
		if (operatorCheckListQuestionLabel != null) {
			// If there is an Id in the database - Update
			if (operatorCheckListQuestionLabel.getId() != null) {
				// A label with an id is treated as already stored and is updated in place, never
				// inserted again.
				toReturn = updateOperatorCheckListQuestionLabel(operatorCheckListQuestionLabel);
				// If the ID is not know yet - Insert
			} else {
				// insert the operator check list question label
				Uri insertedUri = context
						.getContentResolver()
						.insert(ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_QUESTION_LABEL,
								ContentProviderUtil
										.toValues(operatorCheckListQuestionLabel));

				// Get the database Id from the created uri
				toReturn = ContentUris.parseId(insertedUri);
			}
		}
		// On insert this is the id parsed from the returned URI; on update it is the label's own
		// id.
		return toReturn;
	}

	/**
	 * Updates the given operator check list question label.
	 * 
	 * @param operatorCheckListQuestionLabel
	 *            The operator check list question label that has to be updated.
	 * @return The database id or null if it could not be updated in the Android
	 *         OS.
	 */
	private Long updateOperatorCheckListQuestionLabel(
			OperatorCheckListQuestionLabel operatorCheckListQuestionLabel) {
		// The id check is repeated here so this method is safe to call without the check in save.
		Long toReturn = null;

		// Check if a valid input is given and that it can be found in the
		// Android OS
		if (operatorCheckListQuestionLabel != null
				&& operatorCheckListQuestionLabel.getId() != null) {
			// Build the Uri to update by id
			Uri uri = Uri
					.withAppendedPath(
							ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_QUESTION_LABEL_ID,
							String.valueOf(operatorCheckListQuestionLabel
									.getId()));
			// Update the operator check list question label
			context.getContentResolver().update(
					uri,
					ContentProviderUtil
							.toValues(operatorCheckListQuestionLabel), null,
					null);
			// The id is returned whatever the update's row count, so a label whose row was deleted
			// still yields its id.
			toReturn = operatorCheckListQuestionLabel.getId();

		}
		return toReturn;
	}

	/**
	 * Deletes an operator check list question label based on the provided id.
	 * 
	 * @param operatorCheckListQuestionLabelId
	 *            The id of the operator check list question label in the
	 *            database.
	 */
	public void deleteOperatorCheckListQuestionLabel(
			Long operatorCheckListQuestionLabelId) {
		// Check if a valid input is given
		if (operatorCheckListQuestionLabelId != null) {
			// Build the Uri based on the id
			Uri uri = Uri
					.withAppendedPath(
							ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_QUESTION_LABEL_ID,
							String.valueOf(operatorCheckListQuestionLabelId));
			// A delete for an id with no row has no effect and reports nothing back.
			context.getContentResolver().delete(uri, null, null);
		}

	}
}
