/*
 * Reads and writes transport payloads, their tags and their custom field results through the
 * Android ContentResolver, and reads goods payload types and units with their translations. Every
 * method reaches the provider through the context passed to the constructor, and no other state is
 * kept between calls. Loading a payload queries its row first and then attaches tags and custom
 * field results from separate queries. Saving writes the payload row before its children so they
 * can carry its id. Single saves issue one resolver call per row, while savePayloadBatch queues
 * the update-path writes of many payloads into one applyBatch call.
 */
package com.obvato.transportLibV2.dao;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldResultTable;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldResult;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldTarget;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.obvato.transportLibV2.constant.db.GoodsPayloadTypeLocalizedTable;
import com.obvato.transportLibV2.constant.db.GoodsPayloadTypeTable;
import com.obvato.transportLibV2.constant.db.GoodsPayloadUnitLocalizedTable;
import com.obvato.transportLibV2.constant.db.GoodsPayloadUnitTable;
import com.obvato.transportLibV2.constant.db.PayloadTable;
import com.obvato.transportLibV2.constant.db.PayloadTagTable;
import com.obvato.transportLibV2.entity.DrivePayload;
import com.obvato.transportLibV2.entity.GoodsPayloadType;
import com.obvato.transportLibV2.entity.GoodsPayloadTypeLocalized;
import com.obvato.transportLibV2.entity.GoodsPayloadUnit;
import com.obvato.transportLibV2.entity.GoodsPayloadUnitLocalized;
import com.obvato.transportLibV2.entity.PayloadTag;
import com.obvato.transportLibV2.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayloadDao {

    /**
     * Source of the ContentResolver for every query, insert, update, delete and batch here; it is
     * set once in the constructor and not reassigned afterwards.
     */
    private Context context;

    public PayloadDao(Context context) {
      this.context = context;  
    }

    /**
     * Looks up one payload by local id through the id URI and, if a row exists, fills in its tags
     * and custom field results with two further queries, so both lists are non-null then. Returns
     * null for a null id or when no row matches.
     */
    public DrivePayload getPayload(Long drivePayloadId) {
        DrivePayload drivePayload = null;

        if (drivePayloadId != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PAYLOAD_ID, String.valueOf(drivePayloadId));

            Cursor dp = context.getContentResolver().query(uri, PayloadTable.ALL_KEYS, null, null, null);
            // Only the first row of the cursor is used.
            if (dp.moveToNext()) {
                drivePayload = ContentProviderUtil.toDrivePayload(dp);

                //get tags
                drivePayload.setTags(getPayloadTagsByPayload(drivePayload.getId()));

                //get custom field results
                drivePayload.setCustomFields(getCustomFieldsByPayload(drivePayload.getId()));
            }

            dp.close();
        }
        return drivePayload;
    }

    /**
     * Returns the local id of the payload whose serviceId column equals the argument, without
     * loading the payload itself. It returns null for a null argument, no match or a null cursor,
     * and only the first matching row counts.
     */
    public Long getPayloadIdByServerId(Long serviceId) {
        Long payloadId = null;
        if (serviceId != null) {
            String selection = "serviceId = ?";
            String[] selectionArgs = { String.valueOf(serviceId) };

            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PAYLOADS,
                    new String[] { "id" }, selection, selectionArgs,
                    null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        if (cursor.getCount() > 0) {
                            payloadId =  cursor.getLong(cursor.getColumnIndex("id"));
                        }
                    }
                    cursor.close();
                }
            }
        return payloadId;
    }

    /**
     * Loads a payload the same way as getPayload, but selects it by the serviceId column instead
     * of the id URI. If several rows share the serviceId, only the first one the provider returns
     * is loaded.
     */
    public DrivePayload getPayloadByServerId(Long serviceId) {
        DrivePayload drivePayload = null;

        if (serviceId != null) {
            String selection = "serviceId = ?";
            String[] selectionArgs = { String.valueOf(serviceId) };

            Cursor dp = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PAYLOADS, PayloadTable.ALL_KEYS, selection, selectionArgs, null);

            if (dp.moveToNext()) {
                drivePayload = ContentProviderUtil.toDrivePayload(dp);

                //get tags
                drivePayload.setTags(getPayloadTagsByPayload(drivePayload.getId()));

                //get custom field results
                drivePayload.setCustomFields(getCustomFieldsByPayload(drivePayload.getId()));
            }

            dp.close();
        }
        return drivePayload;
    }

    /**
     * Maps each given serviceId to its local payload id with one IN query. A serviceId with no
     * stored payload is simply absent from the map. The map is empty, never null, for a null or
     * empty list.
     */
    public Map<Long, Long> getPayloadIdsByServerId(List<Long> serviceIds) {
        Map<Long, Long> mapOfServiceIdsAndPayloadIds = new HashMap<Long, Long>();

        if (serviceIds != null && !serviceIds.isEmpty()) {
            // The ids are written into the selection text rather than bound as arguments, which is
            // why selectionArgs stays null; the list [5, 9] gives serviceId IN (5, 9).
            String selection = "serviceId IN (" + StringUtils.joinToString(serviceIds, ", ") + ")";
            String[] selectionArgs = null;

            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PAYLOADS, new String[] { "serviceId", "id" }, selection, selectionArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if(cursor.getCount() > 0) {
                        // If two rows share a serviceId, the later row's id overwrites the earlier
                        // one in the map.
                        mapOfServiceIdsAndPayloadIds.put( cursor.getLong(cursor.getColumnIndex("serviceId")), cursor.getLong(cursor.getColumnIndex("id")));
                    }
                }

                cursor.close();
            }
        }

        return mapOfServiceIdsAndPayloadIds;
    }
    
    /**
     * Loads every payload of a drive whose isEmpty flag matches returnedPayloads, attaches tags
     * and custom field results, and sorts the list by server id. Returns null, not an empty list,
     * for a null drive id or when no payload matches.
     */
    public List<DrivePayload> getPayloadsByDriveId(Long driveId, boolean returnedPayloads) {
        List<DrivePayload> payloads = null;

        if (driveId != null) {
            String selection = "drive = ? AND isEmpty = ?";
            // A true returnedPayloads binds isEmpty to "1" and false binds it to "0", so one call
            // returns only one of the two groups.
            String[] selectionArgs = { String.valueOf(driveId), returnedPayloads ? "1" : "0" };

            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PAYLOADS, PayloadTable.ALL_KEYS, selection, selectionArgs, null);
            List<Long> payloadIds = null;

            while (cursor.moveToNext()) {
                // Both lists are created on the first row, which is what makes the method return
                // null for an empty cursor.
                if (payloads == null) {
                    payloads = new ArrayList<DrivePayload>();
                    payloadIds = new ArrayList<Long>();
                }
        
                DrivePayload payload = ContentProviderUtil.toDrivePayload(cursor);
                payloadIds.add(payload.getId());
                payloads.add(payload);
            }
            
            cursor.close();
            
            if(payloads != null) {
                //tags and custom field results of all payloads at once
                List<PayloadTag> payloadTags = getPayloadTagsByPayloadIds(payloadIds);
                List<CustomFieldResult> customFields = getCustomFieldsByPayloadIds(payloadIds);

                for(DrivePayload p: payloads) {
                    // getPayloadTagsByPayloadIds returns null when none of the payloads has a tag;
                    // setTags is then not called, and each payload keeps the tags it was built
                    // with from its row.
                    if(payloadTags != null) {
                        List<PayloadTag> myTags = new ArrayList<PayloadTag>();
                        for(PayloadTag pt : payloadTags) {
                            // Tags and results are matched to payloads in memory by comparing Long
                            // ids with equals, so each payload costs one pass over the fetched
                            // list.
                            if(p.getId().equals(pt.getPayloadId())) {
                                myTags.add(pt);
                            }
                        }
                        p.setTags(myTags);
                    }

                    // customFields is non-null whenever payloadIds is, so every payload gets a
                    // list here, empty if it has no results.
                    if(customFields != null) {
                        List<CustomFieldResult> myCustomFields = new ArrayList<CustomFieldResult>();
                        for(CustomFieldResult cs : customFields) {
                            if(p.getId().equals(cs.getEntityId())) {
                                myCustomFields.add(cs);
                            }
                        }
                        p.setCustomFields(myCustomFields);
                    }
                }
                
                //order by server id, payloads without server id last
                Collections.sort(payloads, new Comparator<DrivePayload>() {
                    // For server ids 7, null and 3 the result is 3, 7, null. Two null ids compare
                    // as equal, and because Collections.sort is stable such payloads keep their
                    // load order.
                    public int compare(final DrivePayload c1, final DrivePayload c2) {
                        if (c1.getServerId() == null) {
                            return c2.getServerId() == null ? 0 : 1;
                        } else if (c2.getServerId() == null) {
                            return -1;
                        } else if (c1.getServerId() < c2.getServerId()) {
                            return -1;
                        }
            
                        // Reached only when both ids are set and c1 is not smaller, so equal ids
                        // give 0 and a larger c1 gives 1.
                        return c1.getServerId().equals(c2.getServerId()) ? 0 : 1;
                    }
                });
            }
        }
        
        return payloads;
    }

    /**
     * Updates the payload when it has an id and inserts it otherwise, then writes its tags and
     * custom field results under the payload id. Returns that id, or null for a null payload. The
     * entity is changed in place: it gets its generated id on insert, and each tag and result gets
     * the payload id.
     */
    public Long savePayload(DrivePayload drivePayload, boolean saveCustomFields) {
        if (drivePayload != null) {
            if (drivePayload.getId() != null) {
                //update call
                Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PAYLOAD_ID, String.valueOf(drivePayload.getId()));
                // The update goes to the id URI, so no selection is needed.
                context.getContentResolver().update(uri, ContentProviderUtil.toValues(drivePayload), null, null);
                
                if(drivePayload.getTags() != null) {
                    //a non-empty list whose first tag has no id replaces the stored tags
                    if(drivePayload.getTags().size() > 0 && drivePayload.getTags().get(0).getId() == null) {
                        // With tags [new] the stored tags are deleted and the new one is inserted.
                        // With [id 4, new] nothing is deleted, tag 4 is updated and the new one
                        // inserted. An empty list leaves the stored tags untouched.
                        deletePayloadTagsByPayloadId(drivePayload.getId());
                    }
        
                    // Each tag goes through savePayloadTag, which updates tags that have an id and
                    // inserts the rest.
                    for(PayloadTag payloadTag : drivePayload.getTags()) {
                        payloadTag.setPayloadId(drivePayload.getId());
                        savePayloadTag(payloadTag);
                    }
                }

                // Custom fields are written only when the caller asks for it and supplies a list.
                // A null list keeps the stored results even with saveCustomFields true, while an
                // empty list deletes them all.
                if(saveCustomFields) {
                    if(drivePayload.getCustomFields() != null) {                    
                        //stored custom field results are replaced by the new ones
                        deleteCustomFieldsByPayloadId(drivePayload.getId());
                        
                        for(CustomFieldResult customFieldResult : drivePayload.getCustomFields()) {
                            customFieldResult.setEntityId(drivePayload.getId());
                            // The entity type is derived from the payload type so that the rows
                            // fall under the four-type filter used by the queries and deletes
                            // below. A type outside the four cases leaves the result's entity type
                            // as it was, and a null type makes the switch throw a
                            // NullPointerException.
                            switch(drivePayload.getType()) {
                                case TRAILER: customFieldResult.setEntityType(CustomFieldTarget.TRAILER_PAYLOAD);
                                    break;
                                case GOODS: customFieldResult.setEntityType(CustomFieldTarget.GOODS_PAYLOAD);
                                    break;
                                case CONTAINER: customFieldResult.setEntityType(CustomFieldTarget.CONTAINER_PAYLOAD);
                                    break;
                                case CONCRETE: customFieldResult.setEntityType(CustomFieldTarget.CONCRETE_PAYLOAD);
                            }
                            // saveCustomFieldResult always inserts, which is why the stored
                            // results are deleted first.
                            saveCustomFieldResult(customFieldResult);
                        }
                    }
                }
            } else {
                //insert call
                Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PAYLOADS, ContentProviderUtil.toValues(drivePayload));
                // The generated row id is parsed from the URI that insert returns and set on the
                // entity before any child is written, because every tag and result needs it as its
                // payload reference.
                drivePayload.setId(ContentUris.parseId(uri));
                
                if(drivePayload.getTags() != null) {
                    for(PayloadTag payloadTag : drivePayload.getTags()) {
                        payloadTag.setPayloadId(drivePayload.getId());
                        savePayloadTag(payloadTag);
                    }    
                }

                // Unlike the update path, results are written here whatever saveCustomFields says,
                // and nothing is deleted first because the payload row is new.
                if(drivePayload.getCustomFields() != null) {
                    for(CustomFieldResult customFieldResult : drivePayload.getCustomFields()) {
                        customFieldResult.setEntityId(drivePayload.getId());
                        switch(drivePayload.getType()) {
                            case TRAILER: customFieldResult.setEntityType(CustomFieldTarget.TRAILER_PAYLOAD);
                                break;
                            case GOODS: customFieldResult.setEntityType(CustomFieldTarget.GOODS_PAYLOAD);
                                break;
                            case CONTAINER: customFieldResult.setEntityType(CustomFieldTarget.CONTAINER_PAYLOAD);
                                break;
                            case CONCRETE: customFieldResult.setEntityType(CustomFieldTarget.CONCRETE_PAYLOAD);
                        }
                        saveCustomFieldResult(customFieldResult);
                    }
                }
            } 
            // Both branches end here, so the returned id is the existing one after an update and
            // the generated one after an insert.
            return drivePayload.getId();
        }
        return null;
    }
    
    /**
     * Updates through the tag id URI when the tag has an id, and otherwise inserts a new tag row;
     * a null tag is ignored. The id generated by an insert is not written back to the tag.
     */
    public void savePayloadTag(PayloadTag payloadTag) {
        if(payloadTag != null) {
            if(payloadTag.getId() != null) {
                //update
                Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PAYLOAD_TAG_ID, String.valueOf(payloadTag.getId()));
                context.getContentResolver().update(uri, ContentProviderUtil.toValues(payloadTag), null, null);
            } else {
                //insert
                context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PAYLOAD_TAGS, ContentProviderUtil.toValues(payloadTag));
            }
        }
    }
    
    /**
     * Loads one tag through its id URI; returns null for a null id or when no row exists.
     */
    public PayloadTag getPayloadTag(Long payloadTagId) {
        PayloadTag payloadTag = null;
        
        if(payloadTagId != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PAYLOAD_TAG_ID, String.valueOf(payloadTagId));
            Cursor cursor = context.getContentResolver().query(uri, PayloadTagTable.ALL_KEYS, null, null, null);
            if(cursor.moveToNext()) {
                payloadTag = ContentProviderUtil.toPayloadTag(cursor);
            }
            cursor.close();
        }
        
        return payloadTag;
    }

    /**
     * Fetches the tags of several payloads with one IN query on the payload column, with the ids
     * written into the selection text. Returns null for a null list or when no tag matches, and
     * getPayloadsByDriveId checks for that null before assigning tags.
     */
    private List<PayloadTag> getPayloadTagsByPayloadIds(List<Long> payloadIds) {
        List<PayloadTag> payloadTags = null;
          
        if(payloadIds != null) {
            String selection = "payload IN (" + StringUtils.joinToString(payloadIds, ", ") + ")";

            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PAYLOAD_TAGS, PayloadTagTable.ALL_KEYS, selection, null, null);
            while(cursor.moveToNext()) {
                if(payloadTags == null) payloadTags = new ArrayList<PayloadTag>();
                PayloadTag dpt = ContentProviderUtil.toPayloadTag(cursor);
                payloadTags.add(dpt);
            }
            
            cursor.close();
        }
        
        return payloadTags;
    }
    
    /**
     * Unlike getPayloadTagsByPayloadIds, this returns an empty list rather than null when the
     * payload has no tags. It returns null only for a null id.
     */
    public List<PayloadTag> getPayloadTagsByPayload(Long driverPayloadId) {
        List<PayloadTag> payloadTags = null;
        
        if(driverPayloadId != null) {
            String selection = "payload = ?";
            String[] selectionArgs = {String.valueOf(driverPayloadId)};
            
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PAYLOAD_TAGS, PayloadTagTable.ALL_KEYS, selection, selectionArgs, null);
            if(payloadTags == null) payloadTags = new ArrayList<PayloadTag>();
            while(cursor.moveToNext()) {
                PayloadTag dpt = ContentProviderUtil.toPayloadTag(cursor);
                payloadTags.add(dpt);
            }
            cursor.close();
        }
        
        return payloadTags;
    }
    
    /**
     * Removes every tag row of the payload with one delete.
     */
    public void deletePayloadTagsByPayloadId(Long payloadId) {
       if(payloadId != null) {
            String selection = "payload = ?";
            String[] selectionArgs = { String.valueOf(payloadId) };

            context.getContentResolver().delete(ObvatoContract.CONTENT_URI_PAYLOAD_TAGS, selection, selectionArgs);
        }
    }
    
    /**
     * Deletes a single tag, selected by id on the tags collection URI rather than the id URI.
     */
    public void deletePayloadTag(Long payloadTagId) {
        if(payloadTagId != null) {
            String selection = "id = ?";
            String[] selectionArgs = {String.valueOf(payloadTagId) };
            
            context.getContentResolver().delete(ObvatoContract.CONTENT_URI_PAYLOAD_TAGS, selection, selectionArgs);
        }
    }
    
    /**
     * Loads the payload first so its tags can be removed one by one, then deletes its payload-type
     * custom field results and finally the payload row. An id with no stored payload deletes
     * nothing. Removing the children first leaves no tag or result pointing at a removed payload.
     */
    public void deletePayload(Long payloadId) {
        if(payloadId != null) {
            DrivePayload payload = getPayload(payloadId);
            
            if(payload != null) {
                if(payload.getTags() != null) {
                    for(PayloadTag payloadTag : payload.getTags()) {
                        deletePayloadTag(payloadTag.getId());
                    }
                }
                
                deleteCustomFieldsByPayloadId(payloadId);
                
                Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PAYLOAD_ID, String.valueOf(payloadId));
                context.getContentResolver().delete(uriDelete, null, null);
            }
        }
    }
    
    /**
     * Loads all goods payload types, each with its translations from one extra query per type, and
     * sorts them by ascending sortOrder. The list is empty, never null, when none exist, and rows
     * that toGoodsPayloadType turns into null are skipped.
     */
    public List<GoodsPayloadType> getGoodsPayloadTypes() {
        List<GoodsPayloadType> goodsPayloadTypes = new ArrayList<GoodsPayloadType>();

        Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_TYPES, GoodsPayloadTypeTable.ALL_KEYS, null, null, null);

        while(cursor.moveToNext()) {
            GoodsPayloadType goodsPayloadType = ContentProviderUtil.toGoodsPayloadType(cursor);
            if(goodsPayloadType != null) {
                goodsPayloadType.setTranslations(getGoodsPayloadTypeLocalizeds(goodsPayloadType.getId()));
                goodsPayloadTypes.add(goodsPayloadType);
            }
        }

        cursor.close();
        
        //sort by ascending sort order
        Collections.sort(goodsPayloadTypes, new Comparator<GoodsPayloadType>() {
            public int compare(GoodsPayloadType c1, GoodsPayloadType c2) {
               // A negative value puts c1 first; for sort orders 3 and 1 the result is 2, so the
               // type with order 1 moves ahead.
               return c1.getSortOrder() - c2.getSortOrder();
            }
        });
        
        return goodsPayloadTypes;
    }
    
    /**
     * Returns the translations of one payload type, matched on payloadTypeId; the list is empty
     * for a null id or when no rows match.
     */
    public List<GoodsPayloadTypeLocalized> getGoodsPayloadTypeLocalizeds(Long goodsPayloadTypeId) {
        List<GoodsPayloadTypeLocalized> goodsPayloadTypeLocalizeds = new ArrayList<GoodsPayloadTypeLocalized>();
        if(goodsPayloadTypeId != null) {
            String selection = "payloadTypeId = ?";
            String[] selectionArgs = { String.valueOf(goodsPayloadTypeId) };
            
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_TYPE_LOCALIZEDS, GoodsPayloadTypeLocalizedTable.ALL_KEYS, selection, selectionArgs, null);
    
            while(cursor.moveToNext()) {
                goodsPayloadTypeLocalizeds.add(ContentProviderUtil.toGoodsPayloadTypeLocalized(cursor));
            }
    
            cursor.close();
        }
        
        return goodsPayloadTypeLocalizeds;
    }
    
    /**
     * Works like getGoodsPayloadTypes but for units, with translations from
     * getGoodsPayloadUnitLocalizeds and a descending sortOrder.
     */
    public List<GoodsPayloadUnit> getGoodsPayloadUnits() {
        List<GoodsPayloadUnit> goodsPayloadUnits = new ArrayList<GoodsPayloadUnit>();

        Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_UNITS, GoodsPayloadUnitTable.ALL_KEYS, null, null, null);

        while(cursor.moveToNext()) {
            GoodsPayloadUnit goodsPayloadUnit = ContentProviderUtil.toGoodsPayloadUnit(cursor);
            if(goodsPayloadUnit != null) {
                goodsPayloadUnit.setTranslations(getGoodsPayloadUnitLocalizeds(goodsPayloadUnit.getId()));
                goodsPayloadUnits.add(goodsPayloadUnit);
            }
        }

        cursor.close();
        
        //sort by descending sort order
        Collections.sort(goodsPayloadUnits, new Comparator<GoodsPayloadUnit>() {
            public int compare(GoodsPayloadUnit c1, GoodsPayloadUnit c2) {
               // The operands are swapped relative to the type comparator: for sort orders 1 and 3
               // the result is 2, so the unit with order 3 comes first.
               return c2.getSortOrder() - c1.getSortOrder();
            }
        });
        
        return goodsPayloadUnits;
    }
    
    /**
     * Returns the translations of one unit, matched on payloadUnitId; the list is empty for a null
     * id or when no rows match.
     */
    public List<GoodsPayloadUnitLocalized> getGoodsPayloadUnitLocalizeds(Long payloadUnitId) {
        List<GoodsPayloadUnitLocalized> goodsPayloadUnitLocalizeds = new ArrayList<GoodsPayloadUnitLocalized>();
        if(payloadUnitId != null) {
            String selection = "payloadUnitId = ?";
            String[] selectionArgs = { String.valueOf(payloadUnitId) };
            
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_UNIT_LOCALIZEDS, GoodsPayloadUnitLocalizedTable.ALL_KEYS, selection, selectionArgs, null);
    
            while(cursor.moveToNext()) {
                goodsPayloadUnitLocalizeds.add(ContentProviderUtil.toGoodsPayloadUnitLocalized(cursor));
            }
    
            cursor.close();
        }
        
        return goodsPayloadUnitLocalizeds;
    }
    
    
    /**
     * Deletes each payload that getPayloadsByDriveId returns for the same drive and flag, so only
     * payloads whose isEmpty matches returnedPayloads are removed. Each one is reloaded and then
     * deleted with its children through deletePayload.
     */
    public void deletePayloadByDrive(Long driveId, boolean returnedPayloads) {
        List<DrivePayload> payloads = getPayloadsByDriveId(driveId, returnedPayloads);
        
        if(payloads != null) {
            for(DrivePayload payload : payloads) {
                deletePayload(payload.getId());
            }
        }
    }
    
    //delete all custom field results with entityId = payloadId and a payload entityType (goods, container, trailer or concrete)
    public void deleteCustomFieldsByPayloadId(Long payloadId) {
        // Entity types are compared with enum ordinals written as strings, so a change to the
        // order of the CustomFieldTarget constants changes which rows match.
        if(payloadId != null) {
            String selection = "entityId = ? AND (entityType = ? OR entityType = ? OR entityType = ? OR entityType = ?)";

            String[] selectionArgs = { String.valueOf(payloadId), String.valueOf(CustomFieldTarget.GOODS_PAYLOAD.ordinal()), String.valueOf(CustomFieldTarget.CONTAINER_PAYLOAD.ordinal()), 
                                       String.valueOf(CustomFieldTarget.TRAILER_PAYLOAD.ordinal()), String.valueOf(CustomFieldTarget.CONCRETE_PAYLOAD.ordinal())};

            context.getContentResolver().delete(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_RESULTS, selection, selectionArgs);
        }
    }
    
    /**
     * Always inserts a new row, whatever id the result carries; a null result is ignored. The
     * values come from the ContentProviderUtil of the other library package, not this package's
     * one.
     */
    public void saveCustomFieldResult(CustomFieldResult customFieldResult) {
        if(customFieldResult != null) {
            context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_RESULTS, com.obvato.commissioningServiceLib.util.ContentProviderUtil.toValues(customFieldResult));
        }
    }
    
    /**
     * Loads one custom field result through its id URI without checking that it belongs to a
     * payload; returns null for a null id or when no row exists.
     */
    public CustomFieldResult getCustomField(Long id) {
        CustomFieldResult customFieldResult = null;
        
        if(id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_RESULT_ID, String.valueOf(id));
            
            Cursor cursor = context.getContentResolver().query(uri, CustomFieldResultTable.ALL_KEYS, null, null, null);
            
            if(cursor.moveToNext()) {
                customFieldResult = com.obvato.commissioningServiceLib.util.ContentProviderUtil.toCustomFieldResult(cursor);
            }
        
            cursor.close();
        }
        
        return customFieldResult;
    }
    
    /**
     * Does the same as getCustomFieldsByPayload for several payload ids in one query; the ids are
     * written into the selection and only the four entity types are bound. Returns null for a null
     * list, and otherwise a list that is empty when nothing matches.
     */
    private List<CustomFieldResult> getCustomFieldsByPayloadIds(List<Long> payloadIds) {
        List<CustomFieldResult> customFieldResults = null;
        
        if(payloadIds != null) {
            String selection = "entityId IN (" + StringUtils.joinToString(payloadIds, ", ") + ") AND (entityType = ? OR entityType = ? OR entityType = ? OR entityType = ?)";

            String[] selectionArgs = { String.valueOf(CustomFieldTarget.GOODS_PAYLOAD.ordinal()), String.valueOf(CustomFieldTarget.CONTAINER_PAYLOAD.ordinal()), 
                                       String.valueOf(CustomFieldTarget.TRAILER_PAYLOAD.ordinal()), String.valueOf(CustomFieldTarget.CONCRETE_PAYLOAD.ordinal())};            
        
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_RESULTS, CustomFieldResultTable.ALL_KEYS, selection, selectionArgs, null);
            
            customFieldResults = new ArrayList<CustomFieldResult>();
            while(cursor.moveToNext()) {
                CustomFieldResult customFieldResult= com.obvato.commissioningServiceLib.util.ContentProviderUtil.toCustomFieldResult(cursor);
                customFieldResults.add(customFieldResult);
            }
        
            cursor.close();
        }
        
        return customFieldResults;
    }
    
    
    /**
     * Restricts the results of one payload to the four payload entity types, so results with the
     * same entityId but another target are left out. Returns an empty list when nothing matches
     * and null only for a null id.
     */
    public List<CustomFieldResult> getCustomFieldsByPayload(Long payloadId) {
        List<CustomFieldResult> customFieldResults = null;
        
        if(payloadId != null) {
            String selection = "entityId = ? AND (entityType = ? OR entityType = ? OR entityType = ? OR entityType = ?)";

            String[] selectionArgs = { String.valueOf(payloadId), String.valueOf(CustomFieldTarget.GOODS_PAYLOAD.ordinal()), String.valueOf(CustomFieldTarget.CONTAINER_PAYLOAD.ordinal()), 
                                       String.valueOf(CustomFieldTarget.TRAILER_PAYLOAD.ordinal()), String.valueOf(CustomFieldTarget.CONCRETE_PAYLOAD.ordinal())};
        
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_RESULTS, CustomFieldResultTable.ALL_KEYS, selection, selectionArgs, null);
            
            customFieldResults = new ArrayList<CustomFieldResult>();
            while(cursor.moveToNext()) {
                CustomFieldResult customFieldResult= com.obvato.commissioningServiceLib.util.ContentProviderUtil.toCustomFieldResult(cursor);
                customFieldResults.add(customFieldResult);
            }
        
            cursor.close();
        }
        
        return customFieldResults;
    }
    
    /**
     * Deletes one result by id, whatever its entity type.
     */
    public void deleteCustomFieldResult(Long customFieldResultId) {
        if(customFieldResultId != null) {
            String selection = "id = ?";
            String[] selectionArgs = { String.valueOf(customFieldResultId) };
            
            context.getContentResolver().delete(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_RESULTS, selection, selectionArgs);
        }
    }

    /**
     * For each payload, queues an update of its row, its tag writes and, if asked, the replacement
     * of its custom field results, then applies them all in one batch. Every payload is written as
     * an update selected by its id and none is inserted here, so the payloads need ids already. A
     * null list does nothing.
     */
    public void savePayloadBatch(List<DrivePayload> drivePayloads, boolean saveCustomFields) {

        if(drivePayloads != null) {
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            ContentProviderOperation.Builder b;

            for (DrivePayload drivePayload : drivePayloads) {
                //update call
                b = ContentProviderOperation.newUpdate(ObvatoContract.CONTENT_URI_PAYLOADS);
                b.withSelection("id=?", new String[] { String.valueOf(drivePayload.getId()) });
                b.withValues(ContentProviderUtil.toValues(drivePayload));
                ops.add(b.build());

                if (drivePayload.getTags() != null) {
                    //a non-empty list whose first tag has no id replaces the stored tags
                    if (drivePayload.getTags().size() > 0 && drivePayload.getTags().get(0).getId() == null) {
                        // Queued ahead of the tag writes so that the delete runs before the
                        // inserts inside the batch, matching the order in savePayload.
                        b = ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_PAYLOAD_TAGS);
                        b.withSelection("payload = ?", new String[] { String.valueOf(drivePayload.getId()) });
                        ops.add(b.build());
                    }

                    for (PayloadTag payloadTag : drivePayload.getTags()) {
                        payloadTag.setPayloadId(drivePayload.getId());
                        
                        // Unlike savePayloadTag, the update selects the tag by id on the
                        // collection URI instead of the id URI.
                        if (payloadTag.getId() != null) {
                            b = ContentProviderOperation.newUpdate(ObvatoContract.CONTENT_URI_PAYLOAD_TAGS);
                            b.withSelection("id=?", new String[] { String.valueOf(payloadTag.getId()) });
                            b.withValues(ContentProviderUtil.toValues(payloadTag));
                            ops.add(b.build());
                        } else {
                            b = ContentProviderOperation.newInsert(ObvatoContract.CONTENT_URI_PAYLOAD_TAGS);
                            b.withValues(ContentProviderUtil.toValues(payloadTag));
                            ops.add(b.build());
                        }
                    }
                }

                // Follows savePayload's update path: one delete of all payload-type results for
                // this payload, then one insert per result, with a null list leaving the stored
                // results in place.
                if (saveCustomFields && drivePayload.getCustomFields() != null) {
                    b = ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_RESULTS);
                    String selection = "entityId = ? AND (entityType = ? OR entityType = ? OR entityType = ? OR entityType = ?)";

                    String[] selectionArgs = { String.valueOf(drivePayload.getId()), String.valueOf(CustomFieldTarget.GOODS_PAYLOAD.ordinal()), String.valueOf(CustomFieldTarget.CONTAINER_PAYLOAD.ordinal()),
                                               String.valueOf(CustomFieldTarget.TRAILER_PAYLOAD.ordinal()), String.valueOf(CustomFieldTarget.CONCRETE_PAYLOAD.ordinal())};
                    b.withSelection(selection, selectionArgs);

                    ops.add(b.build());

                    for (CustomFieldResult customFieldResult : drivePayload.getCustomFields()) {
                        customFieldResult.setEntityId(drivePayload.getId());
                        
                        // The entity type is set from the payload type as in savePayload, and the
                        // result is always inserted, never updated.
                        switch (drivePayload.getType()) {
                        case TRAILER:
                            customFieldResult.setEntityType(CustomFieldTarget.TRAILER_PAYLOAD);
                            break;
                        case GOODS:
                            customFieldResult.setEntityType(CustomFieldTarget.GOODS_PAYLOAD);
                            break;
                        case CONTAINER:
                            customFieldResult.setEntityType(CustomFieldTarget.CONTAINER_PAYLOAD);
                            break;
                        case CONCRETE:
                            customFieldResult.setEntityType(CustomFieldTarget.CONCRETE_PAYLOAD);
                        }

                        b = ContentProviderOperation.newInsert(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_RESULTS);
                        b.withValues(com.obvato.commissioningServiceLib.util.ContentProviderUtil.toValues(customFieldResult));
                        ops.add(b.build());
                    }
                }
            }

            // The operations run as one batch against the provider authority; a failure is logged
            // and rethrown unchecked, while the in-memory tags and results already carry the new
            // payload id.
            if (!ops.isEmpty()) {
                try {
                    context.getContentResolver().applyBatch("com.obvato.content.provider", ops);
                } catch (RemoteException | OperationApplicationException e) {
                    Log.e("pilot error", "savePayloadBatch failed to do batch operation", e);
                    throw new IllegalStateException("savePayloadBatch failed to do batch operation", e);
                }
            }
        }
    }
}
