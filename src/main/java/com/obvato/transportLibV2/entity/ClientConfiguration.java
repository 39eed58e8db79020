/*
 * Holds one client's configuration as a plain serializable bean: primitive flags, nullable boxed
 * flags and counts, free-form strings, a fuel configuration and several lists of related entities,
 * each reached only through its own getter and setter. No setter validates, converts or copies its
 * argument, and no method reads one field to derive another, so any rules about which combinations
 * make sense are left to callers. Equality and the hash both take in all 48 fields, including the
 * id and creation date. Two configurations with identical settings but different ids are therefore
 * not equal.
 */
package com.obvato.transportLibV2.entity;

import com.obvato.commissioningServiceLib.entity.fuel.FuelConfiguration;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatus;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusReason;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Default Java serialization writes every non-transient field of this class, so any non-null list
 * element, the fuel configuration and the Date must themselves be serializable for an instance to
 * be written; null fields are written as null.
 */
public class ClientConfiguration implements Serializable {

    /**
     * Null on a new instance; equals and hashCode include it, so a copy whose id is null never
     * equals one whose id is set, even when every setting matches.
     */
    private Long id;
    /**
     * Date is mutable and is stored and returned by reference, so changing the time on the
     * returned object alters this configuration's equality and hash.
     */
    private Date creationDate;

    /**
     * Primitive flags such as this one start as false on a new instance, so an unset flag and an
     * explicit false cannot be told apart, unlike the boxed Boolean fields further down.
     */
    private boolean rejectOther;

    /**
     * The has- flags are independent booleans; nothing here ties them to the lists below, so for
     * example hasReimbursement can be true while the reimbursement lists are null.
     */
    private boolean hasSignature;
    private boolean hasPictures;
    private boolean hasEmpties;
    private boolean hasDamage;
    private boolean hasReimbursement;

    private boolean canCreateTripOnDevice;
    private boolean canCreateDriveOnDevice;

    /**
     * Stored and compared independently; no code here keeps forceDriveOrder and forceTripOrder
     * consistent with each other or with the device-creation flags.
     */
    private boolean forceDriveOrder;
    private boolean forceTripOrder;

    private boolean canRejectDrive;

    /**
     * All list fields start as null, not empty, and the getters hand back that null, so callers
     * iterating them must check for null first.
     */
    private List<PersonStatus> personStatuses;
    private List<PersonStatusReason> reasons;
    /**
     * Compared and hashed through FuelConfiguration's own equals and hashCode, so that type's
     * notion of equality decides whether two configurations match on this field.
     */
    private FuelConfiguration fuelConfiguration;
    /**
     * Equality of this configuration depends on the equals methods of the ReimbursementCurrency,
     * ReimbursementMethod, GoodsPayloadType, GoodsPayloadUnit and RejectReason elements held in
     * these lists.
     */
    private List<ReimbursementCurrency> reimbursementCurrencies;
    private List<ReimbursementMethod> reimbursementMethods;
    private List<GoodsPayloadType> goodsPayloadTypes;
    private List<GoodsPayloadUnit> goodsPayloadUnits;
    private List<RejectReason> rejectReasons;

    private boolean showTotalPayload;
    /**
     * Stored as a free-form string with no check against a set of allowed values; equals compares
     * it case-sensitively through String.equals.
     */
    private String scanningBehaviour;

    /**
     * As with the other lists, equality is element by element in order, so the same status actions
     * in a different order make two configurations unequal.
     */
    private List<StatusAction> statusActions;

    /**
     * Boxed so that null can stand for unset; auto-unboxing a null into an int at the caller
     * throws NullPointerException, and nothing here enforces a non-negative limit.
     */
    private Integer maxPicturesForDamage;
    private Integer maxPicturesForPOD;

    private boolean hideInvoiceDetails;

    private boolean useExpectedPayloadAsDefaultActual;
    private boolean showPopupWrongPayload;
    private boolean showPopupPayloadIncomplete;
    private boolean validateContainerNumbers;

    /**
     * A single string rather than a list; this class neither splits nor validates it, and equality
     * is plain string comparison.
     */
    private String trailerEntityIds;
    private boolean trailerUnitRequired;
    /**
     * These boxed flags have three states: null, TRUE and FALSE. equals treats null as different
     * from FALSE, and a caller writing if (config.getShowPayloadTrailerLicensePlate()) gets a
     * NullPointerException when the field is null.
     */
    private Boolean showPayloadTrailerLicensePlate;
    private Boolean showPayloadContainerSeal;
    private Boolean containerNumberRequired;
    private Boolean containerNumberReadOnlyWhenProvided;

