/*
 * Gives callers one object for reading and writing the transport data of the local store: trips,
 * drives, proofs of delivery, checklists, payloads, reimbursements, damages, attachments, concrete
 * times and status changes. Most public methods pass straight to one of the DAOs that the
 * constructor builds from a single Context. A few combine several calls: reading a proof of
 * delivery or a damage also loads its attachments by drive id and type, and reading a single
 * payload also loads its tags. Saving a proof of delivery or a damage first writes the parent row,
 * then stamps each attachment with its type and the new parent id before saving it.
 */
package com.obvato.transportLibV2.manager;

import android.content.Context;

import com.obvato.commissioningServiceLib.dao.FuelConfigurationDao;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.fuel.CurrencyUnit;
import com.obvato.commissioningServiceLib.entity.fuel.OdometerUnit;
import com.obvato.commissioningServiceLib.entity.fuel.VolumeUnit;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatus;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusChange;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusReason;
import com.obvato.commissioningServiceLib.helper.PersonStatusResolver;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.transportLibV2.dao.CheckListDao;
import com.obvato.transportLibV2.dao.ConcreteTimeDao;
import com.obvato.transportLibV2.dao.ConfigurationDao;
import com.obvato.transportLibV2.dao.CustomerPodDao;
import com.obvato.transportLibV2.dao.DriveAttachmentDao;
import com.obvato.transportLibV2.dao.DriveConfigurationDao;
import com.obvato.transportLibV2.dao.DriveDamageDao;
import com.obvato.transportLibV2.dao.DriveDao;
import com.obvato.transportLibV2.dao.DriveStatusChangeDao;
import com.obvato.transportLibV2.dao.DriverPodDao;
import com.obvato.transportLibV2.dao.FreightDimensionsDao;
import com.obvato.transportLibV2.dao.PayloadDao;
import com.obvato.transportLibV2.dao.PersonStatusDao;
import com.obvato.transportLibV2.dao.ReimbursementDao;
import com.obvato.transportLibV2.dao.TripDao;
import com.obvato.transportLibV2.entity.CheckList;
import com.obvato.transportLibV2.entity.CheckListQuestion;
import com.obvato.transportLibV2.entity.CheckListQuestionLocalized;
import com.obvato.transportLibV2.entity.CheckListSubmit;
import com.obvato.transportLibV2.entity.CheckListSubmitQuestion;
import com.obvato.transportLibV2.entity.ConcreteTime;
import com.obvato.transportLibV2.entity.CustomerPod;
import com.obvato.transportLibV2.entity.Drive;
import com.obvato.transportLibV2.entity.DriveAttachment;
import com.obvato.transportLibV2.entity.DriveConfiguration;
import com.obvato.transportLibV2.entity.DriveDamage;
import com.obvato.transportLibV2.entity.DrivePayload;
import com.obvato.transportLibV2.entity.DriveStatusChange;
import com.obvato.transportLibV2.entity.DriverPod;
import com.obvato.transportLibV2.entity.FreightDimensions;
import com.obvato.transportLibV2.entity.GoodsPayloadType;
import com.obvato.transportLibV2.entity.GoodsPayloadTypeLocalized;
import com.obvato.transportLibV2.entity.GoodsPayloadUnit;
import com.obvato.transportLibV2.entity.GoodsPayloadUnitLocalized;
import com.obvato.transportLibV2.entity.PayloadTag;
import com.obvato.transportLibV2.entity.Reimbursement;
import com.obvato.transportLibV2.entity.ReimbursementCurrency;
import com.obvato.transportLibV2.entity.ReimbursementCurrencyLocalized;
import com.obvato.transportLibV2.entity.ReimbursementMethod;
import com.obvato.transportLibV2.entity.ReimbursementMethodLocalized;
import com.obvato.transportLibV2.entity.RejectReason;
import com.obvato.transportLibV2.entity.StatusAction;
import com.obvato.transportLibV2.entity.Trip;
import com.obvato.transportLibV2.entity.value.DriveAttachmentType;
import com.obvato.transportLibV2.entity.value.DriveStatus;
import com.obvato.transportLibV2.entity.value.DriveType;
import com.obvato.transportLibV2.entity.value.ProgressStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * {@link TransportManager} is the single entry point to the library. Methods are wrappers around the DAO method.
 */
public class TransportManager {
    /**
     * Kept after construction because saving a person status change and building test data create
     * further collaborators from it on demand.
     */
    private Context context;

    /**
     * One DAO per data area, all created once in the constructor and never reassigned, so every
     * call on this manager reuses the same instances.
     */
    private TripDao tripDao;
    private DriveDao driveDao;
    private CustomerPodDao customerPodDao;
    private DriverPodDao driverPodDao;
    private DriveConfigurationDao driveConfigurationDao;
    private FreightDimensionsDao freightDimensionsDao;
    private ReimbursementDao reimbursementDao;
    private CheckListDao checkListDao;
    private PayloadDao payloadDao;
    private DriveDamageDao driveDamageDao;
    private DriveAttachmentDao driveAttachmentDao;
    private ConfigurationDao configurationDao;
    private DriveStatusChangeDao driveStatusChangeDao;
    private PersonStatusDao personStatusDao;
    private FuelConfigurationDao fuelConfigurationDao;
    private ConcreteTimeDao concreteTimeDao;

    /**
     * Builds every DAO eagerly from the given context, with nothing created lazily, so the manager
     * is ready for any method once constructed and all DAOs share the same context.
     */
    public TransportManager(Context context) {
        this.context = context;

        this.tripDao = new TripDao(context);
        this.driveDao = new DriveDao(context);
        this.customerPodDao = new CustomerPodDao(context);
        this.driverPodDao = new DriverPodDao(context);
        this.driveConfigurationDao = new DriveConfigurationDao(context);
        this.freightDimensionsDao = new FreightDimensionsDao(context);
        this.reimbursementDao = new ReimbursementDao(context);
        this.checkListDao = new CheckListDao(context);
        this.payloadDao = new PayloadDao(context);
        this.driveDamageDao = new DriveDamageDao(context);
        this.driveAttachmentDao = new DriveAttachmentDao(context);
        this.configurationDao = new ConfigurationDao(context);
        this.driveStatusChangeDao = new DriveStatusChangeDao(context);
        this.personStatusDao = new PersonStatusDao(context);
        this.fuelConfigurationDao = new FuelConfigurationDao(context);
        this.concreteTimeDao = new ConcreteTimeDao(context);
    }

    // -----------------  Trips -----------------

