package com.obvato.transportLibV2.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.transportLibV2.constant.db.DamageTable;
import com.obvato.transportLibV2.entity.DriveDamage;
import com.obvato.transportLibV2.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Functions to access drive damages. The damage pictures are drive attachments of type DAMAGE,
 * handled by the caller.
 */
public class DriveDamageDao {

    /**
     * Used for every content resolver call, so it must stay valid as long as this DAO is used.
     */
    private Context context;

    public DriveDamageDao(Context context) {
        this.context = context;
    }

    /**
     * Get a damage.
     *
     * @param id Damage identifier
     * @return The damage, or null
     */
    public DriveDamage getDamage(Long id) {
        DriveDamage damage = null;

        // A null id returns null without querying the provider.
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DAMAGE_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, DamageTable.ALL_KEYS, null, null, null);
            // The id URI addresses at most one row, so only the first row is read.
            if (cursor.moveToNext()) {
                damage = ContentProviderUtil.toDriveDamage(cursor);
            }
            cursor.close();
        }

        return damage;
    }

    /**
     * Get the damages of a drive.
     *
     * @param driveId Drive identifier
     * @return The damages, or null (not an empty list) when the drive has none
     */
    public List<DriveDamage> getDriveDamageByDriveId(Long driveId) {
        List<DriveDamage> damages = null;

        if (driveId != null) {
            // The drive id goes in as a bound argument rather than being written into the
            // selection text.
            String where = "drive = ?";
            String[] whereArgs = new String[]{String.valueOf(driveId)};
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_DAMAGES,
                    DamageTable.ALL_KEYS, where, whereArgs, null);
            while (cursor.moveToNext()) {
                // The list is created on the first row, so a drive without damages yields null and
                // callers must check for it.
                if (damages == null) {
                    damages = new ArrayList<DriveDamage>();
                }
                damages.add(ContentProviderUtil.toDriveDamage(cursor));
            }
            cursor.close();
        }

        return damages;
    }

    /**
     * Save a damage. A damage with an id replaces its stored row.
     *
     * @param damage The damage
     * @return The id of the saved damage
     */
    public long saveDamage(DriveDamage damage) {
        // The insert returns a drive/ URI (see ContentMap), so only its id is used.
        Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_DAMAGES,
                ContentProviderUtil.toValues(damage));
        // parseId reads the last path segment of the returned URI as a long.
        return ContentUris.parseId(uri);
    }
}
