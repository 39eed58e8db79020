/*
 * Holds one configuration snapshot as a plain data transfer object: a creation date, several lists
 * of selectable values (person statuses, currencies, reimbursement methods, payload types and
 * units, reject reasons), a fuel configuration, two optional picture limits, a few free-form
 * strings and a long set of boolean feature switches. getDataTransferType always reports the fixed
 * TRANSPORT_CONFIGURATION kind inherited from DataTransferObject's contract. Callers fill the
 * object through its setters and read it back through its getters. No method validates, sorts,
 * splits or copies anything, and no field depends on another. equals and hashCode build on the
 * superclass result, so instances compare by value.
 */
package com.obvato.transport.config;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;
import com.obvato.transport.personStatus.PersonStatusDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The Swagger annotations here and on the fields only describe the model for API documentation;
 * "required = true" marks a field in that description but nothing in this class rejects a null or
 * missing value.
 */
@ApiModel
public class ClientConfigurationDto extends DataTransferObject {

    /**
     * Static and final, so every instance reports the same transfer type and no setter can change
     * it; getDataTransferType returns this constant.
     */
    private static final DataTransferType dataTransferType = DataTransferType.TRANSPORT_CONFIGURATION;

    /**
     * Null until setCreationDate is called; the getter returns the same Date object that was
     * passed in, so changing that Date later also changes this configuration.
     */
    @ApiModelProperty(required = true, value = "Date on which configuration was created")
    private Date creationDate;

    /**
     * The setters for this and the other list fields store the caller's list reference as is, so
     * later changes to that list show through this object and through equals and hashCode.
     */
    @ApiModelProperty(required = true, value = "Person statuses")
    private List<PersonStatusDto> personStatuses;

    @ApiModelProperty(required = true, value = "Fuel Configuration")
    private FuelConfigurationDto fuelConfiguration;

    /**
     * The described sort order is not applied here; the list keeps whatever order the caller
     * supplied, and equals treats the same elements in a different order as a difference.
     */
    @ApiModelProperty(required = true, value = "Sorted list of Currencies allowed for Reimbursements")
    private List<CurrencyUnitDto> reimbursementCurrencies;

    @ApiModelProperty(required = true, value = "Sorted list of allowed Reimbursements Methods")
    private List<ReimbursementMethodDto> reimbursementMethods;

    @ApiModelProperty(required = true, value = "Sorted list of used Goods Payload Types")
    private List<GoodsPayloadTypeDto> goodsPayloadTypes;

    @ApiModelProperty(required = true, value = "Sorted list of used Goods Payload Units")
    private List<GoodsPayloadUnitDto> goodsPayloadUnits;

    @ApiModelProperty(required = true, value = "Sorted list of Reject Reasons")
    private List<RejectReasonDto> rejectReasons;

    /**
     * A plain boolean, so it reads false unless setRejectOther(true) is called; the same default
     * holds for every primitive boolean field in this class.
     */
    @ApiModelProperty(required = true, value = "Whether or not it is possible to select \u00e2\u20ac\u0153Other\u00e2\u20ac\ufffd when rejecting a drive")
    private boolean rejectOther;

    @ApiModelProperty(required = true, value = "Whether or not customer is allowed to use signatures")
    private boolean hasSignatures;

    @ApiModelProperty(required = true, value = "Whether or not customer is allowed to use photos")
    private boolean hasPictures;

    @ApiModelProperty(required = true, value = "Whether or not customer is allowed to use empties")
    private boolean hasEmpties;

    @ApiModelProperty(required = true, value = "Whether or not the customer is allowed to report damage")
    private boolean hasDamage;

    @ApiModelProperty(required = true, value = "Container number is required")
    private boolean containerNumberRequired;

    @ApiModelProperty(required = true, value = "Whether or not the customer is allowed to use reimbursements")
    private boolean hasReimbursements;

    @ApiModelProperty(required = true, value = "Whether or not new trips can be created on the device")
    private boolean canCreateTripOnDevice;