    /**
     * This method provides the user access to a trip, including all its drives
     *
     * @param id Trip ID
     * @return Trip including all drives
     */
    public Trip getTrip(Long id) {
        // Defaults to applying the permission filter and loading drive details, the fullest form
        // of the lookup.
        return getTrip(id, true, true);
    }

    /**
     * Answers from the trip DAO directly, without loading the trip itself.
     */
    public boolean isConcreteTip(Long id) {
        return tripDao.isConcreteTrip(id);
    }

    /**
     * This method provides the user access to a trip
     *
     * @param id               Trip ID
     * @param permissionFilter should the permission filter be applied
     * @param loadDetails      should we load the detailed info of the drives
     * @return Trip
     */
    public Trip getTrip(Long id, boolean permissionFilter, boolean loadDetails) {
        // Both flags go to the trip DAO unchanged; the one-argument overload and getTripByDriveId
        // choose different combinations.
        return tripDao.getTrip(id, permissionFilter, loadDetails);
    }

    /**
     * Gives the same answer as isConcreteTip, to which it forwards.
     */
    public boolean isConcreteTrip(Long id) {
        return isConcreteTip(id);
    }

    /**
     * This method provides the user access to a trip, including all its drives
     *
     * @param serverId Server trip ID
     * @return Trip including all drives
     */
    public Trip getTripByServerId(Long serverId) {
        // Applies the permission filter by default.
        return getTripByServerId(serverId, true);
    }

    /**
     * This method provides the user access to a trip
     *
     * @param serverId         Server trip ID
     * @param permissionFilter should the permission filter be applied
     * @return Trip
     */
    public Trip getTripByServerId(Long serverId, boolean permissionFilter) {
        // Looks the trip up by its server-side id rather than by the local id that getTrip uses.
        return tripDao.getTripByServerId(serverId, permissionFilter);
    }

    public Long getTripIdByServerId(Long serverId) {
        // Returns only the local id, so no Trip object is built when a caller just needs to map a
        // server id.
        return tripDao.getTripIdByServerId(serverId);
    }

    /**
     * This method provides the user access to all active trips
     *
     * @return Set of trips
     */
    public ArrayList<Trip> getAllActiveTrips() {
        return tripDao.getAllActiveTrips();
    }

    /**
     * This method provides the user access to all finished trips
     *
     * @return Set of trips
     */
    public ArrayList<Trip> getAllFinishedTrips() {
        return tripDao.getAllFinishedTrips();
    }

    /**
     * This method allows saving (inserting) trips using the library
     *
     * @param trip Trip that has to be saved
     * @return TripId saved to the database
     */
    public Long saveTrip(Trip trip) {
        // Saving a trip goes through the drive DAO's saveTrip, not the trip DAO, and the id it
        // returns is passed back unchanged.
        return driveDao.saveTrip(trip);
    }

    /**
     * This method allows updating trips using the library
     *
     * @param trip Trip that has to be updated
     */
    public void updateTrip(Trip trip) {
        // Updates go through the trip DAO, unlike saveTrip above.
        tripDao.updateTrip(trip);
    }

    /**
     * This method allows deleting a Trip with a given trip
     *
     * @param tripId tripId of the trip that needs to be deleted
     */
    public void deleteTrip(Long tripId) {
        // Only the trip DAO is called here; this method itself makes no drive or attachment DAO
        // call.
        tripDao.deleteTrip(tripId);
    }

    // -----------------  Drives -----------------

    public ArrayList<Drive> getDrivesByTripId(Long tripId, boolean loadDetails) {
        // loadDetails is forwarded to the drive DAO unchanged and applies to the whole list it
        // returns.
        return driveDao.getDrivesByTripId(tripId, loadDetails);
    }

    public Drive getDriveByServerId(Long serverId) {
        return driveDao.getDriveByServerId(serverId);
    }

    public Map<Long, Long> getDriveIdsByServerId(List<Long> serverIds) {
        // Batch form of getDriveIdByServerId: the whole list of server ids goes to the DAO in one
        // call, and the map it builds is returned as is.
        return driveDao.getDriveIdsByServerId(serverIds);
    }

    public Long getDriveIdByServerId(Long serverId) {
        return driveDao.getDriveIdByServerId(serverId);
    }

    /**
     * This method provides the user access to a drive
     *
     * @param id               drive ID
     * @param loadDetailedInfo should we load the detailed info of the drive
     * @return Drive
     */
    public Drive getDrive(Long id, boolean loadDetailedInfo) {
        return driveDao.getDrive(id, loadDetailedInfo);
    }

    /**
     * This method allows to save a Drive
     *
     * @param drive        Drive that needs to be saved
     * @param updateOrders should the orders be updated as well
     * @return Drive Id that was saved to the database
     */
    public Long saveDrive(Drive drive, boolean updateOrders) {
        // updateOrders is passed to the drive DAO unchanged; the one-argument overload below sets
        // it to false.
        return driveDao.saveDrive(drive, updateOrders);
    }

    public Long saveDrive(Drive drive) {
        // Convenience form that never asks the DAO to update orders.
        return saveDrive(drive, false);
    }

    /**
     * This method allows updating a drive using the library
     *
     * @param drive Drive that has to be updated
     */
    public void updateDrive(Drive drive) {
        driveDao.updateDrive(drive);
    }

    /**
     * This method allows deleting a drive with a given driveId.
     *
     * @param driveId driveId of the drive that needs to be deleted
     */
    public void deleteDrive(Long driveId) {
        driveDao.deleteDrive(driveId);
    }

    /**
     * This method allows removing drives for a given tripId
     *
     * @param tripId tripId of the trip for which the drives have to be removed
     */
    public void deleteDriveByTripId(Long tripId) {
        driveDao.deleteDriveByTripId(tripId);
    }

    /**
     * This method allows you to obtain the in progress drive.
     *
     * @return the drive that is in progress.
     */
    public Drive getInProgressDrive() {
        // Which drive counts as in progress is decided entirely by the drive DAO; this method adds
        // no filtering of its own.
        return driveDao.getInProgressDrive();
    }

    // -----------------  CustomerPod -----------------

    public CustomerPod getCustomerPod(Long id) {
        return customerPodDao.getCustomerPod(id);
    }

