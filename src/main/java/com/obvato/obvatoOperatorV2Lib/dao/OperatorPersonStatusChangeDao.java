package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.util.DateTimeUtils;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorPersonStatusChangeTable;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChange;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeProgress;
import com.obvato.obvatoOperatorV2Lib.manager.StatusChangeManager;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DAO for person status change entity.
 */
public class OperatorPersonStatusChangeDao {

	/**
	 * Application context.
	 */
	private Context context;

	/**
	 * @param context
	 *            application context
	 */
	public OperatorPersonStatusChangeDao(Context context) {
		this.context = context;
	}

	/**
	 * @param id
	 *            OperatorPersonStatusChange id
	 * @return requested OperatorPersonStatusChange or null if not found
	 */
	public OperatorPersonStatusChange getOperatorPersonStatusChange(Long id) {
		OperatorPersonStatusChange operatorPersonStatusChange = null;

		if (id != null) {
			Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_ID, String.valueOf(id));
			Cursor cursor = context.getContentResolver().query(uri, OperatorPersonStatusChangeTable.ALL_KEYS, null, null, null);
			if (cursor != null) {
				// An id lookup gives at most one row, so only the first is read.
				if (cursor.moveToNext()) {
					operatorPersonStatusChange = ContentProviderUtil.toOperatorPersonStatusChange(cursor);
				}
				cursor.close();
			}
		}
		return operatorPersonStatusChange;
	}

	/**
	 * @param date
	 *            date to get status changes for
	 * @param personId
	 *            personId to search changes for. null for all users.
	 * @return all stored OperatorPersonStatusChanges for this day (excluding deleted)
	 */
	public List<OperatorPersonStatusChange> getAllOperatorPersonStatusChangesOfDay(Date date, Long personId) {
		List<OperatorPersonStatusChange> result = new ArrayList<OperatorPersonStatusChange>();

		Date beginOfDay = DateTimeUtils.getStartOfDay(date);
		Date endOfDay = DateTimeUtils.getEndOfDay(date);

		String where;
		String[] whereArgs;

		// Both bounds are inclusive epoch milliseconds, from the start to the end of the day given
		// by DateTimeUtils.
		if (personId != null) {
			where = "registrationTimestamp >= ? AND registrationTimestamp <= ? AND " + "personIdentifier = ? AND deleted != 1 ";
			whereArgs = new String[] { String.valueOf(beginOfDay.getTime()), String.valueOf(endOfDay.getTime()), String.valueOf(personId) };
		} else {
			where = "registrationTimestamp >= ? AND registrationTimestamp <= ? AND " + "deleted != 1 ";
			whereArgs = new String[] { String.valueOf(beginOfDay.getTime()), String.valueOf(endOfDay.getTime()) };
		}

		Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE,
				OperatorPersonStatusChangeTable.ALL_KEYS, where, whereArgs, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				OperatorPersonStatusChange statusChange = ContentProviderUtil.toOperatorPersonStatusChange(cursor);
				result.add(statusChange);
			}
			cursor.close();
		}
		return result;
	}

	/**
	 * @param personId
	 *            personId to search changes for. null for all persons.
	 * @return all stored OperatorPersonStatusChanges (excluding deleted)
	 */
	public List<OperatorPersonStatusChange> getAllOperatorPersonStatusChanges(Long personId) {
		List<OperatorPersonStatusChange> result = new ArrayList<OperatorPersonStatusChange>();

		String where;
		String[] whereArgs = null;

		if (personId != null) {
			where = "personIdentifier = ? AND deleted != 1 ";
			// The double String.valueOf gives the same text as one call.
			whereArgs = new String[] { String.valueOf(String.valueOf(personId)) };
		} else {
			where = "deleted != 1 ";
		}

		Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE,
				OperatorPersonStatusChangeTable.ALL_KEYS, where, whereArgs, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				OperatorPersonStatusChange statusChange = ContentProviderUtil.toOperatorPersonStatusChange(cursor);
				result.add(statusChange);
			}
			cursor.close();
		}
		return result;
	}

	/**
	 * @param date
	 *            date to get status change for
	 * @param personId
	 *            personId to get change for
	 * @return last OperatorPersonStatusChange up to the start of the given day (excluding deleted).
	 */
	public OperatorPersonStatusChange getLastOperatorPersonStatusChangesBefore(Date date, Long personId) {
		OperatorPersonStatusChange change = null;

		Date beginOfDay = DateTimeUtils.getStartOfDay(date);

		// The bound is "<=" the start of the day, so a change registered exactly at midnight of
		// the given day still counts as before it.
		String where = "registrationTimestamp <= ? AND " + "personIdentifier = ? AND deleted != 1 ";
		// A null personId becomes an empty string argument, which matches no real person id, so
		// the result is then null instead of a match across all persons.
		String[] whereArgs = new String[] { String.valueOf(beginOfDay.getTime()), (personId != null ? String.valueOf(personId) : "") };
		// LIMIT is appended to the sort order because the query call has no separate limit
		// argument; the provider has to pass the order text straight into SQL for this to work.
		String order = "registrationTimestamp DESC LIMIT 1";

		Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE,
				OperatorPersonStatusChangeTable.ALL_KEYS, where, whereArgs, order);
		if (cursor != null) {
			if (cursor.moveToNext()) {
				change = ContentProviderUtil.toOperatorPersonStatusChange(cursor);
			}

			cursor.close();
		}
		return change;
	}

	/**
	 * @param operatorPersonStatusChange
	 *            OperatorPersonStatusChange to be saved
	 * @return id of saved OperatorPersonStatusChange
	 */
	public Long saveOperatorPersonStatusChange(OperatorPersonStatusChange operatorPersonStatusChange) {
		Long id = null;
		if (operatorPersonStatusChange != null) {
			// A set id means the row already exists, so it is updated in place; the id is not
			// checked against the store first.
			if (operatorPersonStatusChange.getId() != null) {
				id = updateOperatorPersonStatusChange(operatorPersonStatusChange);
			} else {
				Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE,
						ContentProviderUtil.toValues(operatorPersonStatusChange));
				// parseId reads the trailing number of the returned URI; a null URI from a failed
				// insert is not handled here.
				id = ContentUris.parseId(uri);
			}
		}
		return id;
	}

	/**
	 * @param operatorPersonStatusChange
	 *            OperatorPersonStatusChange to be updated
	 * @return id of OperatorPersonStatusChange
	 */
	private Long updateOperatorPersonStatusChange(OperatorPersonStatusChange operatorPersonStatusChange) {
		Long id = null;

		if (operatorPersonStatusChange != null && operatorPersonStatusChange.getId() != null) {
			Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_ID,
					String.valueOf(operatorPersonStatusChange.getId()));
			// The number of updated rows is ignored, so the given id is returned even when no row
			// matched.
			context.getContentResolver().update(uri, ContentProviderUtil.toValues(operatorPersonStatusChange), null, null);
			id = operatorPersonStatusChange.getId();
		}
		return id;
	}

	/**
	 * @param id
	 *            id of OperatorPersonStatusChange to be deleted
	 */
	public void deleteOperatorPersonStatusChange(Long id) {
		if (id != null) {
			Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE_ID, String.valueOf(id));
			// This removes the row itself, unlike deleteOperatorPersonStatusChangeByServerId,
			// which only marks it deleted.
			context.getContentResolver().delete(uri, null, null);
		}
	}

	/**
	 * @param id
	 *            server id of OperatorPersonStatusChange to be deleted
	 */
	public void deleteOperatorPersonStatusChangeByServerId(Long id) {
		if (id != null) {

			// Deleting by server id is a soft delete: the flag is set and the row is saved again
			// so it stays stored and is hidden by the "deleted != 1" filters.
			OperatorPersonStatusChange psc = getOperatorPersonStatusChangeByServerId(id);
			if (psc != null) {
				psc.setDeleted(true);
				saveOperatorPersonStatusChange(psc);
			}
		}
	}

	/**
	 * @param serverId
	 *            BE server id of the status change
	 * @return OperatorPersonStatusChange with given serverId
	 */
	public OperatorPersonStatusChange getOperatorPersonStatusChangeByServerId(Long serverId) {
		OperatorPersonStatusChange operatorPersonStatusChange = null;

		if (serverId != null) {
			// Only the first row with this obvatoId is returned; the deleted flag is not checked,
			// so soft-deleted rows are found too.
			String where = "obvatoId = ?";
			String[] whereArgs = new String[] { String.valueOf(serverId) };
			Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE,
					OperatorPersonStatusChangeTable.ALL_KEYS, where, whereArgs, null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					operatorPersonStatusChange = ContentProviderUtil.toOperatorPersonStatusChange(cursor);
				}
				cursor.close();
			}
		}
		return operatorPersonStatusChange;
	}

	/**
	 * @return List of Person ID with any PersonStatusChange saved.
	 */
	public List<Long> getAllPersonsOfOperatorPersonStatusChanges() {
		List<Long> result = new ArrayList<Long>();

		// All rows are read, deleted ones included. Ids are made unique with a list lookup, which
		// grows quadratically with the row count.
		Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE,
				OperatorPersonStatusChangeTable.ALL_KEYS, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				OperatorPersonStatusChange statusChange = ContentProviderUtil.toOperatorPersonStatusChange(cursor);
				// A row without a person id adds null to the result once.
				Long id = statusChange.getPersonIdentifier();
				if (!result.contains(id)) {
					result.add(id);
				}
			}
			cursor.close();
		}
		return result;
	}

	/**
	 * Deletes old status changes. Status changes in progress are kept, as well as, for each of the given persons, the changes of
	 * today and the last change before today.
	 * 
	 * @param personIds
	 *            list of persons whose recent changes are kept. null to use all persons saved in database
	 */
	public void deleteOldOperatorPersonStateChangesExceptPerson(List<Long> personIds) {

		// With null, the person list comes from every stored row, deleted rows included, so
		// soft-deleted persons still get their recent changes kept.
		if (personIds == null) {
			personIds = getAllPersonsOfOperatorPersonStatusChanges();
		}

		// IDs of the status changes to keep
		List<Long> dontDelete = new ArrayList<Long>();

		Date now = new Date();
		Date beginOfDay = DateTimeUtils.getStartOfDay(now);

		// first collect all status changes that are still in progress
		String where = "progress == ?";
		// Progress is stored as the enum ordinal, so reordering OperatorPersonStatusChangeProgress
		// changes which rows match here.
		String[] whereArgs = { String.valueOf(OperatorPersonStatusChangeProgress.IN_PROGRESS.ordinal()) };

		Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE,
				OperatorPersonStatusChangeTable.ALL_KEYS, where, whereArgs, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				OperatorPersonStatusChange statusChange = ContentProviderUtil.toOperatorPersonStatusChange(cursor);
				Long id = statusChange.getId();
				// don't delete any OperatorPersonStatusChanges that are
				// still in progress
				dontDelete.add(id);
			}
			cursor.close();
		}

		// now check for any persons status changes from today and the
		// change before, do not delete those
		for (Long personId : personIds) {
			// Today's changes come from a query that filters out deleted rows, so soft-deleted
			// changes from today are not kept by this step.
			List<OperatorPersonStatusChange> todaysChanges = getAllOperatorPersonStatusChangesOfDay(now, personId);
			if (todaysChanges != null) {
				for (OperatorPersonStatusChange todaysChange : todaysChanges) {
					Long id = todaysChange.getId();
					// don't delete any OperatorPersonStatusChanges that have
					// been stored today
					if (!dontDelete.contains(id)) {
						dontDelete.add(id);
					}
				}
			}

			StatusChangeManager scm = new StatusChangeManager(context);
			// The kept "last change before today" comes from StatusChangeManager, which also
			// weighs modifications, not from getLastOperatorPersonStatusChangesBefore in this
			// class. The manager is rebuilt on every loop pass.
			OperatorPersonStatusChange change = scm.getLastPersonChangesBeforeDateIncludingModifications(beginOfDay, personId);
			if (change != null) {
				Long id = change.getId();
				// don't delete the last OperatorPersonStatusChange before today
				if (!dontDelete.contains(id)) {
					dontDelete.add(id);
				}
			}
		}

		// now concat all excluded IDs and delete all OperatorPersonStatusChanges
		// that are not in that list
		String dontDeleteStr = "";
		// Null ids are skipped so the joined list never holds the text "null".
		for (Long dontDeleteId : dontDelete) {
			if (dontDeleteId != null) {
				if (!dontDeleteStr.isEmpty()) {
					dontDeleteStr += ",";
				}
				dontDeleteStr += dontDeleteId;
			}
		}

		// If dontDelete ends up empty this builds "id NOT IN ()"; whether that deletes every row
		// or fails depends on the SQL engine behind the provider. Only non-null longs are joined,
		// so no quoting is needed here.
		String whereDelete = "id NOT IN (" + dontDeleteStr + ")";
		String[] whereArgsDelete = null; // no parameter here as they have been concatenated before

		context.getContentResolver().delete(ObvatoContract.CONTENT_URI_OPERATOR_PERSON_STATUS_CHANGE, whereDelete, whereArgsDelete);
	}
}
