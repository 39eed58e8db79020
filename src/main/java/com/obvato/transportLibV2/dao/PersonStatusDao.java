/*
 * Loads person statuses and person status reasons from the content resolver, each with its list of
 * localized translations. Each list method fetches its translations with one extra query per row
 * and then sorts the result by id, highest first. getPersonStatus finds a single status by
 * scanning every status row in Java. isExistingPersonStatusChange checks for a stored change that
 * has the same person, time and status. The only shared state is the context passed to the
 * constructor.
 */
package com.obvato.transportLibV2.dao;

import android.content.Context;
import android.database.Cursor;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusChangeTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusLocalizedTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusReasonLocalizedTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusReasonTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusTable;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatus;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusChange;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusLocalized;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusReason;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusReasonLocalized;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Functions to access person status.
 */
public class PersonStatusDao {

    /**
     * Context.
     */
    private Context context;

    /**
     * Constructor.
     *
     * @param context Context
     */
    public PersonStatusDao(Context context) {
        this.context = context;
    }

    /**
     * Get all PersonStatuses.
     *
     * @return A list of all PersonStatuses
     */
    public List<PersonStatus> getPersonStatuses() {
        // The list is never null; it is empty when the provider returns no rows.
        List<PersonStatus> personStatuses = new ArrayList<PersonStatus>();
        PersonStatus personStatus;

        Cursor cursor = context.getContentResolver().query(
                ObvatoContract.CONTENT_URI_PERSON_STATUS, PersonStatusTable.ALL_KEYS,
                null, null, null);

        while (cursor.moveToNext()) {
            personStatus = ContentProviderUtil.toPersonStatus(cursor);
            // Rows that the mapper turns into null are skipped.
            if (personStatus != null) {
                // getPersonStatusLocalizeds runs one more query for each status row, so n statuses
                // cause n + 1 queries in total.
                personStatus.setTranslations(getPersonStatusLocalizeds(personStatus.getId()));
                personStatuses.add(personStatus);
            }
        }
        cursor.close();

        // The comparator puts higher ids first: comparing id 3 with id 7 gives 7 - 3 = 4, which is
        // greater than zero, so 7 sorts before 3.
        Collections.sort(personStatuses, new Comparator<PersonStatus>() {
                @Override
                public int compare(PersonStatus c1, PersonStatus c2) {
                    return (int) (c2.getId() - c1.getId());
                }
            });

        return personStatuses;
    }

