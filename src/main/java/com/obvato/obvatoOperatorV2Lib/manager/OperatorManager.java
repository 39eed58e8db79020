/*
 * Gives callers one shared set of data-access objects, all built from a single Android Context.
 * The constructor creates every DAO up front and stores each in its own private field. The getters
 * then hand back those same stored instances. Code that holds one OperatorManager therefore works
 * with one DAO object per kind for as long as that manager lives. No call order is needed beyond
 * construction, because nothing is created lazily or replaced later.
 */
package com.obvato.obvatoOperatorV2Lib.manager;

import android.content.Context;

import com.obvato.commissioningServiceLib.dao.SiteDao;
import com.obvato.obvatoOperatorV2Lib.dao.CommentDao;
import com.obvato.obvatoOperatorV2Lib.dao.CreatePersonRequestDao;
import com.obvato.obvatoOperatorV2Lib.dao.DeleteStatusChangeDao;
import com.obvato.obvatoOperatorV2Lib.dao.GuestDao;
import com.obvato.obvatoOperatorV2Lib.dao.LocationDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorCheckListDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorCheckListQuestionDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorCheckListQuestionLabelDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorCheckListResponseAnswerDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorCheckListResponseDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorClientProfileConfigurationDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorCustomerConfigurationDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorPersonStatusChangeDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorPersonStatusChangeHistoryRequestDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorPersonStatusChangeModificationDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorPersonStatusDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorPersonStatusTranslationDao;
import com.obvato.obvatoOperatorV2Lib.dao.PassengerDao;
import com.obvato.obvatoOperatorV2Lib.dao.PersonPermissionDao;
import com.obvato.obvatoOperatorV2Lib.dao.PersonStatusPersonPermissionDao;
import com.obvato.obvatoOperatorV2Lib.dao.PersonStatusRestrictionDao;
import com.obvato.obvatoOperatorV2Lib.dao.VehicleCheckListDao;

public class OperatorManager
{

    /** Context needed for dao creation, etc. */
    private Context context;

    /**
     * Each DAO field below is set once, in the constructor, and nothing in this class reassigns
     * it. Every getter therefore returns the object created at construction, and every caller
     * sharing this manager shares it too.
     */
    private CommentDao commentDao;
    private CreatePersonRequestDao createPersonRequestDao;
    private DeleteStatusChangeDao deleteStatusChangeDao;
    private LocationDao locationDao;
    private OperatorCheckListDao operatorCheckListDao;
    private OperatorCheckListQuestionDao operatorCheckListQuestionDao;
    private OperatorCheckListQuestionLabelDao operatorCheckListQuestionLabelDao;
    private OperatorCheckListResponseAnswerDao operatorCheckListResponseAnswerDao;
    private OperatorCheckListResponseDao operatorCheckListResponseDao;
    private OperatorCustomerConfigurationDao operatorCustomerConfigurationDao;
    private OperatorClientProfileConfigurationDao operatorClientProfileConfigurationDao;
    /**
     * These two fields hold instances separate from the ones StatusChangeManager creates for
     * itself. The DAO classes match, but the objects differ even when both managers get the same
     * context.
     */
    private OperatorPersonStatusChangeDao operatorPersonStatusChangeDao;
    private OperatorPersonStatusChangeModificationDao operatorPersonStatusChangeModificationDao;
    private OperatorPersonStatusChangeHistoryRequestDao operatorPersonStatusChangeHistoryRequestDao;
    private OperatorPersonStatusDao operatorPersonStatusDao;
    private OperatorPersonStatusTranslationDao operatorPersonStatusTranslationDao;
    private PersonPermissionDao personPermissionDao;
    private PersonStatusPersonPermissionDao personStatusPersonPermissionDao;
    private PersonStatusRestrictionDao personStatusRestrictionDao;
    /**
     * SiteDao is imported from the commissioning service library's package rather than this
     * library's dao package. It is still built the same way, from the context alone.
     */
    private SiteDao siteDao;
    private VehicleCheckListDao vehicleCheckListDao;
    private GuestDao guestDao;
    private PassengerDao passengerDao;