    /**
     * This method fetches a {@link CustomerPod}, including its signature, for a given {@link Drive} id
     *
     * @param driveId Drive Id
     * @return CustomerPod
     */
    public CustomerPod getCustomerPodByDriveId(Long driveId) {
        // The pod row and its signature are read separately: the pod comes from the customer pod
        // DAO, and the signature comes from the attachment DAO by drive id and the
        // CUSTOMER_SIGNATURE type.
        CustomerPod customerPod = customerPodDao.getCustomerPodByDriveId(driveId);
        // When the drive has no pod, null is returned and no attachment lookup is made.
        if (customerPod != null) {
            customerPod.setSignature(getAttachmentByDriveId(driveId, DriveAttachmentType.CUSTOMER_SIGNATURE));
        }

        return customerPod;
    }

    /**
     * @param customerPod customer pod
     */
    public Long saveCustomerPod(CustomerPod customerPod) {
        // The pod row is written first because its id is needed to tag the signature attachment
        // below.
        Long customerPodId = customerPodDao.saveCustomerPod(customerPod);

        /****** Save signature *******/
        if (customerPod.getSignature() != null) {
            // Type and type identifier are stamped onto the caller's own signature object, so
            // after this call the caller's instance carries the CUSTOMER_SIGNATURE type and the
            // new pod id.
            customerPod.getSignature().setType(DriveAttachmentType.CUSTOMER_SIGNATURE);
            customerPod.getSignature().setTypeIdentifier(customerPodId);

            DriveAttachment attachment = customerPod.getSignature();
            // A signature without a thumbnail image is treated as cleared: the attachment is
            // deleted instead of saved.
            if (attachment.getThumbnailImage() == null) {
                deleteAttachment(attachment);
            } else {
                // The id returned by the attachment save is written back into the signature, so
                // the caller's object matches the stored row.
                customerPod.getSignature().setId(saveAttachment(customerPod.getSignature()));
            }
        }

        // The return value is the pod id, not the id of the signature attachment.
        return customerPodId;
    }

    // -----------------  DriverPod -----------------

    public DriverPod getDriverPod(Long id) {
        // Reads by pod id, but the attachments below are looked up through the pod's drive id, so
        // they are whatever the attachment DAO holds for that drive and type.
        DriverPod driverPod = driverPodDao.getDriverPod(id);

        if (driverPod != null) {
            // A single driver signature, fetched with the DRIVER_SIGNATURE type.
            driverPod.setSignature(getAttachmentByDriveId(driverPod.getDriveId(), DriveAttachmentType.DRIVER_SIGNATURE));
            // Confirmation pictures come back as a list, fetched with the CONFIRMATION type.
            driverPod.setPictures(getAttachmentsByDriveId(driverPod.getDriveId(), DriveAttachmentType.CONFIRMATION));
        }

        return driverPod;
    }

    public DriverPod getDriverPodByDriveId(Long driveId) {
        // Same assembly as getDriverPod, except that the drive id comes from the argument instead
        // of from the loaded pod.
        DriverPod driverPod = driverPodDao.getDriverPodByDriveId(driveId);

        if (driverPod != null) {
            driverPod.setSignature(getAttachmentByDriveId(driveId, DriveAttachmentType.DRIVER_SIGNATURE));
            driverPod.setPictures(getAttachmentsByDriveId(driveId, DriveAttachmentType.CONFIRMATION));
        }

        return driverPod;
    }

    public Long saveDriverPod(DriverPod driverPod) {
        // Writes the pod row first so that its id can tag the signature and every picture.
        Long driverPodId = driverPodDao.saveDriverPod(driverPod);

        if (driverPod.getSignature() != null) {
            driverPod.getSignature().setType(DriveAttachmentType.DRIVER_SIGNATURE);
            driverPod.getSignature().setTypeIdentifier(driverPodId);

            DriveAttachment attachment = driverPod.getSignature();
            // As with customer pods, a signature with no thumbnail image is deleted rather than
            // saved.
            if (attachment.getThumbnailImage() == null) {
                deleteAttachment(attachment);
            } else {
                driverPod.getSignature().setId(saveAttachment(driverPod.getSignature()));
            }
        }

        // A null or empty picture list skips this block; pictures that are present are all saved,
        // with no thumbnail check and no deletion path.
        if (driverPod.getPictures() != null && !driverPod.getPictures().isEmpty()) {
            for (DriveAttachment driveAttachment : driverPod.getPictures()) {
                driveAttachment.setType(DriveAttachmentType.CONFIRMATION);
                driveAttachment.setTypeIdentifier(driverPodId);

                // Each picture gets its stored id back, so the caller's list reflects the saved
                // rows. Example: a pod with two pictures leads to two attachment saves, both
                // tagged CONFIRMATION with the same pod id.
                driveAttachment.setId(saveAttachment(driveAttachment));
            }
        }

        return driverPodId;
    }

    // -----------------  DriveConfiguration -----------------

    public DriveConfiguration getDriveConfiguration(Long id) {
        return driveConfigurationDao.getDriveConfiguration(id);
    }

    public DriveConfiguration getDriveConfigurationByDriveId(Long driveId) {
        return driveConfigurationDao.getDriveConfigurationByDriveId(driveId);
    }

    public void saveDriveConfiguration(DriveConfiguration driveConfiguration) {
        // Passes the configuration to the DAO as is; unlike saveDrive, no id is returned.
        driveConfigurationDao.saveDriveConfiguration(driveConfiguration);
    }

    // -----------------  FreightDimensions -----------------

    public FreightDimensions getFreightDimensions(Long id) {
        return freightDimensionsDao.getFreightDimensions(id);
    }

    public FreightDimensions getFreightDimensionsByDriveId(Long driveId) {
        return freightDimensionsDao.getFreightDimensionsByDriveId(driveId);
    }

    public void saveFreightDimensions(FreightDimensions freightDimensions) {
        freightDimensionsDao.saveFreightDimensions(freightDimensions);
    }

    // -----------------  CheckList -----------------

    public CheckList getCheckList(Long id) {
        // Loads the questions by default.
        return getCheckList(id, true);
    }

    public CheckList getCheckList(Long id, boolean retrieveQuestions) {
        return checkListDao.getCheckList(id, retrieveQuestions);
    }

    public List<CheckListQuestion> getCheckListQuestions(Long checkListId) {
        // Loads the translations by default.
        return getCheckListQuestions(checkListId, true);
    }

    public List<CheckListQuestion> getCheckListQuestions(Long checkListId, boolean retrieveTranslations) {
        return checkListDao.getCheckListQuestions(checkListId, retrieveTranslations);
    }

    public List<CheckListQuestionLocalized> getCheckListQuestionLabels(Long id) {
        return checkListDao.getCheckListQuestionLabels(id);
    }

    public void deleteCheckList(long checkListId) {
        checkListDao.deleteCheckList(checkListId);
    }

