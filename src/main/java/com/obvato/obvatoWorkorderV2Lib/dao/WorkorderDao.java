/*
 * Reads, writes and deletes workorders through the Android content resolver, turning each cursor
 * row into a Workorder with ContentProviderUtil and hanging its customer, jobs, workers,
 * materials, extra and receiver from the child DAOs onto it. Children are linked by the
 * workorder's client id, which they store as their parent id, so a workorder must be inserted
 * before its children can be saved. Reads first run each row through the private permission check,
 * which combines PermissionHelper with the expiry date. Lists are ordered by sort. The child DAOs
 * are created once in the constructor and handed out by the getters.
 */
package com.obvato.obvatoWorkorderV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.helper.PermissionHelper;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderTable;
import com.obvato.obvatoWorkorderV2Lib.entity.Job;
import com.obvato.obvatoWorkorderV2Lib.entity.Material;
import com.obvato.obvatoWorkorderV2Lib.entity.Worker;
import com.obvato.obvatoWorkorderV2Lib.entity.Workorder;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderStatusType;
import com.obvato.obvatoWorkorderV2Lib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * DAO for workorder content provider access.
 */
public class WorkorderDao {

    /**
     * Shared by every query and by each child DAO built in the constructor.
     */
    private Context context;

    /**
     * Child DAOs, each working on rows whose parent id is a workorder client id; the getters below
     * return these same instances.
     */
    private CustomerDao customerDao;
    private JobDao jobDao;
    private WorkerDao workerDao;
    private MaterialDao materialDao;
    private ExtraDao extraDao;
    private ReceiverDao receiverDao;
    private WorkorderStatusChangeDao statusChangeDao;
    private WorkorderRequestDao requestDao;
    private PermissionHelper permissionHelper;
    private AssociationManager associationManager;

    public WorkorderDao(Context context) {
        this.context = context;
        this.customerDao = new CustomerDao(context);
        this.jobDao = new JobDao(context);
        this.workerDao = new WorkerDao(context);
        this.materialDao = new MaterialDao(context);
        this.extraDao = new ExtraDao(context);
        this.receiverDao = new ReceiverDao(context);
        this.statusChangeDao = new WorkorderStatusChangeDao(context);
        // Used only by the expiry-aware isAllowed overload; the three-argument overload asks
        // associationManager instead.
        this.permissionHelper = new PermissionHelper(context);
        this.requestDao = new WorkorderRequestDao(context);
        this.associationManager = new AssociationManager(context);
    }

    /**
     * Checks if the workorder is in reach of this user and returns the workorder if allowed.
     *
     * @param clientId Client id to load.
     * @param permissionFilter Should permissions be checked?
     */
    public Workorder getWorkorder(Long clientId, boolean permissionFilter) {
        // Loads sub-objects by default and passes forResult as false.
        return this.getWorkorder(clientId, permissionFilter, true);
    }

    /**
     * Checks if the workorder is in reach of this user and returns the workorder if allowed.
     *
     * @param clientId Client id to load.
     * @param permissionFilter Should permissions be checked?
     * @param loadObjects Should sub-objects be loaded?
     */
    public Workorder getWorkorder(Long clientId, boolean permissionFilter, boolean loadObjects) {
        return this.getWorkorder(clientId, permissionFilter, loadObjects, false);
    }

