package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoOperatorV2Lib.constant.db.VehicleCheckListTable;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.VehicleCheckList;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

/**
 * VehicleCheckListDao is a class that is used for accessing the database.
 */
public class VehicleCheckListDao {

    /**
     * The context.
     */
    private Context context;


    /**
     * Constructor.
     *
     * @param context The context.
     */
    public VehicleCheckListDao(Context context) {
        this.context = context;
    }


    /**
     * @param id the id of the object.
     * @return VehicleCheckList object. null if not found.
     */
    public VehicleCheckList getVehicleCheckList(Long id) {
        // Stays null for a null id or when no row matches.
        VehicleCheckList vehicleCheckList = null;

        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_VEHICLE_CHECKLIST_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, VehicleCheckListTable.ALL_KEYS, null, null, null);
            if (cursor.moveToNext()) {
                vehicleCheckList = ContentProviderUtil.toVehicleCheckList(cursor);
            }
            cursor.close();
        }

        return vehicleCheckList;
    }


    /**
     * @param vehicleCheckList the object to be saved.
     * @return the id of the inserted/edited object.
     */
    public Long saveVehicleCheckList(VehicleCheckList vehicleCheckList) {
        Long toReturn = null;

        if (vehicleCheckList != null) {
            // A set id means the checklist is updated in place; a null id means it is inserted.
            if (vehicleCheckList.getId() != null) {
                toReturn = updateVehicleCheckList(vehicleCheckList);
            } else {
                Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_VEHICLE_CHECKLIST, ContentProviderUtil.toValues(vehicleCheckList));
                // The new id is read from the last path segment of the URI returned by the insert.
                toReturn = ContentUris.parseId(uri);
            }
        }

        return toReturn;
    }


    /**
     * Update fields of VehicleCheckList defined by the id.
     *
     * @param vehicleCheckList the updated object.
     * @return the id of the edited object.
     */
    private Long updateVehicleCheckList(VehicleCheckList vehicleCheckList) {
        Long toReturn = null;

        if (vehicleCheckList != null && vehicleCheckList.getId() != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_VEHICLE_CHECKLIST_ID, String.valueOf(vehicleCheckList.getId()));
            context.getContentResolver().update(uri, ContentProviderUtil.toValues(vehicleCheckList), null, null);
            // The id passed in is returned whether or not the update changed any row.
            toReturn = vehicleCheckList.getId();
        }

        return toReturn;
    }


    /**
     * @param id the id of the object to be deleted.
     */
    public void deleteVehicleCheckList(Long id) {
        if (id != null) {
            // Only the checklist row itself is deleted through its id URI.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_VEHICLE_CHECKLIST_ID, String.valueOf(id));
            context.getContentResolver().delete(uri, null, null);
        }
    }
}