    public void saveCheckList(CheckList checkList) {
        checkListDao.saveCheckList(checkList);
    }

    public CheckListSubmit getCheckListSubmit(Long id) {
        return checkListDao.getCheckListSubmit(id);
    }

    public CheckListSubmit getCheckListSubmitWithTripId(Long tripId, boolean start, boolean allowDriveId) {
        // start and allowDriveId are passed to the checklist DAO unchanged; the two-argument
        // overload below fixes allowDriveId to true.
        return checkListDao.getCheckListSubmitWithTripId(tripId, start, allowDriveId);
    }

    public CheckListSubmit getCheckListSubmitWithTripId(Long tripId, boolean start) {
        return getCheckListSubmitWithTripId(tripId, start, true);
    }

    public CheckListSubmit getCheckListSubmitWithDriveId(Long driveId, boolean start) {
        // Same kind of lookup keyed on a drive instead of a trip; start is forwarded unchanged.
        return checkListDao.getCheckListSubmitWithDriveId(driveId, start);
    }

    public List<CheckListSubmitQuestion> getCheckListSubmitAnswers(Long checkListSubmitId) {
        return checkListDao.getCheckListSubmitAnswers(checkListSubmitId);
    }

    public Long saveCheckListSubmit(CheckListSubmit checkListSubmit) {
        // Returns the id that the checklist DAO produces for the submit.
        return checkListDao.saveCheckListSubmit(checkListSubmit);
    }

    // -----------------  FuelConfiguration -----------------

    /**
     * Method to retrieve all currency units
     *
     * @return Currency units.
     */
    public List<CurrencyUnit> getCurrencyUnits() {
        // The unit lists come from the fuel configuration DAO of the commissioning library, not
        // from a transport DAO.
        return fuelConfigurationDao.getCurrencyUnits();
    }

    /**
     * Method to retrieve all volume units
     *
     * @return Volume units.
     */
    public List<VolumeUnit> getVolumeUnits() {
        return fuelConfigurationDao.getVolumeUnits();
    }

    /**
     * Method to retrieve all odometer units
     *
     * @return Odometer units.
     */
    public List<OdometerUnit> getOdometerUnits() {
        return fuelConfigurationDao.getOdometerUnits();
    }

    // -----------------  Reimbursement -----------------

    public List<ReimbursementMethodLocalized> getReimbursementMethodsLocalized(Long methodId) {
        // Takes a method id and returns the localized rows the DAO holds for it; the singular
        // getter further down fetches one localized row by its own id.
        return reimbursementDao.getReimbursementMethodsLocalized(methodId);
    }

    public List<ReimbursementMethod> getReimbursementMethods() {
        return reimbursementDao.getReimbursementMethods();
    }

    public List<ReimbursementCurrencyLocalized> getReimbursementCurrenciesLocalized(Long currencyId) {
        // Takes a currency id and returns its localized rows, mirroring the method lookup above.
        return reimbursementDao.getReimbursementCurrenciesLocalized(currencyId);
    }

    public List<ReimbursementCurrency> getReimbursementCurrencies() {
        return reimbursementDao.getReimbursementCurrencies();
    }

    public ReimbursementCurrencyLocalized getReimbursementCurrencyLocalized(Long reimbursementCurrencyLocalizedId) {
        return reimbursementDao.getReimbursementCurrencyLocalized(reimbursementCurrencyLocalizedId);
    }

    public void saveReimbursementCurrencyLocalized(ReimbursementCurrencyLocalized reimbursementCurrencyLocalized) {
        reimbursementDao.saveReimbursementCurrencyLocalized(reimbursementCurrencyLocalized);
    }

    public ReimbursementCurrency getReimbursementCurrency(Long reimbursementCurrencyId) {
        return reimbursementDao.getReimbursementCurrency(reimbursementCurrencyId);
    }

    public void saveReimbursementCurrency(ReimbursementCurrency reimbursementCurrency) {
        reimbursementDao.saveReimbursementCurrency(reimbursementCurrency);
    }

    public ReimbursementMethodLocalized getReimbursementMethodLocalized(Long reimbursementMethodLocalizedId) {
        return reimbursementDao.getReimbursementMethodLocalized(reimbursementMethodLocalizedId);
    }

    public void saveReimbursementMethodLocalized(ReimbursementMethodLocalized reimbursementMethodLocalized) {
        reimbursementDao.saveReimbursementMethodLocalized(reimbursementMethodLocalized);
    }

    public ReimbursementMethod getReimbursementMethod(Long reimbursementMethodId) {
        return reimbursementDao.getReimbursementMethod(reimbursementMethodId);
    }

    public void saveReimbursementMethod(ReimbursementMethod reimbursementMethod) {
        reimbursementDao.saveReimbursementMethod(reimbursementMethod);
    }

    public Reimbursement getReimbursement(Long id) {
        return reimbursementDao.getReimbursement(id);
    }

    public Reimbursement getReimbursementByDriveId(Long driveId) {
        return reimbursementDao.getReimbursementByDriveId(driveId);
    }

    public void saveReimbursement(Reimbursement reimbursement) {
        // No id is returned to the caller, unlike saveDrive or savePayload.
        reimbursementDao.saveReimbursement(reimbursement);
    }

    // -----------------  Payloads -----------------

    public DrivePayload getPayload(Long id) {
        // Tags are stored apart from the payload and are read in a second DAO call keyed on the
        // payload's own id.
        DrivePayload payload = payloadDao.getPayload(id);
        // A missing payload yields null and skips the tag lookup.
        if (payload != null) {
            payload.setTags(payloadDao.getPayloadTagsByPayload(payload.getId()));
        }
        return payload;
    }

    public DrivePayload getPayloadByServerId(Long serverId) {
        // Found by server id, but its tags are still looked up by the local id of the loaded
        // payload.
        DrivePayload drivePayload = payloadDao.getPayloadByServerId(serverId);
        if (drivePayload != null) {
            drivePayload.setTags(payloadDao.getPayloadTagsByPayload(drivePayload.getId()));
        }
        return drivePayload;
    }

    public Long getPayloadIdByServerId(Long serverId) {
        // Id-only variant of getPayloadByServerId that skips loading the payload and its tags.
        return payloadDao.getPayloadIdByServerId(serverId);
    }

    public Map<Long, Long> getPayloadIdsByServerId(List<Long> serverIds) {
        return payloadDao.getPayloadIdsByServerId(serverIds);
    }

