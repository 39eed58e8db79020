/*
 * Converts the work-order entities to Android ContentValues keyed by column name, and converts the
 * current row of a Cursor back into a new entity. Each entity type has a toValues overload and a
 * matching reader, and the two must agree on column names and encodings. Dates are stored as epoch
 * milliseconds from Date.getTime, booleans go through ContentUtils.booleanToInt and intToBoolean,
 * and workorder statuses are stored as enum ordinals. A request's status list is stored as
 * ordinals joined by a pipe. Columns written only when non-null are read back only when not NULL,
 * so an absent value round-trips as unset; the class holds no state.
 */
package com.obvato.obvatoWorkorderV2Lib.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.util.ContentUtils;
import com.obvato.obvatoWorkorderV2Lib.entity.Customer;
import com.obvato.obvatoWorkorderV2Lib.entity.Extra;
import com.obvato.obvatoWorkorderV2Lib.entity.Job;
import com.obvato.obvatoWorkorderV2Lib.entity.Material;
import com.obvato.obvatoWorkorderV2Lib.entity.Receiver;
import com.obvato.obvatoWorkorderV2Lib.entity.Worker;
import com.obvato.obvatoWorkorderV2Lib.entity.Workorder;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderAttachment;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderAttachmentType;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderRequest;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderStatusChange;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderStatusType;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Utility for mapping entities to database table values and cursors back to entities.
 */
public final class ContentProviderUtil {

    /**
     * Map customer entity to values.
     *
     * @param myEntity customer
     * @return values
     */
    public static ContentValues toValues(final Customer myEntity) {
        // Starts empty, and a null customer returns these empty values rather than throwing, so
        // every toValues overload gives callers a non-null ContentValues to insert or update with.
        final ContentValues values = new ContentValues();
        if (myEntity != null) {
            // The id key is left out entirely when the entity has none, rather than put as null;
            // in an update, columns missing from ContentValues are left as stored.
            if (myEntity.getId() != null) {
                values.put("id", myEntity.getId());
            }
            values.put("parentId", myEntity.getParentId());
            values.put("name", myEntity.getName());
            // The entity's order reference goes into the column named reference, and toCustomer
            // reads that same name, so a rename has to change both methods together.
            values.put("reference", myEntity.getOrderReference());
            values.put("locationName", myEntity.getLocationName());
            // Name, location name and address are put even when null, so updating with these
            // values writes NULL over any stored text.
            values.put("address", myEntity.getAddress());
            // Longitude and latitude are written only as a pair; with no coordinate neither key is
            // present, and toCustomer then leaves the coordinate unset.
            if (myEntity.getCoordinate() != null) {
                values.put("longitude", myEntity.getCoordinate().getLongitude());
                values.put("latitude", myEntity.getCoordinate().getLatitude());
            }
        }
        return values;
    }

    /**
     * Map cursor to customer entity.
     *
     * @param cursor cursor
     * @return customer entity
     */
    public static Customer toCustomer(final Cursor cursor) {
        // A new entity is returned even for a null or empty cursor, so callers receive default
        // field values instead of null and cannot tell "no row" from the return value alone.
        final Customer result = new Customer();
        // getCount only shows that rows exist; every read below uses the cursor's current
        // position, so the caller must already have moved it onto the row to map.
        if (cursor != null && cursor.getCount() > 0) {
            // getColumnIndex returns -1 for a column that is not in the query's projection, so the
            // query feeding this method has to select every column read here.
            result.setId(cursor.getLong(cursor.getColumnIndex("id")));
            result.setParentId(
                    cursor.getLong(cursor.getColumnIndex("parentId")));
            result.setName(cursor.getString(cursor.getColumnIndex("name")));
            result.setOrderReference(cursor.getString(
                    cursor.getColumnIndex("reference")));
            result.setLocationName(cursor.getString(
                    cursor.getColumnIndex("locationName")));
            result.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            // Both columns must be non-NULL. If only one of them is stored, the coordinate stays
            // unset rather than being built with a default for the missing half.
            if (!cursor.isNull(cursor.getColumnIndex("longitude"))
                    && !cursor.isNull(cursor.getColumnIndex("latitude"))) {
                // Longitude is passed to the Coordinate constructor first and latitude second,
                // matching the pair of getters that toValues reads.
                result.setCoordinate(new Coordinate(
                        cursor.getDouble(cursor.getColumnIndex("longitude")),
                        cursor.getDouble(cursor.getColumnIndex("latitude"))));
            }
        }
        return result;
    }

