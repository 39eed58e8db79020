package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoOperatorV2Lib.constant.db.DeleteStatusChangeTable;
import com.obvato.obvatoOperatorV2Lib.entity.DeleteStatusChange;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

/**
 * This class is on top of the contentProvider. It will do all database calls.
 * It has contentProvider support
 */
public class DeleteStatusChangeDao {
	
	/** the context */
    private Context context;
    
    public DeleteStatusChangeDao(final Context context) {
        this.context = context;
    }
    
    /**
     * @see {@link ObvatoContract#CONTENT_URI_DELETE_STATUS_CHANGE_ID}
     * 
     * @param id the id of the delete status change
     * @return the found delete status change
     */
    public DeleteStatusChange getDeleteStatusChange(final Long id) {
        DeleteStatusChange toReturn = null;
        
        if (id != null) {
            
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DELETE_STATUS_CHANGE_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, DeleteStatusChangeTable.ALL_KEYS, null, null, null);
            
            if (cursor.moveToNext()) {
                toReturn = ContentProviderUtil.toDeleteStatusChange(cursor);
            }
            
            cursor.close();
        }
        
        return toReturn;
    }
    
    /**
     * @see {@link ObvatoContract#CONTENT_URI_DELETE_STATUS_CHANGE}
     * 
     * @param deleteStatusChange the delete status change that needs to be saved
     * @return the id of the saved delete status change
     */
    public Long saveDeleteStatusChange(final DeleteStatusChange deleteStatusChange) {
        
        Long id = null;
        
        // Records without a status change id are neither inserted nor updated, and null is
        // returned for them.
        if (deleteStatusChange != null && deleteStatusChange.getStatusChangeId() != null) {
            Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_DELETE_STATUS_CHANGE,
                    ContentProviderUtil.toValues(deleteStatusChange));
            // On insert the returned value is the row id parsed from the provider URI, not the
            // status change id.
            id = ContentUris.parseId(uri);
        }
        
        return id;
    }
    
    /**
     * update the given delete status change
     * 
     * @param deleteStatusChange the delete status change that needs to be updated
     * @return the id of the updated delete status change
     */
    public Long updateDeleteStatusChange(final DeleteStatusChange deleteStatusChange) {
        
        Long id = null;
        
        if (deleteStatusChange != null && deleteStatusChange.getStatusChangeId() != null) {
            // Updates are addressed by the status change id, not by a row id, so the _ID URI is
            // assumed to resolve that value.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DELETE_STATUS_CHANGE_ID,
                    String.valueOf(deleteStatusChange.getStatusChangeId()));
            context.getContentResolver().update(uri, ContentProviderUtil.toValues(deleteStatusChange), null, null);
            // The status change id is returned without checking whether any row was changed.
            id = deleteStatusChange.getStatusChangeId();
        }
        
        return id;
    }
    
    /**
     * deletes the delete status change from the database
     * 
     * @see {@link ObvatoContract#CONTENT_URI_DELETE_STATUS_CHANGE_ID}
     * 
     * @param id the delete status change id
     */
    public void deleteDeleteStatusChange(final Long id) {
        
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DELETE_STATUS_CHANGE_ID, String.valueOf(id));
            context.getContentResolver().delete(uri, null, null);
        }
    }
    
}
