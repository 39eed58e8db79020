/*
 * Reads, inserts, updates and deletes status change history request records through the Android
 * content resolver. Single rows are addressed by appending the numeric id to the ..._ID content
 * URI. Saving goes to the private update when the entity already has an id, and to an insert on
 * the collection URI otherwise. ContentProviderUtil converts entities to and from rows, and the
 * only state held is the context used to reach the resolver.
 */
package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorPersonStatusChangeHistoryRequestTable;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeHistoryRequest;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

/**
 * DAO for person status change history request entity.
 */
public class OperatorPersonStatusChangeHistoryRequestDao {

	/**
	 * Application context.
	 */
	private Context context;

	/**
	 * @param context
	 *            of application
	 */
	public OperatorPersonStatusChangeHistoryRequestDao(Context context) {
		// The context is kept only to obtain a ContentResolver on each call; no cursor or resolver
		// is held between calls.
		this.context = context;
	}

	/**
	 * @param id
	 *            OperatorPersonStatusChangeHistoryRequest id
	 * @return requested OperatorPersonStatusChangeHistoryRequest or null if not found
	 */
	public OperatorPersonStatusChangeHistoryRequest getOperatorPersonStatusChangeHistoryRequest(Long id) {
		OperatorPersonStatusChangeHistoryRequest operatorPersonStatusChangeHistoryRequest = null;

		if (id != null) {
			Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_ID, String.valueOf(id));
			Cursor cursor = context.getContentResolver().query(uri, OperatorPersonStatusChangeHistoryRequestTable.ALL_KEYS, null, null, null);
			// moveToNext moves onto the first row, so only that row is mapped; when no row matches
			// the id, the method returns null.
			if (cursor.moveToNext()) {
				operatorPersonStatusChangeHistoryRequest = ContentProviderUtil.toOperatorPersonStatusChangeHistoryRequest(cursor);
			}

			cursor.close();
		}
		return operatorPersonStatusChangeHistoryRequest;
	}

	/**
	 * @param operatorPersonStatusChangeHistoryRequest
	 *            OperatorPersonStatusChangeHistoryRequest to be saved
	 * @return id of saved OperatorPersonStatusChangeHistoryRequest
	 */
	public Long saveOperatorPersonStatusChangeHistoryRequest(OperatorPersonStatusChangeHistoryRequest operatorPersonStatusChangeHistoryRequest) {
		Long id = null;

		if (operatorPersonStatusChangeHistoryRequest != null) {
			// A non-null id means the record was stored before, so it is updated in place and its
			// own id is returned instead of inserting a second row.
			if (operatorPersonStatusChangeHistoryRequest.getId() != null) {
				id = updateOperatorPersonStatusChangeHistoryRequest(operatorPersonStatusChangeHistoryRequest);
			} else {
				Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST,
						ContentProviderUtil.toValues(operatorPersonStatusChangeHistoryRequest));
				// parseId reads the last path segment of the URI returned by insert as the new row
				// id; for example, a URI ending in /42 yields 42.
				id = ContentUris.parseId(uri);
			}
		}
		return id;
	}

	/**
	 * @param operatorPersonStatusChangeHistoryRequest
	 *            OperatorPersonStatusChangeHistoryRequest to be updated
	 * @return id of OperatorPersonStatusChangeHistoryRequest
	 */
	private Long updateOperatorPersonStatusChangeHistoryRequest(OperatorPersonStatusChangeHistoryRequest operatorPersonStatusChangeHistoryRequest) {
		Long id = null;
		if (operatorPersonStatusChangeHistoryRequest != null && operatorPersonStatusChangeHistoryRequest.getId() != null) {
			Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_ID,
					String.valueOf(operatorPersonStatusChangeHistoryRequest.getId()));
			context.getContentResolver().update(uri, ContentProviderUtil.toValues(operatorPersonStatusChangeHistoryRequest), null, null);
			// The returned id is the entity's own id, whatever number of rows the update reports
			// as changed.
			id = operatorPersonStatusChangeHistoryRequest.getId();
		}
		return id;
	}

	/**
	 * @param id
	 *            id of OperatorPersonStatusChangeHistoryRequest to be deleted
	 */
	public void deleteOperatorPersonStatusChangeHistoryRequest(Long id) {
		if (id != null) {
			// The row is addressed by the id in the URI, so no selection or arguments are passed;
			// a null id deletes nothing.
			Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_HISTORY_REQUEST_ID, String.valueOf(id));
			context.getContentResolver().delete(uri, null, null);
		}
	}
}