    /**
     * Map extra entity to values.
     *
     * @param myEntity extra
     * @return values
     */
    public static ContentValues toValues(final Extra myEntity) {
        // A null extra yields empty values, the same contract as the other toValues overloads.
        final ContentValues values = new ContentValues();
        if (myEntity != null) {
            if (myEntity.getId() != null) {
                // Same rule as the other mappings: the id is written only when known, so an entity
                // without one adds no id key.
                values.put("id", myEntity.getId());
            }
            values.put("parentId", myEntity.getParentId());
            values.put("externalRemark", myEntity.getExternalRemark());
            // jobDone is optional on the entity. A null flag leaves the column out, while true or
            // false is encoded by ContentUtils.booleanToInt.
            if (myEntity.getJobDone() != null) {
                values.put(
                        "jobDone",
                        ContentUtils.booleanToInt(myEntity.getJobDone()));
            }
        }
        return values;
    }


    /**
     * Map cursor to extra entity.
     *
     * @param cursor cursor
     * @return extra entity
     */
    public static Extra toExtra(final Cursor cursor) {
        // Returned as a fresh Extra with default fields when the cursor is null or empty.
        final Extra result = new Extra();
        if (cursor != null && cursor.getCount() > 0) {
            result.setId(cursor.getLong(cursor.getColumnIndex("id")));
            result.setParentId(
                    cursor.getLong(cursor.getColumnIndex("parentId")));
            result.setExternalRemark(cursor.getString(
                    cursor.getColumnIndex("externalRemark")));
            // Decoded with ContentUtils.intToBoolean, the counterpart of the booleanToInt call in
            // toValues, so the two helpers have to stay consistent for the flag to round-trip.
            result.setJobDone(ContentUtils.intToBoolean(
                    cursor.getInt(cursor.getColumnIndex("jobDone"))));
        }
        return result;
    }


    /**
     * Map jobs entity to values depending on the fact that it is a templated workorder.
     *
     * @param myEntity   job
     * @param isTemplate true when the workorder is a templated workorder
     * @return values
     */
    public static ContentValues toValues(final Job myEntity, final boolean isTemplate) {
        // A null job returns empty values whichever isTemplate value is passed.
        final ContentValues values = new ContentValues();
        if (myEntity != null) {
            // Non-template branch: id only when set, then the parent link, the description and the
            // checked flag encoded as an int.
            if (!isTemplate) {
                if (myEntity.getId() != null) {
                    values.put("id", myEntity.getId());
                }
                values.put("parentId", myEntity.getParentId());
                values.put("description", myEntity.getDescription());
                // checked is written on every call, not only when set, so an update always
                // overwrites the stored flag.
                values.put(
                        "checked",
                        ContentUtils.booleanToInt(myEntity.isChecked()));
            } else {
                // Template branch. toJob must read exactly the columns written here for the same
                // isTemplate value, so a change to either branch needs the matching change in
                // toJob.
                if (myEntity.getId() != null) {
                    values.put("id", myEntity.getId());
                }
                values.put("parentId", myEntity.getParentId());
                values.put("description", myEntity.getDescription());
                values.put(
                        "checked",
                        ContentUtils.booleanToInt(myEntity.isChecked()));
            }
        }
        return values;
    }


    /**
     * Map cursor to job entity depending on the fact that it is a templated workorder.
     *
     * @param cursor     cursor
     * @param isTemplate true when the workorder is a templated workorder
     * @return job entity
     */
    public static Job toJob(final Cursor cursor, final boolean isTemplate) {
        final Job result = new Job();

        if (cursor != null && cursor.getCount() > 0) {
            // The branch taken must match the isTemplate value used when the row was written,
            // because each branch of toValues defines the columns that the matching branch here
            // reads.
            if (!isTemplate) {
                // id and parentId are read with getLong and no NULL check, so the row must carry
                // both for the values to be meaningful.
                result.setId(cursor.getLong(cursor.getColumnIndex("id")));
                result.setParentId(
                        cursor.getLong(cursor.getColumnIndex("parentId")));
                result.setDescription(
                        cursor.getString(cursor.getColumnIndex("description")));
                result.setChecked(ContentUtils.intToBoolean(
                        cursor.getInt(cursor.getColumnIndex("checked"))));
            } else {
                result.setId(cursor.getLong(cursor.getColumnIndex("id")));
                result.setParentId(
                        cursor.getLong(cursor.getColumnIndex("parentId")));
                result.setDescription(
                        cursor.getString(cursor.getColumnIndex("description")));
                result.setChecked(ContentUtils.intToBoolean(
                        cursor.getInt(cursor.getColumnIndex("checked"))));
            }
        }

        return result;
    }

