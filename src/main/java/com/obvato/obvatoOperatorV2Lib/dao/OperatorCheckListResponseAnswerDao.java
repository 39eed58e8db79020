package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCheckListResponseAnswerTable;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorCheckListResponseAnswer;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

/**
 * DAO for all {@link OperatorCheckListResponseAnswer} related operations.
 *
 */
public class OperatorCheckListResponseAnswerDao {

	/**
	 * The context needed by the resolver
	 */
	private Context context;

	/**
	 * Create new {@link OperatorCheckListResponseAnswerDao}
	 * 
	 * @param context
	 *            The context needed by the resolver
	 */
	public OperatorCheckListResponseAnswerDao(Context context) {
		// The context is kept rather than the resolver, so each call fetches the resolver at the
		// time it runs.
		this.context = context;
	}

	/**
	 * Obtain an operator check list response answer based on database id.
	 * 
	 * @param operatorCheckListResponseAnswerId
	 *            The id of the response answer in the database.
	 * @return The operator check list response answer or null if it could not
	 *         be found.
	 */
	public OperatorCheckListResponseAnswer getOperatorCheckListResponseAnswer(
			Long operatorCheckListResponseAnswerId) {
		// Stays null when the id is null or no row matches, so callers get null for both cases.
		OperatorCheckListResponseAnswer toReturn = null;

		// Check if the id is valid
		if (operatorCheckListResponseAnswerId != null) {

			// The URI for CHECK_LIST_RESPONSE_ANSWER
			Uri uri = Uri
					.withAppendedPath(
							ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE_ANSWER_ID,
							String.valueOf(operatorCheckListResponseAnswerId));

			// Query for uri
			Cursor cursor = context.getContentResolver().query(uri,
					OperatorCheckListResponseAnswerTable.ALL_KEYS, null, null,
					null);

			// Check the result
			if (cursor.moveToNext()) {
				// Only the first row is mapped, since the id URI selects a single answer.
				toReturn = ContentProviderUtil
						.toOperatorCheckListResponseAnswer(cursor);
			}
			// The cursor is closed on both paths, but not if mapping throws.
			cursor.close();
		}

		return toReturn;
	}

	/**
	 * Stores the given operator check list response answer.
	 * 
	 * @param operatorCheckListResponseAnswer
	 *            The operator check list response answer that has to be stored.
	 * @return The database id or null if it could not be saved in the Android
	 *         OS.
	 */
	public Long saveOperatorCheckListResponseAnswer(
			OperatorCheckListResponseAnswer operatorCheckListResponseAnswer) {
		// Stays null only when the answer itself is null.
		Long toReturn = null;
		if (operatorCheckListResponseAnswer != null) {
			// If there is an Id in the database - Update
			if (operatorCheckListResponseAnswer.getId() != null) {
				// An answer with an id is updated in place; only answers without an id are
				// inserted.
				toReturn = updateOperatorCheckListResponseAnswer(operatorCheckListResponseAnswer);
				// If the ID is not know yet - Insert
			} else {
				// insert the operator check list response answer
				Uri insertedUri = context
						.getContentResolver()
						.insert(ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE_ANSWER,
								ContentProviderUtil
										.toValues(operatorCheckListResponseAnswer));

				// Get the database Id from the created uri
				toReturn = ContentUris.parseId(insertedUri);
			}
		}
		// On insert this is the id parsed from the returned URI; on update it is the answer's own
		// id.
		return toReturn;
	}

	/**
	 * Updates the given operator check list response answer.
	 * 
	 * @param operatorCheckListResponseAnswer
	 *            The operator check list response answer that has to be
	 *            updated.
	 * @return The database id or null if it could not be updated in the Android
	 *         OS.
	 */
	private Long updateOperatorCheckListResponseAnswer(
            OperatorCheckListResponseAnswer operatorCheckListResponseAnswer) {
		// The id check is repeated here so this method is safe to call without the check in save.
		Long toReturn = null;

		// Check if a valid input is given and that it can be found in the
		// Android OS
		if (operatorCheckListResponseAnswer != null
				&& operatorCheckListResponseAnswer.getId() != null) {
			// Build the Uri to update by id
			Uri uri = Uri
					.withAppendedPath(
							ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE_ANSWER_ID,
							String.valueOf(operatorCheckListResponseAnswer
									.getId()));
			// Update the operator check list response answer
			context.getContentResolver().update(
					uri,
					ContentProviderUtil
							.toValues(operatorCheckListResponseAnswer), null,
					null);
			// The id is returned whatever the update's row count, so a missing row still yields
			// the id.
			toReturn = operatorCheckListResponseAnswer.getId();

		}
		return toReturn;
	}

	/**
	 * Deletes an operator check list response answer based on the provided id.
	 * 
	 * @param operatorCheckListResponseAnswerId
	 *            The id of the operator check list response answer in the
	 *            database.
	 */
	public void deleteOperatorCheckListResponseAnswer(
			Long operatorCheckListResponseAnswerId) {
		// Check if a valid input is given
		if (operatorCheckListResponseAnswerId != null) {
			// Build the Uri based on the id
			Uri uri = Uri
					.withAppendedPath(
							ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE_ANSWER_ID,
							String.valueOf(operatorCheckListResponseAnswerId));
			// A delete for an id with no row has no effect and reports nothing back.
			context.getContentResolver().delete(uri, null, null);
		}

	}
}
