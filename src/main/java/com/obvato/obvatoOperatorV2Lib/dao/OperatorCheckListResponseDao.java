package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCheckListResponseTable;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorCheckListResponse;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for all {@link OperatorCheckListResponse} related operations.
 *
 */
public class OperatorCheckListResponseDao {

	/**
	 * The context needed by the resolver
	 */
	private Context context;

	/**
	 * Create new {@link OperatorCheckListResponseDao}
	 * 
	 * @param context
	 *            The context needed by the resolver
	 */
	public OperatorCheckListResponseDao(Context context) {
		// The context is kept rather than the resolver, so each call fetches the resolver at the
		// time it runs.
		this.context = context;
	}

	/**
	 * Obtain an operator check list response based on database id.
	 * 
	 * @param operatorCheckListResponseId
	 *            The id of the response in the database.
	 * @return The operator check list response or null if it could not be
	 *         found.
	 */
	public OperatorCheckListResponse getOperatorCheckListResponse(
			Long operatorCheckListResponseId) {
		// Stays null when the id is null or no row matches, so callers get null for both cases.
		OperatorCheckListResponse toReturn = null;

		// Check if the id is valid
		if (operatorCheckListResponseId != null) {

			// The URI for CHECK_LIST_RESPONSE
			Uri uri = Uri
					.withAppendedPath(
							ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE_ID,
							String.valueOf(operatorCheckListResponseId));

			// Query for uri
			Cursor cursor = context.getContentResolver().query(uri,
					OperatorCheckListResponseTable.ALL_KEYS, null, null, null);

			// Check the result
			if (cursor.moveToNext()) {
				// Only the first row is mapped, since the id URI selects a single response.
				toReturn = ContentProviderUtil
						.toOperatorCheckListResponse(cursor);
			}
			// The cursor is closed on both paths, but not if mapping throws.
			cursor.close();
		}

		return toReturn;
	}

	/**
	 * Stores the given operator check list response.
	 * 
	 * @param operatorCheckListResponse
	 *            The operator check list response that has to be stored.
	 * @return The database id or null if it could not be saved in the Android
	 *         OS.
	 */
	public Long saveOperatorCheckListResponse(
			OperatorCheckListResponse operatorCheckListResponse) {
		// Stays null only when the response itself is null.
		Long toReturn = null;
		if (operatorCheckListResponse != null) {
		
			// insert the operator check list response
			Uri insertedUri = context
					.getContentResolver()
					.insert(ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE,
							ContentProviderUtil
									.toValues(operatorCheckListResponse));

			// Get the database Id from the created uri
			toReturn = ContentUris.parseId(insertedUri);
		}
		// Responses are only ever inserted here, so each save adds a new row.
		return toReturn;
	}

	/**
	 * Updates the given operator check list response.
	 * 
	 * @param operatorCheckListResponse
	 *            The operator check list response that has to be updated.
	 * @return The database id or null if it could not be updated in the Android
	 *         OS.
	 */
	private Long updateOperatorCheckListResponse(
            OperatorCheckListResponse operatorCheckListResponse) {
		// Stays null only when the response itself is null.
		Long toReturn = null;

		// Check if a valid input is given
		if (operatorCheckListResponse != null) {
			// Build the Uri to update by check list id
			Uri uri = Uri
					.withAppendedPath(
							ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE_ID,
							String.valueOf(operatorCheckListResponse
									.getCheckListId()));
			// Update the operator check list response
			context.getContentResolver().update(
					uri,
					ContentProviderUtil
							.toValues(operatorCheckListResponse), null,
					null);
			toReturn = operatorCheckListResponse.getCheckListId();

		}
		return toReturn;
	}

	/**
	 * Deletes an operator check list response based on the provided id.
	 * 
	 * @param operatorCheckListResponseId
	 *            The id of the operator check list response in the database.
	 */
	public void deleteOperatorCheckListResponse(
			Long operatorCheckListResponseId) {
		// Check if a valid input is given
		if (operatorCheckListResponseId != null) {
			// Build the Uri based on the id
			Uri uri = Uri
					.withAppendedPath(
							ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE_ID,
							String.valueOf(operatorCheckListResponseId));
			// A delete for an id with no row has no effect and reports nothing back.
			context.getContentResolver().delete(uri, null, null);
		}

    }

    /**
     * Retrieves all checkListResponses by unitID
     *
     * @param unitAssociationId unit connected to the checkListResponse
     * @return a list of all checkListResponses that have unitAssociationId as unit
     */
    public List<OperatorCheckListResponse> getAllCheckListResponsesByUnitId(Long unitAssociationId) {
        // An empty list, never null, is returned when no response matches.
        List<OperatorCheckListResponse> toReturn = new ArrayList<OperatorCheckListResponse>();
        // Criteria:
        String selection = "unitAssociationId = ?";
        // String.valueOf on a null Long gives the text "null", so a null unit id matches rows
        // holding that text, not SQL NULL rows.
        String[] selectionArgs = new String[] { String.valueOf(unitAssociationId) };

        // Query:
        Uri uri = ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_RESPONSE;
        // No sort order is passed, so the list order is whatever the provider returns.
        Cursor cursor = context.getContentResolver().query(uri,
                OperatorCheckListResponseTable.ALL_KEYS, selection, selectionArgs, null);

        // Check result
        while (cursor.moveToNext()) {
            // Every matching row is mapped, so the list has one entry per stored response for the
            // unit.
            toReturn.add(ContentProviderUtil.toOperatorCheckListResponse(cursor));
        }
        // The cursor is closed after the loop, but not if mapping throws.
        cursor.close();

        return toReturn;
    }
}