    /**
     * Checks if the workorder is in reach of this user and returns the workorder if allowed.
     *
     * @param clientId Client id to load.
     * @param permissionFilter Should permissions be checked?
     * @param loadObjects Should sub-objects be loaded?
     * @param forResult Passed on when loading jobs and materials.
     */
    public Workorder getWorkorder(Long clientId, boolean permissionFilter, boolean loadObjects, boolean forResult) {
        Workorder workorder = null;

        if (clientId != null) {
            // The client id is appended to the item URI, so at most the row with that id is
            // expected; only the first cursor row is read.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_ID, String.valueOf(clientId));
            Cursor cursor = this.context.getContentResolver().query(uri, WorkorderTable.ALL_KEYS, null, null, null);

            if (cursor.moveToNext()) {
                workorder = ContentProviderUtil.toWorkorder(cursor);

                // A row that fails the permission or expiry check is dropped, so callers get null
                // for both a missing and a refused workorder.
                if (this.isAllowed(permissionFilter, workorder)) {
                    if (loadObjects) {
                        workorder.setCustomer(this.customerDao.getCustomerByParentId(workorder.getClientId()));
                        // forResult is passed only to jobs and materials; the extra is loaded with
                        // true here, whereas the list methods use the one-argument call.
                        workorder.setJobs(this.jobDao.getJobsByParentId(workorder.getClientId(), false, forResult));
                        workorder.setWorkers(this.workerDao.getWorkersByParentId(workorder.getClientId(), false));
                        workorder.setMaterials(this.materialDao.getMaterialsByParentId(workorder.getClientId(), false, forResult));
                        workorder.setExtra(this.extraDao.getExtraByParentId(workorder.getClientId(), true));
                        workorder.setReceiver(this.receiverDao.getReceiverByParentId(workorder.getClientId()));
                    }
                } else {
                    // Discards the already mapped row so nothing of a refused workorder leaks to
                    // the caller.
                    workorder = null;
                }
            }

            // Closed only when a query was made; a null clientId skips the query and returns null.
            cursor.close();
        }

        return workorder;
    }

    /**
     * Return unfinished workorders (on device, read, working or driving).
     *
     * @param loadObjects Should sub-objects be loaded?
     * @param permissionFilter Should permissions be checked?
     */
    public List<Workorder> getUnfinishedWorkorders(boolean loadObjects, boolean permissionFilter) {
        List<Workorder> workorders = new ArrayList<Workorder>();
        // Status is stored as the enum ordinal, so the four placeholders are bound to ordinals
        // below; reordering WorkorderStatusType would change which stored rows match.
        String where = "status IN (?,?,?,?)";
        String[] whereArgs = new String[] {
            String.valueOf(WorkorderStatusType.ON_DEVICE.ordinal()),
            String.valueOf(WorkorderStatusType.READ.ordinal()),
            String.valueOf(WorkorderStatusType.WORKING.ordinal()),
            String.valueOf(WorkorderStatusType.DRIVING.ordinal())};

        Cursor cursor = this.context.getContentResolver().query(ObvatoContract.CONTENT_URI_WORKORDERS, WorkorderTable.ALL_KEYS, where, whereArgs, null);

        // Each row is checked on its own, so refused or expired workorders are left out of the
        // list instead of ending the loop.
        while (cursor.moveToNext()) {
            Workorder workorder = ContentProviderUtil.toWorkorder(cursor);

            if (this.isAllowed(permissionFilter, workorder)) {
                if (loadObjects) {
                    workorder.setCustomer(this.customerDao.getCustomerByParentId(workorder.getClientId()));
                    workorder.setJobs(this.jobDao.getJobsByParentId(workorder.getClientId(), false));
                    workorder.setWorkers(this.workerDao.getWorkersByParentId(workorder.getClientId(), false));
                    workorder.setMaterials(this.materialDao.getMaterialsByParentId(workorder.getClientId(), false));
                    workorder.setExtra(this.extraDao.getExtraByParentId(workorder.getClientId()));
                    workorder.setReceiver(this.receiverDao.getReceiverByParentId(workorder.getClientId()));
                }

                workorders.add(workorder);
            }
        }

        cursor.close();
        // The provider is queried without an order clause, so ordering comes only from sort.
        return this.sort(workorders);
    }

