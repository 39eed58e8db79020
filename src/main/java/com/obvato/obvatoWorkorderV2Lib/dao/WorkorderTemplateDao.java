package com.obvato.obvatoWorkorderV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoWorkorderV2Lib.entity.Job;
import com.obvato.obvatoWorkorderV2Lib.entity.Material;
import com.obvato.obvatoWorkorderV2Lib.entity.Worker;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderTemplate;
import com.obvato.obvatoWorkorderV2Lib.util.ContentProviderUtil;

/**
 * DAO for workorder templates; jobs, materials and workers of a template live in the template tables
 * of JobDao, MaterialDao and WorkerDao (isTemplate = true), with the template id as parentId.
 */
public class WorkorderTemplateDao {

    private Context context;
    private JobDao jobDao;
    private MaterialDao materialDao;
    private WorkerDao workerDao;

    public WorkorderTemplateDao(Context context) {
        this.context = context;
        this.jobDao = new JobDao(context);
        this.materialDao = new MaterialDao(context);
        this.workerDao = new WorkerDao(context);
    }

    /**
     * Save a template with its jobs, materials and workers. The template keeps its (server) id: the
     * insert replaces a row with the same id.
     *
     * @param template template to save
     * @return the id of the template row, or null for a null template
     */
    public Long saveWorkorderTemplate(WorkorderTemplate template) {
        Long id = null;

        if (template != null) {
            Uri uri = this.context.getContentResolver().insert(
                    ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATES, ContentProviderUtil.toValues(template));
            // The template row goes in first because its id becomes the parentId of every job,
            // material and worker below.
            id = ContentUris.parseId(uri);
            // Written back so the caller's object carries the stored id after the save.
            template.setId(id);

            // A null list is skipped and an empty list saves nothing. The other two lists are
            // still saved.
            if (template.getJobs() != null) {
                for (Job job : template.getJobs()) {
                    job.setParentId(id);
                    // true selects the template tables. The returned id replaces the job's id, so
                    // the caller's objects match the stored rows.
                    job.setId(this.jobDao.saveJob(job, true));
                }
            }
            if (template.getMaterials() != null) {
                for (Material material : template.getMaterials()) {
                    material.setParentId(id);
                    material.setId(this.materialDao.saveMaterial(material, true));
                }
            }
            if (template.getWorkers() != null) {
                for (Worker worker : template.getWorkers()) {
                    worker.setParentId(id);
                    worker.setId(this.workerDao.saveWorker(worker, true));
                }
            }
        }

        return id;
    }

    /**
     * Delete a template with its jobs, materials and workers.
     *
     * @param id id of the template
     */
    public void deleteWorkorderTemplate(Long id) {
        // A null id deletes nothing, neither the template nor any children.
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_ID, String.valueOf(id));
            // The template row is removed before its children. Children are matched by parentId in
            // the template tables (true), so a template id must not be reused while its children
            // remain.
            this.context.getContentResolver().delete(uri, null, null);
            this.jobDao.deleteJobByParentId(id, true);
            this.materialDao.deleteMaterialByParentId(id, true);
            this.workerDao.deleteWorkerByParentId(id, true);
        }
    }
}
