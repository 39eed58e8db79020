/*
 * Reads, inserts and deletes jobs in one of two stores, chosen by isTemplate: the regular job URIs
 * with JobTable's columns, or the template job URIs with WorkorderTemplateJobTable's columns.
 * ContentProviderUtil is told which store the data came from, so it can convert either shape.
 * Overloads without the flags default to the regular store and to no filtering. List lookups
 * return null, not an empty list, when nothing qualifies.
 */
package com.obvato.obvatoWorkorderV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoWorkorderV2Lib.constant.db.JobTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderTemplateJobTable;
import com.obvato.obvatoWorkorderV2Lib.entity.Job;
import com.obvato.obvatoWorkorderV2Lib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.List;

public class JobDao {

    private Context context;

    public JobDao(final Context context) {
        this.context = context;
    }

    public Job getJob(Long jobId) {
        return getJob(jobId, false);
    }

    /**
     * The flag must match where the id came from, because regular and template ids are looked up
     * in separate stores.
     */
    public Job getJob(Long jobId, boolean isTemplate) {
        Job job = null;

        if (jobId != null) {
            Uri jobUri;
            Cursor jobCursor;

            if (!isTemplate) {
                jobUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_JOB_ID, String.valueOf(jobId));

                jobCursor = context.getContentResolver().query(jobUri, JobTable.ALL_KEYS, null, null, null);
            } else {
                jobUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_JOB_ID, String.valueOf(jobId));

                jobCursor =
                    context.getContentResolver().query(jobUri, WorkorderTemplateJobTable.ALL_KEYS, null, null, null);
            }

            // At most one row is converted; a missing id yields null.
            if (jobCursor.moveToNext()) {
                job = ContentProviderUtil.toJob(jobCursor, isTemplate);
            }
            jobCursor.close();
        }
        return job;

    }

    public List<Job> getJobsByParentId(Long parentId) {
        return getJobsByParentId(parentId, false);
    }

    public List<Job> getJobsByParentId(Long parentId, boolean isTemplate) {
        return getJobsByParentId(parentId, isTemplate, false);
    }

    /**
     * forResult keeps only jobs whose isChecked is true. Without it, every job under the parent is
     * returned in cursor order.
     */
    public List<Job> getJobsByParentId(Long parentId, boolean isTemplate, boolean forResult) {
        // The list stays null until the first kept job, so callers must handle null for "none".
        List<Job> jobs = null;

        if (parentId != null) {
            Cursor jobCursor;

            if (!isTemplate) {
                String selection = "parentId = ?";
                String[] selectionArgs = { String.valueOf(parentId) };

                jobCursor =
                    context.getContentResolver().query(ObvatoContract.CONTENT_URI_JOBS, JobTable.ALL_KEYS, selection, selectionArgs, null);
            } else {
                // The selection is the same as in the regular branch; only the URI and projection
                // change.
                String selection = "parentId = ?";
                String[] selectionArgs = { String.valueOf(parentId) };

                jobCursor =
                    context.getContentResolver().query(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_JOBS, WorkorderTemplateJobTable.ALL_KEYS, selection,
                    selectionArgs, null);
            }

            while (jobCursor.moveToNext()) {
                Job job = ContentProviderUtil.toJob(jobCursor, isTemplate);
                // Example: three rows checked true, false, true give two jobs with forResult and
                // three without. If no row is checked, the result is null.
                if (!forResult || job.isChecked()) {
                    if (jobs == null) {
                        jobs = new ArrayList<Job>();
                    }
                    jobs.add(job);
                }
            }

            jobCursor.close();

        }

        return jobs;
    }

    public Long saveJob(Job job) {
        return saveJob(job, false);
    }

    /**
     * The isTemplate flag picks both the insert URI and how toValues builds the row.
     */
    public Long saveJob(Job job, boolean isTemplate) {
        Long result = null;

        if (job != null) {
            Uri jobUri;
            if (!isTemplate) {
                jobUri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_JOBS, ContentProviderUtil.toValues(job, isTemplate));
            } else {
                jobUri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_JOBS, ContentProviderUtil.toValues(job, isTemplate));
            }
            // The returned id belongs to whichever store received the insert.
            result = ContentUris.parseId(jobUri);
        }
        return result;
    }

    public void deleteJobByParentId(Long parentId) {
        deleteJobByParentId(parentId, false);
    }

    /**
     * This removes every job under the parent in the chosen store. A null parentId becomes the
     * text "null".
     */
    public void deleteJobByParentId(Long parentId, boolean isTemplate) {
        if (!isTemplate) {
            String where = "parentId = ?";
            String[] whereArgs = { String.valueOf(parentId) };
            context.getContentResolver().delete(ObvatoContract.CONTENT_URI_JOBS, where, whereArgs);
        } else {
            String where = "parentId = ?";
            String[] whereArgs = { String.valueOf(parentId) };
            context.getContentResolver().delete(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_JOBS, where, whereArgs);
        }
    }

    /**
     * This deletes one row through the id path URI with no selection. A null jobId is appended as
     * "null".
     */
    public void deleteJob(Long jobId, boolean isTemplate) {
        Uri jobUri;
        if (!isTemplate) {
            jobUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_JOB_ID, String.valueOf(jobId));
        } else {
            jobUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_JOB_ID, String.valueOf(jobId));
        }

        context.getContentResolver().delete(jobUri, null, null);
    }
}
