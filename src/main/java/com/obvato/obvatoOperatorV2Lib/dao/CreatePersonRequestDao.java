package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoOperatorV2Lib.constant.db.CreatePersonRequestTable;
import com.obvato.obvatoOperatorV2Lib.entity.CreatePersonRequest;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

/**
 * This class is on top of the contentProvider. It will do all database calls.
 * It has contentProvider support
 */
public class CreatePersonRequestDao {
	
    private Context context;
	
    public CreatePersonRequestDao(final Context context) {
        this.context = context;
    }
    
    /**
     * @see {@link ObvatoContract#CONTENT_URI_CREATE_PERSON_REQUEST_ID}
     * 
     * @param id the id of the created person request
     * @return the found create person request or null
     */
    public CreatePersonRequest getCreatePersonRequest(final Long id) {
        
        CreatePersonRequest createPersonRequest = null;
        
        if (id != null) {
            // The id is appended as a path segment, so the lookup goes through the single-row URI
            // rather than a where clause.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CREATE_PERSON_REQUEST_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, CreatePersonRequestTable.ALL_KEYS, null, null, null);
            if (cursor.moveToNext()) {
            	createPersonRequest = ContentProviderUtil.toCreatePersonRequest(cursor);
            }
            cursor.close();
        }
        
        return createPersonRequest;
    }
        
    /**
     * @see {@link ObvatoContract#CONTENT_URI_CREATE_PERSON_REQUEST}
     * 
     * @param createPersonRequest the person request that needs to be saved
     * @return the id of the saved create person request
     */
    public Long saveCreatePersonRequest(final CreatePersonRequest createPersonRequest) {
        
        Long id = null;
        
        if (createPersonRequest != null) {
            // A non-null id always means update. An id with no matching row is not inserted, and
            // the id is still returned.
            if (createPersonRequest.getId() != null) {
                id = updateCreatePersonRequest(createPersonRequest);
            } else {
                Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_CREATE_PERSON_REQUEST,
                        ContentProviderUtil.toValues(createPersonRequest));
                // The new id is parsed from the last path segment of the URI returned by insert.
                id = ContentUris.parseId(uri);
            }
        }
        
        return id;
    }
    
    /**
     * update the given create person request
     * 
     * @param createPersonRequest the person request that needs to be updated
     * @return the id of the updated create person request
     */
    private Long updateCreatePersonRequest(final CreatePersonRequest createPersonRequest) {
        
        Long id = null;
        
        if (createPersonRequest != null) {
            if (createPersonRequest.getId() != null) {
                Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CREATE_PERSON_REQUEST_ID,
                        String.valueOf(createPersonRequest.getId()));
                context.getContentResolver().update(uri, ContentProviderUtil.toValues(createPersonRequest), null, null);
                // The given id is returned whatever number of rows the update reports changing.
                id = createPersonRequest.getId();
            }
        }
        
        return id;
    }
    
    /**
     * @see {@link ObvatoContract#CONTENT_URI_CREATE_PERSON_REQUEST_ID}
     * 
     * @param id the id of the data
     */
    public void deleteCreatePersonRequest(final Long id) {
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CREATE_PERSON_REQUEST_ID, String.valueOf(id));
            context.getContentResolver().delete(uri, null, null);
        }
    }
    
}