    public List<DrivePayload> getPayloadsByDriveId(Long driveId, boolean empties) {
        List<DrivePayload> payloads = new ArrayList<>();

        // Unlike getPayload, this method makes no separate tag lookup; the list comes back as the
        // DAO builds it, with empties forwarded unchanged.
        payloads = payloadDao.getPayloadsByDriveId(driveId, empties);

        return payloads;
    }

    public void updatePayload(DrivePayload payload) {
        // Update and save share the DAO's savePayload with custom field results enabled; the id it
        // returns is dropped here.
        payloadDao.savePayload(payload, true);
    }

    public void deletePayload(Long payloadId) {
        payloadDao.deletePayload(payloadId);
    }

    public Long savePayload(DrivePayload drivePayload) {
        // Same as the two-argument form with saveCustomFieldResults set to true.
        return payloadDao.savePayload(drivePayload, true);
    }

    public Long savePayload(DrivePayload drivePayload, boolean saveCustomFieldResults) {
        // Pass false to store the payload without its custom field results.
        return payloadDao.savePayload(drivePayload, saveCustomFieldResults);
    }

    public void savePayloadTag(PayloadTag payloadTag) {
        // Tags are saved on their own; none of the payload save methods in this class save tags.
        payloadDao.savePayloadTag(payloadTag);
    }

    public PayloadTag getPayloadTag(Long id) {
        return payloadDao.getPayloadTag(id);
    }

    public List<GoodsPayloadType> getGoodsPayloadTypes() {
        // List order matters: getPayloadTypeId treats positions in this list as indexes.
        return payloadDao.getGoodsPayloadTypes();
    }

    /**
     * Builds one localized label for a payload type from the given values, without any lookup.
     */
    private GoodsPayloadTypeLocalized getGoodsPayloadTypesTestDataHelper_createTypeLocalized(Long id, Long typeId,
                                                                                             String language, String label) {
        GoodsPayloadTypeLocalized loc = new GoodsPayloadTypeLocalized();

        loc.setId(id);
        loc.setTypeId(typeId);
        loc.setLanguage(language);
        loc.setLabel(label);

        return loc;
    }

    /**
     * Builds a type with English and Dutch labels whose ids derive from the type id: the type id
     * times ten plus one for English and plus two for Dutch, so type 3 gets label ids 31 and 32.
     */
    private GoodsPayloadType getGoodsPayloadTypesTestDataHelper_createType(Long typeId, int sortOrder,
                                                                             String translationEnglish, String translationDutch) {
        GoodsPayloadType t = new GoodsPayloadType();

        t.setId(typeId);
        t.setSortOrder(sortOrder);

        List<GoodsPayloadTypeLocalized> translations = new ArrayList<>();
        translations.add(getGoodsPayloadTypesTestDataHelper_createTypeLocalized(typeId * 10 + 1, typeId, "en", translationEnglish));
        translations.add(getGoodsPayloadTypesTestDataHelper_createTypeLocalized(typeId * 10 + 2, typeId, "nl", translationDutch));
        t.setTranslations(translations);

        return t;
    }

    private List<GoodsPayloadType> getGoodsPayloadTypesTestData() {
        List<GoodsPayloadType> types = new ArrayList<>();

        // Three in-memory types with sort orders 0, 1 and 2; nothing is read from or written to
        // the store.
        types.add(getGoodsPayloadTypesTestDataHelper_createType(1L, 0, "pallet", "europallet"));
        types.add(getGoodsPayloadTypesTestDataHelper_createType(2L, 1, "colli", "colli(nl)"));
        types.add(getGoodsPayloadTypesTestDataHelper_createType(3L, 2, "bulk", "bulklading"));

        return types;
    }

    public List<GoodsPayloadUnit> getGoodsPayloadUnits() {
        // Positions in this list are what getPayloadUnityIndex returns and getPayloadUnityId
        // reads, so both depend on the DAO returning the same order on each call.
        return payloadDao.getGoodsPayloadUnits();
    }

    /**
     * Unit counterpart of the type label helper; it sets a unit id instead of a type id.
     */
    private GoodsPayloadUnitLocalized getGoodsPayloadTypesTestDataHelper_createUnitLocalized(Long id, Long unitId,
                                                                                               String language, String label) {
        GoodsPayloadUnitLocalized loc = new GoodsPayloadUnitLocalized();

        loc.setId(id);
        loc.setUnitId(unitId);
        loc.setLanguage(language);
        loc.setLabel(label);

        return loc;
    }

    /**
     * Uses the same id scheme as for types: unit 4 gets label ids 41 for English and 42 for Dutch.
     */
    private GoodsPayloadUnit getGoodsPayloadTypesTestDataHelper_createUnit(Long unitId, int sortOrder,
                                                                             String translationEnglish, String translationDutch) {
        GoodsPayloadUnit u = new GoodsPayloadUnit();

        u.setId(unitId);
        u.setSortOrder(sortOrder);

        List<GoodsPayloadUnitLocalized> translations = new ArrayList<>();
        translations.add(getGoodsPayloadTypesTestDataHelper_createUnitLocalized(unitId * 10 + 1, unitId, "en", translationEnglish));
        translations.add(getGoodsPayloadTypesTestDataHelper_createUnitLocalized(unitId * 10 + 2, unitId, "nl", translationDutch));
        u.setTranslations(translations);

        return u;
    }

    private List<GoodsPayloadUnit> getGoodsPayloadUnitsTestData() {
        List<GoodsPayloadUnit> types = new ArrayList<>();

        // Four in-memory units with sort orders 0 to 3; the local list is named types but holds
        // units.
        types.add(getGoodsPayloadTypesTestDataHelper_createUnit(1L, 0, "box", "doos"));
        types.add(getGoodsPayloadTypesTestDataHelper_createUnit(2L, 1, "pallet", "europallet"));
        types.add(getGoodsPayloadTypesTestDataHelper_createUnit(3L, 2, "bag", "zak"));
        types.add(getGoodsPayloadTypesTestDataHelper_createUnit(4L, 3, "piece", "stuk"));

        return types;
    }

    // -----------------  Configuration data -----------------

    /**
     * This method retrieves a list of {@link RejectReason} from database
     *
     * @return list of {@link RejectReason}.
     */
    public List<RejectReason> getRejectReasons() {
        // Returned as the configuration DAO reads them, with no filtering or sorting here.
        return configurationDao.getRejectReasons();
    }

    public List<StatusAction> getStatusActions() {
        return configurationDao.getStatusActions();
    }

