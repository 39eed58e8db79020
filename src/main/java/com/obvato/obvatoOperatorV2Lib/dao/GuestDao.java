/*
 * Reads and writes guest rows through the content provider, addressing a single row by appending
 * its id to the guest id URI. getAllGuests draws on three sources: the deleted person ids from
 * PersonDao, the current person association from AssociationManager, and the guest rows sorted by
 * personName. It drops any guest whose person id is among the deleted ones. saveGuest chooses
 * between update and insert by whether the guest already carries an id.
 */
package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.obvatoOperatorV2Lib.constant.db.GuestTable;
import com.obvato.obvatoOperatorV2Lib.entity.Guest;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.List;

public class GuestDao {

    private Context context;

    public GuestDao(final Context context) {
        this.context = context;
    }

    /**
     * @see {@link ObvatoContract#CONTENT_URI_GUEST_ID}
     *
     * @param id the id of the guest
     * @return the found guest
     */
    public Guest getGuest(final Long id) {

        Guest guest = null;

        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_GUEST_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, GuestTable.ALL_KEYS, null, null, null);

            if (cursor.moveToNext()) {
                guest = ContentProviderUtil.toGuest(cursor);
            }

            cursor.close();
        }

        return guest;
    }

    /**
     * get all the guests in the database
     *
     * @return the found guests
     */
    public List<Guest> getAllGuests() {

        // getting deleted persons
        PersonDao personDao = new PersonDao(context);
        // Loaded once before the query, so every guest row is checked against the same list.
        List<Long> deletedPersonIds = personDao.getDeletedPersonIds();

        // getting the current person and the correct guests
        AssociationManager manager = new AssociationManager(context);
        Long personAssociationId = manager.getCurrentEntityId(EntityGroupType.PERSON);

        String where = null;
        String[] whereArgs = null;

        // Without a current person association no filter is set, and guests of every association
        // are returned.
        if (personAssociationId != null) {
            where = "personAssociationId = ? ";
            // The id is bound to the ? placeholder as its decimal text, e.g. 42 becomes "42".
            whereArgs = new String[] { String.valueOf(String.valueOf(personAssociationId)) };
        }

        String order = "personName ASC";

        // Stays null until some row maps to a non-null guest, so a query with no usable rows
        // returns null rather than an empty list, and callers must check for null.
        List<Guest> toReturn = null;

        Cursor cursor = context.getContentResolver().query(
                ObvatoContract.CONTENT_URI_GUEST, GuestTable.ALL_KEYS, where,
                whereArgs, order);

        while (cursor.moveToNext()) {
            Guest guest = ContentProviderUtil.toGuest(cursor);

            if (guest != null) {
                if (toReturn == null) {
                    toReturn = new ArrayList<>();
                }

                boolean isDeletedPerson = false;

                // Linear scan per guest: with deleted ids [3, 7], a guest with person id 7 is
                // dropped, while a guest with a null person id is always kept.
                if (guest.getPersonId() != null && deletedPersonIds != null && deletedPersonIds.size() > 0) {
                    for (Long id : deletedPersonIds) {
                        if (id != null && id.equals(guest.getPersonId())) {
                            isDeletedPerson = true;
                            break;
                        }
                    }
                }

                if (!isDeletedPerson) {
                    toReturn.add(guest);
                }
            }
        }
        cursor.close();

        return toReturn;
    }

    /**
     * @see {@link ObvatoContract#CONTENT_URI_GUEST}
     *
     * @param guest the guest that needs to be saved
     * @return the id of the saved guest
     */
    public Long saveGuest(final Guest guest) {

        Long id = null;

        if (guest != null) {
            // A non-null id is treated as an existing row, so the row is updated in place and the
            // guest's own id is returned; no insert happens here even if no row has that id.
            if (guest.getId() != null) {
                id = updateGuest(guest);
            } else {
                Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_GUEST,
                        ContentProviderUtil.toValues(guest));
                // parseId reads the trailing number of the URI that the provider returns for the
                // new row.
                id = ContentUris.parseId(uri);
            }
        }

        return id;
    }

    /**
     * update the given guest
     *
     * @param guest the guest that needs to be updated
     * @return the id of the updated guest
     */
    private Long updateGuest(final Guest guest) {

        Long id = null;

        // Returns null without touching the database when the guest or its id is null.
        if (guest != null && guest.getId() != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_GUEST_ID,
                    String.valueOf(guest.getId()));
            context.getContentResolver().update(uri, ContentProviderUtil.toValues(guest), null, null);
            id = guest.getId();
        }

        return id;
    }

    /**
     * deletes the guest from the database
     *
     * @see {@link ObvatoContract#CONTENT_URI_GUEST_ID}
     *
     * @param id the guest id
     */
    public void deleteGuest(final Long id) {

        // A null id leaves the database unchanged.
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_GUEST_ID, String.valueOf(id));
            context.getContentResolver().delete(uri, null, null);
        }
    }

}