    /**
     * Return finished workorders (done or declined).
     *
     * @param loadObjects Should sub-objects be loaded?
     * @param permissionFilter Should permissions be checked?
     *
     */
    public List<Workorder> getfinishedWorkorders(boolean loadObjects, boolean permissionFilter) {
        List<Workorder> workorders = new ArrayList<Workorder>();
        String where = "status IN (?,?)";
        // Same ordinal encoding as the unfinished query, here DONE and DECLINED.
        String[] whereArgs = new String[]{String.valueOf(WorkorderStatusType.DONE.ordinal()), String.valueOf(WorkorderStatusType.DECLINED.ordinal())};

        Cursor cursor = this.context.getContentResolver().query(ObvatoContract.CONTENT_URI_WORKORDERS, WorkorderTable.ALL_KEYS, where, whereArgs, null);

        while (cursor.moveToNext()) {
            Workorder workorder = ContentProviderUtil.toWorkorder(cursor);

            if (this.isAllowed(permissionFilter, workorder)) {
                if (loadObjects) {
                    workorder.setCustomer(this.customerDao.getCustomerByParentId(workorder.getClientId()));
                    workorder.setJobs(this.jobDao.getJobsByParentId(workorder.getClientId(), false));
                    workorder.setWorkers(this.workerDao.getWorkersByParentId(workorder.getClientId(), false));
                    workorder.setMaterials(this.materialDao.getMaterialsByParentId(workorder.getClientId(), false));
                    workorder.setExtra(this.extraDao.getExtraByParentId(workorder.getClientId()));
                    workorder.setReceiver(this.receiverDao.getReceiverByParentId(workorder.getClientId()));
                }

                workorders.add(workorder);
            }
        }

        cursor.close();

        return this.sort(workorders);
    }

    /**
     * Returns a workorder by server id.
     *
     * @param serverId Server id to load.
     * @param permissionFilter Should permissions be checked?
     */
    public Workorder getWorkorderByServerId(Long serverId, boolean permissionFilter) {
        Workorder workorder = null;

        if (serverId != null) {
            // Server ids are matched with a selection, not an item URI, so several rows could
            // match; only the first one is used.
            String where = "serverId = ?";
            String[] whereArgs = new String[]{String.valueOf(serverId)};

            Cursor cursor = this.context.getContentResolver().query(ObvatoContract.CONTENT_URI_WORKORDERS, WorkorderTable.ALL_KEYS, where, whereArgs, null);

            if (cursor.moveToNext()) {
                workorder = ContentProviderUtil.toWorkorder(cursor);

                // Unlike getWorkorder, sub-objects are always loaded here when the row is allowed.
                if (this.isAllowed(permissionFilter, workorder)) {
                    workorder.setCustomer(this.customerDao.getCustomerByParentId(workorder.getClientId()));
                    workorder.setJobs(this.jobDao.getJobsByParentId(workorder.getClientId(), false));
                    workorder.setWorkers(this.workerDao.getWorkersByParentId(workorder.getClientId(), false));
                    workorder.setMaterials(this.materialDao.getMaterialsByParentId(workorder.getClientId(), false));
                    workorder.setExtra(this.extraDao.getExtraByParentId(workorder.getClientId()));
                    workorder.setReceiver(this.receiverDao.getReceiverByParentId(workorder.getClientId()));
                } else {
                    workorder = null;
                }
            }

            cursor.close();
        }

        return workorder;
    }

    /**
     * Save or update workorder or any of his subobjects.
     *
     * If clientId is available, it will be updated, otherwise it will be saved.
     *
     * @param workorder Workorder to save.
     * @param saveObjects Should subobjects also be saved?
     */
    public Workorder saveWorkorder(Workorder workorder, boolean saveObjects) {
        if (workorder != null) {
            // Rows with a client id go to updateWorkorder; updateWorkorder only calls back here
            // when the id is null, so the two methods cannot call each other in a loop.
            if (workorder.getClientId() != null) {
                workorder = this.updateWorkorder(workorder, saveObjects);
            } else {
                // New workorders without a status default to ON_DEVICE, which is the status
                // getNewWorkorderIds looks for.
                if (workorder.getStatus() == null) {
                    workorder.setStatus(WorkorderStatusType.ON_DEVICE);
                }

                Uri uri = this.context.getContentResolver().insert(ObvatoContract.CONTENT_URI_WORKORDERS, ContentProviderUtil.toValues(workorder));
                // The provider returns the URI of the new row; its last segment is the generated
                // client id, which children need as their parent id.
                Long clientId = ContentUris.parseId(uri);
                workorder.setClientId(clientId);

                if (saveObjects) {
                    // Children are saved only after the insert because their parent id is known
                    // only now; each child's id is replaced by the id its DAO returns.
                    if (workorder.getCustomer() != null) {
                        workorder.getCustomer().setParentId(clientId);
                        workorder.getCustomer().setId(this.customerDao.saveCustomer(workorder.getCustomer()));
                    }

                    if (workorder.getJobs() != null) {
                        for (Job job : workorder.getJobs()) {
                            job.setParentId(clientId);
                            job.setId(this.jobDao.saveJob(job));
                        }
                    }

                    if (workorder.getWorkers() != null) {
                        for (Worker worker : workorder.getWorkers()) {
                            worker.setParentId(clientId);
                            worker.setId(this.workerDao.saveWorker(worker));
                        }
                    }

                    if (workorder.getMaterials() != null) {
                        for (Material material : workorder.getMaterials()) {
                            material.setParentId(clientId);
                            material.setId(this.materialDao.saveMaterial(material));
                        }
                    }

                    if (workorder.getExtra() != null) {
                        workorder.getExtra().setParentId(clientId);
                        workorder.getExtra().setId(this.extraDao.saveExtra(workorder.getExtra()));
                    }

                    if (workorder.getReceiver() != null) {
                        workorder.getReceiver().setParentId(clientId);
                        workorder.getReceiver().setId(this.receiverDao.saveReceiver(workorder.getReceiver()));
                    }
                }
            }
        }

        return workorder;
    }