    /**
     * Map materials entity to values depending on the fact that it is a templated workorder.
     *
     * @param myEntity   material
     * @param isTemplate true when the workorder is a templated workorder
     * @return values
     */
    public static ContentValues toValues(final Material myEntity, final boolean isTemplate) {
        // Materials follow the same shape as jobs, adding a tag, an optional quantity and a
        // scanned flag.
        final ContentValues values = new ContentValues();
        if (myEntity != null) {
            if (!isTemplate) {
                if (myEntity.getId() != null) {
                    values.put("id", myEntity.getId());
                }
                values.put("parentId", myEntity.getParentId());
                values.put("tag", myEntity.getTag());
                values.put("description", myEntity.getDescription());
                // quantity is optional: it is omitted when null, and toMaterial only sets it when
                // the stored column is not NULL, so an unset quantity round-trips as unset.
                if (myEntity.getQuantity() != null) {
                    values.put("quantity", myEntity.getQuantity());
                }
                values.put(
                        "checked",
                        ContentUtils.booleanToInt(myEntity.isChecked()));
                // The scanned flag is stored next to checked, and both are encoded through
                // booleanToInt.
                values.put(
                        "scanned",
                        ContentUtils.booleanToInt(myEntity.isScanned()));
            } else {
                if (myEntity.getId() != null) {
                    values.put("id", myEntity.getId());
                }
                values.put("parentId", myEntity.getParentId());
                values.put("tag", myEntity.getTag());
                values.put("description", myEntity.getDescription());
                if (myEntity.getQuantity() != null) {
                    values.put("quantity", myEntity.getQuantity());
                }
                values.put(
                        "checked",
                        ContentUtils.booleanToInt(myEntity.isChecked()));
                values.put(
                        "scanned",
                        ContentUtils.booleanToInt(myEntity.isScanned()));
            }
        }
        return values;
    }

    /**
     * Map cursor to material entity depending on the fact that it is a templated workorder.
     *
     * @param cursor     cursor
     * @param isTemplate true when the workorder is a templated workorder
     * @return material entity
     */
    public static Material toMaterial(final Cursor cursor, final boolean isTemplate) {
        // A null or empty cursor gives a Material with default fields.
        final Material result = new Material();
        if (cursor != null && cursor.getCount() > 0) {
            if (!isTemplate) {
                result.setId(cursor.getLong(cursor.getColumnIndex("id")));
                result.setParentId(
                        cursor.getLong(cursor.getColumnIndex("parentId")));
                result.setTag(cursor.getString(cursor.getColumnIndex("tag")));
                result.setDescription(
                        cursor.getString(cursor.getColumnIndex("description")));
                // Checking isNull first keeps an absent quantity unset instead of turning it into
                // a number. The value is read back with getDouble.
                if (!cursor.isNull(cursor.getColumnIndex("quantity"))) {
                    result.setQuantity(
                            cursor.getDouble(cursor.getColumnIndex("quantity")));
                }
                // Both flags are decoded with intToBoolean, mirroring the booleanToInt encoding in
                // the template-independent toValues code.
                result.setChecked(ContentUtils.intToBoolean(
                        cursor.getInt(cursor.getColumnIndex("checked"))));
                result.setScanned(ContentUtils.intToBoolean(
                        cursor.getInt(cursor.getColumnIndex("scanned"))));
            } else {
                result.setId(cursor.getLong(cursor.getColumnIndex("id")));
                result.setParentId(
                        cursor.getLong(cursor.getColumnIndex("parentId")));
                result.setTag(cursor.getString(cursor.getColumnIndex("tag")));
                result.setDescription(
                        cursor.getString(cursor.getColumnIndex("description")));
                if (!cursor.isNull(cursor.getColumnIndex("quantity"))) {
                    result.setQuantity(cursor.getDouble(
                            cursor.getColumnIndex("quantity")));
                }
                result.setChecked(ContentUtils.intToBoolean(
                        cursor.getInt(cursor.getColumnIndex("checked"))));
                result.setScanned(ContentUtils.intToBoolean(
                        cursor.getInt(cursor.getColumnIndex("scanned"))));
            }
        }
        return result;
    }


    /**
     * Map receiver entity to values.
     *
     * @param myEntity receiver
     * @return values
     */
    public static ContentValues toValues(final Receiver myEntity) {
        // A null receiver yields empty values.
        final ContentValues values = new ContentValues();
        if (myEntity != null) {
            if (myEntity.getId() != null) {
                values.put("id", myEntity.getId());
            }
            // parentId, name and email are put even when null, so an update built from these
            // values writes NULL over the stored ones.
            values.put("parentId", myEntity.getParentId());
            values.put("name", myEntity.getName());
            values.put("email", myEntity.getEmail());
        }
        return values;
    }


