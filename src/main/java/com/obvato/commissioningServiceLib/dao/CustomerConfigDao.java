package com.obvato.commissioningServiceLib.dao;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.configuration.MessageConfigTable;
import com.obvato.commissioningServiceLib.constant.db.configuration.PilotConfigTable;
import com.obvato.commissioningServiceLib.constant.db.configuration.TaskConfigTable;
import com.obvato.commissioningServiceLib.constant.db.configuration.WorkorderConfigTable;
import com.obvato.commissioningServiceLib.entity.config.MessageCustomerConfig;
import com.obvato.commissioningServiceLib.entity.config.PilotCustomerConfig;
import com.obvato.commissioningServiceLib.entity.config.TaskCustomerConfig;
import com.obvato.commissioningServiceLib.entity.config.WorkorderCustomerConfig;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

/**
 * Reads and replaces the single stored customer config of each kind (task, message, workorder,
 * pilot) through the content resolver. Each store call wipes its table before inserting, so a
 * table holds at most one row after a store.
 */
public class CustomerConfigDao {

    /**
     * The application context.
     */
    private Context context;

    /**
     * Initializes the dao methods.
     *
     * @param context application context.
     */
    public CustomerConfigDao(Context context) {
        this.context = context;
    }

    /**
     * @return Returns the {@link com.obvato.commissioningServiceLib.entity.config.TaskCustomerConfig}
     * last added task customer config.
     */
    public TaskCustomerConfig getTaskCustomerConfig() {

        TaskCustomerConfig toReturn = null;

        // Newest row first, so the first row read is the one with the highest id.
        String sort = "id" + " DESC ";

        Cursor cursor =
            context.getContentResolver().query(ObvatoContract.CONTENT_URI_TASK_CUSTOMER_CONFIGS, TaskConfigTable.ALL_KEYS,
                null, null, sort);

        // Only the first row is read; the break makes this loop act as a single "if moveToFirst".
        while (cursor.moveToNext()) {
            toReturn = ContentProviderUtil.toTaskCustomerConfig(cursor);
            break;
        }
        cursor.close();

        // Null when the table is empty.
        return toReturn;
    }

    /**
     * Stores the given {@link TaskCustomerConfig}.
     *
     * @param customerConfig to store
     * @return Returns the row id.
     */
    public Long storeTaskCustomerConfig(TaskCustomerConfig customerConfig) {

        Long rowId = null;

        // A null config leaves the stored row untouched and returns null; it does not clear the
        // table.
        if (customerConfig != null) {
            //remove the list first so we wont get duplication.
            context.getContentResolver().delete(ObvatoContract.CONTENT_URI_TASK_CUSTOMER_CONFIGS, null, null);
            ContentValues cv = ContentProviderUtil.toValues(customerConfig);
            Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_TASK_CUSTOMER_CONFIGS, cv);
            // The id is parsed from the last path segment of the returned uri.
            rowId = ContentUris.parseId(uri);
        }
        return rowId;
    }

    /**
     * @return Returns the {@link MessageCustomerConfig} the last added
     * message customer config.
     */
    public MessageCustomerConfig getMessageCustomerConfig() {

        MessageCustomerConfig toReturn = null;

        String sort = "id" + " DESC ";

        // Same pattern as the task config: newest row by id, or null when there is none.
        Cursor cursor =
            context.getContentResolver().query(ObvatoContract.CONTENT_URI_MESSAGE_CUSTOMER_CONFIGS, MessageConfigTable.ALL_KEYS,
                null, null, sort);

        while (cursor.moveToNext()) {
            toReturn = ContentProviderUtil.toMessageCustomerConfig(cursor);
            break;
        }
        cursor.close();

        return toReturn;
    }

    /**
     * Stores the given {@link MessageCustomerConfig}.
     *
     * @param customerConfig to store
     * @return Returns the row id.
     */
    public Long storeMessageCustomerConfig(MessageCustomerConfig customerConfig) {

        Long rowId = null;

        // Null input changes nothing and returns null.
        if (customerConfig != null) {
            //remove the list first so we wont get duplication.
            context.getContentResolver().delete(ObvatoContract.CONTENT_URI_MESSAGE_CUSTOMER_CONFIGS, null, null);
            ContentValues cv = ContentProviderUtil.toValues(customerConfig);
            Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_MESSAGE_CUSTOMER_CONFIGS, cv);
            rowId = ContentUris.parseId(uri);
        }
        return rowId;
    }

    /**
     * @return Returns the {@link WorkorderCustomerConfig} the last added
     * workorder customer config.
     */
    public WorkorderCustomerConfig getWorkorderCustomerConfig() {

        WorkorderCustomerConfig toReturn = null;

        String sort = "id" + " DESC ";

        // Newest workorder config by id, or null when the table is empty.
        Cursor cursor =
            context.getContentResolver().query(ObvatoContract.CONTENT_URI_WORKORDER_CUSTOMER_CONFIGS, WorkorderConfigTable.ALL_KEYS,
                null, null, sort);

        while (cursor.moveToNext()) {
            toReturn = ContentProviderUtil.toWorkorderCustomerConfig(cursor);
            break;
        }
        cursor.close();

        return toReturn;
    }

    /**
     * Stores the given {@link WorkorderCustomerConfig}.
     *
     * @param customerConfig to store.
     * @return Returns the row id.
     */
    public Long storeWorkorderCustomerConfig(WorkorderCustomerConfig customerConfig) {

        Long rowId = null;

        // Replaces any earlier workorder config; null input changes nothing.
        if (customerConfig != null) {
            //remove the list first so we wont get duplication.
            context.getContentResolver().delete(ObvatoContract.CONTENT_URI_WORKORDER_CUSTOMER_CONFIGS, null, null);
            ContentValues cv = ContentProviderUtil.toValues(customerConfig);
            Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_WORKORDER_CUSTOMER_CONFIGS, cv);
            rowId = ContentUris.parseId(uri);
        }
        return rowId;
    }

    /**
     * @return Returns the {@link PilotCustomerConfig} the last added
     * pilot customer config.
     */
    public PilotCustomerConfig getPilotCustomerConfig() {

        PilotCustomerConfig toReturn = null;

        String sort = "id" + " DESC ";

        // Newest pilot config by id, or null when the table is empty.
        Cursor cursor =
            context.getContentResolver().query(ObvatoContract.CONTENT_URI_PILOT_CUSTOMER_CONFIGS, PilotConfigTable.ALL_KEYS,
                null, null, sort);

        while (cursor.moveToNext()) {
            toReturn = ContentProviderUtil.toPilotCustomerConfig(cursor);
            break;
        }
        cursor.close();

        return toReturn;
    }

    /**
     * Stores the given {@link PilotCustomerConfig}.
     *
     * @param customerConfig to store
     * @return Returns the row id.
     */
    public Long storePilotCustomerConfig(PilotCustomerConfig customerConfig) {

        Long rowId = null;

        // Replaces any earlier pilot config; null input changes nothing.
        if (customerConfig != null) {
            //remove the list first so we wont get duplication.
            context.getContentResolver().delete(ObvatoContract.CONTENT_URI_PILOT_CUSTOMER_CONFIGS, null, null);
            ContentValues cv = ContentProviderUtil.toValues(customerConfig);
            Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PILOT_CUSTOMER_CONFIGS, cv);
            rowId = ContentUris.parseId(uri);
        }
        return rowId;
    }
}