    /**
     * Update workorder or any of his subobjects.
     *
     * If clientId is not available, it will be saved instead.
     *
     * @param workorder Workorder to update.
     * @param updateObjects Should subobjects also be updated?
     */
    public Workorder updateWorkorder(Workorder workorder, boolean updateObjects) {
        if (workorder != null) {
            if (workorder.getClientId() != null) {
                Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_ID, String.valueOf(workorder.getClientId()));
                // Only the workorder row is written here; its children stay as they are unless
                // updateObjects is true.
                this.context.getContentResolver().update(uri, ContentProviderUtil.toValues(workorder), null, null);
                Long clientId = workorder.getClientId();

                if (updateObjects) {
                    // Subobjects are replaced by deleting the old ones and inserting the new ones.
                    this.customerDao.deleteCustomerByParentId(clientId);

                    if (workorder.getCustomer() != null) {
                        workorder.getCustomer().setParentId(clientId);
                        workorder.getCustomer().setId(this.customerDao.saveCustomer(workorder.getCustomer()));
                    }

                    this.jobDao.deleteJobByParentId(clientId);

                    if (workorder.getJobs() != null) {
                        for (Job job : workorder.getJobs()) {
                            job.setParentId(clientId);
                            job.setId(this.jobDao.saveJob(job));
                        }
                    }

                    this.workerDao.deleteWorkerByParentId(clientId);

                    if (workorder.getWorkers() != null) {
                        for (Worker worker : workorder.getWorkers()) {
                            worker.setParentId(clientId);
                            worker.setId(this.workerDao.saveWorker(worker));
                        }
                    }

                    this.materialDao.deleteMaterialByParentId(clientId);

                    if (workorder.getMaterials() != null) {
                        for (Material material : workorder.getMaterials()) {
                            material.setParentId(clientId);
                            material.setId(this.materialDao.saveMaterial(material));
                        }
                    }

                    this.extraDao.deleteExtraByParentId(clientId);

                    if (workorder.getExtra() != null) {
                        workorder.getExtra().setParentId(clientId);
                        workorder.getExtra().setId(this.extraDao.saveExtra(workorder.getExtra()));
                    }

                    this.receiverDao.deleteReceiverByParentId(clientId);

                    if (workorder.getReceiver() != null) {
                        workorder.getReceiver().setParentId(clientId);
                        workorder.getReceiver().setId(this.receiverDao.saveReceiver(workorder.getReceiver()));
                    }
                }
            } else {
                // The return value is not needed: saveWorkorder fills the new client id into this
                // same object, so the object returned below carries it.
                this.saveWorkorder(workorder, updateObjects);
            }
        }

