/*
 * Reads and writes reject reasons with their localized translations, and reads status actions, all
 * through the content resolver with ContentProviderUtil doing the conversions. Listing reject
 * reasons runs one extra translation query per reason and then sorts the reasons by sort order.
 * Saving a reject reason upserts it by id and then passes each translation to
 * saveRejectReasonLocalized. That method's lookup step returns null, so each translation it
 * receives is inserted.
 */
package com.obvato.transportLibV2.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.transportLibV2.constant.db.RejectReasonLocalizedTable;
import com.obvato.transportLibV2.constant.db.RejectReasonTable;
import com.obvato.transportLibV2.constant.db.StatusActionTable;
import com.obvato.transportLibV2.entity.RejectReason;
import com.obvato.transportLibV2.entity.RejectReasonLocalized;
import com.obvato.transportLibV2.entity.StatusAction;
import com.obvato.transportLibV2.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConfigurationDao {

    // Members
    private Context context;



    // Constructor
    public ConfigurationDao(Context context) {
        this.context = context;
    }


    // Reject Reason Localized
    public List<RejectReasonLocalized> getRejectReasonsLocalized(Long rejectReasonId) {

        // Always returns a list, empty for a null id or when no rows exist; translations are not
        // sorted.
        List<RejectReasonLocalized> rejectReasonLocalizeds = new ArrayList<RejectReasonLocalized>();

        if(rejectReasonId != null) {

            String selection = "rejectReason = ?";
            String[] selectionArgs = new String[]{String.valueOf(rejectReasonId)};

            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_REJECT_REASON_LOCALIZEDS, RejectReasonLocalizedTable.ALL_KEYS, selection, selectionArgs, null);

            while (cursor.moveToNext()) {
                rejectReasonLocalizeds.add(ContentProviderUtil.toRejectReasonLocalized(cursor));
            }

            cursor.close();
            cursor = null;

        }

        return rejectReasonLocalizeds;
    }

    // Reject Reason
    public List<RejectReason> getRejectReasons() {

        List<RejectReason> rejectReasons = new ArrayList<RejectReason>();

        RejectReason rejectReason = null;

        Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_REJECT_REASONS, RejectReasonTable.ALL_KEYS, null, null, null);

        while (cursor.moveToNext()) {
            // Each reason runs its own translation query while this outer cursor is still open.
            rejectReason = ContentProviderUtil.toRejectReason(cursor);

            if(rejectReason != null) {
                rejectReason.setTranslations(getRejectReasonsLocalized(rejectReason.getId()));
            }

            rejectReasons.add(rejectReason);
        }

        cursor.close();
        cursor = null;

        // Order them right
        Collections.sort(rejectReasons, new Comparator<RejectReason>() {
            @Override
            public int compare(RejectReason reason1, RejectReason reason2) {
                // Ascending by sort order: sort orders 4 and 1 give 3, so the reason with sort
                // order 1 comes first.
                return reason1.getSortOrder() - reason2.getSortOrder();
            }
        });

        return rejectReasons;
    }

    public RejectReasonLocalized getRejectReasonLocalized(Long rejectReasonLocalizedId) {
        RejectReasonLocalized rejectReasonLocalized = null;

        // Lookup is disabled: this always returns null
        if(false) {
            String selection = "id = ?";
            String[] selectionArgs = new String[]{String.valueOf(rejectReasonLocalizedId)};

            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_REJECT_REASON_LOCALIZEDS, RejectReasonLocalizedTable.ALL_KEYS, selection, selectionArgs, null);

            if (cursor.moveToNext()) {
                rejectReasonLocalized = ContentProviderUtil.toRejectReasonLocalized(cursor);
            }

            cursor.close();
            cursor = null;
        }

        return rejectReasonLocalized;
    }

    public void saveRejectReasonLocalized(RejectReasonLocalized rejectReasonLocalized) {
        Uri rejectReasonLocalizedUri = null;
        // The argument must be non-null because getId() is called without a check; since the
        // lookup returns null, the insert branch runs on every call and the generated id replaces
        // any id the entity held.
        RejectReasonLocalized oldRejectReasonLocalized = getRejectReasonLocalized(rejectReasonLocalized.getId());

        if(oldRejectReasonLocalized != null) {
            rejectReasonLocalizedUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_REJECT_REASON_LOCALIZEDS, String.valueOf(rejectReasonLocalized.getId()));
            context.getContentResolver().update(rejectReasonLocalizedUri, ContentProviderUtil.toValues(rejectReasonLocalized), null, null);

        }
        else {
            rejectReasonLocalizedUri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_REJECT_REASON_LOCALIZEDS, ContentProviderUtil.toValues(rejectReasonLocalized));
            rejectReasonLocalized.setId(ContentUris.parseId(rejectReasonLocalizedUri));
        }

    }

    public RejectReason getRejectReason(Long reasonId) {
        RejectReason rejectReason = null;

        // Returns null for a null id or when no row matches; translations are loaded with the
        // argument id, not the one read from the row.
        if(reasonId != null) {
            String selection = "id = ?";
            String[] selectionArgs = new String[]{String.valueOf(reasonId)};

            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_REJECT_REASONS, RejectReasonTable.ALL_KEYS, selection, selectionArgs, null);

            if (cursor.moveToNext()) {
                rejectReason = ContentProviderUtil.toRejectReason(cursor);
                rejectReason.setTranslations(getRejectReasonsLocalized(reasonId));
            }

            cursor.close();
            cursor = null;
        }

        return rejectReason;
    }

    public void saveRejectReason(RejectReason rejectReason) {
        Uri rejectReasonUri = null;
        // The argument must be non-null; a null id makes getRejectReason return null, so the
        // reason is inserted.
        RejectReason oldRejectReason = getRejectReason(rejectReason.getId());

        if(oldRejectReason != null) {
            rejectReasonUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_REJECT_REASONS, String.valueOf(rejectReason.getId()));
            context.getContentResolver().update(rejectReasonUri, ContentProviderUtil.toValues(rejectReason), null, null);
        }
        else {
            rejectReasonUri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_REJECT_REASONS, ContentProviderUtil.toValues(rejectReason));
            // The generated id is written back so a later save of the same entity takes the update
            // branch.
            rejectReason.setId(ContentUris.parseId(rejectReasonUri));
        }

        // Translations are saved after the reason, one call each, so a newly inserted reason
        // already has its id by then.
        if(rejectReason.getTranslations() != null) {
            for(RejectReasonLocalized rejectReasonLocalized : rejectReason.getTranslations()) {
                saveRejectReasonLocalized(rejectReasonLocalized);
            }
        }
    }

    // Status Action
    public List<StatusAction> getStatusActions() {

        List<StatusAction> statusActions = new ArrayList<StatusAction>();

        // Returns every status action row in resolver order, unsorted, and empty when the table
        // has none.
        Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_STATUS_ACTIONS, StatusActionTable.ALL_KEYS, null, null, null);

        while(cursor.moveToNext()) {
            statusActions.add(ContentProviderUtil.toStatusAction(cursor));
        }

        cursor.close();
        cursor = null;

        return statusActions;
    }

}