    @ApiModelProperty(required = true, value = "Whether or not new drives can be created on the device")
    private boolean canCreateDrivesOnDevice;

    @ApiModelProperty(required = true, value = "Whether or not drive order must be enforced on the device")
    private boolean forceDriveOrder;

    @ApiModelProperty(required = true, value = "Whether or not trip order must be enforced on the device")
    private boolean forceTripOrder;

    @ApiModelProperty(required = true, value = "Whether or not a driver is allowed to reject a drive")
    private boolean canRejectDrive;

    @ApiModelProperty(required = true, value = "Whether the drive status should change based on vehicle movements")
    private boolean automaticStatusChange;

    /**
     * Free-form text with no parsing or allowed-value check in this class; equals compares it by
     * exact string content, so case or spacing differences make two configurations unequal.
     */
    @ApiModelProperty(required = false, value = "Defines the scanning behaviour of the apllication")
    private String scanningBehaviour;

    @ApiModelProperty(required = true, value = "Whether the total payload should be displayed")
    private boolean showTotalPayload;

    /**
     * Optional and may stay null; equals uses Objects.equals, so a null list and an empty list are
     * treated as different values.
     */
    @ApiModelProperty(required = false, value = "A list of actions that should happen at predefined events")
    private List<AutomaticAction> automaticActions;

    /**
     * Boxed Integer rather than int, so "no limit configured" can be null instead of 0; equals and
     * hashCode handle the null through Objects.
     */
    @ApiModelProperty(required = false, value = "Max number of pictures that can be attached to a damage report")
    private Integer maxPicturesForDamage;

    @ApiModelProperty(required = false, value = "Max number of pictures that can be attached as proof of delivery")
    private Integer maxPicturesForPOD;

    /**
     * Documented as not required but declared as a primitive boolean, so an unset value cannot be
     * told apart from an explicit false.
     */
    @ApiModelProperty(required = false, value = "Hide the invoice details")
    private boolean hideInvoiceDetails;

    @ApiModelProperty(required = false, value = "If true, the default values for payload items will be set to the expected quantity. If false, the default values for payload items will be set to zero.")
    private boolean useExpectedPayloadAsDefaultActual;

    @ApiModelProperty(required = false, value = "Show a popup when an item is scanned which is not in the list.")
    private boolean showPopupWrongPayload;

    @ApiModelProperty(required = false, value = "Show a popup when some payload isn't scanned yet.")
    private boolean showPopupPayloadIncomplete;

    @ApiModelProperty(required = true, value = "If container numbers should be validated as international container numbers")
    private boolean validateContainerNumbers;

    /**
     * Kept as one raw string; nothing here splits it on commas or trims entries, so "1,2" and "1,
     * 2" are different values for equals.
     */
    @ApiModelProperty(required = true, value = "Comma separated list of trailer entity-ids")
    private String trailerEntityIds;

    @ApiModelProperty(required = true, value = "Trailer unit id field required")
    private boolean trailerUnitRequired;

    @ApiModelProperty(required = true, value = "Show payload trailer license plate field")
    private boolean showPayloadTrailerLicensePlate;

    @ApiModelProperty(required = true, value = "Show payload container seal field")
    private boolean showPayloadContainerSeal;

    @ApiModelProperty(required = true, value = "Minimize the drive details. Finish button will be shown on first detail-screen")
    private boolean finishDriveAfterNavigationDetails;

    @ApiModelProperty(required = true, value = "Minimize the drive details. Finish button will be shown on payload detail-screen")
    private boolean finishDriveAfterPayload;

    /**
     * Opaque string passed through unchanged; this class does not interpret its format.
     */
    @ApiModelProperty(required = true, value = "Layout options")
    private String layoutOptions;

    @ApiModelProperty(required = true, value = "Container number read only when provided")
    private boolean containerNumberReadOnlyWhenProvided;

