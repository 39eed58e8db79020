package com.obvato.transportLibV2.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.transportLibV2.constant.db.TripTable;
import com.obvato.transportLibV2.entity.Trip;
import com.obvato.transportLibV2.entity.value.ProgressStatus;
import com.obvato.transportLibV2.entity.value.TripType;
import com.obvato.transportLibV2.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Data access object for {@link Trip} related entities.
 */
public class TripDao {

    /**
     * An {@link AssociationManager} instance.
     */
    private AssociationManager associationManager;

    /**
     * A {@link Context} instance.
     */
    private Context context;

    /**
     * A {@link DriveDao} instance.
     */
    private DriveDao driveDao;

    /**
     * Creates a new {@link TripDao} for the given {@link Context}.
     */
    public TripDao(final Context context) {

        this.context = context;

        driveDao = new DriveDao(context);
        associationManager = new AssociationManager(context);
    }

    /**
     * Gets the {@link Trip} for the given id.
     *
     * @param id the trip id.
     * @return a {@link Trip} or null.
     */
    public Trip getTrip(final Long id) {

        return getTrip(id, true, true);
    }

    /**
     * Gets the {@link Trip} for the given id.
     *
     * @param id                     the trip id.
     * @param activeFilter           whether we filter based on the current unit and person or not.
     * @param retrieveDrivesAreasSku whether the drive details are loaded or not.
     * @return a {@link Trip} or null.
     */
    public Trip getTrip(final Long id, boolean activeFilter, boolean retrieveDrivesAreasSku) {

        Trip trip = null;

        if (id != null) {

            final Uri tripUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TRIP_ID, String.valueOf(id));

            final Cursor cursor = context.getContentResolver().query(tripUri, TripTable.ALL_KEYS, null, null, null);

            if (cursor.moveToNext()) {

                trip = ContentProviderUtil.toTrip(cursor);
            }

            cursor.close();

            // The trip is read before the filter is applied, so a trip belonging to another unit
            // or person comes back as null, the same as a missing id.
            if (trip != null && !this.isAllowed(activeFilter, trip.getUnitId(), trip.getPersonId())) {

                trip = null;
            }

            if (trip != null) {

                // Drives are attached only to trips that passed the filter, so no drive query runs
                // for a trip that is hidden.
                trip.setDrives(this.driveDao.getDrivesByTripId(trip.getId(), retrieveDrivesAreasSku));
            }
        }