    /**
     * Get a PersonStatus.
     *
     * @param typeId PersonStatus identifier
     * @return the status
     */
    public PersonStatus getPersonStatus(Long typeId) {
        PersonStatus personStatusResult = null;

        if (typeId != null) {
            // No selection is passed, so every status row is read and the match is made in Java
            // below.
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PERSON_STATUS, PersonStatusTable.ALL_KEYS, null, null, null);

            // A null cursor is handled here by returning null rather than by failing.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PersonStatus personStatus = ContentProviderUtil.toPersonStatus(cursor);
                    // typeId is known to be non-null at this point, so equals compares the Long
                    // values. Translations are not loaded on the status returned.
                    if (personStatus != null && typeId.equals(personStatus.getId())) {
                        personStatusResult = personStatus;
                        // The scan stops at the first status whose id matches.
                        break;
                    }
                }
                cursor.close();
            }
        }
        // Null when typeId is null or when no row has that id.
        return personStatusResult;
    }

    /**
     * Get all personStatusLocalizeds of a PersonStatus.
     *
     * @param typeId PersonStatusId
     * @return A list of all PersonStatusLocalizeds
     */
    public List<PersonStatusLocalized> getPersonStatusLocalizeds(Long typeId) {
        List<PersonStatusLocalized> personStatusLocalizeds = new ArrayList<PersonStatusLocalized>();

        // A null typeId gives an empty list, not null.
        if (typeId != null) {
            String where = "personStatusId = ?";
            String[] whereArgs = new String[] {String.valueOf(typeId)};
            Cursor cursor = context
                    .getContentResolver()
                    .query(
                            ObvatoContract.CONTENT_URI_PERSON_STATUS_LOCALIZEDS,
                            PersonStatusLocalizedTable.ALL_KEYS, where, whereArgs, null);

            while (cursor.moveToNext()) {
                // Each mapped row is added as it comes, without a null check.
                personStatusLocalizeds.add(ContentProviderUtil.toPersonStatusLocalized(cursor));
            }
            cursor.close();
        }

        return personStatusLocalizeds;
    }

    /**
     * Get all PersonStatusReasons.
     *
     * @return A list of all PersonStatusReason
     */
    public List<PersonStatusReason> getPersonStatusReasons() {
        List<PersonStatusReason> personStatusReasons = new ArrayList<PersonStatusReason>();
        PersonStatusReason personStatusReason;


        Cursor cursor = context.getContentResolver().query(
                ObvatoContract.CONTENT_URI_PERSON_STATUS_REASONS, PersonStatusReasonTable.ALL_KEYS,
                null, null, null);

        // This follows the same steps as getPersonStatuses: skip null mappings, load translations
        // per row, then sort by id with higher ids first.
        while (cursor.moveToNext()) {
            personStatusReason = ContentProviderUtil.toPersonStatusReason(cursor);
            if (personStatusReason != null) {
                // Each reason costs one more query, made through getPersonStatusReasonLocalizeds.
                personStatusReason.setTranslations(getPersonStatusReasonLocalizeds(personStatusReason.getId()));
                personStatusReasons.add(personStatusReason);
            }
        }
        cursor.close();

        // For example, reasons with ids 2, 9 and 5 come out in the order 9, 5, 2.
        Collections.sort(personStatusReasons, new Comparator<PersonStatusReason>() {
            @Override
            public int compare(PersonStatusReason c1, PersonStatusReason c2) {
                return (int) (c2.getId() - c1.getId());
            }
        });

        return personStatusReasons;
    }

    /**
     * Get all personStatusReasonLocalizeds of a PersonStatusReason.
     *
     * @param typeId PersonStatusReasonId
     * @return A list of all PersonStatusReasonLocalized
     */
    public List<PersonStatusReasonLocalized> getPersonStatusReasonLocalizeds(Long typeId) {
        List<PersonStatusReasonLocalized> personStatusReasonLocalizeds = new ArrayList<PersonStatusReasonLocalized>();

        // A null typeId returns an empty list and runs no query.
        if (typeId != null) {
            String where = "personStatusReasonId = ?";
            String[] whereArgs = new String[] {String.valueOf(typeId)};
            Cursor cursor = context
                    .getContentResolver()
                    .query(ObvatoContract.CONTENT_URI_PERSON_STATUS_REASON_LOCALIZEDS,
                            PersonStatusReasonLocalizedTable.ALL_KEYS, where, whereArgs, null);

            while (cursor.moveToNext()) {
                personStatusReasonLocalizeds.add(ContentProviderUtil.toPersonStatusReasonLocalized(cursor));
            }
            cursor.close();
        }

        return personStatusReasonLocalizeds;
    }

    /**
     * Return true if the personStatusChange already exist in DB.
     *
     * @param personStatusChange PersonStatusChange
     *
     * @return True if personStatusChange already exists
     */
    public boolean isExistingPersonStatusChange(PersonStatusChange personStatusChange) {
        boolean existingPersonStatusChange = false;

        // All three fields must be present. Otherwise the method returns false without querying.
        if (personStatusChange != null && personStatusChange.getPersonId() != null
            && personStatusChange.getTimeIndicator() != null
            && personStatusChange.getPersonStatusId() != null) {

            new AssociationManager(context);
            // A change counts as existing only when person id, timestamp and status id all match
            // exactly.
            String where = "personId = ? AND "
                    + "timeIndicator = ? AND "
                    + "personStatus = ?";
            // The time is compared as its getTime() millisecond value, so a stored row must carry
            // the same millisecond.
            String[] whereArgs = new String[] {
                    String.valueOf(personStatusChange.getPersonId()),
                    String.valueOf(personStatusChange.getTimeIndicator().getTime()),
                    String.valueOf(personStatusChange.getPersonStatusId())
            };
            Cursor cursor = context.getContentResolver().query(
                ObvatoContract.CONTENT_URI_PERSON_STATUS_CHANGES, PersonStatusChangeTable.ALL_KEYS,
                where, whereArgs, null);
            // Every matching row is read, and any row that maps to a non-null change sets the
            // result to true.
            while (cursor.moveToNext()) {
                PersonStatusChange foundPersonStatusChange = null;

                foundPersonStatusChange = ContentProviderUtil.toPersonStatusChange(cursor);
                if (foundPersonStatusChange != null) {
                    existingPersonStatusChange = true;
                }
            }
            cursor.close();
        }

        // False for incomplete input, for no matching rows, or when every matching row maps to
        // null.
        return existingPersonStatusChange;
    }
}