    /**
     * Maps a unit id to its position in getGoodsPayloadUnits and fetches that list again on every
     * call.
     */
    public int getPayloadUnityIndex(Long unity) {
        if (unity != null) {
            List<GoodsPayloadUnit> units = getGoodsPayloadUnits();
            if (units != null) {
                // Linear scan comparing ids with equals, so Long ids match by value. Example: with
                // unit ids 5, 7 and 9, unity 7 gives index 1; if an id repeats, the first match
                // wins.
                for (int i = 0; i < units.size(); i++) {
                    GoodsPayloadUnit u = units.get(i);
                    if (u.getId().equals(unity)) {
                        return i;
                    }
                }
            }
        }

        // -1 covers a null id, a null list and an id that is not in the list alike.
        return -1;
    }

    /**
     * Inverse of getPayloadUnityIndex: with unit ids 5, 7 and 9, index 1 gives 7. Index -1, an
     * index at or past the list size, a null list or a null entry all give null.
     */
    public Long getPayloadUnityId(int index) {
        if (index != -1) {
            List<GoodsPayloadUnit> goodsPayloadUnits = getGoodsPayloadUnits();
            if (goodsPayloadUnits != null && index < goodsPayloadUnits.size()) {
                GoodsPayloadUnit u = goodsPayloadUnits.get(index);
                if (u != null) {
                    return u.getId();
                }
            }
        }

        return null;
    }

    /**
     * Same lookup over getGoodsPayloadTypes: index -1, an index at or past the end, a null list or
     * a null entry give null.
     */
    public Long getPayloadTypeId(int index) {
        if (index != -1) {
            List<GoodsPayloadType> payloadTypes = getGoodsPayloadTypes();
            if (payloadTypes != null && index < payloadTypes.size()) {
                GoodsPayloadType t = payloadTypes.get(index);
                if (t != null) {
                    return t.getId();
                }
            }
        }

        return null;
    }

    // -----------------  DriveDamage -----------------

    public DriveDamage getDamage(Long id) {
        DriveDamage damage = null;
        // A null id returns null without touching the DAO.
        if (id != null) {
            damage = driveDamageDao.getDamage(id);
            if (damage != null) {
                // Attachments are fetched through the damage's drive id with the DAMAGE type, so
                // they are the DAMAGE attachments the DAO holds for that drive.
                damage.setAttachments(getAttachmentsByDriveId(damage.getDriveId(), DriveAttachmentType.DAMAGE));
            }
        }
        return damage;
    }

    public DriveDamage getDamageByDriveId(Long driveId) {
        DriveDamage damage = null;
        if (driveId != null) {
            List<DriveDamage> driveDamageByDriveId = driveDamageDao.getDriveDamageByDriveId(driveId);
            // Only a null list short-circuits here.
            if (driveDamageByDriveId != null) {
                // Only the first damage of the list is returned.
                damage = driveDamageByDriveId.get(0);

                if (damage != null) {
                    // Attachments use the driveId argument and the DAMAGE type, as in getDamage.
                    damage.setAttachments(getAttachmentsByDriveId(driveId, DriveAttachmentType.DAMAGE));
                }
            }
        }

        return damage;
    }

    public Long saveDamage(DriveDamage damage) {
        // The damage row is written first, and its id tags every attachment below.
        long damageId = driveDamageDao.saveDamage(damage);

        // A null or empty attachment list saves only the damage row.
        if (damage.getAttachments() != null && !damage.getAttachments().isEmpty()) {
            for (DriveAttachment driveAttachment : damage.getAttachments()) {
                // Each attachment is stamped with the DAMAGE type and the new damage id before it
                // is saved, then gets its stored id back.
                driveAttachment.setType(DriveAttachmentType.DAMAGE);
                driveAttachment.setTypeIdentifier(damageId);

                driveAttachment.setId(saveAttachment(driveAttachment));
            }
        }

        return damageId;
    }

    // -----------------  DriveAttachment -----------------

    public DriveAttachment getAttachment(Long id, boolean loadDetailAttachmentPicture) {
        // Bitmaps are loaded in a second step after the row is read, and the DAO uses
        // loadDetailAttachmentPicture to decide whether detailed pictures are loaded as well.
        DriveAttachment driveAttachment = driveAttachmentDao.getAttachment(id);
        loadAttachmentBitmaps(driveAttachment, loadDetailAttachmentPicture);
        return driveAttachment;
    }

    public List<DriveAttachment> getAttachmentsByDriveId(Long driveId, DriveAttachmentType type) {
        // List form, used for confirmation pictures and damage attachments.
        return driveAttachmentDao.getAttachmentsByDriveId(driveId, type);
    }

    public DriveAttachment getAttachmentByDriveId(Long driveId, DriveAttachmentType type) {
        // Single-result form, used for signatures.
        return driveAttachmentDao.getAttachmentByDriveId(driveId, type);
    }

    public Long saveAttachment(DriveAttachment attachment) {
        // Called by the pod and damage saves after they set type and type identifier; they write
        // the returned id back onto the attachment.
        return driveAttachmentDao.saveAttachment(attachment);
    }

    public void deleteAttachment(DriveAttachment attachment) {
        // Called by the pod saves when a signature has no thumbnail image.
        driveAttachmentDao.deleteAttachment(attachment);
    }

    public void loadAttachmentBitmaps(DriveAttachment attachment, boolean loadDetailedAttachmentPictures) {
        // Public so a caller can load bitmaps for an attachment it already holds; getAttachment
        // calls it right after reading.
        driveAttachmentDao.loadAttachmentBitmaps(attachment, loadDetailedAttachmentPictures);
    }

    // -----------------  Drive status changes -----------------

    public Long saveDriveStatusChange(DriveStatusChange driveStatusChange) {
        // Returns the id that the status change DAO produces.
        return driveStatusChangeDao.saveDriveStatusChange(driveStatusChange);
    }

    public DriveStatusChange getDriveStatusChange(Long id) {
        return driveStatusChangeDao.getDriveStatusChange(id);
    }

    public List<DriveStatusChange> getDriveStatusChangesByDriveId(Long driveId, Integer limit) {
        // limit is an Integer and goes to the DAO unchanged, so a null value is passed through as
        // is.
        return driveStatusChangeDao.getDriveStatusChangesByDriveId(driveId, limit);
    }

    public DriveStatusChange getStatusBeforeSuspended(Long driveId) {
        // Asks the DAO for one status change of the drive; which one counts as the status before
        // suspension is decided there.
        return driveStatusChangeDao.getStatusBeforeSuspended(driveId);
    }

    // -----------------  ConcreteTime ----------------

    public ConcreteTime getConcreteTime(long id) {
        // Takes a primitive long, unlike most getters here, which take a Long.
        return concreteTimeDao.getConcreteTime(id);
    }

