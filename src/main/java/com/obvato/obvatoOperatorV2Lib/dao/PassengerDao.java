package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.obvatoOperatorV2Lib.constant.db.PassengerTable;
import com.obvato.obvatoOperatorV2Lib.entity.Passenger;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * PassengerDao is a class that is used for accessing the passengers in the database.
 */
public class PassengerDao {

    /**
     * The context.
     */
    private Context context;


    /**
     * Constructor.
     *
     * @param context The context.
     */
    public PassengerDao(Context context) {
        this.context = context;
    }


    /**
     * @param id the id of the object.
     * @return Passenger object. null if not found.
     */
    public Passenger getPassenger(Long id) {
        // Stays null for a null id or when no row matches.
        Passenger passenger = null;

        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PASSENGER_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, PassengerTable.ALL_KEYS, null, null, null);
            // The cursor is used without a null check, so a null result from query would throw
            // here.
            if (cursor.moveToNext()) {
                passenger = ContentProviderUtil.toPassenger(cursor);
            }
            cursor.close();
        }

        return passenger;
    }


    /**
     * @param personId the id of the person.
     * @return Passenger object. null if not found.
     */
    public Passenger getPassengerByPersonId(Long personId) {
        Passenger passenger = null;

        if (personId != null) {
            String selection = "personId = ?";
            // The Long is bound as its decimal string, for example 42 becomes "42".
            String[] selectionArgs = { String .valueOf(personId) };

            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PASSENGER, PassengerTable.ALL_KEYS, selection, selectionArgs, null);
            if (cursor.moveToNext()) {
                passenger = ContentProviderUtil.toPassenger(cursor);
            }
            cursor.close();
        }

        return passenger;
    }


    /**
     * @return driver Passenger. null if not found.
     */
    public Passenger getDriver() {
        Passenger driver = null;

        // The driver flag is stored as 1, so it is matched with the string "1"; only the first
        // matching passenger is returned.
        String selection = "driver = ?";
        String[] selectionArgs = { String.valueOf(1) };
        Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PASSENGER, PassengerTable.ALL_KEYS, selection, selectionArgs, null);
        if (cursor.moveToNext()) {
            driver = ContentProviderUtil.toPassenger(cursor);
        }
        cursor.close();

        return driver;
    }


    /**
     * @param passenger the object to be saved.
     * @return the id of the inserted/edited object.
     */
    public Long savePassenger(Passenger passenger) {
        Long toReturn = null;

        if (passenger != null) {
            // A set id means the passenger is updated in place; a null id means it is inserted.
            if (passenger.getId() != null) {
                toReturn = updatePassenger(passenger);
            } else {
                Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PASSENGER, ContentProviderUtil.toValues(passenger));
                // The new id is read from the last path segment of the URI returned by the insert.
                toReturn = ContentUris.parseId(uri);
            }
        }

        return toReturn;
    }


    /**
     * Update fields of Passenger defined by the id.
     *
     * @param passenger the updated object.
     * @return the id of the edited object.
     */
    private Long updatePassenger(Passenger passenger) {
        Long toReturn = null;

        if (passenger != null && passenger.getId() != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PASSENGER_ID, String.valueOf(passenger.getId()));
            context.getContentResolver().update(uri, ContentProviderUtil.toValues(passenger), null, null);
            // The passenger's own id is returned whether or not the update changed any row.
            toReturn = passenger.getId();
        }

        return toReturn;
    }


    /**
     * @param id the id of the object to be deleted.
     */
    public void deletePassenger(Long id) {
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PASSENGER_ID, String.valueOf(id));
            context.getContentResolver().delete(uri, null, null);
        }
    }

    /**
     * @param unitId the id of the unit
     * @return all passengers for a unit id, excluding deleted persons.
     */
    public List<Passenger> getAllPassengersByUnitId(Long unitId) {
        // Deleted person ids are loaded once before the query, so the filter below needs no extra
        // query per passenger.
        PersonDao personDao = new PersonDao(context);
        List<Long> deletedPersonIds = personDao.getDeletedPersonIds();

        List<Passenger> passengers = new ArrayList<>();
        Cursor cursor;

        String selection = "unitAssociationId = ?";
        // A null unitId becomes the string "null" here, which matches only a column holding that
        // exact text.
        String[] selectionArgs = { String.valueOf(unitId) };

        cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PASSENGER, PassengerTable.ALL_KEYS, selection, selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Passenger passenger = ContentProviderUtil.toPassenger(cursor);

                boolean isDeleted = false;

                // A passenger with no person id, or an empty deleted list, is always kept.
                if (passenger.getPersonId() != null && deletedPersonIds != null && deletedPersonIds.size() > 0) {
                    // This is a linear scan for each passenger, so the cost grows with passengers
                    // times deleted ids.
                    for (Long id : deletedPersonIds) {
                        if (id != null && id.equals(passenger.getPersonId())) {
                            isDeleted = true;
                            break;
                        }
                    }
                }

                if (!isDeleted) {
                    passengers.add(passenger);
                }
            }
            cursor.close();
        }

        return passengers;
    }


    /**
     * @param personId the person id of the object to be deleted.
     */
    public void deletePassengerByPersonId(Long personId) {
        if (personId != null) {
            String where = "personId = ?";
            String[] selectionArgs = { String .valueOf(personId) };
            // Every passenger row with this person id is deleted, not only the first.
            context.getContentResolver().delete(ObvatoContract.CONTENT_URI_PASSENGER, where, selectionArgs);
        }
    }
}