    /**
     * Both finish-drive flags are boxed, so each can be null as well as TRUE or FALSE; nothing
     * here prevents both being TRUE at once.
     */
    private Boolean finishDriveAfterNavigationDetails;
    private Boolean finishDriveAfterPayload;

    /**
     * No parsing happens here; it is stored, compared and hashed as an ordinary string.
     */
    private String layoutOptions;

    /**
     * Compared and hashed like any other flag; nothing here checks the reimbursement flags against
     * hasReimbursement or the reimbursement lists.
     */
    private boolean reimbursementHideIfEmpty;
    private boolean reimbursementConfirmIfExists;
    private boolean forcePodPictureOrCustomerSignature;

    private boolean showPersonStatusDuration;

    private boolean askNextDriveAfterFinish;

    /**
     * Primitive like the flags above it, so it reads false until
     * setPayloadStopScanningWhenAmountReached(true) is called.
     */
    private boolean payloadStopScanningWhenAmountReached;
    private boolean showCommentPopup;
    /**
     * Last field read by hashCode; a field added to the class must also be added to both equals
     * and hashCode, or instances differing only in it will compare equal.
     */
    private boolean canReplacePayloadTags;

    /**
     * Leaves every field at its Java default, so an instance built here and never set reports
     * false for all primitive flags and null for everything else.
     */
    public ClientConfiguration() {
        // no argument constructor
    }

    public Long getId() {
        return id;
    }

    /**
     * Changing the id of an instance already held in a HashSet or used as a HashMap key changes
     * its hash, so it can no longer be found there; the same holds for every setter, since
     * hashCode reads all fields.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Get if the Other reject reason can be used.
     *
     * @return the reject other indicator
     */
    public boolean isRejectOther() {
        return rejectOther;
    }

    public void setRejectOther(boolean rejectOther) {
        this.rejectOther = rejectOther;
    }

    public boolean isHasSignature() {
        return hasSignature;
    }

    public void setHasSignature(boolean hasSignature) {
        this.hasSignature = hasSignature;
    }

    public boolean isHasPictures() {
        return hasPictures;
    }

    public void setHasPictures(boolean hasPictures) {
        this.hasPictures = hasPictures;
    }

    public boolean isHasEmpties() {
        return hasEmpties;
    }

    public void setHasEmpties(boolean hasEmpties) {
        this.hasEmpties = hasEmpties;
    }

    public boolean isHasDamage() {
        return hasDamage;
    }

    public void setHasDamage(boolean hasDamage) {
        this.hasDamage = hasDamage;
    }

    public boolean isHasReimbursement() {
        return hasReimbursement;
    }

    public void setHasReimbursement(boolean hasReimbursement) {
        this.hasReimbursement = hasReimbursement;
    }

    public boolean isCanCreateTripOnDevice() {
        return canCreateTripOnDevice;
    }

    public void setCanCreateTripOnDevice(boolean canCreateTripOnDevice) {
        this.canCreateTripOnDevice = canCreateTripOnDevice;
    }

    public boolean isCanCreateDriveOnDevice() {
        return canCreateDriveOnDevice;
    }

    public void setCanCreateDriveOnDevice(boolean canCreateDriveOnDevice) {
        this.canCreateDriveOnDevice = canCreateDriveOnDevice;
    }

    public boolean isForceDriveOrder() {
        return forceDriveOrder;
    }

    public void setForceDriveOrder(boolean forceDriveOrder) {
        this.forceDriveOrder = forceDriveOrder;
    }

    public boolean isForceTripOrder() {
        return forceTripOrder;
    }

    public void setForceTripOrder(boolean forceTripOrder) {
        this.forceTripOrder = forceTripOrder;
    }

    public boolean isCanRejectDrive() {
        return canRejectDrive;
    }