    /**
     * Map cursor to receiver entity.
     *
     * @param cursor cursor
     * @return receiver entity
     */
    public static Receiver toReceiver(final Cursor cursor) {
        // The receiver reader fills the same four columns that toValues writes, always from the
        // cursor's current row.
        final Receiver result = new Receiver();
        if (cursor != null && cursor.getCount() > 0) {
            result.setId(cursor.getLong(cursor.getColumnIndex("id")));
            result.setParentId(
                    cursor.getLong(cursor.getColumnIndex("parentId")));
            result.setName(cursor.getString(cursor.getColumnIndex("name")));
            result.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        }
        return result;
    }

    /**
     * Map worker entity to values depending on the fact that it is a templated workorder.
     *
     * @param myEntity   worker
     * @param isTemplate true when the workorder is a templated workorder
     * @return values
     */
    public static ContentValues toValues(final Worker myEntity, final boolean isTemplate) {
        // Workers carry optional person and time fields, each guarded so that only known values
        // are written.
        final ContentValues values = new ContentValues();
        if (myEntity != null) {
            if (!isTemplate) {
                if (myEntity.getId() != null) {
                    values.put("id", myEntity.getId());
                }
                values.put("parentId", myEntity.getParentId());
                values.put("name", myEntity.getName());
                // personId is written only when present, and toWorker reads it back only for a
                // non-NULL column.
                if (myEntity.getPersonId() != null) {
                    values.put("personId", myEntity.getPersonId());
                }
                // Start and stop are stored as epoch milliseconds from Date.getTime; a start 1000
                // ms after the epoch is stored as 1000, and toWorker rebuilds it with new
                // Date(1000).
                if (myEntity.getStart() != null) {
                    values.put("startDate", myEntity.getStart().getTime());
                }
                if (myEntity.getStop() != null) {
                    values.put("stopDate", myEntity.getStop().getTime());
                }
                // jobDescription is always put, even when null.
                values.put("jobDescription", myEntity.getJobDescription());
                values.put(
                        "scanned",
                        ContentUtils.booleanToInt(myEntity.isScanned()));
            } else {
                if (myEntity.getId() != null) {
                    values.put("id", myEntity.getId());
                }
                values.put("parentId", myEntity.getParentId());
                values.put("name", myEntity.getName());
                if (myEntity.getPersonId() != null) {
                    values.put("personId", myEntity.getPersonId());
                }
                if (myEntity.getStart() != null) {
                    values.put("startDate", myEntity.getStart().getTime());
                }
                if (myEntity.getStop() != null) {
                    values.put("stopDate", myEntity.getStop().getTime());
                }
                values.put("jobDescription", myEntity.getJobDescription());
                values.put(
                        "scanned",
                        ContentUtils.booleanToInt(myEntity.isScanned()));
            }
        }
        return values;
    }