        return trip;
    }

    /**
     * Check if it is a concrete trip.
     *
     * @param id the trip id.
     * @return true if it's a concrete trip, false otherwise
     */
    public boolean isConcreteTrip(final Long id) {

        boolean isConcrete = false;

        if (id != null) {

            final Uri tripUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TRIP_ID, String.valueOf(id));
            final Cursor cursor = context.getContentResolver().query(tripUri, new String[]{"tripType"}, null, null, null);

            if (cursor != null) {

                if (cursor.moveToNext()) {
                    if (cursor.getCount() > 0 && !cursor.isNull(cursor.getColumnIndex("tripType"))) {
                        // The stored tripType is the ordinal of TripType, so reordering or
                        // inserting enum constants changes how stored rows are read, and a value
                        // outside the enum range throws.
                        final TripType type = TripType.values()[cursor.getInt(cursor.getColumnIndex("tripType"))];

                        if (TripType.CONCRETE.equals(type)) {
                            isConcrete = true;
                        }
                    }
                }

                cursor.close();
            }
        }

        return isConcrete;
    }

    public Trip getTripByServerId(final Long serverId) {

        return this.getTripByServerId(serverId, true);
    }

    /**
     * Gets the {@link Trip} for the given server id.
     *
     * @param serverId the trip server id.
     * @return a {@link Trip} or null.
     */
    public Trip getTripByServerId(final Long serverId, boolean activeFilter) {

        Trip trip = null;

        if (serverId != null) {

            final String selection = "serverId = ?";
            final String[] selectionArgs = {String.valueOf(serverId)};

            final Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_TRIPS, TripTable.ALL_KEYS, selection, selectionArgs, null);

            if (cursor.moveToNext()) {

                trip = ContentProviderUtil.toTrip(cursor);
            }

            cursor.close();

            if (trip != null && !this.isAllowed(activeFilter, trip.getUnitId(), trip.getPersonId())) {

                trip = null;
            }

            if (trip != null) {

                // Drives loaded by server id come without area and SKU details.
                trip.setDrives(this.driveDao.getDrivesByTripId(trip.getId(), false));
            }
        }

        return trip;
    }

    /**
     * Gets the {@link Trip} id for the given server id.
     *
     * @param serverId the trip server id.
     * @return a {@link Trip} id or null.
     */
    public Long getTripIdByServerId(final Long serverId) {

        Long tripId = null;

        if (serverId != null) {

            final String selection = "serverId = ?";
            final String[] selectionArgs = {String.valueOf(serverId)};

            final Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_TRIPS, new String[]{"id"}, selection, selectionArgs, null);

            if (cursor != null) {

                // Only the first matching row is used if several trips share a server id.
                if (cursor.moveToNext() && cursor.getCount() > 0) {

                    tripId = cursor.getLong(cursor.getColumnIndex("id"));
                }

                cursor.close();
            }
        }

        return tripId;
    }

    /**
     * Update the given {@link Trip} in the content provider.
     *
     * @param trip the {@link Trip} to update.
     */
    public void updateTrip(final Trip trip) {

        if (trip != null) {

            Trip databaseTrip = null;

            if (trip.getId() != null) {

                // The stored row is read without the unit and person filter, so updates also reach
                // trips not linked to the current unit or person. The local id takes priority over
                // the server id.
                databaseTrip = this.getTrip(trip.getId(), false, true);

            } else if (trip.getServerId() != null) {

                databaseTrip = this.getTripByServerId(trip.getServerId(), false);
            }

            if (databaseTrip != null) {

                // Only these fields are copied onto the stored trip; status, drives and everything
                // else keep their stored values.
                databaseTrip.setDescription(trip.getDescription());
                databaseTrip.setModificationDate(trip.getModificationDate());
                databaseTrip.setExecutionDate(trip.getExecutionDate());
                databaseTrip.setSortOrder(trip.getSortOrder());
                databaseTrip.setUnitId(trip.getUnitId());
                databaseTrip.setPersonId(trip.getPersonId());
                databaseTrip.setType(trip.getType());
                databaseTrip.setStartCheckListId(trip.getStartCheckListId());
                databaseTrip.setStopCheckListId(trip.getStopCheckListId());

                // The update always goes by the stored local id, even when the trip was found by
                // its server id.
                Uri uriTrip = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TRIP_ID, String.valueOf(databaseTrip.getId()));
                context.getContentResolver().update(uriTrip, ContentProviderUtil.toValues(databaseTrip), null, null);
            }
        }
    }

    /**
     * Delete the given {@link Trip} and its drives in the content provider.
     *
     * @param tripId the {@link Trip} id to delete.
     */
    public void deleteTrip(final Long tripId) {

        if (tripId != null) {

            final Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TRIP_ID, String.valueOf(tripId));
            // The trip row is deleted before its drives; both calls run even when no trip with
            // this id exists.
            context.getContentResolver().delete(uriDelete, null, null);
            this.driveDao.deleteDriveByTripId(tripId);
        }
    }

    /**
     * Gets all the active {@link Trip}.
     *
     * @return an {@link ArrayList} of {@link Trip}.
     */
    public ArrayList<Trip> getAllActiveTrips() {

        return this.getAllActiveTrips(true);
    }

    /**
     * Gets all the active {@link Trip}.
     *
     * @param activeFilter whether we filter based on the current unit and person or not.
     * @return an {@link ArrayList} of {@link Trip}.
     */
    public ArrayList<Trip> getAllActiveTrips(final boolean activeFilter) {

        // Active means any status other than DONE or DECLINED, the exact complement of the
        // finished query below.
        final String selection = "status != ? AND status != ?";
        final String[] selectionArgs = {String.valueOf(ProgressStatus.DONE.getKey()), String.valueOf(ProgressStatus.DECLINED.getKey())};

        final Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_TRIPS, TripTable.ALL_KEYS, selection, selectionArgs, null);

        final ArrayList<Trip> trips = new ArrayList<>();

        while (cursor.moveToNext()) {

            final Trip trip = ContentProviderUtil.toTrip(cursor);

            if (trip != null && this.isAllowed(activeFilter, trip.getUnitId(), trip.getPersonId())) {

                trip.setDrives(this.driveDao.getDrivesByTripId(trip.getId(), false));

                trips.add(trip);
            }
        }

        cursor.close();

        // The trips list is always non-null at this point, so the sort always runs.
        if (trips != null) {

            Collections.sort(trips, new Comparator<Trip>() {

                @Override
                public int compare(final Trip lhs, final Trip rhs) {

                    int returnValue;

                    // Trips are ordered by execution date ascending, then by sort order ascending,
                    // with a trip that has no sort order placed before one that has; equal or
                    // missing sort orders fall back to the local id, so older ids come first.
                    // Execution dates must be non-null here or the comparison throws.
                    if (lhs.getExecutionDate().equals(rhs.getExecutionDate())) {

                        if (lhs.getSortOrder() != null && rhs.getSortOrder() != null) {

                            if (!lhs.getSortOrder().equals(rhs.getSortOrder())) {

                                // Sort orders are subtracted directly, so the sign is only correct
                                // while the difference fits in an int; for example 5 - 2 = 3 puts
                                // the trip with order 2 first.
                                returnValue = lhs.getSortOrder() - rhs.getSortOrder();

                            } else {

                                // The long difference of ids is narrowed to int, so ids more than
                                // the int range apart can give a result with the wrong sign.
                                returnValue = (int) (lhs.getId() - rhs.getId());
                            }

                        } else if (lhs.getSortOrder() != null) {

                            returnValue = 1;

                        } else if (rhs.getSortOrder() != null) {

                            returnValue = -1;

                        } else {

                            returnValue = (int) (lhs.getId() - rhs.getId());
                        }

                    } else {

                        returnValue = lhs.getExecutionDate().compareTo(rhs.getExecutionDate());
                    }

                    return returnValue;
                }
            });
        }

        return trips;
    }

    /**
     * Gets all the finished {@link Trip}.
     *
     * @return an {@link ArrayList} of {@link Trip}.
     */
    public ArrayList<Trip> getAllFinishedTrips() {

        return this.getAllFinishedTrips(true);
    }

    /**
     * Gets all the finished {@link Trip}.
     *
     * @param activeFilter whether we filter based on the current unit and person or not.
     * @return an {@link ArrayList} of {@link Trip}.
     */
    public ArrayList<Trip> getAllFinishedTrips(final boolean activeFilter) {

        final String selection = "status == ? OR status == ?";
        final String[] selectionArgs = {String.valueOf(ProgressStatus.DONE.getKey()), String.valueOf(ProgressStatus.DECLINED.getKey())};

        final Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_TRIPS, TripTable.ALL_KEYS, selection, selectionArgs, null);

        final ArrayList<Trip> trips = new ArrayList<>();

        while (cursor.moveToNext()) {

            final Trip trip = ContentProviderUtil.toTrip(cursor);

            if (trip != null && this.isAllowed(activeFilter, trip.getUnitId(), trip.getPersonId())) {

                trip.setDrives(this.driveDao.getDrivesByTripId(trip.getId(), false));

                trips.add(trip);
            }
        }

        cursor.close();

        if (trips != null) {

            Collections.sort(trips, new Comparator<Trip>() {

                @Override
                public int compare(final Trip lhs, final Trip rhs) {

                    // Finished trips run newest first: a trip's date is its modification date, or
                    // its execution date when it has none, and the later one comes first. Ties use
                    // ascending sort order and then descending id.
                    int returnValue = 1;

                    // Each trip is compared by its own date, so a trip's position does not depend
                    // on which neighbour it is compared with.
                    final Date lhsDate = lhs.getModificationDate() != null ? lhs.getModificationDate() : lhs.getExecutionDate();
                    final Date rhsDate = rhs.getModificationDate() != null ? rhs.getModificationDate() : rhs.getExecutionDate();

                    if (lhsDate.equals(rhsDate)) {

                        if (lhs.getSortOrder() != null && rhs.getSortOrder() != null) {

                            if (!lhs.getSortOrder().equals(rhs.getSortOrder())) {

                                returnValue = lhs.getSortOrder() - rhs.getSortOrder();

                            } else {

                                // Operands are swapped against the active-trip ordering so
                                // that the higher id, for example 12 before 7, comes first.
                                returnValue = (int) (rhs.getId() - lhs.getId());
                            }

                        } else if (lhs.getSortOrder() != null) {

                            returnValue = 1;

                        } else if (rhs.getSortOrder() != null) {

                            returnValue = -1;

                        } else {

                            returnValue = (int) (rhs.getId() - lhs.getId());
                        }

                    } else {

                        returnValue = rhsDate.compareTo(lhsDate);
                    }

                    return returnValue;
                }
            });
        }

        return trips;
    }

    /**
     * Gets the list of {@link Trip} for the given unit or person id.
     *
     * @param associationId the unit or person id.
     * @param isUnit        true if it's unit, false if it's person.
     * @return an {@link ArrayList} of {@link Trip}.
     */
    public ArrayList<Trip> getTripsByAssociation(final Long associationId, final boolean isUnit) {

        return this.getTripsByAssociation(associationId, isUnit, true);
    }

    /**
     * Gets the list of {@link Trip} for the given unit or person id.
     *
     * @param associationId           the unit or person id.
     * @param isUnit                  true if it's unit, false if it's person.
     * @param reverseActiveFilterFlag if it's true, only the trips not linked to the current unit or person
     *                                are returned, else no trips are returned.
     * @return an {@link ArrayList} of {@link Trip}.
     */
    public ArrayList<Trip> getTripsByAssociation(final Long associationId, final boolean isUnit, final boolean reverseActiveFilterFlag) {

        final ArrayList<Trip> trips;

        final String associationTable;

        if (isUnit) {

            associationTable = "unit";

        } else {

            associationTable = "person";
        }

        // The column name is chosen only from the two fixed strings, and the id itself is passed
        // as a bound argument.
        final String selection = associationTable + " = ?";
        // A null associationId becomes the string "null", which is compared as text and will not
        // match a SQL NULL.
        final String[] selectionArgs = {String.valueOf(associationId)};

        final Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_TRIPS, TripTable.ALL_KEYS, selection, selectionArgs, null);

        trips = new ArrayList<>();

        while (cursor.moveToNext()) {

            final Trip trip = ContentProviderUtil.toTrip(cursor);

            // The allowed check is negated here, so with the flag true only trips that belong to
            // neither the current unit nor the current person are kept; with the flag false
            // isAllowed always returns true and the list is always empty.
            if (trip != null && !this.isAllowed(reverseActiveFilterFlag, trip.getUnitId(), trip.getPersonId())) {

                // Trips found by association load their drives with area and SKU details, unlike
                // the lists of active and finished trips.
                trip.setDrives(this.driveDao.getDrivesByTripId(trip.getId(), true));

                trips.add(trip);
            }
        }

        cursor.close();

        return trips;
    }

    /**
     * An util method to filter only allowed {@link Trip}.
     *
     * @param activeFilter whether we filter based on the current unit and person or not.
     * @param unitId       the trip unit id.
     * @param personId     the trip person id.
     * @return whether the trip is allowed or not.
     */
    private boolean isAllowed(final boolean activeFilter, final Long unitId, final Long personId) {

        boolean isAllowed;

        if (activeFilter) {

            // A trip passes when its unit matches the current unit or, failing that, its person
            // matches the current person; a null on either side never matches.
            final Long currentUnitId = associationManager.getCurrentEntityId(EntityGroupType.UNIT);

            isAllowed = false;

            if (unitId != null && currentUnitId != null && unitId.equals(currentUnitId)) {

                isAllowed = true;

            } else {

                // The current person is only looked up when the unit did not match.
                final Long currentPersonId = associationManager.getCurrentEntityId(EntityGroupType.PERSON);

                if (personId != null && currentPersonId != null && personId.equals(currentPersonId)) {

                    isAllowed = true;
                }
            }

        } else {

            isAllowed = true;
        }

        return isAllowed;
    }

    /**
     * Gets the {@link TripType} for the given id.
     *
     * @param id the trip id.
     * @return a {@link TripType} or null.
     */
    public TripType getTripType(final Long id) {

        TripType tripType = null;

        if (id != null) {

            final Uri tripUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TRIP_ID, String.valueOf(id));

            final Cursor cursor = context.getContentResolver().query(tripUri, new String[]{"tripType"}, null, null, null);

            if (cursor.moveToNext()) {
                if (cursor.getCount() > 0 && !cursor.isNull(cursor.getColumnIndex("tripType"))) {
                    // Same ordinal mapping as in isConcreteTrip; a null column yields a null type
                    // rather than a default.
                    tripType = TripType.values()[cursor.getInt(cursor.getColumnIndex("tripType"))];
                }
            }

            cursor.close();
        }

        return tripType;
    }
}