    @ApiModelProperty(required = true, value = "Reimbursement hide if empty")
    private boolean reimbursementHideIfEmpty;

    @ApiModelProperty(required = true, value = "Reimbursment confirm if exists")
    private boolean reimbursementConfirmIfExists;

    @ApiModelProperty(required = true, value = "Force POD picture or customer signature")
    private boolean forcePodPictureOrCustomerSignature;

    @ApiModelProperty(required = true, value = "Show person status duration")
    private boolean showPersonStatusDuration;

    @ApiModelProperty(required = true, value = "Ask next drive after finish")
    private boolean askNextDriveAfterFinish;

    @ApiModelProperty(required = true, value = "Payload stop scanning when amount reached")
    private boolean payloadStopScanningWhenAmountReached;

    @ApiModelProperty(required = true, value = "Show comment popup")
    private boolean showCommentPopup;

    /**
     * Unlike the fields above it has no ApiModelProperty annotation, so the generated Swagger
     * model gives it no description or required marker.
     */
    private boolean canReplacePayloadTags;

    /**
     * Overrides the superclass hook with the static constant, so the result does not depend on any
     * instance state.
     */
    @Override
    public DataTransferType getDataTransferType() {

        return dataTransferType;
    }

    /**
     * Returns null if the date was never set.
     */
    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(final Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Returns the stored FuelConfigurationDto reference, or null if none was set.
     */
    public FuelConfigurationDto getFuelConfiguration() {
        return fuelConfiguration;
    }

    public void setFuelConfiguration(final FuelConfigurationDto fuelConfiguration) {
        this.fuelConfiguration = fuelConfiguration;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it modify this object.
     */
    public List<PersonStatusDto> getPersonStatuses() {
        return personStatuses;
    }

    public void setPersonStatuses(final List<PersonStatusDto> personStatuses) {
        this.personStatuses = personStatuses;
    }

    public List<CurrencyUnitDto> getReimbursementCurrencies() {
        return reimbursementCurrencies;
    }

    public void setReimbursementCurrencies(final List<CurrencyUnitDto> reimbursementCurrencies) {
        this.reimbursementCurrencies = reimbursementCurrencies;
    }

    public List<ReimbursementMethodDto> getReimbursementMethods() {
        return reimbursementMethods;
    }

    public void setReimbursementMethods(final List<ReimbursementMethodDto> reimbursementMethods) {
        this.reimbursementMethods = reimbursementMethods;
    }

    public List<GoodsPayloadTypeDto> getGoodsPayloadTypes() {
        return goodsPayloadTypes;
    }

    public void setGoodsPayloadTypes(final List<GoodsPayloadTypeDto> goodsPayloadTypes) {
        this.goodsPayloadTypes = goodsPayloadTypes;
    }

    public List<GoodsPayloadUnitDto> getGoodsPayloadUnits() {
        return goodsPayloadUnits;
    }

    public void setGoodsPayloadUnits(final List<GoodsPayloadUnitDto> goodsPayloadUnits) {
        this.goodsPayloadUnits = goodsPayloadUnits;
    }

    public List<RejectReasonDto> getRejectReasons() {
        return rejectReasons;
    }

    public void setRejectReasons(final List<RejectReasonDto> rejectReasons) {
        this.rejectReasons = rejectReasons;
    }

    public boolean isCanCreateDrivesOnDevice() {
        return canCreateDrivesOnDevice;
    }

    public void setCanCreateDrivesOnDevice(final boolean canCreateDrivesOnDevice) {
        this.canCreateDrivesOnDevice = canCreateDrivesOnDevice;
    }

    public boolean isCanCreateTripOnDevice() {
        return canCreateTripOnDevice;
    }

    public void setCanCreateTripOnDevice(final boolean canCreateTripOnDevice) {
        this.canCreateTripOnDevice = canCreateTripOnDevice;
    }

    public boolean isCanRejectDrive() {
        return canRejectDrive;
    }

    public void setCanRejectDrive(final boolean canRejectDrive) {
        this.canRejectDrive = canRejectDrive;
    }

    public boolean isForceDriveOrder() {
        return forceDriveOrder;
    }

    public void setForceDriveOrder(final boolean forceDriveOrder) {
        this.forceDriveOrder = forceDriveOrder;
    }

    public boolean isForceTripOrder() {
        return forceTripOrder;
    }

    public void setForceTripOrder(final boolean forceTripOrder) {
        this.forceTripOrder = forceTripOrder;
    }

    public boolean isHasDamage() {
        return hasDamage;
    }

    public void setHasDamage(final boolean hasDamage) {
        this.hasDamage = hasDamage;
    }

    public boolean isHasEmpties() {
        return hasEmpties;
    }

    public void setHasEmpties(final boolean hasEmpties) {
        this.hasEmpties = hasEmpties;
    }

    public boolean isHasPictures() {
        return hasPictures;
    }

    public void setHasPictures(final boolean hasPictures) {
        this.hasPictures = hasPictures;
    }

    public boolean isHasSignatures() {
        return hasSignatures;
    }

    public void setHasSignatures(final boolean hasSignatures) {
        this.hasSignatures = hasSignatures;
    }

    public boolean isRejectOther() {
        return rejectOther;
    }

    public void setRejectOther(final boolean rejectOther) {
        this.rejectOther = rejectOther;
    }

    public boolean isHasReimbursements() {
        return hasReimbursements;
    }

    public void setHasReimbursements(final boolean hasReimbursements) {
        this.hasReimbursements = hasReimbursements;
    }

    public void setAutomaticStatusChange(boolean automaticStatusChange) {
        this.automaticStatusChange = automaticStatusChange;
    }

    public boolean isAutomaticStatusChange() {
        return automaticStatusChange;
    }

    public String getScanningBehaviour() {
        return scanningBehaviour;
    }

    public void setScanningBehaviour(String scanningBehaviour) {
        this.scanningBehaviour = scanningBehaviour;
    }

    public List<AutomaticAction> getAutomaticActions() {
        return automaticActions;
    }

    public void setAutomaticActions(List<AutomaticAction> automaticActions) {
        this.automaticActions = automaticActions;
    }

    public void setShowTotalPayload(boolean showTotalPayload) {
        this.showTotalPayload = showTotalPayload;
    }

    public boolean isShowTotalPayload() {
        return showTotalPayload;
    }

    /**
     * getHideInvoiceDetails and isHideInvoiceDetails both return this same field, so either
     * accessor name gives the same result.
     */
    public boolean getHideInvoiceDetails() {
        return hideInvoiceDetails;
    }

    public void setHideInvoiceDetails(boolean hideInvoiceDetails) {
        this.hideInvoiceDetails = hideInvoiceDetails;
    }

    /**
     * Shares its field with isUseExpectedPayloadAsDefaultActual further down; both return the same
     * value.
     */
    public boolean getUseExpectedPayloadAsDefaultActual() {
        return useExpectedPayloadAsDefaultActual;
    }

    public void setUseExpectedPayloadAsDefaultActual(boolean useExpectedPayloadAsDefaultActual) {
        this.useExpectedPayloadAsDefaultActual = useExpectedPayloadAsDefaultActual;
    }

    public boolean isHideInvoiceDetails() {
        return hideInvoiceDetails;
    }

    public boolean isUseExpectedPayloadAsDefaultActual() {
        return useExpectedPayloadAsDefaultActual;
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

    /**
     * Accepts null to clear the limit; there is no range check, so zero or negative numbers are
     * stored as given.
     */
    public void setMaxPicturesForDamage(Integer maxPicturesForDamage) {
        this.maxPicturesForDamage = maxPicturesForDamage;
    }

    public Integer getMaxPicturesForDamage() {
        return maxPicturesForDamage;
    }

    public void setMaxPicturesForPOD(Integer maxPicturesForPOD) {
        this.maxPicturesForPOD = maxPicturesForPOD;
    }

    public Integer getMaxPicturesForPOD() {
        return maxPicturesForPOD;
    }

    /**
     * Stores the raw comma-separated text without validation.
     */
    public void setTrailerEntityIds(String trailerEntityIds) { this.trailerEntityIds = trailerEntityIds; }

    public String getTrailerEntityIds() { return trailerEntityIds; }

    public void setTrailerUnitRequired(boolean trailerUnitRequired) { this.trailerUnitRequired = trailerUnitRequired; }

    /**
     * Same field as isTrailerUnitRequired; the get and is forms return the same value.
     */
    public boolean getTrailerUnitRequired() { return trailerUnitRequired; }

    public void setShowPayloadTrailerLicensePlate(boolean showPayloadTrailerLicensePlate) { this.showPayloadTrailerLicensePlate = showPayloadTrailerLicensePlate; }

    public boolean getShowPayloadTrailerLicensePlate() { return showPayloadTrailerLicensePlate; }

    public void setShowPayloadContainerSeal(boolean showPayloadContainerSeal) { this.showPayloadContainerSeal = showPayloadContainerSeal; }

    public boolean getShowPayloadContainerSeal() { return showPayloadContainerSeal; }

    public void setContainerNumberRequired(boolean containerNumberRequired) { this.containerNumberRequired = containerNumberRequired; }

    /**
     * Same field as isContainerNumberRequired, which appears further down.
     */
    public boolean getContainerNumberRequired() { return containerNumberRequired; }

    public boolean isFinishDriveAfterNavigationDetails() {
        return finishDriveAfterNavigationDetails;
    }

    public void setFinishDriveAfterNavigationDetails(boolean finishDriveAfterNavigationDetails) {
        this.finishDriveAfterNavigationDetails = finishDriveAfterNavigationDetails;
    }

    /**
     * Duplicate "is" accessor for the field also exposed by getTrailerUnitRequired.
     */
    public boolean isTrailerUnitRequired() {
        return trailerUnitRequired;
    }

    public boolean isShowPayloadTrailerLicensePlate() {
        return showPayloadTrailerLicensePlate;
    }

    public boolean isShowPayloadContainerSeal() {
        return showPayloadContainerSeal;
    }

    public boolean isContainerNumberRequired() {
        return containerNumberRequired;
    }

    public boolean isFinishDriveAfterPayload() {
        return finishDriveAfterPayload;
    }

    public void setFinishDriveAfterPayload(boolean finishDriveAfterPayload) {
        this.finishDriveAfterPayload = finishDriveAfterPayload;
    }

    /**
     * Paired with getContainerNumberReadOnlyWhenProvided; both read the same boolean.
     */
    public boolean isContainerNumberReadOnlyWhenProvided() {
        return containerNumberReadOnlyWhenProvided;
    }

    public void setLayoutOptions(String layoutOptions) {
        this.layoutOptions = layoutOptions;
    }

    public String getLayoutOptions() {
        return layoutOptions;
    }

    public void setContainerNumberReadOnlyWhenProvided(boolean containerNumberReadOnlyWhenProvided) {
        this.containerNumberReadOnlyWhenProvided = containerNumberReadOnlyWhenProvided;
    }

    public boolean getContainerNumberReadOnlyWhenProvided() {
        return containerNumberReadOnlyWhenProvided;
    }

    public void setReimbursementHideIfEmpty(boolean reimbursementHideIfEmpty) { this.reimbursementHideIfEmpty = reimbursementHideIfEmpty; }

    public boolean getReimbursementHideIfEmpty() { return reimbursementHideIfEmpty; }

    public void setReimbursementConfirmIfExists(boolean reimbursementConfirmIfExists) { this.reimbursementConfirmIfExists = reimbursementConfirmIfExists; }

    public boolean getReimbursementConfirmIfExists() { return reimbursementConfirmIfExists; }

    public void setForcePodPictureOrCustomerSignature(boolean forcePodPictureOrCustomerSignature) { this.forcePodPictureOrCustomerSignature = forcePodPictureOrCustomerSignature; }

    public boolean getForcePodPictureOrCustomerSignature() { return forcePodPictureOrCustomerSignature; }

    public void setShowPersonStatusDuration(boolean showPersonStatusDuration) { this.showPersonStatusDuration = showPersonStatusDuration; }

    public boolean getShowPersonStatusDuration() { return showPersonStatusDuration; }

    public void setAskNextDriveAfterFinish(boolean askNextDriveAfterFinish) { this.askNextDriveAfterFinish = askNextDriveAfterFinish; }

    public boolean getAskNextDriveAfterFinish() { return askNextDriveAfterFinish; }

    public void setPayloadStopScanningWhenAmountReached(boolean payloadStopScanningWhenAmountReached) { this.payloadStopScanningWhenAmountReached = payloadStopScanningWhenAmountReached; }

    public boolean getPayloadStopScanningWhenAmountReached() { return payloadStopScanningWhenAmountReached; }

    public void setShowCommentPopup(boolean showCommentPopup) { this.showCommentPopup = showCommentPopup; }

    public boolean getShowCommentPopup() { return showCommentPopup; }

    /**
     * Value equality built in three gates: identity, exact runtime class plus superclass equality,
     * then a field-by-field comparison. The first difference found makes the result false.
     */
    @Override
    public boolean equals(final Object o) {

        // Starts as true so that only the branches that find a mismatch need to assign it; the
        // method keeps one return at the end.
        boolean equal = true;

        // Same reference short-circuits to true without reading any field.
        if (this == o) {
            equal = true;
        } else if (o == null || getClass() != o.getClass()) {
            equal = false;
        } else if (!super.equals(o)) {
            equal = false;
        } else {
            // The cast is safe at this point because the class check above has already confirmed
            // the exact runtime type.
            final ClientConfigurationDto that = (ClientConfigurationDto) o;
            // Primitive booleans are compared with != first, then reference fields through
            // Objects.equals, which treats two nulls as equal and one null as unequal. For
            // example, creationDate null on both sides passes, while null against any Date fails.
            // Lists use their own equals, so order matters: [A, B] against [B, A] gives false.
            // When a field is added, it needs a term here and a matching entry in hashCode.
            if (rejectOther != that.rejectOther || hasSignatures != that.hasSignatures || hasPictures != that.hasPictures
                    || hasEmpties != that.hasEmpties || hasDamage != that.hasDamage || hasReimbursements != that.hasReimbursements
                    || canCreateTripOnDevice != that.canCreateTripOnDevice || canCreateDrivesOnDevice != that.canCreateDrivesOnDevice
                    || forceDriveOrder != that.forceDriveOrder || forceTripOrder != that.forceTripOrder
                    || canRejectDrive != that.canRejectDrive || automaticStatusChange != that.automaticStatusChange
                    || showTotalPayload != that.showTotalPayload || hideInvoiceDetails != that.hideInvoiceDetails
                    || useExpectedPayloadAsDefaultActual != that.useExpectedPayloadAsDefaultActual
                    || showPopupWrongPayload != that.showPopupWrongPayload || showPopupPayloadIncomplete != that.showPopupPayloadIncomplete
                    || validateContainerNumbers != that.validateContainerNumbers
                    || trailerUnitRequired != that.trailerUnitRequired
                    || showPayloadTrailerLicensePlate != that.showPayloadTrailerLicensePlate
                    || showPayloadContainerSeal != that.showPayloadContainerSeal
                    || containerNumberRequired != that.containerNumberRequired
                    || finishDriveAfterNavigationDetails != that.finishDriveAfterNavigationDetails
                    || finishDriveAfterPayload != that.finishDriveAfterPayload
                    || containerNumberReadOnlyWhenProvided != that.containerNumberReadOnlyWhenProvided
                    || reimbursementHideIfEmpty != that.reimbursementHideIfEmpty
                    || reimbursementConfirmIfExists != that.reimbursementConfirmIfExists
                    || forcePodPictureOrCustomerSignature != that.forcePodPictureOrCustomerSignature
                    || showPersonStatusDuration != that.showPersonStatusDuration
                    || askNextDriveAfterFinish != that.askNextDriveAfterFinish
                    || payloadStopScanningWhenAmountReached != that.payloadStopScanningWhenAmountReached
                    || showCommentPopup != that.showCommentPopup
                    || !Objects.equals(creationDate, that.creationDate)
                    || !Objects.equals(personStatuses, that.personStatuses)
                    || !Objects.equals(fuelConfiguration, that.fuelConfiguration)
                    || !Objects.equals(reimbursementCurrencies, that.reimbursementCurrencies)
                    || !Objects.equals(reimbursementMethods, that.reimbursementMethods)
                    || !Objects.equals(goodsPayloadTypes, that.goodsPayloadTypes)
                    || !Objects.equals(goodsPayloadUnits, that.goodsPayloadUnits)
                    || !Objects.equals(rejectReasons, that.rejectReasons)
                    || !Objects.equals(scanningBehaviour, that.scanningBehaviour)
                    || !Objects.equals(automaticActions, that.automaticActions)
                    || !Objects.equals(maxPicturesForDamage, that.maxPicturesForDamage)
                    || !Objects.equals(maxPicturesForPOD, that.maxPicturesForPOD)
                    || !Objects.equals(trailerEntityIds, that.trailerEntityIds)
                    || !Objects.equals(layoutOptions, that.layoutOptions)) {
                // Any single differing field is enough to make the whole comparison false.
                equal = false;
            }
        }
        // Reached from every branch above, so all outcomes leave through this one return.
        return equal;
    }

    /**
     * Builds the hash from the superclass hash plus the same fields that equals compares, so two
     * instances that equals accepts also produce the same hash, provided the superclass keeps that
     * rule for its own state.
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes each boolean and places every value in an array, hashing null entries
        // as 0. Because the list fields are stored by reference, changing a list after the object
        // is put into a hash-based collection changes its hash and can make it unreachable there.
        return Objects.hash(super.hashCode(), creationDate, personStatuses, fuelConfiguration, reimbursementCurrencies, reimbursementMethods, goodsPayloadTypes,
                goodsPayloadUnits, rejectReasons, rejectOther, hasSignatures, hasPictures, hasEmpties, hasDamage, hasReimbursements, canCreateTripOnDevice,
                canCreateDrivesOnDevice, forceDriveOrder, forceTripOrder, canRejectDrive, automaticStatusChange,
                scanningBehaviour, showTotalPayload, automaticActions, maxPicturesForDamage, maxPicturesForPOD, hideInvoiceDetails,
                useExpectedPayloadAsDefaultActual, showPopupWrongPayload, showPopupPayloadIncomplete, validateContainerNumbers, trailerEntityIds, trailerUnitRequired, showPayloadTrailerLicensePlate,
                showPayloadContainerSeal, containerNumberRequired, finishDriveAfterNavigationDetails, finishDriveAfterPayload, layoutOptions,
                containerNumberReadOnlyWhenProvided, reimbursementHideIfEmpty, reimbursementConfirmIfExists, forcePodPictureOrCustomerSignature,
                showPersonStatusDuration, askNextDriveAfterFinish, payloadStopScanningWhenAmountReached, showCommentPopup);
    }

    /**
     * Plain setter like the others; the flag reads false until it is called.
     */
    public void setCanReplacePayloadTags(boolean canReplacePayloadTags) {
        this.canReplacePayloadTags = canReplacePayloadTags;
    }

    /**
     * Returns the flag exactly as the last call to setCanReplacePayloadTags left it.
     */
    public boolean isCanReplacePayloadTags() {
        return canReplacePayloadTags;
    }
}
