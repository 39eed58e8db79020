/*
 * Carries one person status registration as a message that also holds a position, with plain
 * getters and setters over nullable fields and no validation of its own. The static constant fixes
 * the message type, so every instance reports PERSON_STATUS_CHANGE whatever its fields hold.
 * equals and hashCode cover all twelve instance fields plus the parent's state, and both list the
 * same fields, so equal objects hash alike in sets or as map keys. Instances are mutable, so
 * changing a field after adding one to a hash-based collection changes its hash.
 */
package com.obvato.operator.status;

import com.obvato.gateway.entity.person.PersonIdentifierType;
import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;
import com.obvato.gateway.identification.PersonRoleType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * A person status registration, sent as PERSON_STATUS_CHANGE.
 */
@ApiModel
public class PersonStatusChangeDto extends DataTransferObjectWithPosition {

    /**
     * Static, so every instance shares it and it stays out of equals and hashCode.
     */
    private static final DataTransferType dataTransferType = DataTransferType.PERSON_STATUS_CHANGE;

    @ApiModelProperty(required = false, value = "Unique identifier of the status change; null until the server assigns it")
    private Long id;

    @ApiModelProperty(required = false, value = "What registered the status")
    private PersonStatusTriggerDto triggerReason;

    @ApiModelProperty(required = false, value = "Id of the site")
    private Long siteId;

    @ApiModelProperty(required = false, value = "Comment")
    private String comment;

    /**
     * The required flags only describe the API model. The setters still accept null, so a caller
     * building a registration must fill the timestamp and status description itself.
     */
    @ApiModelProperty(required = true, value = "Time of the registration")
    private Date registrationTimestamp;

    /**
     * personIdentifier, identifierType and identifier are independent fields that nothing here
     * keeps consistent, so any of them may be null while the others are set.
     */
    @ApiModelProperty(required = false, value = "Id of the person")
    private Long personIdentifier;

    @ApiModelProperty(required = false, value = "Type of the identifier used")
    private PersonIdentifierType identifierType;

    @ApiModelProperty(required = false, value = "The identifier used")
    private String identifier;

    @ApiModelProperty(required = false, value = "Id of the asset (unit)")
    private Long assetIdentifier;

    @ApiModelProperty(required = false, value = "Role of the person on the asset")
    private PersonRoleType roleType;

    /**
     * The key and its translated label are separate strings that equals compares one by one, so
     * the same registration with a label in another language is not equal.
     */
    @ApiModelProperty(required = true, value = "Description (key) of the person status")
    private String personStatusDescription;

    @ApiModelProperty(required = false, value = "Translated person status")
    private String personStatusTranslation;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public PersonStatusTriggerDto getTriggerReason() {
        return triggerReason;
    }

    public void setTriggerReason(final PersonStatusTriggerDto triggerReason) {
        this.triggerReason = triggerReason;
    }

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteId(final Long siteId) {
        this.siteId = siteId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public Date getRegistrationTimestamp() {
        return registrationTimestamp;
    }

    public void setRegistrationTimestamp(final Date registrationTimestamp) {
        this.registrationTimestamp = registrationTimestamp;
    }

    public Long getPersonIdentifier() {
        return personIdentifier;
    }

    public void setPersonIdentifier(final Long personIdentifier) {
        this.personIdentifier = personIdentifier;
    }

    public PersonIdentifierType getIdentifierType() {
        return identifierType;
    }

    public void setIdentifierType(final PersonIdentifierType identifierType) {
        this.identifierType = identifierType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public Long getAssetIdentifier() {
        return assetIdentifier;
    }

    public void setAssetIdentifier(final Long assetIdentifier) {
        this.assetIdentifier = assetIdentifier;
    }

    public PersonRoleType getRoleType() {
        return roleType;
    }

    public void setRoleType(final PersonRoleType roleType) {
        this.roleType = roleType;
    }

    public String getPersonStatusDescription() {
        return personStatusDescription;
    }

    public void setPersonStatusDescription(final String personStatusDescription) {
        this.personStatusDescription = personStatusDescription;
    }

    public String getPersonStatusTranslation() {
        return personStatusTranslation;
    }

    public void setPersonStatusTranslation(final String personStatusTranslation) {
        this.personStatusTranslation = personStatusTranslation;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to this type, even with the same fields. The parent's equals must also agree
        // before any field here is checked.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final PersonStatusChangeDto that = (PersonStatusChangeDto) o;
        // Objects.equals treats two nulls as equal. A registration with no id therefore equals
        // another with no id and the same content, but not one whose id is set, such as null
        // against 42.
        return Objects.equals(id, that.id)
            && Objects.equals(triggerReason, that.triggerReason)
            && Objects.equals(siteId, that.siteId)
            && Objects.equals(comment, that.comment)
            && Objects.equals(registrationTimestamp, that.registrationTimestamp)
            && Objects.equals(personIdentifier, that.personIdentifier)
            && Objects.equals(identifierType, that.identifierType)
            && Objects.equals(identifier, that.identifier)
            && Objects.equals(assetIdentifier, that.assetIdentifier)
            && Objects.equals(roleType, that.roleType)
            && Objects.equals(personStatusDescription, that.personStatusDescription)
            && Objects.equals(personStatusTranslation, that.personStatusTranslation);
    }

    @Override
    public int hashCode() {
        // Objects.hash mixes in the parent hash first, then each field in the order equals checks
        // them, and a null field adds 0. If only id changes from null to 7, the result moves by 7
        // times 31 to the eleventh power, wrapped to int, because eleven values follow id.
        return Objects.hash(super.hashCode(), id, triggerReason, siteId, comment, registrationTimestamp, personIdentifier, identifierType, identifier, assetIdentifier, roleType, personStatusDescription, personStatusTranslation);
    }
}