    public void setCanRejectDrive(boolean canRejectDrive) {
        this.canRejectDrive = canRejectDrive;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * configuration directly, including its equality and hash.
     */
    public List<PersonStatus> getPersonStatuses() {
        return personStatuses;
    }

    /**
     * Keeps the caller's list reference rather than a copy; later changes the caller makes to that
     * list show up here.
     */
    public void setPersonStatuses(List<PersonStatus> personStatuses) {
        this.personStatuses = personStatuses;
    }

    public List<PersonStatusReason> getReasons() {
        return reasons;
    }

    public void setReasons(List<PersonStatusReason> reasons) {
        this.reasons = reasons;
    }

    public FuelConfiguration getFuelConfiguration() {
        return fuelConfiguration;
    }

    public void setFuelConfiguration(FuelConfiguration fuelConfiguration) {
        this.fuelConfiguration = fuelConfiguration;
    }

    public List<ReimbursementCurrency> getReimbursementCurrencies() {
        return reimbursementCurrencies;
    }

    public void setReimbursementCurrencies(List<ReimbursementCurrency> reimbursementCurrencies) {
        this.reimbursementCurrencies = reimbursementCurrencies;
    }

    public List<ReimbursementMethod> getReimbursementMethods() {
        return reimbursementMethods;
    }

    public void setReimbursementMethods(List<ReimbursementMethod> reimbursementMethods) {
        this.reimbursementMethods = reimbursementMethods;
    }

    public List<GoodsPayloadType> getGoodsPayloadTypes() {
        return goodsPayloadTypes;
    }

    public void setGoodsPayloadTypes(List<GoodsPayloadType> goodsPayloadTypes) {
        this.goodsPayloadTypes = goodsPayloadTypes;
    }

    public List<GoodsPayloadUnit> getGoodsPayloadUnits() {
        return goodsPayloadUnits;
    }

    public void setGoodsPayloadUnits(List<GoodsPayloadUnit> goodsPayloadUnits) {
        this.goodsPayloadUnits = goodsPayloadUnits;
    }

    public List<RejectReason> getRejectReasons() {
        return rejectReasons;
    }

    public void setRejectReasons(List<RejectReason> rejectReasons) {
        this.rejectReasons = rejectReasons;
    }

    public boolean isShowTotalPayload() {
        return showTotalPayload;
    }

    public void setShowTotalPayload(boolean showTotalPayload) {
        this.showTotalPayload = showTotalPayload;
    }

    public String getScanningBehaviour() {
        return scanningBehaviour;
    }

    public void setScanningBehaviour(String scanningBehaviour) {
        this.scanningBehaviour = scanningBehaviour;
    }

    public List<StatusAction> getStatusActions() {
        return statusActions;
    }

    public void setStatusActions(List<StatusAction> statusActions) {
        this.statusActions = statusActions;
    }

    /**
     * May return null; callers needing an int must choose a default first.
     */
    public Integer getMaxPicturesForDamage() {
        return maxPicturesForDamage;
    }

    public void setMaxPicturesForDamage(Integer maxPicturesForDamage) {
        this.maxPicturesForDamage = maxPicturesForDamage;
    }

    public Integer getMaxPicturesForPOD() {
        return maxPicturesForPOD;
    }

    public void setMaxPicturesForPOD(Integer maxPicturesForPOD) {
        this.maxPicturesForPOD = maxPicturesForPOD;
    }

    public boolean isHideInvoiceDetails() {
        return hideInvoiceDetails;
    }

    public void setHideInvoiceDetails(boolean hideInvoiceDetails) {
        this.hideInvoiceDetails = hideInvoiceDetails;
    }

    public boolean isUseExpectedPayloadAsDefaultActual() {
        return useExpectedPayloadAsDefaultActual;
    }

    public void setUseExpectedPayloadAsDefaultActual(boolean useExpectedPayloadAsDefaultActual) {
        this.useExpectedPayloadAsDefaultActual = useExpectedPayloadAsDefaultActual;
    }

    public boolean isShowPopupWrongPayload() {
        return showPopupWrongPayload;
    }

    public void setShowPopupWrongPayload(boolean showPopupWrongPayload) {
        this.showPopupWrongPayload = showPopupWrongPayload;
    }

    public boolean isShowPopupPayloadIncomplete() {
        return showPopupPayloadIncomplete;
    }

    public void setShowPopupPayloadIncomplete(boolean showPopupPayloadIncomplete) {
        this.showPopupPayloadIncomplete = showPopupPayloadIncomplete;
    }

    public boolean isValidateContainerNumbers() {
        return validateContainerNumbers;
    }

    public void setValidateContainerNumbers(boolean validateContainerNumbers) {
        this.validateContainerNumbers = validateContainerNumbers;
    }

    public String getTrailerEntityIds() {
        return trailerEntityIds;
    }

    public void setTrailerEntityIds(String trailerEntityIds) {
        this.trailerEntityIds = trailerEntityIds;
    }

    public boolean isTrailerUnitRequired() {
        return trailerUnitRequired;
    }

    public void setTrailerUnitRequired(boolean trailerUnitRequired) {
        this.trailerUnitRequired = trailerUnitRequired;
    }

    /**
     * Returns the boxed value as is; null comes back when the flag was never set, not FALSE.
     */
    public Boolean getShowPayloadTrailerLicensePlate() {
        return showPayloadTrailerLicensePlate;
    }

    public void setShowPayloadTrailerLicensePlate(Boolean showPayloadTrailerLicensePlate) {
        this.showPayloadTrailerLicensePlate = showPayloadTrailerLicensePlate;
    }

    public Boolean getShowPayloadContainerSeal() {
        return showPayloadContainerSeal;
    }

    public void setShowPayloadContainerSeal(Boolean showPayloadContainerSeal) {
        this.showPayloadContainerSeal = showPayloadContainerSeal;
    }

    public Boolean getContainerNumberRequired() {
        return containerNumberRequired;
    }

    public void setContainerNumberRequired(Boolean containerNumberRequired) {
        this.containerNumberRequired = containerNumberRequired;
    }

    public Boolean getContainerNumberReadOnlyWhenProvided() {
        return containerNumberReadOnlyWhenProvided;
    }

    public void setContainerNumberReadOnlyWhenProvided(Boolean containerNumberReadOnlyWhenProvided) {
        this.containerNumberReadOnlyWhenProvided = containerNumberReadOnlyWhenProvided;
    }

    public Boolean getFinishDriveAfterNavigationDetails() {
        return finishDriveAfterNavigationDetails;
    }

    public void setFinishDriveAfterNavigationDetails(Boolean finishDriveAfterNavigationDetails) {
        this.finishDriveAfterNavigationDetails = finishDriveAfterNavigationDetails;
    }

    public Boolean getFinishDriveAfterPayload() {
        return finishDriveAfterPayload;
    }

    public void setFinishDriveAfterPayload(Boolean finishDriveAfterPayload) {
        this.finishDriveAfterPayload = finishDriveAfterPayload;
    }

    public String getLayoutOptions() {
        return layoutOptions;
    }

    public void setLayoutOptions(String layoutOptions) {
        this.layoutOptions = layoutOptions;
    }

    public boolean isReimbursementHideIfEmpty() {
        return reimbursementHideIfEmpty;
    }

    public void setReimbursementHideIfEmpty(boolean reimbursementHideIfEmpty) {
        this.reimbursementHideIfEmpty = reimbursementHideIfEmpty;
    }

    public boolean isReimbursementConfirmIfExists() {
        return reimbursementConfirmIfExists;
    }

    public void setReimbursementConfirmIfExists(boolean reimbursementConfirmIfExists) {
        this.reimbursementConfirmIfExists = reimbursementConfirmIfExists;
    }

    public boolean isForcePodPictureOrCustomerSignature() {
        return forcePodPictureOrCustomerSignature;
    }

    public void setForcePodPictureOrCustomerSignature(boolean forcePodPictureOrCustomerSignature) {
        this.forcePodPictureOrCustomerSignature = forcePodPictureOrCustomerSignature;
    }

    public boolean isShowPersonStatusDuration() {
        return showPersonStatusDuration;
    }

    public void setShowPersonStatusDuration(boolean showPersonStatusDuration) {
        this.showPersonStatusDuration = showPersonStatusDuration;
    }

    public boolean isAskNextDriveAfterFinish() {
        return askNextDriveAfterFinish;
    }

    public void setAskNextDriveAfterFinish(boolean askNextDriveAfterFinish) {
        this.askNextDriveAfterFinish = askNextDriveAfterFinish;
    }

    public boolean isPayloadStopScanningWhenAmountReached() {
        return payloadStopScanningWhenAmountReached;
    }

    public void setPayloadStopScanningWhenAmountReached(boolean payloadStopScanningWhenAmountReached) {
        this.payloadStopScanningWhenAmountReached = payloadStopScanningWhenAmountReached;
    }

    public boolean isShowCommentPopup() {
        return showCommentPopup;
    }

    public void setShowCommentPopup(boolean showCommentPopup) {
        this.showCommentPopup = showCommentPopup;
    }

    /**
     * Returns the flag stored by setCanReplacePayloadTags, which is false on a new instance.
     */
    public boolean canReplacePayloadTags() {
        return canReplacePayloadTags;
    }

    public void setCanReplacePayloadTags(boolean canReplacePayloadTags) {
        this.canReplacePayloadTags = canReplacePayloadTags;
    }

    /**
     * Value equality over all 48 fields; the 26 primitive flags are compared first with !=, so a
     * single differing flag returns false before any list or nested object is compared.
     */
    @Override
    public boolean equals(final Object o) {
        // Same reference short-circuits to true without comparing fields, which also makes equals
        // reflexive.
        if (this == o) {
            return true;
        }

        // Comparing runtime classes instead of using instanceof means a subclass instance never
        // equals a plain ClientConfiguration, keeping equals symmetric across the hierarchy.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ClientConfiguration that = (ClientConfiguration) o;

        if (rejectOther != that.rejectOther) {
            return false;
        }
        if (hasSignature != that.hasSignature) {
            return false;
        }
        if (hasPictures != that.hasPictures) {
            return false;
        }
        if (hasEmpties != that.hasEmpties) {
            return false;
        }
        if (hasDamage != that.hasDamage) {
            return false;
        }
        if (hasReimbursement != that.hasReimbursement) {
            return false;
        }
        if (canCreateTripOnDevice != that.canCreateTripOnDevice) {
            return false;
        }
        if (canCreateDriveOnDevice != that.canCreateDriveOnDevice) {
            return false;
        }
        if (forceDriveOrder != that.forceDriveOrder) {
            return false;
        }
        if (forceTripOrder != that.forceTripOrder) {
            return false;
        }
        if (canRejectDrive != that.canRejectDrive) {
            return false;
        }
        if (showTotalPayload != that.showTotalPayload) {
            return false;
        }
        if (hideInvoiceDetails != that.hideInvoiceDetails) {
            return false;
        }
        if (useExpectedPayloadAsDefaultActual != that.useExpectedPayloadAsDefaultActual) {
            return false;
        }
        if (showPopupWrongPayload != that.showPopupWrongPayload) {
            return false;
        }
        if (showPopupPayloadIncomplete != that.showPopupPayloadIncomplete) {
            return false;
        }
        if (validateContainerNumbers != that.validateContainerNumbers) {
            return false;
        }
        if (trailerUnitRequired != that.trailerUnitRequired) {
            return false;
        }
        if (reimbursementHideIfEmpty != that.reimbursementHideIfEmpty) {
            return false;
        }
        if (reimbursementConfirmIfExists != that.reimbursementConfirmIfExists) {
            return false;
        }
        if (forcePodPictureOrCustomerSignature != that.forcePodPictureOrCustomerSignature) {
            return false;
        }
        if (showPersonStatusDuration != that.showPersonStatusDuration) {
            return false;
        }
        if (askNextDriveAfterFinish != that.askNextDriveAfterFinish) {
            return false;
        }
        if (payloadStopScanningWhenAmountReached != that.payloadStopScanningWhenAmountReached) {
            return false;
        }
        if (showCommentPopup != that.showCommentPopup) {
            return false;
        }
        if (canReplacePayloadTags != that.canReplacePayloadTags) {
            return false;
        }
        // Null-safe pattern used for each object field: when this side is null the fields match
        // only if the other is null too; otherwise the value's own equals decides. For example
        // null vs null matches, null vs 5L fails and 5L vs 5L matches.
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        // Date.equals compares the millisecond timestamps, so two distinct Date objects for the
        // same instant are equal.
        if (creationDate != null ? !creationDate.equals(that.creationDate) : that.creationDate != null) {
            return false;
        }
        if (scanningBehaviour != null ? !scanningBehaviour.equals(that.scanningBehaviour) : that.scanningBehaviour != null) {
            return false;
        }
        if (maxPicturesForDamage != null ? !maxPicturesForDamage.equals(that.maxPicturesForDamage) : that.maxPicturesForDamage != null) {
            return false;
        }
        if (maxPicturesForPOD != null ? !maxPicturesForPOD.equals(that.maxPicturesForPOD) : that.maxPicturesForPOD != null) {
            return false;
        }
        if (trailerEntityIds != null ? !trailerEntityIds.equals(that.trailerEntityIds) : that.trailerEntityIds != null) {
            return false;
        }
        // List.equals requires equal size and pairwise equal elements in the same order; two empty
        // lists are equal, but an empty list and null are not.
        if (personStatuses != null ? !personStatuses.equals(that.personStatuses) : that.personStatuses != null) {
            return false;
        }
        if (reasons != null ? !reasons.equals(that.reasons) : that.reasons != null) {
            return false;
        }
        if (fuelConfiguration != null ? !fuelConfiguration.equals(that.fuelConfiguration) : that.fuelConfiguration != null) {
            return false;
        }
        if (reimbursementCurrencies != null ? !reimbursementCurrencies.equals(that.reimbursementCurrencies) : that.reimbursementCurrencies != null) {
            return false;
        }
        if (reimbursementMethods != null ? !reimbursementMethods.equals(that.reimbursementMethods) : that.reimbursementMethods != null) {
            return false;
        }
        if (goodsPayloadTypes != null ? !goodsPayloadTypes.equals(that.goodsPayloadTypes) : that.goodsPayloadTypes != null) {
            return false;
        }
        if (goodsPayloadUnits != null ? !goodsPayloadUnits.equals(that.goodsPayloadUnits) : that.goodsPayloadUnits != null) {
            return false;
        }
        if (rejectReasons != null ? !rejectReasons.equals(that.rejectReasons) : that.rejectReasons != null) {
            return false;
        }
        if (statusActions != null ? !statusActions.equals(that.statusActions) : that.statusActions != null) {
            return false;
        }
        // For the boxed flags null matches only null, so a configuration holding FALSE is not
        // equal to one left at null.
        if (showPayloadTrailerLicensePlate != null ? !showPayloadTrailerLicensePlate.equals(that.showPayloadTrailerLicensePlate) : that.showPayloadTrailerLicensePlate != null) {
            return false;
        }
        if (showPayloadContainerSeal != null ? !showPayloadContainerSeal.equals(that.showPayloadContainerSeal) : that.showPayloadContainerSeal != null) {
            return false;
        }
        if (containerNumberRequired != null ? !containerNumberRequired.equals(that.containerNumberRequired) : that.containerNumberRequired != null) {
            return false;
        }
        if (containerNumberReadOnlyWhenProvided != null ? !containerNumberReadOnlyWhenProvided.equals(that.containerNumberReadOnlyWhenProvided) : that.containerNumberReadOnlyWhenProvided != null) {
            return false;
        }
        if (finishDriveAfterNavigationDetails != null ? !finishDriveAfterNavigationDetails.equals(that.finishDriveAfterNavigationDetails) : that.finishDriveAfterNavigationDetails != null) {
            return false;
        }
        if (finishDriveAfterPayload != null ? !finishDriveAfterPayload.equals(that.finishDriveAfterPayload) : that.finishDriveAfterPayload != null) {
            return false;
        }
        // Negation of the same null-safe mismatch test: returns true only when layoutOptions also
        // match, the last of the checks.
        return !(layoutOptions != null ? !layoutOptions.equals(that.layoutOptions) : that.layoutOptions != null);
    }

    /**
     * Combines all fields in a fixed order with the multiply-by-31-and-add scheme; every field
     * that equals compares also feeds the hash, so equal objects always hash alike.
     */
    @Override
    public int hashCode() {
        // Null fields contribute 0 and primitive flags contribute 1 or 0. Worked example: id 1L
        // gives 1; a null creationDate gives 31*1+0 = 31; rejectOther true then gives 31*31+1 =
        // 962.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (creationDate != null ? creationDate.hashCode() : 0);
        result = 31 * result + (rejectOther ? 1 : 0);
        result = 31 * result + (hasSignature ? 1 : 0);
        result = 31 * result + (hasPictures ? 1 : 0);
        result = 31 * result + (hasEmpties ? 1 : 0);
        result = 31 * result + (hasDamage ? 1 : 0);
        result = 31 * result + (hasReimbursement ? 1 : 0);
        result = 31 * result + (canCreateTripOnDevice ? 1 : 0);
        result = 31 * result + (canCreateDriveOnDevice ? 1 : 0);
        result = 31 * result + (forceDriveOrder ? 1 : 0);
        result = 31 * result + (forceTripOrder ? 1 : 0);
        result = 31 * result + (canRejectDrive ? 1 : 0);
        result = 31 * result + (showTotalPayload ? 1 : 0);
        // int arithmetic wraps silently on overflow after repeated multiplication by 31; that is
        // acceptable for a hash and never throws.
        result = 31 * result + (scanningBehaviour != null ? scanningBehaviour.hashCode() : 0);
        result = 31 * result + (maxPicturesForDamage != null ? maxPicturesForDamage.hashCode() : 0);
        result = 31 * result + (maxPicturesForPOD != null ? maxPicturesForPOD.hashCode() : 0);
        result = 31 * result + (hideInvoiceDetails ? 1 : 0);
        result = 31 * result + (useExpectedPayloadAsDefaultActual ? 1 : 0);
        result = 31 * result + (showPopupWrongPayload ? 1 : 0);
        result = 31 * result + (showPopupPayloadIncomplete ? 1 : 0);
        result = 31 * result + (validateContainerNumbers ? 1 : 0);
        result = 31 * result + (trailerEntityIds != null ? trailerEntityIds.hashCode() : 0);
        result = 31 * result + (trailerUnitRequired ? 1 : 0);
        // A list's hash derives from its elements in order, so reordering a list changes this hash
        // just as it changes equality.
        result = 31 * result + (personStatuses != null ? personStatuses.hashCode() : 0);
        result = 31 * result + (reasons != null ? reasons.hashCode() : 0);
        result = 31 * result + (fuelConfiguration != null ? fuelConfiguration.hashCode() : 0);
        result = 31 * result + (reimbursementCurrencies != null ? reimbursementCurrencies.hashCode() : 0);
        result = 31 * result + (reimbursementMethods != null ? reimbursementMethods.hashCode() : 0);
        result = 31 * result + (goodsPayloadTypes != null ? goodsPayloadTypes.hashCode() : 0);
        result = 31 * result + (goodsPayloadUnits != null ? goodsPayloadUnits.hashCode() : 0);
        result = 31 * result + (rejectReasons != null ? rejectReasons.hashCode() : 0);
        result = 31 * result + (statusActions != null ? statusActions.hashCode() : 0);
        // Boolean.hashCode gives 1231 for TRUE and 1237 for FALSE while null contributes 0, so the
        // three states of a boxed flag hash differently.
        result = 31 * result + (showPayloadTrailerLicensePlate != null ? showPayloadTrailerLicensePlate.hashCode() : 0);
        result = 31 * result + (showPayloadContainerSeal != null ? showPayloadContainerSeal.hashCode() : 0);
        result = 31 * result + (containerNumberRequired != null ? containerNumberRequired.hashCode() : 0);
        result = 31 * result + (containerNumberReadOnlyWhenProvided != null ? containerNumberReadOnlyWhenProvided.hashCode() : 0);
        result = 31 * result + (finishDriveAfterNavigationDetails != null ? finishDriveAfterNavigationDetails.hashCode() : 0);
        result = 31 * result + (finishDriveAfterPayload != null ? finishDriveAfterPayload.hashCode() : 0);
        // The order of these lines fixes the hash value; reordering them keeps hashes consistent
        // with equals but yields different numbers.
        result = 31 * result + (layoutOptions != null ? layoutOptions.hashCode() : 0);
        result = 31 * result + (reimbursementHideIfEmpty ? 1 : 0);
        result = 31 * result + (reimbursementConfirmIfExists ? 1 : 0);
        result = 31 * result + (forcePodPictureOrCustomerSignature ? 1 : 0);
        result = 31 * result + (showPersonStatusDuration ? 1 : 0);
        result = 31 * result + (askNextDriveAfterFinish ? 1 : 0);
        result = 31 * result + (payloadStopScanningWhenAmountReached ? 1 : 0);
        result = 31 * result + (showCommentPopup ? 1 : 0);
        result = 31 * result + (canReplacePayloadTags ? 1 : 0);
        // Final value after all 48 fields have been folded in.
        return result;
    }
}
