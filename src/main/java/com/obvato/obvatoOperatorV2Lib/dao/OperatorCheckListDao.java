package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCheckListTable;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorCheckList;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

/**
 * This class is on top of the contentProvider. It will do all database calls.
 * It has contentProvider support
 */
public class OperatorCheckListDao {
	
	/** the context */
    private Context context;
    
    public OperatorCheckListDao(final Context context) {
        this.context = context;
    }

    /**
     * @see {@link ObvatoContract#CONTENT_URI_OPERATOR_CHECKLIST_ID}
     * 
     * @param id the id of the operator checklist
     * @return the found operator checklist
     */
    public OperatorCheckList getOperatorCheckList(final Long id) {
        OperatorCheckList toReturn = null;
        
        if (id != null) {
            
            // The id is appended as a path segment, so at most the first matching row is mapped.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, OperatorCheckListTable.ALL_KEYS, null, null, null);
            
            if (cursor.moveToNext()) {
            	toReturn = ContentProviderUtil.toOperatorCheckList(cursor);
            }
            
            cursor.close();
        }
        
        return toReturn;
    }
    
    /**
     * @see {@link ObvatoContract#CONTENT_URI_OPERATOR_CHECKLIST}
     * 
     * @param operatorCheckList the operator checklist that needs to be saved
     * @return the id of the saved operator checklist
     */
    public Long saveOperatorCheckList(final OperatorCheckList operatorCheckList) {
        
        Long id = null;
        
        if (operatorCheckList != null) {
            // A non-null id always means update. An unknown id is not inserted, and its id is
            // still returned.
            if (operatorCheckList.getId() != null) {
                id = updateOperatorCheckList(operatorCheckList);
            } else {
                Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST,
                        ContentProviderUtil.toValues(operatorCheckList));
                // The new row id is taken from the last path segment of the insert URI.
                id = ContentUris.parseId(uri);
            }
        }
        
        return id;
    }
    
    /**
     * update the given operator checklist
     * 
     * @param operatorCheckList the operator checklist that needs to be updated
     * @return the id of the updated operator checklist
     */
    private Long updateOperatorCheckList(final OperatorCheckList operatorCheckList) {
        
        Long id = null;
        
        if (operatorCheckList != null && operatorCheckList.getId() != null) {
            
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_ID,
                    String.valueOf(operatorCheckList.getId()));
            context.getContentResolver().update(uri, ContentProviderUtil.toValues(operatorCheckList), null, null);
            // The given id is returned regardless of how many rows the update reports.
            id = operatorCheckList.getId();
        }
        
        return id;
    }
    
    /**
     * deletes the operator checklist from the database
     * 
     * @see {@link ObvatoContract#CONTENT_URI_OPERATOR_CHECKLIST_ID}
     * 
     * @param id the operator checklist id
     */
    public void deleteOperatorCheckList(final Long id) {
        
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_OPERATOR_CHECKLIST_ID, String.valueOf(id));
            // A null id is ignored; deleting an id with no row is a no-op here.
            context.getContentResolver().delete(uri, null, null);
        }
    }

}
