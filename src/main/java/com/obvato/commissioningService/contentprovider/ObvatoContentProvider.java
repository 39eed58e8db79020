/*
 * Exposes the service's SQLite database through Android's ContentProvider API. Each call matches
 * its URI through ContentMap.sURIMatcher, looks up the matching Content entry in ContentMap.map,
 * and rejects unknown URIs with IllegalArgumentException. For item routes it turns the URI's last
 * path segment into a WHERE term on the entry's column. Writes notify observers of the request
 * URI; association, running-check and communication-queue writes also notify an ObvatoContract
 * change URI. applyBatch wraps a list of operations in one database transaction.
 */
package com.obvato.commissioningService.contentprovider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.obvato.commissioningService.dao.DatabaseHelper;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class ObvatoContentProvider extends ContentProvider {


    /**
     * Set once in onCreate and used by every other method to get the writable database.
     */
    private DatabaseHelper database;

    @Override
    public boolean onCreate() {
        database = DatabaseHelper.getInstance(getContext());
        return true;
    }

    /**
     * checkColumns runs first, so a bad projection fails before the URI is matched or the database
     * opened.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        
        // Uisng SQLiteQueryBuilder instead of query() method
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        // Check if the caller has requested a column which does not exists
        checkColumns(projection);

        // A route code with no entry in ContentMap.map yields null content and the exception
        // below.
        int uriType = ContentMap.sURIMatcher.match(uri);
        Content content=ContentMap.map.get(uriType);
        if(content!=null){
            queryBuilder.setTables(content.getTable());
            if(content.getField()!=null){
                // Adds a filter on the route's column. Example: a numeric field "id" with segment
                // "42" adds id=42, while the text segment ab'c becomes field='ab''c'. The builder
                // ANDs this with the caller's selection.
                queryBuilder.appendWhere(content.getField()+"="+ (content.isString()?replaceQueryChars(uri.getLastPathSegment()):numericSegment(uri.getLastPathSegment())));
            }
        }else{
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // The writable database is used for reads too, so queries share the same handle as writes.
        SQLiteDatabase db = database.getWritableDatabase();
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // make sure that potential listeners are getting notified
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
    
        return cursor;
    }
    
    @Override
    public String getType(Uri uri) {
        return null;
    }
    
    /**
     * Every branch inserts with CONFLICT_REPLACE, so a row clashing on a unique constraint
     * replaces the stored one. The returned row id is -1 if the insert fails.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = 0;
        SQLiteDatabase sqlDB = database.getWritableDatabase();
        int uriType = ContentMap.sURIMatcher.match(uri);
        Uri returnUri=null;
        Content content=ContentMap.map.get(uriType);
        if(content==null){
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        switch (uriType) {
            // Besides the generic notification at the end, observers of the running-checks change
            // URI get one with the row's isRunning value appended as the last segment.
            case ContentMap.RUNNING_CHECKS://inserting RunningCheck
                id = sqlDB.insertWithOnConflict(content.getTable(), null, values,SQLiteDatabase.CONFLICT_REPLACE);
                if(content.getReturnUri()!=null)
                    returnUri=Uri.withAppendedPath(content.getReturnUri(), String.valueOf(id));
                getContext().getContentResolver().notifyChange(Uri.withAppendedPath(ObvatoContract.CONTENT_URI_RUNNING_CHECKS_CHANGE,values.getAsString("isRunning")),null);
                break;
            case ContentMap.COMMUNICATION_QUEUES://Inserting communicationQueue
                // These special cases use hard-coded table names rather than content.getTable().
                id = sqlDB.insertWithOnConflict("communicationQueue", null, values,SQLiteDatabase.CONFLICT_REPLACE);
                // The return URI is built even when id is -1.
                returnUri=Uri.withAppendedPath(ObvatoContract.CONTENT_URI_COMMUNICATION_QUEUE_ID, String.valueOf(id));
                getContext().getContentResolver().notifyChange(Uri.withAppendedPath(ObvatoContract.CONTENT_URI_COMMUNICATION_QUEUE_CHANGE,values.getAsString("id")),null);
                break;
            case ContentMap.COMMISSIONINGS://Inserting Commissioning
                // The row id is not used here. The returned URI ends with the commissioningCode
                // value, which must be a String or the cast throws ClassCastException.
                sqlDB.insertWithOnConflict("commissioning", null, values,SQLiteDatabase.CONFLICT_REPLACE);
                returnUri=Uri.withAppendedPath(ObvatoContract.CONTENT_URI_COMMISSIONING_CODE,(String) values.get("commissioningCode"));
                break;
            case ContentMap.ASSOCIATIONS://Inserting Association message
                id = sqlDB.insertWithOnConflict("association", null, values,SQLiteDatabase.CONFLICT_REPLACE);
                returnUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ASSOCIATION_ID, String.valueOf(id));
                // Change observers receive the inserted row's entityGroup as the last path
                // segment.
                getContext().getContentResolver().notifyChange(Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ASSOCIATION_CHANGE,values.getAsString("entityGroup")),null);
                break;
            default://Inserting Generic
                // returnUri stays null when the route defines no base URI.
                id = sqlDB.insertWithOnConflict(content.getTable(), null, values,SQLiteDatabase.CONFLICT_REPLACE);
                if(content.getReturnUri()!=null)
                    returnUri=Uri.withAppendedPath(content.getReturnUri(), String.valueOf(id));
        }

        // Sent after any branch-specific notification, so observers of either the request URI or
        // the change URI learn of the write.
        getContext().getContentResolver().notifyChange(uri, null);
        return returnUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = ContentMap.sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = database.getWritableDatabase();
        int rowsDeleted = 0;
        Content content=ContentMap.map.get(uriType);
        if(content==null){
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        switch (uriType) {
            case ContentMap.ASSOCIATIONS://Deleting associations
                // With a null selection, SQLiteDatabase.delete removes every row in the table.
                rowsDeleted = sqlDB.delete("association", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(ObvatoContract.CONTENT_URI_ASSOCIATION_CHANGE,null);
                break;
            case ContentMap.ASSOCIATION_ID://Deleting association with specific id
                // numericSegment guarantees only a parsed number is concatenated into the SQL, and
                // it throws for a non-numeric segment.
                String idAssoc = numericSegment(uri.getLastPathSegment());
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = sqlDB.delete("association",
                            "id" + "=" + idAssoc, null);
                } else {
                    // The caller's selection is wrapped in parentheses, so "id=5 and (a=1 or b=2)"
                    // cannot match rows outside id 5.
                    rowsDeleted = sqlDB.delete("association",
                            "id" + "=" + idAssoc + " and (" + selection + ")",
                            selectionArgs);
                }
                    getContext().getContentResolver().notifyChange(ObvatoContract.CONTENT_URI_ASSOCIATION_CHANGE,null);
                break;
            case ContentMap.ASSOCIATION_CODE://Delete a specific association concerning a specific commissioning code
                // The raw segment is escaped and quoted before concatenation, for example ab'c
                // becomes 'ab''c'.
                String code = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = sqlDB.delete("association",
                            "commissioningCode" + "= " + replaceQueryChars(code), null);
                } else {
                    rowsDeleted = sqlDB.delete("association",
                            "commissioningCode" + "= " + replaceQueryChars(code) + " and (" + selection + ")",
                            selectionArgs);
                }

                    getContext().getContentResolver().notifyChange(ObvatoContract.CONTENT_URI_ASSOCIATION_CHANGE,null);
                break;
            default:////Deleting Generic
                // Routes that are not sub routes ignore the path segment and apply the caller's
                // selection to the whole table.
                if(!content.isSub()){
                    rowsDeleted = sqlDB.delete(content.getTable(), selection, selectionArgs);
                }
                else{
                    // Sub routes restrict the delete to rows whose route column equals the last
                    // segment, quoted or parsed according to isString.
                    String id = uri.getLastPathSegment();
                    if (TextUtils.isEmpty(selection)) {
                        rowsDeleted = sqlDB.delete(content.getTable(),
                                content.getField() + "="
                                        + (content.isString() ? replaceQueryChars(id) : numericSegment(id)), null);
                    } else {
                        rowsDeleted = sqlDB.delete(content.getTable(),
                                content.getField() + "="
                                        + (content.isString() ? replaceQueryChars(id) : numericSegment(id)) + " and (" + selection + ")",
                                selectionArgs);
                    }
                }
                break;

        }
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        int rowsUpdated = 0;
        int uriType = ContentMap.sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = database.getWritableDatabase();
        Content content=ContentMap.map.get(uriType);
        if(content==null){
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        switch (uriType) {
            case ContentMap.ASSOCIATIONS://Updating associations
                rowsUpdated = sqlDB.update("association",
                        values,
                        selection,
                        selectionArgs);
                    // The change URI ends with values' entityGroup, so observers learn which group
                    // was written, not which rows matched.
                    getContext().getContentResolver().notifyChange(Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ASSOCIATION_CHANGE,values.getAsString("entityGroup")), null);
                break;
            case ContentMap.ASSOCIATION_ID://Updating association with specific id
                String idAssoc = numericSegment(uri.getLastPathSegment());
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update("association",
                            values,
                            "id" + "=" + idAssoc,
                            null);
                } else {
                    rowsUpdated = sqlDB.update("association",
                            values,
                            "id" + "=" + idAssoc + " and (" + selection + ")",
                            selectionArgs);
                }
                    getContext().getContentResolver().notifyChange(Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ASSOCIATION_CHANGE,values.getAsString("entityGroup")), null);
                break;
            case ContentMap.ASSOCIATION_CODE://Update a specific association concerning a specific commissioning code
                String code = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update("association",
                            values,
                            "commissioningCode" + "= " + replaceQueryChars(code),
                            null);
                } else {
                    rowsUpdated = sqlDB.update("association",
                            values,
                            "commissioningCode" + "= " + replaceQueryChars(code) + " and (" + selection + ")",
                            selectionArgs);
                }
                getContext().getContentResolver().notifyChange(Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ASSOCIATION_CHANGE,values.getAsString("entityGroup")), null);
                break;
            default:////Updating Generic
                // Same rule as delete: only sub routes add the column filter taken from the path
                // segment.
                if(!content.isSub()){
                    rowsUpdated = sqlDB.update(content.getTable(),
                            values,
                            selection,
                            selectionArgs);
                }
                else{
                    String id = uri.getLastPathSegment();
                    if (TextUtils.isEmpty(selection)) {
                        rowsUpdated = sqlDB.update(content.getTable(),
                                values,
                                content.getField() + "="
                                        + (content.isString() ? replaceQueryChars(id) : numericSegment(id)),
                                null);
                    } else {
                        rowsUpdated = sqlDB.update(content.getTable(),
                                values,
                                content.getField() + "="
                                        + (content.isString() ? replaceQueryChars(id) : numericSegment(id)) + " and (" + selection + ")",
                                selectionArgs);
                    }
                }
        }
            // Sent for every matched route, whether or not any rows were updated.
            getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }


    /**
     * A null projection means all columns and is not checked. Example: {"id","id","name"} becomes
     * the set {id,name}, which must be wholly contained in ContentMap.availableColumns.
     */
    private void checkColumns(String[] projection) {
        if (projection != null) {
            HashSet<String> requestedColumns = new HashSet<String>(Arrays.asList(projection));
            // Check if all columns which are requested are available
            if (!ContentMap.availableColumns.containsAll(requestedColumns)) {
                throw new IllegalArgumentException("Unknown columns in projection");
            }
        }
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)throws OperationApplicationException {
        try{
            final ContentProviderResult[] results = new ContentProviderResult[operations.size()];
            int i=0;
            SQLiteDatabase db = database.getWritableDatabase();
            // The operations call this provider's insert, update and delete, which take the
            // writable database from the same helper, so their writes fall inside this
            // transaction.
            db.beginTransaction();
            try {
                for (ContentProviderOperation operation : operations) {
                    // The array index is evaluated before ++i, so operation k is stored in
                    // results[k] and receives k+1 as its back-reference count.
                    results[i] = operation.apply(this, results, ++i);
                }
                // It is reached only when no operation threw. If OperationApplicationException is
                // caught, endTransaction rolls back and the exception is passed on to the caller.
                db.setTransactionSuccessful();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
                throw e;
            }finally {
                // endTransaction commits only if setTransactionSuccessful was reached. Any
                // exception, including unchecked ones not caught above, rolls back every operation
                // in the batch.
                db.endTransaction();
            }

            return results;
        }
        catch(Throwable t){
            // Passes any failure on to the caller unchanged.
            throw t;
        }

    }

    //When querying for string columns, there are characters that have to be escaped
    private String replaceQueryChars(String pLastSegment) {
        // For example, ab'c becomes 'ab''c', already wrapped in quotes, so callers concatenate the
        // result directly without adding quotes.
        return DatabaseUtils.sqlEscapeString(pLastSegment);
    }

    //Numeric columns only accept a number as path segment
    private String numericSegment(String pLastSegment) {
        // Parsing and reformatting normalises the segment, so "007" becomes "7". A non-numeric or
        // out-of-range segment throws NumberFormatException, which reaches the caller of query,
        // delete or update.
        return String.valueOf(Long.parseLong(pLastSegment));
    }

}