    /**
     * Map cursor to worker entity depending on the fact that it is a templated workorder.
     *
     * @param cursor     cursor
     * @param isTemplate true when the workorder is a templated workorder
     * @return worker entity
     */
    public static Worker toWorker(final Cursor cursor, final boolean isTemplate) {
        // A null or empty cursor returns a Worker with default fields.
        final Worker result = new Worker();
        if (cursor != null && cursor.getCount() > 0) {
            if (!isTemplate) {
                result.setId(cursor.getLong(cursor.getColumnIndex("id")));
                result.setParentId(
                        cursor.getLong(cursor.getColumnIndex("parentId")));
                result.setName(cursor.getString(cursor.getColumnIndex("name")));
                // Each optional column is restored only when non-NULL, so a worker with no stop
                // time keeps a null stop instead of a date at the epoch.
                if (!cursor.isNull(cursor.getColumnIndex("personId"))) {
                    result.setPersonId(
                            cursor.getLong(cursor.getColumnIndex("personId")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("startDate"))) {
                    // The stored long is the millisecond value from toValues, turned back into a
                    // Date.
                    result.setStart(new Date(cursor.getLong(
                            cursor.getColumnIndex("startDate"))));
                }
                if (!cursor.isNull(cursor.getColumnIndex("stopDate"))) {
                    result.setStop(new Date(cursor.getLong(
                            cursor.getColumnIndex("stopDate"))));
                }
                result.setJobDescription(cursor.getString(
                        cursor.getColumnIndex("jobDescription")));
                // The scanned flag is decoded with intToBoolean, the counterpart of the
                // booleanToInt call on the write side.
                result.setScanned(ContentUtils.intToBoolean(
                        cursor.getInt(cursor.getColumnIndex("scanned"))));
            } else {
                result.setId(cursor.getLong(cursor.getColumnIndex("id")));
                result.setParentId(
                        cursor.getLong(cursor.getColumnIndex("parentId")));
                result.setName(cursor.getString(cursor.getColumnIndex("name")));
                if (!cursor.isNull(cursor.getColumnIndex("personId"))) {
                    result.setPersonId(
                            cursor.getLong(cursor.getColumnIndex("personId")));
                }
                if (!cursor.isNull(cursor.getColumnIndex("startDate"))) {
                    result.setStart(new Date(cursor.getLong(
                            cursor.getColumnIndex("startDate"))));
                }
                if (!cursor.isNull(cursor.getColumnIndex("stopDate"))) {
                    result.setStop(new Date(cursor.getLong(
                            cursor.getColumnIndex("stopDate"))));
                }
                result.setJobDescription(cursor.getString(
                        cursor.getColumnIndex("jobDescription")));
                result.setScanned(ContentUtils.intToBoolean(
                        cursor.getInt(cursor.getColumnIndex("scanned"))));
            }
        }
        return result;
    }


    /**
     * Map workorder entity to values.
     *
     * @param myEntity workorder
     * @return values
     */
    public static ContentValues toValues(final Workorder myEntity) {
        // Workorders have no single id column. They are keyed by a client id and a server id, and
        // each is written only when known.
        final ContentValues values = new ContentValues();
        if (myEntity != null) {

            // A workorder without a server id produces no serverId key, so an update from these
            // values keeps whatever serverId is stored.
            if (myEntity.getClientId() != null) {
                values.put("clientId", myEntity.getClientId());
            }
            if (myEntity.getServerId() != null) {
                values.put("serverId", myEntity.getServerId());
            }
            if (myEntity.getSortOrder() != null) {
                values.put("sortOrder", myEntity.getSortOrder());
            }
            // The expiry date is stored as epoch milliseconds, and toWorkorder rebuilds it only
            // for a non-NULL column.
            if (myEntity.getExpiryDate() != null) {
                values.put("expiryDate", myEntity.getExpiryDate().getTime());
            }
            values.put("description", myEntity.getDescription());
            if (myEntity.getStatus() != null) {
                // Status is stored as the enum ordinal. Reordering or inserting
                // WorkorderStatusType constants therefore changes the meaning of rows already
                // stored, because toWorkorder indexes values() with the same number.
                values.put("status", myEntity.getStatus().ordinal());
            }
            if (myEntity.getTemplateId() != null) {
                values.put("templateId", myEntity.getTemplateId());
            }
            // The three has-flags are written on every call, encoded through booleanToInt.
            values.put("hasJobs", ContentUtils.booleanToInt(myEntity.isHasJobs()));
            values.put("hasMaterials", ContentUtils.booleanToInt(myEntity.isHasMaterials()));
            values.put("hasPersons", ContentUtils.booleanToInt(myEntity.isHasPersons()));
            if (myEntity.getPersonId() != null) {
                values.put("personId", myEntity.getPersonId());
            }
            if (myEntity.getUnitId() != null) {
                values.put("unitId", myEntity.getUnitId());
            }
            // createdOnDevice is always written as well, using the same boolean encoding.
            values.put("createdOnDevice", ContentUtils.booleanToInt(myEntity.isCreatedOnDevice()));
        }
        return values;
    }


    /**
     * Map cursor to workorder.
     *
     * @param cursor cursor
     * @return workorder
     */
    public static Workorder toWorkorder(final Cursor cursor) {
        // A null or empty cursor returns a Workorder with default fields.
        final Workorder result = new Workorder();

        // Every nullable id and date column is checked with isNull before reading, so absent
        // values stay unset on the entity.
        if (cursor != null && cursor.getCount() > 0) {
            if (!cursor.isNull(cursor.getColumnIndex("clientId"))) {
                result.setClientId(
                        cursor.getLong(cursor.getColumnIndex("clientId")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("serverId"))) {
                result.setServerId(
                        cursor.getLong(cursor.getColumnIndex("serverId")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("sortOrder"))) {
                result.setSortOrder(
                        cursor.getLong(cursor.getColumnIndex("sortOrder")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("expiryDate"))) {
                result.setExpiryDate(new Date(cursor.getLong(
                        cursor.getColumnIndex("expiryDate"))));
            }
            result.setDescription(
                    cursor.getString(cursor.getColumnIndex("description")));
            // status is read without a NULL check and used as an index into values(). A number
            // outside the enum's range throws ArrayIndexOutOfBoundsException, so the row must hold
            // an ordinal that toValues wrote.
            result.setStatus(WorkorderStatusType.values()[cursor.getInt(
                    cursor.getColumnIndex("status"))]);
            if (!cursor.isNull(cursor.getColumnIndex("templateId"))) {
                result.setTemplateId(
                        cursor.getLong(cursor.getColumnIndex("templateId")));
            }
            // The has-flags are decoded with intToBoolean, mirroring the booleanToInt encoding in
            // toValues.
            result.setHasJobs(ContentUtils.intToBoolean(
                    cursor.getInt(cursor.getColumnIndex("hasJobs"))));
            result.setHasMaterials(ContentUtils.intToBoolean(
                    cursor.getInt(cursor.getColumnIndex("hasMaterials"))));
            result.setHasPersons(ContentUtils.intToBoolean(
                    cursor.getInt(cursor.getColumnIndex("hasPersons"))));
            if (!cursor.isNull(cursor.getColumnIndex("personId"))) {
                result.setPersonId(
                        cursor.getLong(cursor.getColumnIndex("personId")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("unitId"))) {
                result.setUnitId(
                        cursor.getLong(cursor.getColumnIndex("unitId")));
            }
            result.setCreatedOnDevice(ContentUtils.intToBoolean(
                    cursor.getInt(cursor.getColumnIndex("createdOnDevice"))));
        }
        return result;
    }

    /**
     * Map workorder template to values
     *
     * @param myEntity workorderTemplate
     * @return values
     */
    public static ContentValues toValues(final WorkorderTemplate myEntity) {
        // A null template yields empty values.
        final ContentValues values = new ContentValues();
        if (myEntity != null) {

            // Unlike most mappings here, id is put on every call, including when the template has
            // none.
            values.put("id", myEntity.getId());
            values.put("description", myEntity.getDescription());
            // Templates share the hasJobs, hasMaterials and hasPersons columns and their encoding
            // with the workorder mapping.
            values.put("hasJobs", ContentUtils.booleanToInt(myEntity.isHasJobs()));
            values.put("hasMaterials", ContentUtils.booleanToInt(myEntity.isHasMaterials()));
            values.put("hasPersons", ContentUtils.booleanToInt(myEntity.isHasPersons()));
        }
        return values;
    }

    /**
     * Map cursor to workorderTemplate
     *
     * @param cursor cursor
     * @return WorkorderTemplate
     */
    public static WorkorderTemplate toWorkorderTemplate(final Cursor cursor) {
        // A null or empty cursor returns a WorkorderTemplate with default fields.
        final WorkorderTemplate result = new WorkorderTemplate();

        if (cursor != null && cursor.getCount() > 0) {
            // Only the five columns written by toValues are read, all from the cursor's current
            // row.
            result.setId(
                    cursor.getLong(cursor.getColumnIndex("id")));
            result.setDescription(
                    cursor.getString(cursor.getColumnIndex("description")));
            result.setHasJobs(ContentUtils.intToBoolean(
                    cursor.getInt(cursor.getColumnIndex("hasJobs"))));
            result.setHasMaterials(ContentUtils.intToBoolean(
                    cursor.getInt(cursor.getColumnIndex("hasMaterials"))));
            result.setHasPersons(ContentUtils.intToBoolean(
                    cursor.getInt(cursor.getColumnIndex("hasPersons"))));
        }
        return result;
    }


    /**
     * Map workorderAttachment entity to values.
     *
     * @param myEntity workorderAttachment
     * @return values
     */
    public static ContentValues toValues(final WorkorderAttachment myEntity) {
        // A null attachment yields empty values.
        final ContentValues values = new ContentValues();
        if (myEntity != null) {
            if (myEntity.getId() != null) {
                values.put("id", myEntity.getId());
            }
            values.put("parentId", myEntity.getParentId());
            values.put("guid", myEntity.getGuid());
            // The modification date is stored as epoch milliseconds and is left out when unknown.
            if (myEntity.getModificationDate() != null) {
                values.put("modificationDate",
                        myEntity.getModificationDate().getTime());
            }
            values.put("comment", myEntity.getComment());
            // getType() is dereferenced without a check, so the attachment must have a type. The
            // type is stored by its key rather than its ordinal, and toWorkorderAttachment passes
            // the stored long to WorkorderAttachmentType.get.
            values.put("type", myEntity.getType().getKey());
            // The file path and the thumbnail path are stored as given, even when null.
            values.put("path", myEntity.getPath());
            values.put("thumbnailPath", myEntity.getThumbnailPath());
        }
        return values;
    }


    /**
     * Map cursor to workorderAttachment entity.
     *
     * @param cursor cursor
     * @return workorderAttachment entity
     */
    public static WorkorderAttachment toWorkorderAttachment(final Cursor cursor) {
        // A null or empty cursor returns a WorkorderAttachment with default fields.
        final WorkorderAttachment result = new WorkorderAttachment();
        if (cursor != null && cursor.getCount() > 0) {
            result.setId(cursor.getLong(cursor.getColumnIndex("id")));
            result.setParentId(
                    cursor.getLong(cursor.getColumnIndex("parentId")));
            result.setGuid(cursor.getString(cursor.getColumnIndex("guid")));
            // The modification date is restored only for a non-NULL column.
            if (!cursor.isNull(cursor.getColumnIndex("modificationDate"))) {
                result.setModificationDate(new Date(
                        cursor.getLong(
                                cursor.getColumnIndex("modificationDate"))));
            }
            result.setComment(cursor.getString(cursor.getColumnIndex("comment")));
            // The stored key is read with getLong and resolved through
            // WorkorderAttachmentType.get, the inverse of getKey in toValues.
            result.setType(WorkorderAttachmentType.get(
                    cursor.getLong(cursor.getColumnIndex("type"))));
            result.setPath(cursor.getString(cursor.getColumnIndex("path")));
            result.setThumbnailPath(cursor.getString(
                    cursor.getColumnIndex("thumbnailPath")));
        }
        return result;
    }


    /**
     * Map workorderStatusChange entity to values.
     *
     * @param myEntity workorderStatusChange
     * @return values
     */
    public static ContentValues toValues(final WorkorderStatusChange myEntity) {
        // A null status change yields empty values.
        final ContentValues values = new ContentValues();
        if (myEntity != null) {
            if (myEntity.getId() != null) {
                values.put("id", myEntity.getId());
            }
            values.put("parentId", myEntity.getParentId());
            // The time indicator is stored as epoch milliseconds when present.
            if (myEntity.getTimeIndicator() != null) {
                values.put("timeIndicator",
                        myEntity.getTimeIndicator().getTime());
            }
            // getStatus() is dereferenced unconditionally, so a status change must carry a status.
            // The ordinal encoding is the same one the workorder mapping uses.
            values.put("status", myEntity.getStatus().ordinal());
            values.put("comment", myEntity.getComment());
            // personId and unitId are read back in toWorkorderStatusChange.
            if (myEntity.getPersonId() != null) {
                values.put("personId", myEntity.getPersonId());
            }
            if (myEntity.getUnitId() != null) {
                values.put("unitId", myEntity.getUnitId());
            }
        }
        return values;
    }


    /**
     * Map cursor to workorderStatusChange entity.
     *
     * @param cursor cursor
     * @return workorderStatusChange entity
     */
    public static WorkorderStatusChange toWorkorderStatusChange(final Cursor cursor) {
        // A null or empty cursor returns a WorkorderStatusChange with default fields.
        final WorkorderStatusChange result = new WorkorderStatusChange();
        if (cursor != null && cursor.getCount() > 0) {
            result.setId(cursor.getLong(cursor.getColumnIndex("id")));
            result.setParentId(
                    cursor.getLong(cursor.getColumnIndex("parentId")));
            // The time indicator becomes a Date only when the column is not NULL.
            if (!cursor.isNull(cursor.getColumnIndex("timeIndicator"))) {
                result.setTimeIndicator(new Date(cursor.getLong(
                        cursor.getColumnIndex("timeIndicator"))));
            }
            // As in toWorkorder, the stored ordinal indexes values() directly, and an out-of-range
            // number throws ArrayIndexOutOfBoundsException.
            result.setStatus(WorkorderStatusType.values()[cursor.getInt(
                    cursor.getColumnIndex("status"))]);
            result.setComment(
                    cursor.getString(cursor.getColumnIndex("comment")));
            // personId and unitId are optional and restored only when stored.
            if (!cursor.isNull(cursor.getColumnIndex("personId"))) {
                result.setPersonId(cursor.getLong(cursor.getColumnIndex("personId")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("unitId"))) {
                result.setUnitId(cursor.getLong(cursor.getColumnIndex("unitId")));
            }
        }
        return result;
    }


    /**
     * Mapping function for workorderRequest.
     *
     * @param workorderRequest workorderRequest
     * @return values
     */
    public static ContentValues toValues(final WorkorderRequest workorderRequest) {
        // A null request yields empty values, and every field below is optional.
        final ContentValues values = new ContentValues();

        if (workorderRequest != null) {
            // The request's own id and the workorder it belongs to are each written only when set.
            if (workorderRequest.getId() != null) {
                values.put("id", workorderRequest.getId());
            }
            if (workorderRequest.getWorkorderId() != null) {
                values.put("workorderId", workorderRequest.getWorkorderId());
            }
            // amount is written only when present and is read back with getInt.
            if (workorderRequest.getAmount() != null) {
                values.put("amount", workorderRequest.getAmount());
            }
            // The request window is stored as epoch milliseconds under columns named start and
            // stop, not startDate and stopDate as in the worker table.
            if (workorderRequest.getStart() != null) {
                values.put("start", workorderRequest.getStart().getTime());
            }
            if (workorderRequest.getStop() != null) {
                values.put("stop", workorderRequest.getStop().getTime());
            }
            // Only a non-empty status list is written. A null or empty list leaves the statuses
            // key out, and toWorkorderRequest then leaves the statuses unset.
            if (workorderRequest.getStatuses() != null
                    && !workorderRequest.getStatuses().isEmpty()) {
                if (workorderRequest.getStatuses() != null) {
                    // Statuses are stored as their ordinals joined by '|'
                    String result = "";
                    // Worked example: for statuses with ordinals 0 and 2, the loop builds "0" and
                    // then "0|2". The separator goes before every entry except the first.
                    for (WorkorderStatusType woStatus : workorderRequest.getStatuses()) {
                        if (!result.isEmpty()) {
                            result += "|";
                        }
                        result += woStatus.ordinal();
                    }
                    // The joined text is the only form in which the list is stored, so
                    // toWorkorderRequest has to split on the same character.
                    values.put("statuses", result);

                }
            }
        }

        return values;
    }

    /**
     * Mapping function for workorderRequest.
     *
     * @param cursor cursor
     * @return workorderRequest entity
     */
    public static WorkorderRequest toWorkorderRequest(final Cursor cursor) {
        // A null or empty cursor returns a WorkorderRequest with default fields.
        final WorkorderRequest result = new WorkorderRequest();

        if (cursor != null && cursor.getCount() > 0) {
            // Every column here is checked for NULL, so fields that toValues left out read back as
            // unset.
            if (!cursor.isNull(cursor.getColumnIndex("id"))) {
                result.setId(cursor.getLong(cursor.getColumnIndex("id")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("workorderId"))) {
                result.setWorkorderId(
                        cursor.getLong(cursor.getColumnIndex("workorderId")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("amount"))) {
                result.setAmount(cursor.getInt(cursor.getColumnIndex("amount")));
            }
            if (!cursor.isNull(cursor.getColumnIndex("start"))) {
                result.setStart(new Date(
                        cursor.getLong(cursor.getColumnIndex("start"))));
            }
            if (!cursor.isNull(cursor.getColumnIndex("stop"))) {
                result.setStop(
                        new Date(cursor.getLong(cursor.getColumnIndex("stop"))));
            }

            // statuses holds the pipe-joined ordinals written by toValues, or NULL when no list
            // was stored.
            final String statuses
                    = cursor.getString(cursor.getColumnIndex("statuses"));

            if (statuses != null) {
                final List<WorkorderStatusType> res = new ArrayList<>();
                // The pipe is escaped because split takes a regular expression, where a bare |
                // would match the empty string and split between every character. For "0|2" the
                // escaped pattern gives the entries "0" and "2".
                final List<String> statusList = Arrays.asList(statuses.split("\\|"));
                for (String s : statusList) {
                    try {
                        // parseInt throws NumberFormatException on non-numeric text, and indexing
                        // values() throws ArrayIndexOutOfBoundsException for a number beyond the
                        // enum. Either way the catch below handles it and the entry is dropped.
                        final Integer i = Integer.parseInt(s);
                        if (i != null) {
                            final WorkorderStatusType status = WorkorderStatusType.values()[i];
                            res.add(status);
                        }
                    } catch (final Exception e) {
                        // entries that are not valid status ordinals are skipped
                    }
                }
                // If every entry was dropped, no list is set, so the result keeps whatever
                // statuses the new WorkorderRequest started with rather than an empty list.
                if (!res.isEmpty()) {
                    result.setStatuses(res);
                }
            }
        }

        return result;
    }
}
