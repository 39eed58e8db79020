/*
 * Stores and queries modification records attached to person status changes through the Android
 * content resolver, with ContentProviderUtil converting between entities and rows. Single records
 * are read, updated or removed through the ..._MODIFICATION_ID URI with the id appended, while
 * queries and bulk deletes go to the collection URI with a selection. Saving inserts when the
 * entity has no id and otherwise updates it in place. Two cleanup paths exist: one removes every
 * modification linked to one status change, and the other removes finished modifications whose
 * status change row no longer exists.
 */
package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.util.DateTimeUtils;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorPersonStatusChangeModificationTable;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeModification;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeProgress;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DAO for person status change modification entity.
 */
public class OperatorPersonStatusChangeModificationDao {

	/**
	 * Application context.
	 */
	private Context context;

	/**
	 * @param context
	 *            application context
	 */
	public OperatorPersonStatusChangeModificationDao(Context context) {
		this.context = context;
	}

	/**
	 * @param id
	 *            OperatorPersonStatusChangeModification id
	 * @return requested OperatorPersonStatusChangeModification or null if not found
	 */
	public OperatorPersonStatusChangeModification getOperatorPersonStatusChangeModification(Long id) {
		OperatorPersonStatusChangeModification operatorPersonStatusChangeModification = null;

		if (id != null) {
			Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ID, String.valueOf(id));
			Cursor cursor = context.getContentResolver().query(uri, OperatorPersonStatusChangeModificationTable.ALL_KEYS, null, null, null);
			// Only the first row of the id query is mapped; the result is null when no row
			// matches.
			if (cursor.moveToNext()) {
				operatorPersonStatusChangeModification = ContentProviderUtil.toOperatorPersonStatusChangeModification(cursor);
			}

			cursor.close();
		}
		return operatorPersonStatusChangeModification;
	}

	/**
	 * @param date
	 *            to get status changes modifications for
	 * @param personId
	 *            to search changes modifications for
	 * @return all stored OperatorPersonStatusChangeModifications for this day
	 */
	public List<OperatorPersonStatusChangeModification> getAllOperatorPersonStatusChangeModificationsOfDay(Date date, Long personId) {
		List<OperatorPersonStatusChangeModification> result = new ArrayList<OperatorPersonStatusChangeModification>();

		// Both bounds come from the same date and are passed as getTime() epoch milliseconds, so
		// the selection covers that one day, inclusive at both ends.
		Date beginOfDay = DateTimeUtils.getStartOfDay(date);
		Date endOfDay = DateTimeUtils.getEndOfDay(date);

		String where = "registrationTimestamp >= ? AND registrationTimestamp <= ? AND personIdentifier = ?";
		// No deleted flag is filtered here, unlike the status change queries. A null personId is
		// passed as an empty string argument, and the person condition stays in the selection
		// either way, so null does not widen the query to all persons.
		String[] whereArgs = new String[] { String.valueOf(beginOfDay.getTime()), String.valueOf(endOfDay.getTime()), personId != null ? String.valueOf(personId) : "" };
		Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION,
				OperatorPersonStatusChangeModificationTable.ALL_KEYS, where, whereArgs, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				OperatorPersonStatusChangeModification statusModificationChange = ContentProviderUtil.toOperatorPersonStatusChangeModification(cursor);
				result.add(statusModificationChange);
			}
			cursor.close();
		}
		return result;
	}

	/**
	 * @param operatorPersonStatusChangeModification
	 *            OperatorPersonStatusChangeModification to be saved
	 * @return id of saved OperatorPersonStatusChangeModification
	 */
	public Long saveOperatorPersonStatusChangeModification(OperatorPersonStatusChangeModification operatorPersonStatusChangeModification) {
		Long id = null;
		if (operatorPersonStatusChangeModification != null) {
			// An existing id leads to an update that returns that same id; otherwise, the insert's
			// returned URI supplies the new id through its last path segment.
			if (operatorPersonStatusChangeModification.getId() != null) {
				id = updateOperatorPersonStatusChangeModification(operatorPersonStatusChangeModification);
			} else {
				Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION,
						ContentProviderUtil.toValues(operatorPersonStatusChangeModification));
				id = ContentUris.parseId(uri);
			}
		}
		return id;
	}

	/**
	 * @param operatorPersonStatusChangeModification
	 *            OperatorPersonStatusChangeModification to be updated
	 * @return id of OperatorPersonStatusChangeModification
	 */
	private Long updateOperatorPersonStatusChangeModification(OperatorPersonStatusChangeModification operatorPersonStatusChangeModification) {
		Long id = null;

		if (operatorPersonStatusChangeModification != null && operatorPersonStatusChangeModification.getId() != null) {
			Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ID,
					String.valueOf(operatorPersonStatusChangeModification.getId()));
			context.getContentResolver().update(uri, ContentProviderUtil.toValues(operatorPersonStatusChangeModification), null, null);
			id = operatorPersonStatusChangeModification.getId();
		}
		return id;
	}

	/**
	 * @param id
	 *            id of OperatorPersonStatusChangeModification to be deleted
	 */
	public void deleteOperatorPersonStatusChangeModification(Long id) {
		if (id != null) {
			Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION_ID, String.valueOf(id));
			context.getContentResolver().delete(uri, null, null);
		}
	}

	/**
	 * Deletes all OperatorPersonStatusChangeModifications that are linked to the given OperatorPersonStatusChange Id.
	 * 
	 * @param changeId
	 *            id of OperatorPersonStatusChange whose modifications should be deleted
	 */
	public void deleteOperatorPersonStatusChangeModificationWithChangeId(Long changeId) {
		if (changeId != null) {
			// The match is on the personStatusChangeId column, so every modification of that
			// change is removed in one provider delete; a null changeId deletes nothing.
			String where = "personStatusChangeId = ?";
			String[] whereArgs = new String[] { String.valueOf(changeId) };
			context.getContentResolver().delete(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION, where, whereArgs);
		}
	}

	/**
	 * Deletes all modifications that are not in progress and whose status change doesn't exist anymore.
	 */
	public void deleteOldOperatorPersonStateChangeModifications() {

		// The subquery reads ids directly from op_personStatusChange without checking any deleted
		// flag. Any status change row still present, soft-deleted or not, therefore keeps its
		// modifications. In-progress modifications are kept even when their change is gone.
		String where = "progress != ? AND personStatusChangeId NOT IN (SELECT DISTINCT id FROM op_personStatusChange)";
		// Progress is compared as the enum ordinal passed as text, so reordering the constants of
		// OperatorPersonStatusChangeProgress would change which stored rows count as in progress.
		String[] whereArgs = { String.valueOf(OperatorPersonStatusChangeProgress.IN_PROGRESS.ordinal()) };

		context.getContentResolver().delete(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_MODIFICATION, where, whereArgs);

	}
}
