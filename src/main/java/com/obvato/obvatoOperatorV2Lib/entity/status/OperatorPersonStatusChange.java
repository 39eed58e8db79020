/*
 * Represents one person status registration as a Serializable bean. It holds what triggered the
 * registration; the site, comment and time; the person and how they were identified; the
 * coordinate and unit; the role; the deletion and progress state; and the status description with
 * its translation. It carries both a local id and a server id. equals and hashCode compare all
 * eighteen fields, so two records of the same registration differ as soon as any one field, such
 * as progress or deleted, differs.
 */
package com.obvato.obvatoOperatorV2Lib.entity.status;

import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.IdentifierType;
import com.obvato.commissioningServiceLib.entity.operator.PersonRoleType;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A registration of a person status; obvatoId is the server id, personIdentifier and assetIdentifier are local person and unit ids.
 */
public class OperatorPersonStatusChange implements Serializable {

    /**
     * Boxed, so it is null until assigned. obvatoId is set separately, so either id can be null
     * while the other holds a value.
     */
    private Long id;
    private Long obvatoId;
    private PersonStatusTrigger triggerReason;  // stored by ordinal
    private Long siteId;
    private String comment;
    /**
     * A mutable Date kept by reference, so changing the passed Date later changes this
     * registration's timestamp and its hash.
     */
    private Date registrationTimestamp;
    private Long personIdentifier;
    private IdentifierType identifierType;  // stored by IdentifierType.getKey()
    /**
     * Kept as a String beside identifierType, which is a separate field. equals compares both, so
     * the same string under another identifier type gives an unequal record.
     */
    private String identifier;
    private Coordinate coordinate;
    private Long assetIdentifier;
    private PersonRoleType roleType;  // stored by ordinal
    /**
     * Primitive, so a new registration reads as not deleted. The flag is part of equals, so
     * marking a record deleted makes it unequal to its earlier copy.
     */
    private boolean deleted;
    /**
     * The description and translation are plain strings rather than a reference to an
     * OperatorPersonStatus, so this record keeps whatever text was set here, even if a status
     * object changes later.
     */
    private String personStatusDescription;
    private String personStatusTranslation;
    private Long personAssociation;
    private Long unitAssociation;
    /**
     * Progress is compared and hashed like every other field, so updating it on an object already
     * stored in a HashSet leaves that object under its old hash.
     */
    private OperatorPersonStatusChangeProgress progress;  // stored by ordinal

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getObvatoId() {
        return obvatoId;
    }

    public void setObvatoId(final Long obvatoId) {
        this.obvatoId = obvatoId;
    }

    public PersonStatusTrigger getTriggerReason() {
        return triggerReason;
    }

    public void setTriggerReason(final PersonStatusTrigger triggerReason) {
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

    public IdentifierType getIdentifierType() {
        return identifierType;
    }

    public void setIdentifierType(final IdentifierType identifierType) {
        this.identifierType = identifierType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(final Coordinate coordinate) {
        this.coordinate = coordinate;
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

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(final boolean deleted) {
        this.deleted = deleted;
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

    public Long getPersonAssociation() {
        return personAssociation;
    }

    public void setPersonAssociation(final Long personAssociation) {
        this.personAssociation = personAssociation;
    }

    public Long getUnitAssociation() {
        return unitAssociation;
    }

    public void setUnitAssociation(final Long unitAssociation) {
        this.unitAssociation = unitAssociation;
    }

    public OperatorPersonStatusChangeProgress getProgress() {
        return progress;
    }

    public void setProgress(final OperatorPersonStatusChangeProgress progress) {
        this.progress = progress;
    }

    /**
     * Compares seventeen fields with Objects.equals and the primitive deleted with ==. Because
     * getClass is compared, a subclass never matches.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final OperatorPersonStatusChange that = (OperatorPersonStatusChange) o;
        return Objects.equals(id, that.id)
                && Objects.equals(obvatoId, that.obvatoId)
                && Objects.equals(triggerReason, that.triggerReason)
                && Objects.equals(siteId, that.siteId)
                && Objects.equals(comment, that.comment)
                && Objects.equals(registrationTimestamp, that.registrationTimestamp)
                && Objects.equals(personIdentifier, that.personIdentifier)
                && Objects.equals(identifierType, that.identifierType)
                && Objects.equals(identifier, that.identifier)
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(assetIdentifier, that.assetIdentifier)
                && Objects.equals(roleType, that.roleType)
                && deleted == that.deleted
                && Objects.equals(personStatusDescription, that.personStatusDescription)
                && Objects.equals(personStatusTranslation, that.personStatusTranslation)
                && Objects.equals(personAssociation, that.personAssociation)
                && Objects.equals(unitAssociation, that.unitAssociation)
                && Objects.equals(progress, that.progress);
    }

    /**
     * Hashes the same eighteen values, boxing deleted, so equal records get equal hashes. Any
     * setter call made after the object goes into a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, obvatoId, triggerReason, siteId, comment, registrationTimestamp, personIdentifier, identifierType, identifier, coordinate, assetIdentifier, roleType, deleted, personStatusDescription, personStatusTranslation, personAssociation, unitAssociation, progress);
    }
}