        return workorder;
    }

    /**
     * Delete workorder and all subobjects.
     *
     * @param serverId Server id of workorder.
     */
    public void deleteWorkorderByServerId(Long serverId) {
        // Loaded without permission filtering so any stored workorder can be removed; its client
        // id is needed because children are keyed by client id, not server id.
        Workorder workorder = this.getWorkorderByServerId(serverId, false);

        if (workorder != null) {
            String where = "serverId = ?";
            String[] whereArgs = new String[]{String.valueOf(serverId)};
            // Deletes every workorder row with that server id, while children and status changes
            // are removed for the client id of the first row found.
            this.context.getContentResolver().delete(ObvatoContract.CONTENT_URI_WORKORDERS, where, whereArgs);

            this.customerDao.deleteCustomerByParentId(workorder.getClientId());
            this.jobDao.deleteJobByParentId(workorder.getClientId());
            this.workerDao.deleteWorkerByParentId(workorder.getClientId());
            this.materialDao.deleteMaterialByParentId(workorder.getClientId());
            this.extraDao.deleteExtraByParentId(workorder.getClientId());
            this.receiverDao.deleteReceiverByParentId(workorder.getClientId());
            this.statusChangeDao.deleteWorkorderStatusChangesByParentId(workorder.getClientId());
        }
    }

    /**
     * Return new workorder ids.
     *
     * @param personId Person id of current user.
     * @param unitId Unit id of current user.
     */
    public List<Long> getNewWorkorderIds(Long personId, Long unitId) {
        List<Long> workorders = null;

        // Null when neither id is given; otherwise the result is a list, empty if nothing matches.
        if (personId == null && unitId == null) {
            return workorders;
        } else {
            workorders = new ArrayList<Long>();
        }

        String where;
        String[] whereArgs;

        // With a person id, matches orders assigned to that person plus orders with no person that
        // belong to the unit; without one, only unit orders with no person. Only ON_DEVICE rows
        // count as new.
        if (personId != null) {
            where = "(personId = ? OR (personId ISNULL AND unitId = ? )) AND (status == ?)";
            whereArgs = new String[] {
                    String.valueOf(personId),
                    String.valueOf(unitId),
                    String.valueOf(WorkorderStatusType.ON_DEVICE.ordinal())};
        } else {
            where = "(unitId = ? AND personId ISNULL) AND (status == ?)";
            whereArgs = new String[]{String.valueOf(unitId), String.valueOf(WorkorderStatusType.ON_DEVICE.ordinal())};
        }

        // Only the clientId column is requested, since just the ids are returned.
        Cursor cursor = this.context.getContentResolver().query(ObvatoContract.CONTENT_URI_WORKORDERS, new String[]{"clientId"}, where, whereArgs, null);

        while (cursor.moveToNext()) {
            workorders.add(cursor.getLong(cursor.getColumnIndex("clientId")));
        }

        cursor.close();
        return workorders;
    }

    /**
     * Sort workorders by sort order, then by server id, otherwise by client id.
     *
     * @param workorders Workorders to sort.
     */
    public List<Workorder> sort(List<Workorder> workorders) {
        if (workorders != null) {
            Collections.sort(workorders, new Comparator<Workorder>() {
                public int compare(Workorder workorder, Workorder workorder2) {
                    int compare;

                    // Workorders with sort orders on both sides compare by their difference; ties
                    // fall back to server ids when both exist, otherwise to client ids. Example:
                    // sort orders 2 and 5 give 2 - 5 = -3, so the first comes first.
                    if (workorder.getSortOrder() != null && workorder2.getSortOrder() != null) {
                        compare = (int)(workorder.getSortOrder() - workorder2.getSortOrder());

                        if (compare == 0 && workorder.getServerId() != null && workorder2.getServerId() != null) {
                            compare = (int)(workorder.getServerId() - workorder2.getServerId());
                        } else if (compare == 0) {
                            compare = (int)(workorder.getClientId() - workorder2.getClientId());
                        }
                    } else if (workorder.getSortOrder() != null) {
                        // When only one side has a sort order the comparator returns the negated
                        // or plain value of that order, e.g. sort order 3 against none gives -3
                        // and sort order 3 on the second side gives 3, so workorders with a
                        // positive sort order come before those without.
                        compare = (int)-workorder.getSortOrder();
                    } else if (workorder2.getSortOrder() != null) {
                        compare = (int)workorder2.getSortOrder().longValue();
                    } else if (workorder.getServerId() != null && workorder2.getServerId() != null) {
                        compare = (int)(workorder.getServerId() - workorder2.getServerId());
                    } else {
                        compare = (int)(workorder.getClientId() - workorder2.getClientId());
                    }

                    return compare;
                }
            });
        }

        return workorders;
    }

    /**
     * Return customer DAO.
     */
    public CustomerDao getCustomerDao() {
       // The getters return the instances created in the constructor, shared with this DAO.
       return this.customerDao;
    }

    /**
     * Return job DAO.
     */
    public JobDao getJobDao() {
        return this.jobDao;
    }

    /**
     * Return worker DAO.
     */
    public WorkerDao getWorkerDao() {
        return this.workerDao;
    }

    /**
     * Return material DAO.
     */
    public MaterialDao getMaterialDao() {
        return this.materialDao;
    }

    /**
     * Return extra DAO.
     */
    public ExtraDao getExtraDao() {
        return this.extraDao;
    }

    /**
     * Return receiver DAO.
     */
    public ReceiverDao getReceiverDao() {
        return this.receiverDao;
    }

    /**
     * Return status change DAO.
     */
    public WorkorderStatusChangeDao getStatusChangeDao() {
        return this.statusChangeDao;
    }

    /**
     * Return request DAO.
     */
    public WorkorderRequestDao getRequestDao() {
        return this.requestDao;
    }

    private boolean isAllowed(boolean permissionFilter, Workorder workorder) {
        // The helper is asked with the filter flag and the workorder's unit and person ids; expiry
        // is applied on top.
        boolean allowed = this.permissionHelper.isAllowed(permissionFilter, workorder.getUnitId(), workorder.getPersonId());

        // Expiry rejects only when filtering is on; e.g. an expiry date of yesterday makes an
        // otherwise allowed workorder refused with permissionFilter true, but leaves it returned
        // with permissionFilter false.
        if (allowed && permissionFilter && workorder.getExpiryDate() != null && workorder.getExpiryDate().before(new Date())) {
            allowed = false;
        }

        return allowed;
    }

    /**
     * Get workorders by association
     * @param id     - id of unit or person
     * @param isUnit - is this a unit association or a person association
     * @param reversedPermissionFilter - switches the permission filter, so we can test for "broken" workorders
     * @return list of workorders of the unit or person that are not allowed
     */
    public List<Workorder> getWorkordersByAssociation(Long id, boolean isUnit, boolean reversedPermissionFilter) {
        // Picks the column matched against id; the string is a column name, not a table.
        String associationTable = isUnit ? "unitId" : "personId";
        String where = associationTable + " = ?";
        String[] whereArgs = new String[]{ String.valueOf(id) };

        Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_WORKORDERS, WorkorderTable.ALL_KEYS, where, whereArgs, null);

        List<Workorder> workorders = new ArrayList<Workorder>();
        while (cursor.moveToNext()) {
            Workorder workorder = ContentProviderUtil.toWorkorder(cursor);
            // Keeps only workorders the three-argument check refuses. With
            // reversedPermissionFilter false that check allows everything, so the list is empty;
            // with true it holds rows matching neither the current unit nor the current person.
            // Expiry is not considered here.
            if (workorder != null && !this.isAllowed(reversedPermissionFilter, workorder.getUnitId(), workorder.getPersonId())) {
                workorders.add(workorder);
            }
        }

        cursor.close();
        return workorders;
    }

    /**
     * Checks the current unit first and asks for the current person only when the unit does not
     * match; either match is enough. When checkPermissions is false every workorder is allowed.
     */
    private boolean isAllowed(boolean checkPermissions, Long unitId, Long personId) {
        boolean allow = false;
        if (checkPermissions) {
            Long myUnitId = this.associationManager.getCurrentEntityId(EntityGroupType.UNIT);
            if (unitId != null && myUnitId != null && unitId.equals(myUnitId)) {
                allow = true;
            } else {
                Long myPersonId = this.associationManager.getCurrentEntityId(EntityGroupType.PERSON);
                if (personId != null && myPersonId != null && personId.equals(myPersonId)) {
                    allow = true;
                }
            }
        } else {
            allow = true;
        }

        return allow;
    }
}