    public Long saveConcreteTime(ConcreteTime concreteTime) {
        return concreteTimeDao.saveConcreteTime(concreteTime);
    }

    // -----------------  Other -----------------

    /**
     * Checks whether all drives of the trip are done or rejected.
     *
     * @param trip the trip to check
     * @return boolean : true if completed or rejected, false if not completed or rejected.
     */
    public boolean isAllDrivesComplete(Trip trip) {
        // A null trip or a null drive list counts as complete, and the method returns true.
        if (trip != null && trip.getDrives() != null) {
            for (Drive drive : trip.getDrives()) {
                // Returns false at the first drive whose status is neither DONE nor REJECTED.
                // Example: statuses DONE, REJECTED, INACTIVE give false at the third drive, while
                // DONE and REJECTED alone give true.
                if (!drive.getStatus().equals(DriveStatus.DONE) && !drive.getStatus().equals(DriveStatus.REJECTED)) {
                    return false;
                }
            }
        }

        // Also reached when the drive list is empty.
        return true;
    }

    public boolean hasStartChecklist(Trip trip) {
        // Expects a non-null trip; a trip counts as having a start checklist when its start
        // checklist id is set.
        return trip.getStartCheckListId() != null;
    }

    public boolean hasStopChecklist(Trip trip) {
        return trip.getStopCheckListId() != null;
    }

    public boolean hasStopChecklist(Drive drive) {
        // Expects a non-null drive, unlike hasStartChecklist(Drive), which returns false for null.
        return drive.getStopCheckListId() != null;
    }

    public boolean hasStartChecklist(Drive drive) {
        // A null drive gives false here.
        return drive != null && drive.getStartCheckListId() != null;
    }