    /**
     * Constructor.
     *
     * @param context
     *            The context.
     */
    public OperatorManager(final Context context)
    {
        // This explicit call reaches Object's constructor and adds nothing beyond what Java would
        // do implicitly.
        super();
        // The context is kept as given, with no check, and passed unchanged to each of the 23 DAO
        // constructors below.
        this.context = context;

        // All 23 DAOs are created eagerly here, including ones a caller may never use. An
        // exception from any one constructor aborts the whole OperatorManager construction, and
        // the remaining DAOs are not built. The order carries no dependency between DAOs, because
        // each constructor receives only the context and no other DAO.
        commentDao = new CommentDao(context);
        createPersonRequestDao = new CreatePersonRequestDao(context);
        deleteStatusChangeDao = new DeleteStatusChangeDao(context);
        locationDao = new LocationDao(context);
        operatorCheckListDao = new OperatorCheckListDao(context);
        operatorCheckListQuestionDao = new OperatorCheckListQuestionDao(context);
        operatorCheckListQuestionLabelDao =
                        new OperatorCheckListQuestionLabelDao(context);
        operatorCheckListResponseAnswerDao =
                        new OperatorCheckListResponseAnswerDao(context);
        operatorCheckListResponseDao =
                        new OperatorCheckListResponseDao(context);
        operatorCustomerConfigurationDao =
                        new OperatorCustomerConfigurationDao(context);
        operatorClientProfileConfigurationDao =
                        new OperatorClientProfileConfigurationDao(context);
        // The raw status-change DAO and its modification DAO are created side by side but stay
        // independent. Nothing here links a change to its modifications.
        operatorPersonStatusChangeDao =
                        new OperatorPersonStatusChangeDao(context);
        operatorPersonStatusChangeModificationDao =
                        new OperatorPersonStatusChangeModificationDao(context);
        operatorPersonStatusChangeHistoryRequestDao =
                        new OperatorPersonStatusChangeHistoryRequestDao(context);
        operatorPersonStatusDao = new OperatorPersonStatusDao(context);
        operatorPersonStatusTranslationDao =
                        new OperatorPersonStatusTranslationDao(context);
        personPermissionDao = new PersonPermissionDao(context);
        personStatusPersonPermissionDao =
                        new PersonStatusPersonPermissionDao(context);
        personStatusRestrictionDao = new PersonStatusRestrictionDao(context);
        // The site DAO is the only one from the commissioning library. Its place in the order has
        // no effect, since it uses only the context like the rest.
        siteDao = new SiteDao(context);
        vehicleCheckListDao = new VehicleCheckListDao(context);
        guestDao = new GuestDao(context);
        passengerDao = new PassengerDao(context);

    }

    /**
     * Gets the Comment.
     *
     * @return the Comment.
     */
    public CommentDao getCommentDao()
    {
        // The getters return the stored reference directly: no copy, no lazy creation, no null
        // check. What comes back is exactly what the constructor assigned.
        return commentDao;
    }

    /**
     * Gets the CreatePersonRequest.
     *
     * @return the CreatePersonRequest.
     */
    public CreatePersonRequestDao getCreatePersonRequestDao()
    {
        return createPersonRequestDao;
    }

    /**
     * Gets the DeleteStatusChange.
     *
     * @return the DeleteStatusChange.
     */
    public DeleteStatusChangeDao getDeleteStatusChangeDao()
    {
        return deleteStatusChangeDao;
    }

    /**
     * Gets the Location.
     *
     * @return the Location.
     */
    public LocationDao getLocationDao()
    {
        return locationDao;
    }

    /**
     * Gets the OperatorCheckList.
     *
     * @return the OperatorCheckList.
     */
    public OperatorCheckListDao getOperatorCheckListDao()
    {
        return operatorCheckListDao;
    }

    /**
     * Gets the OperatorCheckListQuestion.
     *
     * @return the OperatorCheckListQuestion.
     */
    public OperatorCheckListQuestionDao getOperatorCheckListQuestionDao()
    {
        return operatorCheckListQuestionDao;
    }

    /**
     * Gets the OperatorCheckListQuestionLabel.
     *
     * @return the OperatorCheckListQuestionLabel.
     */
    public OperatorCheckListQuestionLabelDao getOperatorCheckListQuestionLabelDao()
    {
        return operatorCheckListQuestionLabelDao;
    }

    /**
     * Gets the OperatorCheckListResponseAnswer.
     *
     * @return the OperatorCheckListResponseAnswer.
     */
    public OperatorCheckListResponseAnswerDao getOperatorCheckListResponseAnswerDao()
    {
        return operatorCheckListResponseAnswerDao;
    }

