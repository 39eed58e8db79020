/*
 * Reads and writes drive records through the Android content resolver, along with the detail
 * records kept per drive: customer pod, driver pod, configuration, freight dimensions,
 * reimbursement, damage and payloads. Reads turn a drive row into a Drive via ContentProviderUtil
 * and, when details are asked for, fill each child object from the DAO for its table, all keyed by
 * the local drive id. Saving a new drive inserts its row first and then stamps the generated id on
 * every non-null child before saving it. A drive that already has an id is passed to updateDrive,
 * which merges it into the stored copy. Deletes remove the drive row and then each detail table's
 * rows for that id.
 */
package com.obvato.transportLibV2.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.obvato.transportLibV2.constant.db.DriveTable;
import com.obvato.transportLibV2.entity.Drive;
import com.obvato.transportLibV2.entity.DriveDamage;
import com.obvato.transportLibV2.entity.DrivePayload;
import com.obvato.transportLibV2.entity.Reimbursement;
import com.obvato.transportLibV2.entity.Trip;
import com.obvato.transportLibV2.entity.value.DriveStatus;
import com.obvato.transportLibV2.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DriveDao {

    /**
     * Used for every content resolver call here and passed to each detail DAO.
     */
    private Context context;
    /**
     * One DAO per detail table, each built once in the constructor from the same context and
     * reused by every call.
     */
    private CustomerPodDao customerPodDao;
    private DriverPodDao driverPodDao;
    private DriveConfigurationDao driveConfigurationDao;
    private FreightDimensionsDao freightDimensionsDao;
    private ReimbursementDao reimbursementDao;
    private PayloadDao payloadDao;
    private DriveStatusChangeDao driveStatusChangeDao;
    private DriveAttachmentDao driveAttachmentDao;
    private DriveDamageDao driveDamageDao;
    private ConcreteTimeDao concreteTimeDao;
    private Drive inProgressDrive;

    /**
     * DriveDao constructor; creates its own instances of all detail DAOs.
     *
     * @param context context
     */
    public DriveDao(final Context context) {
        this.context = context;
        customerPodDao = new CustomerPodDao(context);
        driverPodDao = new DriverPodDao(context);
        driveConfigurationDao = new DriveConfigurationDao(context);
        freightDimensionsDao = new FreightDimensionsDao(context);
        reimbursementDao = new ReimbursementDao(context);
        payloadDao = new PayloadDao(context);
        driveStatusChangeDao = new DriveStatusChangeDao(context);
        driveAttachmentDao = new DriveAttachmentDao(context);
        driveDamageDao = new DriveDamageDao(context);
        concreteTimeDao = new ConcreteTimeDao(context);
    }

    /**
     * Get drives for trip by internal trip identification
     *
     * @param tripId trip identification
     * @return drive list, sorted by sort order, expected arrival and identification
     */
    public ArrayList<Drive> getDrivesByTripId(final Long tripId, final boolean loadDetails) {
        // Stays null until the first row is read, so a null trip id and a trip with no drives both
        // yield null rather than an empty list.
        ArrayList<Drive> result = null;

        if (tripId != null) {
            String where = "trip = ?";
            String[] whereArgs = new String[]{
                    String.valueOf(tripId)
            };
            // No sort order is given to the query; the list is sorted in memory after all rows are
            // read.
            Cursor driveCursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_DRIVES, DriveTable.ALL_KEYS, where, whereArgs, null);

            while (driveCursor.moveToNext()) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                Drive drive = ContentProviderUtil.toDrive(driveCursor);
                // Without details, only the fields read from the drive row itself are filled.
                if (loadDetails) {
                    drive.setCustomerPod(customerPodDao.getCustomerPodByDriveId(drive.getId()));
                    drive.setDriverPod(driverPodDao.getDriverPodByDriveId(drive.getId()));
                    drive.setConfiguration(driveConfigurationDao.getDriveConfigurationByDriveId(drive.getId()));
                    drive.setFreightDimensions(freightDimensionsDao.getFreightDimensionsByDriveId(drive.getId()));
                    drive.setReimbursement(reimbursementDao.getReimbursementByDriveId(drive.getId()));

                    List<DriveDamage> damages = driveDamageDao.getDriveDamageByDriveId(drive.getId());
                    drive.setDamage(damages);

                    // Payloads come from two queries that differ only in the boolean flag; the
                    // second result, held as empties, is appended after the first, e.g. 2 payloads
                    // and 1 empty give a list of 3 with the empty last.
                    List<DrivePayload> payloads = payloadDao.getPayloadsByDriveId(drive.getId(), false);
                    List<DrivePayload> empties = payloadDao.getPayloadsByDriveId(drive.getId(), true);
                    // When both queries return null the payload list is not touched, whereas
                    // getDrive and getDriveByServerId always set a new list.
                    if (payloads != null || empties != null) {
                        drive.setPayloads(new ArrayList<DrivePayload>());
                        if (payloads != null) {
                            drive.getPayloads().addAll(payloads);
                        }
                        if (empties != null) {
                            drive.getPayloads().addAll(empties);
                        }
                    }
                }
                result.add(drive);
            }

            driveCursor.close();

            if (result != null) {
                // Orders by sortOrder when both drives have one, then by expectedArrival, then by
                // id; e.g. sort orders 2 and 5 give 2 - 5 = -3, so the drive with 2 comes first.
                Collections.sort(result, new Comparator<Drive>() {
                    @Override
                    public int compare(final Drive d1, final Drive d2) {
                        // The starting value of 1 is returned when no branch below sets it, which
                        // happens when only d2 lacks an expected arrival, so d1 is placed after
                        // d2.
                        int i = 1;

                        if (d1.getSortOrder() != null && d2.getSortOrder() != null) {
                            if (!d1.getSortOrder().equals(d2.getSortOrder())) {
                                i = d1.getSortOrder() - d2.getSortOrder();
                            } else if (d1.getExpectedArrival() != null && d2.getExpectedArrival() != null) {
                                if (d1.getExpectedArrival().equals(d2.getExpectedArrival())) {
                                    // Same sort order and same arrival fall back to the id
                                    // difference, e.g. ids 7 and 4 give 3, placing id 4 first.
                                    i = (int) (d1.getId() - d2.getId());
                                } else {
                                    i = d1.getExpectedArrival().compareTo(d2.getExpectedArrival());
                                }
                            } else {
                                // With one arrival missing, the drive without an arrival is placed
                                // before the one that has it; two drives without arrivals are
                                // ordered by id.
                                if (d1.getExpectedArrival() == null) {
                                    if (d2.getExpectedArrival() == null) {
                                        i = (int) (d1.getId() - d2.getId());
                                    } else {
                                        i = -1;
                                    }
                                }
                            }
                        } else if (d1.getExpectedArrival() != null && d2.getExpectedArrival() != null) {
                            if (d1.getExpectedArrival().equals(d2.getExpectedArrival())) {
                                i = (int) (d1.getId() - d2.getId());
                            } else {
                                i = d1.getExpectedArrival().compareTo(d2.getExpectedArrival());
                            }
                        } else {
                            if (d1.getExpectedArrival() == null) {
                                if (d2.getExpectedArrival() == null) {
                                    i = (int) (d1.getId() - d2.getId());
                                } else {
                                    i = -1;
                                }
                            }
                        }

                        return i;
                    }
                });
            }
        }

        return result;
    }

    /**
     * Get drive identification by server identification
     *
     * @param serverId server identification
     * @return drive identification
     */
    public Long getDriveIdByServerId(final Long serverId) {
        Long result = null;

        if (serverId != null) {
            String where = "serverId = ?";
            String[] whereArgs = new String[]{
                    String.valueOf(serverId)
            };

            // Only the id column is read, and only from the first matching row, so if several rows
            // share a server id the provider's row order decides which id is returned.
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_DRIVES, new String[]{
                    "id"
            }, where, whereArgs, null);

            // A null cursor leaves the result null, the same as no match.
            if (cursor != null) {
                if (cursor.moveToNext() && cursor.getCount() > 0) {
                    result = cursor.getLong(cursor.getColumnIndex("id"));
                }
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Maps server id to local drive id for each matching row; the map is never null and is empty
     * for null or empty input or when nothing matches.
     */
    public Map<Long, Long> getDriveIdsByServerId(final List<Long> serverIds) {
        Map<Long, Long> result = new HashMap<>();

        if (serverIds != null && !serverIds.isEmpty()) {
            // The ids are joined straight into the IN clause, e.g. [10, 11] becomes serverId IN
            // (10, 11), so no selection arguments are passed.
            String where = "serverId IN (" + StringUtils.joinToString(serverIds, ", ") + ")";
            String[] whereArgs = null;

            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_DRIVES, new String[]{
                    "serverId", "id"
            }, where, whereArgs, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (cursor.getCount() > 0) {
                        // Server ids without a row are absent from the map; if two rows share a
                        // server id, the row read later replaces the earlier entry.
                        result.put(cursor.getLong(cursor.getColumnIndex("serverId")), cursor.getLong(cursor.getColumnIndex("id")));
                    }
                }
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Get drive by server identification
     *
     * @param serverId server identification
     * @return drive
     */
    public Drive getDriveByServerId(final Long serverId) {
        Drive result = null;

        if (serverId != null) {
            String where = "serverId = ?";
            String[] whereArgs = new String[]{
                    String.valueOf(serverId)
            };
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_DRIVES, DriveTable.ALL_KEYS, where, whereArgs, null);

            // Only the first matching row is used.
            if (cursor.moveToNext()) {
                result = ContentProviderUtil.toDrive(cursor);
            }
            cursor.close();

            // Details are always loaded here, while getDrive and getDrivesByTripId take a flag for
            // them.
            if (result != null) {
                result.setCustomerPod(customerPodDao.getCustomerPodByDriveId(result.getId()));
                result.setDriverPod(driverPodDao.getDriverPodByDriveId(result.getId()));
                result.setConfiguration(driveConfigurationDao.getDriveConfigurationByDriveId(result.getId()));
                result.setFreightDimensions(freightDimensionsDao.getFreightDimensionsByDriveId(result.getId()));
                result.setReimbursement(reimbursementDao.getReimbursementByDriveId(result.getId()));

                List<DriveDamage> damages = driveDamageDao.getDriveDamageByDriveId(result.getId());
                result.setDamage(damages);

                List<DrivePayload> payloads;

                // The payload list is always replaced, so a found drive has a non-null payload
                // list, empty when neither query returns anything.
                result.setPayloads(new ArrayList<DrivePayload>());
                payloads = payloadDao.getPayloadsByDriveId(result.getId(), false);
                if (payloads != null) {
                    result.getPayloads().addAll(payloads);
                }
                payloads = payloadDao.getPayloadsByDriveId(result.getId(), true);
                if (payloads != null) {
                    result.getPayloads().addAll(payloads);
                }
            }
        }

        return result;
    }

    /**
     * Get drive
     *
     * @param driveId         drive identification
     * @param loadDetailsInfo also load the drive's details
     * @return drive
     */
    public Drive getDrive(final Long driveId, boolean loadDetailsInfo) {
        Drive result = null;

        if (driveId != null) {
            // The drive is addressed by appending its id to the drive-by-id content URI instead of
            // using a where clause.
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DRIVE_ID, String.valueOf(driveId));
            Cursor tmpCursor = context.getContentResolver().query(uri, DriveTable.ALL_KEYS, null, null, null);
            if (tmpCursor != null) {
                if (tmpCursor.moveToNext()) {
                    result = ContentProviderUtil.toDrive(tmpCursor);
                }
                tmpCursor.close();
            }

            if (result != null) {
                // With loadDetailsInfo false only the drive row's own fields are set.
                if (loadDetailsInfo) {
                    result.setCustomerPod(customerPodDao.getCustomerPodByDriveId(result.getId()));
                    result.setDriverPod(driverPodDao.getDriverPodByDriveId(result.getId()));
                    result.setConfiguration(driveConfigurationDao.getDriveConfigurationByDriveId(result.getId()));
                    result.setFreightDimensions(freightDimensionsDao.getFreightDimensionsByDriveId(result.getId()));
                    result.setReimbursement(reimbursementDao.getReimbursementByDriveId(result.getId()));

                    List<DriveDamage> damages = driveDamageDao.getDriveDamageByDriveId(result.getId());
                    result.setDamage(damages);

                    List<DrivePayload> payloads;

                    result.setPayloads(new ArrayList<DrivePayload>());
                    payloads = payloadDao.getPayloadsByDriveId(result.getId(), false);
                    if (payloads != null) {
                        result.getPayloads().addAll(payloads);
                    }
                    payloads = payloadDao.getPayloadsByDriveId(result.getId(), true);
                    if (payloads != null) {
                        result.getPayloads().addAll(payloads);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Save trip
     *
     * @param trip trip
     * @return new trip identification
     */
    public Long saveTrip(final Trip trip) {
        Long tripId = null;

        if (trip != null) {
            Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_TRIPS, ContentProviderUtil.toValues(trip));
            // The new trip's row id is parsed from the URI the insert returns.
            tripId = ContentUris.parseId(uri);
        }

        return tripId;
    }

    /**
     * Save drive
     *
     * @param drive        drive
     * @param updateOrders not used
     * @return drive identification
     */
    public Long saveDrive(final Drive drive, boolean updateOrders) {
        Long driveId = null;

        if (drive != null) {

            // A drive with an id counts as already stored: the id is returned as given and
            // updateDrive merges the changes; if no row with that id exists, updateDrive writes
            // nothing but the id is still returned.
            if (drive.getId() != null) {
                driveId = drive.getId();
                updateDrive(drive);
            } else {
                // The drive row is inserted before any child, because the children need the
                // generated id taken from the returned URI.
                Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_DRIVES, ContentProviderUtil.toValues(drive));
                driveId = ContentUris.parseId(uri);

                // The new id is copied onto each non-null child before any of them is saved, so
                // their rows point at the new drive.
                if (drive.getCustomerPod() != null) {
                    drive.getCustomerPod().setDriveId(driveId);
                }
                if (drive.getDriverPod() != null) {
                    drive.getDriverPod().setDriveId(driveId);
                }
                if (drive.getConfiguration() != null) {
                    drive.getConfiguration().setDriveId(driveId);
                }
                if (drive.getFreightDimensions() != null) {
                    drive.getFreightDimensions().setDriveId(driveId);
                }
                if (drive.getReimbursement() != null) {
                    drive.getReimbursement().setDriveId(driveId);
                }

                reimbursementDao.saveReimbursement(drive.getReimbursement());

                customerPodDao.saveCustomerPod(drive.getCustomerPod());
                driverPodDao.saveDriverPod(drive.getDriverPod());
                driveConfigurationDao.saveDriveConfiguration(drive.getConfiguration());
                freightDimensionsDao.saveFreightDimensions(drive.getFreightDimensions());

                if (drive.getDamage() != null) {
                    // Each damage entry, and below each payload, gets the new drive id in the same
                    // loop that saves it.
                    for (DriveDamage driveDamage : drive.getDamage()) {
                        driveDamage.setDriveId(driveId);
                        driveDamageDao.saveDamage(driveDamage);
                    }
                }

                if (drive.getPayloads() != null && !drive.getPayloads().isEmpty()) {
                    for (DrivePayload payload : drive.getPayloads()) {
                        payload.setDriveId(driveId);

                        payloadDao.savePayload(payload, true);
                    }
                }
            }
        }

        return driveId;
    }

    /**
     * Merges the incoming drive into the stored copy, loaded with all details, and writes that
     * copy back, so stored fields not copied below keep their values.
     */
    public void updateDrive(final Drive drive) {
        if (drive != null) {
            Drive oldDrive = null;

            // A local id is used in preference to a server id to find the stored drive.
            if (drive.getId() != null) {
                oldDrive = this.getDrive(drive.getId(), true);
                if (oldDrive != null) {
                    // Status is copied only when the drive was found by local id; a drive matched
                    // by server id keeps its stored status.
                    oldDrive.setStatus(drive.getStatus());
                }
            } else if (drive.getServerId() != null) {
                oldDrive = this.getDriveByServerId(drive.getServerId());
            }

            // When no stored drive is found nothing is written, so an incoming drive that was
            // never saved is not inserted here.
            if (oldDrive != null) {
                // Trip id and the fields below are copied even when they are null in the incoming
                // drive; server id is the exception and is only overwritten with a non-null value.
                oldDrive.setTripId(drive.getTripId());
                if (drive.getServerId() != null) {
                    oldDrive.setServerId(drive.getServerId());
                }

                oldDrive.setModificationDate(drive.getModificationDate());
                oldDrive.setSortOrder(drive.getSortOrder());
                oldDrive.setType(drive.getType());
                oldDrive.setDescription(drive.getDescription());
                oldDrive.setComment(drive.getComment());
                oldDrive.setDistance(drive.getDistance());
                oldDrive.setExpectedArrival(drive.getExpectedArrival());
                oldDrive.setStartCheckListId(drive.getStartCheckListId());
                oldDrive.setStopCheckListId(drive.getStopCheckListId());
                oldDrive.setCoordinate(drive.getCoordinate());
                oldDrive.setAddress(drive.getAddress());
                oldDrive.setDestinationName(drive.getDestinationName());
                oldDrive.setHtmlInfo(drive.getHtmlInfo());

                // Pods, configuration and freight dimensions are updated only when both the stored
                // and the incoming object exist; an incoming child with no stored counterpart is
                // not added.
                if (oldDrive.getCustomerPod() != null && drive.getCustomerPod() != null) {
                    oldDrive.getCustomerPod().setModificationDate(drive.getCustomerPod().getModificationDate());
                    oldDrive.getCustomerPod().setInvoiceName(drive.getCustomerPod().getInvoiceName());
                    oldDrive.getCustomerPod().setInvoiceAddress(drive.getCustomerPod().getInvoiceAddress());
                    oldDrive.getCustomerPod().setCustomerName(drive.getCustomerPod().getCustomerName());
                    oldDrive.getCustomerPod().setCustomerEmail(drive.getCustomerPod().getCustomerEmail());
                    oldDrive.getCustomerPod().setCustomerRemark(drive.getCustomerPod().getCustomerRemark());

                    customerPodDao.saveCustomerPod(oldDrive.getCustomerPod());
                }

                if (oldDrive.getDriverPod() != null && drive.getDriverPod() != null) {
                    oldDrive.getDriverPod().setModificationDate(drive.getDriverPod().getModificationDate());
                    oldDrive.getDriverPod().setComment(drive.getDriverPod().getComment());
                    oldDrive.getDriverPod().setInternalComment(drive.getDriverPod().getInternalComment());
                    driverPodDao.saveDriverPod(oldDrive.getDriverPod());
                }

                if (oldDrive.getConfiguration() != null && drive.getConfiguration() != null) {
                    oldDrive.getConfiguration().setAllowEmpties(drive.getConfiguration().isAllowEmpties());
                    oldDrive.getConfiguration().setAllowReimbursements(drive.getConfiguration().isAllowReimbursements());
                    oldDrive.getConfiguration().setAllowDamage(drive.getConfiguration().isAllowDamage());
                    driveConfigurationDao.saveDriveConfiguration(oldDrive.getConfiguration());
                }

                if (oldDrive.getFreightDimensions() != null && drive.getFreightDimensions() != null) {
                    oldDrive.getFreightDimensions().setLength(drive.getFreightDimensions().getLength());
                    oldDrive.getFreightDimensions().setWidth(drive.getFreightDimensions().getWidth());
                    oldDrive.getFreightDimensions().setHeight(drive.getFreightDimensions().getHeight());
                    oldDrive.getFreightDimensions().setWeight(drive.getFreightDimensions().getWeight());
                    freightDimensionsDao.saveFreightDimensions(oldDrive.getFreightDimensions());
                }

                // Unlike the other children, a missing stored reimbursement is created, so a
                // non-null incoming reimbursement is always saved.
                if (drive.getReimbursement() != null) {
                    if (oldDrive.getReimbursement() == null) {
                        oldDrive.setReimbursement(new Reimbursement());
                    }

                    if (drive.getReimbursement().getServerId() != null) {
                        oldDrive.getReimbursement().setServerId(drive.getReimbursement().getServerId());
                    }
                    // Drive id is taken from the stored drive, so the reimbursement stays
                    // attached to it.
                    oldDrive.getReimbursement().setDriveId(oldDrive.getId());
                    oldDrive.getReimbursement().setTripId(drive.getReimbursement().getTripId());
                    oldDrive.getReimbursement().setModificationDate(drive.getReimbursement().getModificationDate());
                    oldDrive.getReimbursement().setCurrencyUnitId(drive.getReimbursement().getCurrencyUnitId());
                    oldDrive.getReimbursement().setReimbursementMethodId(drive.getReimbursement().getReimbursementMethodId());
                    oldDrive.getReimbursement().setAmount(drive.getReimbursement().getAmount());
                    oldDrive.getReimbursement().setCoordinate(drive.getReimbursement().getCoordinate());
                    oldDrive.getReimbursement().setOdometer(drive.getReimbursement().getOdometer());

                    reimbursementDao.saveReimbursement(oldDrive.getReimbursement());
                }

                // Incoming payloads are saved bound to the stored drive's id; nothing here removes
                // stored payloads that are absent from the incoming list.
                if (drive.getPayloads() != null && !drive.getPayloads().isEmpty()) {
                    for (DrivePayload payload : drive.getPayloads()) {
                        payload.setDriveId(oldDrive.getId());

                        payloadDao.savePayload(payload, true);
                    }
                }

                // The drive row itself is written last, by id, with the merged values.
                Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DRIVE_ID, String.valueOf(oldDrive.getId()));
                context.getContentResolver().update(uri, ContentProviderUtil.toValues(oldDrive), null, null);
            }

        }
    }

    /**
     * Delete drive
     *
     * @param driveId drive identification
     */
    public void deleteDrive(final Long driveId) {
        if (driveId != null) {
            Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DRIVE_ID, String.valueOf(driveId));
            // The drive row goes first, then the rows of each detail table keyed by this id; both
            // payload variants are removed by calling once with each flag value.
            context.getContentResolver().delete(uriDelete, null, null);

            customerPodDao.deleteCustomerPodByDrive(driveId);
            driverPodDao.deleteDriverPodByDrive(driveId);
            driveConfigurationDao.deleteDriveConfigurationByDrive(driveId);
            freightDimensionsDao.deleteFreightDimensionsByDrive(driveId);
            payloadDao.deletePayloadByDrive(driveId, false);
            payloadDao.deletePayloadByDrive(driveId, true);
            reimbursementDao.deleteReimbursementByDrive(driveId);
            driveStatusChangeDao.deleteDriveStatusChangeByDrive(driveId);
            driveAttachmentDao.deleteAllAttachmentsOfDrive(driveId);
            concreteTimeDao.deleteConcreteTime(driveId);
        }
    }

    /**
     * Delete drive by trip
     *
     * @param tripId trip identification
     */
    public void deleteDriveByTripId(final Long tripId) {
        if (tripId != null) {
            // Drives are loaded without details because only their ids are needed, and each goes
            // through deleteDrive so its detail rows are removed too.
            List<Drive> drives = getDrivesByTripId(tripId, false);

            if (drives != null && !drives.isEmpty()) {
                for (Drive d : drives) {
                    deleteDrive(d.getId());
                }
            }
        }
    }

    public Drive getInProgressDrive() {
        Drive result = null;

        // A drive counts as in progress when its status key is that of ACTIVE, AT_LOCATION or
        // DRIVING.
        String where = "status IN (?,?,?)";
        String[] whereArgs = new String[]{
                String.valueOf(DriveStatus.ACTIVE.getKey()), String.valueOf(DriveStatus.AT_LOCATION.getKey()), String.valueOf(DriveStatus.DRIVING.getKey())
        };
        Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_DRIVES, DriveTable.ALL_KEYS, where, whereArgs, null);

        // Only the first matching row is returned, without details; with several in-progress
        // drives the provider's row order decides which one, and null means none.
        if (cursor.moveToNext()) {
            result = ContentProviderUtil.toDrive(cursor);
        }
        cursor.close();

        return result;
    }

    /**
     * Get tripID associated to the drive
     *
     * @param drive : the drive Id
     * @return the trip ID corresponding to the drive ID
     */
    public Long getTripIdByDriveId(final Long drive) {
        Long result = null;
        // Reads only the trip column of the drive row with the given id.
        String where = "id =?";
        String[] whereArgs = new String[]{
                String.valueOf(drive)
        };
        Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_DRIVES, new String[]{
                "trip"
        }, where, whereArgs, null);

        if (cursor != null) {
            // Null is returned when no row matches or the trip column is null; the null check
            // keeps a missing trip from being read as a number.
            if (cursor.moveToNext() && cursor.getCount() > 0 && !cursor.isNull(cursor.getColumnIndex("trip"))) {
                result = cursor.getLong(cursor.getColumnIndex("trip"));
            }
            cursor.close();
        }

        return result;
    }
}