    /**
     * Builds fake trips for debugging
     */
    private ArrayList<Trip> insertTestData() {
        // Builds two trips holding three drives in memory and returns them; no DAO is called, so
        // nothing is stored.
        ArrayList<Trip> toReturn = new ArrayList<>();

        /***** TRIP 1 ********/
        Trip t1 = new Trip();
        t1.setId(30L);
        t1.setServerId(30L);
        t1.setDescription("Trip 30: Morning");
        t1.setModificationDate(new Date());
        t1.setExecutionDate(new GregorianCalendar(2016, Calendar.OCTOBER, 20, 10, 50).getTime());
        t1.setSortOrder((short) 1);
        // The trip's unit and person come from the current associations, so the data is tied to
        // whichever unit and person are associated when this runs.
        AssociationManager associationManager = new AssociationManager(context);
        t1.setUnitId(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
        t1.setPersonId(associationManager.getCurrentEntityId(EntityGroupType.PERSON));
        t1.setProgressStatus(ProgressStatus.INACTIVE);
        // A mutable empty list is set first so that drives can be appended through getDrives().add
        // below.
        t1.setDrives(new ArrayList<>());

        /***** Drive 1 *****/

        Drive d1 = new Drive();
        d1.setId(90L);
        d1.setServerId(90L);
        // Links the drive to the trip through the trip's local id, set a few lines above.
        d1.setTripId(t1.getId());
        d1.setModificationDate(new Date());
        d1.setSortOrder((short) 1);
        d1.setType(DriveType.PICKUP);
        d1.setDescription("Acme Bricks pickup");
        d1.setComment("Gate 2");
        d1.setDistance(3400);
        d1.setDestinationName("Acme Bricks");
        d1.setExpectedArrival(new GregorianCalendar(2016, Calendar.NOVEMBER, 3, 11, 5).getTime());
        d1.setStatus(DriveStatus.INACTIVE);
        d1.setCoordinate(new Coordinate(4.43685, 51.1475));
        d1.setAddress("Samplelaan 41 \n1000 Exampletown");

        // Customer POD
        CustomerPod customerPod1 = new CustomerPod();
        customerPod1.setId(11L);
        customerPod1.setDriveId(d1.getId());
        customerPod1.setModificationDate(new Date());
        customerPod1.setInvoiceName("Example Transport nv");
        customerPod1.setInvoiceAddress("Samplelaan 41 \n1000 Exampletown");
        // The pod is attached to the drive object, and its drive id points back to the drive's id
        // set above.
        d1.setCustomerPod(customerPod1);

        // Driver POD
        DriverPod driverPod1 = new DriverPod();
        driverPod1.setId(11L);
        driverPod1.setDriveId(d1.getId());
        driverPod1.setModificationDate(new Date());
        d1.setDriverPod(driverPod1);

        // Drive configuration
        DriveConfiguration driveConfiguration1 = new DriveConfiguration();
        driveConfiguration1.setId(11L);
        driveConfiguration1.setAllowEmpties(true);
        driveConfiguration1.setAllowReimbursements(true);
        driveConfiguration1.setAllowDamage(true);
        d1.setConfiguration(driveConfiguration1);

        // Freight dimensions
        FreightDimensions freightDimensions1 = new FreightDimensions();
        freightDimensions1.setLength(20f);
        freightDimensions1.setWidth(13f);
        freightDimensions1.setHeight(45f);
        freightDimensions1.setWeight(45f);
        d1.setFreightDimensions(freightDimensions1);

        // The first trip ends up with two drives, with sort orders 1 and 2.
        t1.getDrives().add(d1);

        /****** Drive 2 *****/

        Drive d2 = new Drive();
        d2.setId(91L);
        d2.setServerId(91L);
        d2.setTripId(t1.getId());
        d2.setModificationDate(new Date());
        d2.setSortOrder((short) 2);
        d2.setType(DriveType.DELIVERY);
        d2.setDescription("Sample haulage delivery");
        d2.setComment("Talk to gatekeeper");
        d2.setDistance(1200);
        d2.setDestinationName("Sample Haulage");
        d2.setExpectedArrival(new GregorianCalendar(2016, Calendar.NOVEMBER, 3, 9, 25).getTime());
        d2.setStatus(DriveStatus.INACTIVE);
        d2.setCoordinate(new Coordinate(4.43685, 51.1475));
        d2.setAddress("Samplelaan 41 \n1000 Exampletown");

        // Customer POD
        CustomerPod customerPod2 = new CustomerPod();
        customerPod2.setId(12L);
        customerPod2.setDriveId(d2.getId());
        customerPod2.setModificationDate(new Date());
        customerPod2.setInvoiceName("Example Transport nv");
        customerPod2.setInvoiceAddress("Samplelaan 41 \n1000 Exampletown");
        d2.setCustomerPod(customerPod2);

        // Driver POD
        DriverPod driverPod2 = new DriverPod();
        driverPod2.setId(12L);
        driverPod2.setDriveId(d2.getId());
        driverPod2.setModificationDate(new Date());
        d2.setDriverPod(driverPod2);

        // Drive configuration
        DriveConfiguration driveConfiguration2 = new DriveConfiguration();
        // Uses the same configuration id, 11, as the first drive's configuration.
        driveConfiguration2.setId(11L);
        driveConfiguration2.setAllowEmpties(true);
        driveConfiguration2.setAllowReimbursements(true);
        driveConfiguration2.setAllowDamage(true);
        d2.setConfiguration(driveConfiguration2);

        // Freight dimensions
        FreightDimensions freightDimensions2 = new FreightDimensions();
        freightDimensions2.setLength(12f);
        freightDimensions2.setWidth(130f);
        freightDimensions2.setHeight(15f);
        freightDimensions2.setWeight(2000f);
        d2.setFreightDimensions(freightDimensions2);

        t1.getDrives().add(d2);

        toReturn.add(t1);

        /**** TRIP 2 ****/

        Trip t2 = new Trip();
        t2.setId(31L);
        t2.setServerId(31L);
        t2.setDescription("Next trip");
        t2.setModificationDate(new Date());
        t2.setExecutionDate(new GregorianCalendar(2016, Calendar.OCTOBER, 20, 5, 8).getTime());
        t2.setSortOrder((short) 2);
        // A second association manager is built from the same context, so both trips read the
        // current associations in the same way.
        AssociationManager associationManager2 = new AssociationManager(context);
        t2.setUnitId(associationManager2.getCurrentEntityId(EntityGroupType.UNIT));
        t2.setPersonId(associationManager2.getCurrentEntityId(EntityGroupType.PERSON));
        t2.setProgressStatus(ProgressStatus.INACTIVE);
        t2.setDrives(new ArrayList<>());

        /***** Drive 3 *****/

        Drive d3 = new Drive();
        d3.setId(92L);
        d3.setServerId(92L);
        d3.setTripId(t2.getId());
        d3.setModificationDate(new Date());
        d3.setSortOrder((short) 1);
        d3.setType(DriveType.PICKUP);
        d3.setDescription("Acme Bricks pickup");
        d3.setComment("Gate1");
        d3.setDistance(3434);
        d3.setDestinationName("Acme Bricks");
        d3.setExpectedArrival(new GregorianCalendar(2016, Calendar.NOVEMBER, 20, 6, 45).getTime());
        d3.setStatus(DriveStatus.INACTIVE);
        d3.setCoordinate(new Coordinate(4.43685, 52.2475));
        d3.setAddress("Samplelaan 42 \n1000 Exampletown");

        // Customer POD
        CustomerPod customerPod3 = new CustomerPod();
        customerPod3.setId(22L);
        customerPod3.setDriveId(d3.getId());
        customerPod3.setModificationDate(new Date());
        customerPod3.setInvoiceName("Example Transport nv");
        customerPod3.setInvoiceAddress("Samplelaan 41 \n1000 Exampletown");
        d3.setCustomerPod(customerPod3);

        // Driver POD
        DriverPod driverPod3 = new DriverPod();
        driverPod3.setId(21L);
        driverPod3.setDriveId(d3.getId());
        driverPod3.setModificationDate(new Date());
        d3.setDriverPod(driverPod3);

        // Drive configuration
        DriveConfiguration driveConfiguration3 = new DriveConfiguration();
        driveConfiguration3.setId(21L);
        driveConfiguration3.setAllowEmpties(true);
        driveConfiguration3.setAllowReimbursements(true);
        driveConfiguration3.setAllowDamage(true);
        d3.setConfiguration(driveConfiguration3);

        // Freight dimensions
        FreightDimensions freightDimensions3 = new FreightDimensions();
        freightDimensions3.setLength(20f);
        freightDimensions3.setWidth(23f);
        freightDimensions3.setHeight(45f);
        freightDimensions3.setWeight(45f);
        d3.setFreightDimensions(freightDimensions3);

        t2.getDrives().add(d3);

        // The second trip holds one drive, which gives two trips and three drives in the returned
        // list.
        toReturn.add(t2);

        return toReturn;
    }

    public PersonStatus getPersonStatus(Long id) {
        // Person status data is read through this library's PersonStatusDao but uses entity types
        // from the commissioning library.
        return personStatusDao.getPersonStatus(id);
    }

    public List<PersonStatus> getPersonStatuses() {
        return personStatusDao.getPersonStatuses();
    }

    public List<PersonStatusReason> getPersonStatusReasons() {
        return personStatusDao.getPersonStatusReasons();
    }

    public List<Trip> getTripsByAssociation(Long id, boolean isUnit, boolean ReversedPermissionFilter) {
        // id and both flags go to the trip DAO unchanged; how they are interpreted is decided
        // there.
        return tripDao.getTripsByAssociation(id, isUnit, ReversedPermissionFilter);
    }

    public boolean isExistingPersonStatusChange(PersonStatusChange personStatusChange) {
        // Lets a caller check for a stored duplicate before calling storePersonStatusChange, which
        // does no such check in this method.
        return personStatusDao.isExistingPersonStatusChange(personStatusChange);
    }

    public Long storePersonStatusChange(PersonStatusChange personStatusChange) {
        // Saving goes through a PersonStatusResolver created on each call from the stored context,
        // not through personStatusDao.
        PersonStatusResolver personStatusResolver = new PersonStatusResolver(context);
        return personStatusResolver.savePersonStatusChange(personStatusChange);
    }

    public boolean isExistingDriveStatusChange(DriveStatusChange driveStatusChange) {
        // Duplicate check for drive status changes; saveDriveStatusChange does not call it, so
        // callers that care about duplicates must check first.
        return driveStatusChangeDao.isExistingDriveStatusChange(driveStatusChange);
    }

    public void savePayloadBatch(List<DrivePayload> payloads) {
        // Batch save with custom field results enabled, as in the one-argument savePayload.
        payloadDao.savePayloadBatch(payloads, true);
    }

    public Trip getTripByDriveId(Long drive) {
        // Two steps: the drive DAO maps the drive id to its trip id, then the trip is loaded.
        Long tripId = driveDao.getTripIdByDriveId(drive);
        if (tripId != null) {
            // Loaded without the permission filter and without drive details, unlike
            // getTrip(Long), which applies both.
            return getTrip(tripId, false, false);
        } else {
            // When no trip id is found for the drive, null is returned and no trip lookup is made.
            return null;
        }
    }
}