    /**
     * Gets the OperatorCheckListResponse.
     *
     * @return the OperatorCheckListResponse.
     */
    public OperatorCheckListResponseDao getOperatorCheckListResponseDao()
    {
        return operatorCheckListResponseDao;
    }

    /**
     * Gets the OperatorCustomerConfiguration.
     *
     * @return the OperatorCustomerConfiguration.
     */
    public OperatorCustomerConfigurationDao getOperatorCustomerConfigurationDao()
    {
        return operatorCustomerConfigurationDao;
    }

    /**
     * Gets the OperatorClientProfileConfiguration.
     *
     * @return the OperatorClientProfileConfiguration.
     */
    public OperatorClientProfileConfigurationDao getOperatorClientProfileConfigurationDao()
    {
        return operatorClientProfileConfigurationDao;
    }

    /**
     * Gets the OperatorPersonStatusChange.
     *
     * @return the OperatorPersonStatusChange.
     */
    public OperatorPersonStatusChangeDao getOperatorPersonStatusChangeDao()
    {
        // Reads through this DAO return stored changes without modification records applied.
        // StatusChangeManager.getAllPersonChangesIncludingModifications reads both DAOs and copies
        // modification values onto the changes.
        return operatorPersonStatusChangeDao;
    }

    /**
     * Gets the OperatorPersonStatusChangeModification.
     *
     * @return the OperatorPersonStatusChangeModification.
     */
    public OperatorPersonStatusChangeModificationDao getOperatorPersonStatusChangeModificationDao()
    {
        // Modification records fetched here come back as separate objects. Pairing them with their
        // change, through the person status change id, is done in StatusChangeManager, not by this
        // getter.
        return operatorPersonStatusChangeModificationDao;
    }

    /**
     * Gets the OperatorPersonStatusChangeHistoryRequest.
     *
     * @return the OperatorPersonStatusChangeHistoryRequest.
     */
    public OperatorPersonStatusChangeHistoryRequestDao getOperatorPersonStatusChangeHistoryRequestDao()
    {
        return operatorPersonStatusChangeHistoryRequestDao;
    }

    /**
     * Gets the OperatorPersonStatus.
     *
     * @return the OperatorPersonStatus.
     */
    public OperatorPersonStatusDao getOperatorPersonStatusDao()
    {
        return operatorPersonStatusDao;
    }

    /**
     * Gets the OperatorPersonStatusTranslation.
     *
     * @return the OperatorPersonStatusTranslation.
     */
    public OperatorPersonStatusTranslationDao getOperatorPersonStatusTranslationDao()
    {
        return operatorPersonStatusTranslationDao;
    }

    /**
     * Gets the PersonPermission.
     *
     * @return the PersonPermission.
     */
    public PersonPermissionDao getPersonPermissionDao()
    {
        return personPermissionDao;
    }

    /**
     * Gets the PersonStatusPersonPermission.
     *
     * @return the PersonStatusPersonPermission.
     */
    public PersonStatusPersonPermissionDao getPersonStatusPersonPermissionDao()
    {
        return personStatusPersonPermissionDao;
    }

    /**
     * Gets the PersonStatusRestriction.
     *
     * @return the PersonStatusRestriction.
     */
    public PersonStatusRestrictionDao getPersonStatusRestrictionDao()
    {
        return personStatusRestrictionDao;
    }

    /**
     * Gets the Site.
     *
     * @return the Site.
     */
    public SiteDao getSiteDao()
    {
        // The returned object is of the commissioning library's SiteDao type. Callers need that
        // library on the classpath to use it.
        return siteDao;
    }

    /**
     * Gets the VehicleCheckList.
     *
     * @return the VehicleCheckList.
     */
    public VehicleCheckListDao getVehicleCheckListDao()
    {
        return vehicleCheckListDao;
    }

    /**
     * Gets the Guest.
     *
     * @return the Guest.
     */
    public GuestDao getGuestDao()
    {
        return guestDao;
    }

    /**
     * Gets the Passenger.
     *
     * @return the Passenger.
     */
    public PassengerDao getPassengerDao()
    {
        // Like the other getters, this returns the single instance made in the constructor, so
        // repeated calls give the same object.
        return passengerDao;
    }


}
