/*
 * Reads, writes and deletes Worker rows through the app's ContentResolver. Each call picks one of
 * two tables with the isTemplate flag: the plain worker URIs with WorkerTable columns, or the
 * workorder template worker URIs with WorkorderTemplateWorkerTable columns. Every single-argument
 * overload passes false, so plain workers are the default. Rows become Workers through
 * ContentProviderUtil.toWorker, and Workers become ContentValues through
 * ContentProviderUtil.toValues; both get the same flag, so the columns match the chosen table.
 * saveWorker sends a Worker to updateWorker or to an insert, depending on whether it already has
 * an id.
 */
package com.obvato.obvatoWorkorderV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkerTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderTemplateWorkerTable;
import com.obvato.obvatoWorkorderV2Lib.entity.Worker;
import com.obvato.obvatoWorkorderV2Lib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkerDao {

	/**
	 * Supplies the ContentResolver for every query, insert, update and delete made by this DAO.
	 */
	private Context context;

	public WorkerDao(Context context) {
		this.context = context;
	}

	public Worker getWorker(Long id) {
		return getWorker(id, false);
	}

	/**
	 * Appends the id as a path segment (id 42 gives .../42) and maps only the first row. Returns
	 * null when id is null or no row matches.
	 */
	public Worker getWorker(Long id, boolean isTemplate) {
		Worker result = null;
		Cursor cursor = null;
		if (id != null) {
			Uri uri = null;
			
			if (!isTemplate) {
				uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKER_ID, String.valueOf(id));			
				cursor = context.getContentResolver().query(uri, WorkerTable.ALL_KEYS, null, null, null);
			} else {
				uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_WORKER_ID, String.valueOf(id));
				cursor = context.getContentResolver().query(uri, WorkorderTemplateWorkerTable.ALL_KEYS, null, null, null);
			}
			
			
			if (cursor.moveToNext()) {
				result = ContentProviderUtil.toWorker(cursor, isTemplate);
			}
			cursor.close();
		}
		return result;
	}

	public List<Worker> getWorkersByParentId(Long parentId) {
		return getWorkersByParentId(parentId, false);
	}
	
	/**
	 * Returns null, not an empty list, when parentId is null or no row has that parentId, because
	 * the list is only created when the first row arrives; callers must null-check.
	 */
	public List<Worker> getWorkersByParentId(Long parentId,
			boolean isTemplate) {
		List<Worker> result = null;
		Cursor cursor = null;
		if (parentId != null) {
			
			if (!isTemplate) {
				String where = "parentId = ?";
				String[] whereArgs = {String.valueOf(parentId)};
				cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_WORKERS, WorkerTable.ALL_KEYS, where, whereArgs, null);
			} else {
				String where = "parentId = ?";
				String[] whereArgs = {String.valueOf(parentId)};
				cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_WORKERS, WorkorderTemplateWorkerTable.ALL_KEYS, where, whereArgs, null);
			}
			
			while (cursor.moveToNext()) {
				if (result == null) {
					result = new ArrayList<Worker>();
				}
				result.add(ContentProviderUtil.toWorker(cursor, isTemplate));
			}
			cursor.close();
		}
		return result;
	}

	public Long saveWorker(Worker worker) {
		return saveWorker(worker, false);
	}
	
	/**
	 * A Worker that has an id is updated, and that same id is returned. Without an id it is
	 * inserted, and the new id is parsed from the last segment of the URI the provider returns
	 * (.../17 gives 17). Returns null for a null worker.
	 */
	public Long saveWorker(Worker worker, boolean isTemplate) {
		Long id = null;
		if (worker != null) {
			if (worker.getId() != null) {
				updateWorker(worker, isTemplate);
				id = worker.getId();
			} else {
				Uri uri = null;
				
				if (!isTemplate) {
					uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_WORKERS, ContentProviderUtil.toValues(worker, isTemplate));
				} else {
					uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_WORKERS, ContentProviderUtil.toValues(worker, isTemplate));
				}
				
				id = ContentUris.parseId(uri);
			}
		}
		return id;
	}

	/**
	 * Returns the id parsed back from the row URI built from worker.getId(), whatever row count
	 * update reports.
	 */
	public Long updateWorker(Worker worker, boolean isTemplate) {
		Long id = null;
		if (worker != null) {
			Uri uri = null;
			
			if (!isTemplate) {
				uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKER_ID, String.valueOf(worker.getId()));
				context.getContentResolver().update(uri, ContentProviderUtil.toValues(worker, isTemplate), null, null);
			} else {
				// The template branch addresses rows through CONTENT_URI_WORKORDER_TEMPLATE_WORKER_ID,
				// as reads do.
				uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_WORKER_ID, String.valueOf(worker.getId()));
				context.getContentResolver().update(uri, ContentProviderUtil.toValues(worker, isTemplate), null, null);
			}
			
			id = ContentUris.parseId(uri);
		}
		return id;
	}

	public void deleteWorkerByParentId(Long parentId) {
		deleteWorkerByParentId(parentId, false);
	}
	
	/**
	 * Removes every row of that parent, binding the id as a selection argument. parentId is not
	 * null-checked, and String.valueOf turns a null Long into the text "null".
	 */
	public void deleteWorkerByParentId(Long parentId, boolean isTemplate) {
		if (!isTemplate) {
			String where = "parentId = ?";
			String[] whereArgs = {String.valueOf(parentId)};

			context.getContentResolver().delete(ObvatoContract.CONTENT_URI_WORKERS, where, whereArgs);
		} else {
			String where = "parentId = ?";
			String[] whereArgs = {String.valueOf(parentId)};

			context.getContentResolver().delete(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_WORKERS, where, whereArgs);
		}
	}

	public void deleteWorker(Long id) {
		deleteWorker(id, false);
	}
	
	/**
	 * As with the update, the template branch deletes through CONTENT_URI_WORKORDER_TEMPLATE_WORKER_ID.
	 */
	public void deleteWorker(Long id, boolean isTemplate) {
		Uri uri = null;
		
		// A null id becomes the path segment "null" through String.valueOf.
		if (!isTemplate) {
			uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKER_ID, String.valueOf(id));
		} else {
			uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_WORKER_ID, String.valueOf(id));
		}
		
		context.getContentResolver().delete(uri, null, null);
	}
}
