/*
 * Holds one edit made to an operator person status change as a serializable bean: an internal id,
 * the id of the change it edits, the time of the edit, the edited values, and a progress value.
 * The progress value records whether saving the edit to the server is under way, succeeded or
 * failed. Every field is read and written through a plain getter and setter with no checks, so any
 * field may be null. equals and hashCode both cover all fifteen fields, so two instances match
 * only when every stored value matches.
 */
package com.obvato.obvatoOperatorV2Lib.entity.status;

import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.IdentifierType;
import com.obvato.commissioningServiceLib.entity.operator.PersonRoleType;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents a modification to a {@link OperatorPersonStatusChange}.
 */
public class OperatorPersonStatusChangeModification implements Serializable
{
    /**
     * ID for internal database.
     */
    private Long id;

    /**
     * Originating Operator Person Status Change ID for internal database.
     */
    private Long personStatusChangeId;

    /**
     * New timestamp of the modification (time of the edit made).
     */
    private Date modificationTimestamp;

    /**
     * Corresponds with {@link OperatorPersonStatusChange#registrationTimestamp}.
     */
    private Date registrationTimestamp;

    /**
     * The site that is associated with the modified status change.
     */
    private Long siteId;

    /**
     * Modified comment.
     */
    private String comment;

    /**
     * Modified person identifier of the status change.
     */
    private Long personIdentifier;

    /**
     * Type of the person identifier of the status change.
     */
    private IdentifierType identifierType;

    /**
     * Modified identifier that belongs to the change.
     */
    private String identifier;

    /**
     * Modified coordinate of the status change.
     */
    private Coordinate coordinate;

    /**
     * Modified asset identifier of the status change.
     */
    private Long assetIdentifier;

    /**
     * Modified person role type of the status change.
     */
    private PersonRoleType roleType;

    /**
     * Corresponds with {@link OperatorPersonStatusChange#personStatusDescription}.
     */
    private String personStatusDescription;

    /**
     * Corresponds with {@link OperatorPersonStatusChange#personStatusTranslation}.
     */
    private String personStatusTranslation;

    /**
     * What progress has the modification been in saving to the server.
     */
    private OperatorPersonStatusChangeProgress progress;

    /**
     * Null until an id is set. Because id takes part in equals and hashCode, an unsaved instance
     * and the same data after it receives an id are not equal.
     */
    public Long getId()
    {
        return id;
    }

    public void setId(final Long p_id)
    {
        id = p_id;
    }

    public Long getPersonStatusChangeId()
    {
        return personStatusChangeId;
    }

    /**
     * Links this edit to the status change it modifies. Nothing here checks that the referenced
     * change exists.
     */
    public void setPersonStatusChangeId(final Long personStatusChangeId)
    {
        this.personStatusChangeId = personStatusChangeId;
    }

    public Date getModificationTimestamp()
    {
        return modificationTimestamp;
    }

    /**
     * Stores the caller's Date reference as is. If the caller later mutates that Date, this
     * object's state and hash code change with it.
     */
    public void setModificationTimestamp(final Date p_modificationTimestamp)
    {
        modificationTimestamp = p_modificationTimestamp;
    }

    /**
     * Returns the stored Date itself, not a copy. Mutating the returned value alters this object.
     */
    public Date getRegistrationTimestamp()
    {
        return registrationTimestamp;
    }

    public void setRegistrationTimestamp(final Date p_registrationTimestamp)
    {
        registrationTimestamp = p_registrationTimestamp;
    }

    public Long getSiteId()
    {
        return siteId;
    }

    public void setSiteId(final Long p_siteId)
    {
        siteId = p_siteId;
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment(final String p_comment)
    {
        comment = p_comment;
    }

    public Long getPersonIdentifier()
    {
        return personIdentifier;
    }

    public void setPersonIdentifier(final Long p_personIdentifier)
    {
        personIdentifier = p_personIdentifier;
    }

    public IdentifierType getIdentifierType()
    {
        return identifierType;
    }

    public void setIdentifierType(final IdentifierType p_identifierType)
    {
        identifierType = p_identifierType;
    }

    public String getIdentifier()
    {
        return identifier;
    }

    public void setIdentifier(final String p_identifier)
    {
        identifier = p_identifier;
    }

    public Coordinate getCoordinate()
    {
        return coordinate;
    }

    /**
     * In equals the coordinate is compared with Coordinate's own equals. Two separately built
     * coordinates therefore match only as far as that method allows.
     */
    public void setCoordinate(final Coordinate p_coordinate)
    {
        coordinate = p_coordinate;
    }

    public Long getAssetIdentifier()
    {
        return assetIdentifier;
    }

    public void setAssetIdentifier(final Long p_assetIdentifier)
    {
        assetIdentifier = p_assetIdentifier;
    }

    public PersonRoleType getRoleType()
    {
        return roleType;
    }

    public void setRoleType(final PersonRoleType p_roleType)
    {
        roleType = p_roleType;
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

    public OperatorPersonStatusChangeProgress getProgress()
    {
        return progress;
    }

    /**
     * Progress also takes part in equals and hashCode. Moving an edit from IN_PROGRESS to OK or
     * FAILED makes it unequal to an earlier copy and changes its hash, so take it out of any
     * hash-based set or map before updating it.
     */
    public void setProgress(final OperatorPersonStatusChangeProgress progress)
    {
        this.progress = progress;
    }

    /**
     * Returns true for the same reference. Otherwise the runtime class must match exactly, so a
     * subclass instance never equals a base instance. All fields are then compared, with two nulls
     * counting as equal and a null against a non-null counting as different.
     */
    @Override
    public boolean equals(final Object o)
    {
        boolean equal = false;

        if (this == o)
        {
            equal = true;
        }
        else if (o != null && getClass() == o.getClass())
        {
            final OperatorPersonStatusChangeModification that = (OperatorPersonStatusChangeModification) o;

            // The terms are joined with &&, so comparison stops at the first mismatch. For
            // example, two edits that differ only in comment (null versus "x") fail at the comment
            // term. identifierType, roleType and progress are compared with ==, so they match only
            // when both refer to the same instance; every other field uses equals.
            equal = (id != null ? id.equals(that.id) : that.id == null) && (personStatusChangeId != null ? personStatusChangeId.equals(that.personStatusChangeId) : that.personStatusChangeId == null)
                && (modificationTimestamp != null ? modificationTimestamp.equals(that.modificationTimestamp) : that
                    .modificationTimestamp == null)
                && (registrationTimestamp != null ? registrationTimestamp.equals(that.registrationTimestamp)
                    : that.registrationTimestamp == null) && (siteId != null ? siteId.equals(that.siteId) : that.siteId == null)
                && (comment != null ? comment.equals(that.comment) : that.comment == null) && (personIdentifier != null ? personIdentifier.equals(that.personIdentifier) : that.personIdentifier == null)
                && identifierType == that.identifierType && (identifier != null ? identifier.equals(that.identifier) : that.identifier == null)
                && (coordinate != null ? coordinate.equals(that.coordinate) : that.coordinate == null)
                && (assetIdentifier != null ? assetIdentifier.equals(that.assetIdentifier) : that.assetIdentifier == null)
                && roleType == that.roleType && (personStatusDescription != null ? personStatusDescription.equals(that.personStatusDescription)
                    : that.personStatusDescription == null)
                && (personStatusTranslation != null ? personStatusTranslation.equals(that.personStatusTranslation)
                    : that.personStatusTranslation == null)
                && progress == that.progress;
        }

        return equal;
    }

    /**
     * Uses exactly the fields that equals compares, so equal instances always get equal hashes.
     */
    @Override
    public int hashCode()
    {
        // Folds the fields with a multiplier of 31: starting from id's hash, each later field
        // multiplies the running value by 31 and adds its own hash, with null counting as 0. With
        // every field null the result is 0. With only id set to 1L, that 1 is multiplied by 31
        // fourteen times, which overflows and wraps silently in int arithmetic.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (personStatusChangeId != null ? personStatusChangeId.hashCode() : 0);
        result = 31 * result + (modificationTimestamp != null ? modificationTimestamp.hashCode() : 0);
        result = 31 * result + (registrationTimestamp != null ? registrationTimestamp.hashCode() : 0);
        result = 31 * result + (siteId != null ? siteId.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (personIdentifier != null ? personIdentifier.hashCode() : 0);
        result = 31 * result + (identifierType != null ? identifierType.hashCode() : 0);
        result = 31 * result + (identifier != null ? identifier.hashCode() : 0);
        result = 31 * result + (coordinate != null ? coordinate.hashCode() : 0);
        result = 31 * result + (assetIdentifier != null ? assetIdentifier.hashCode() : 0);
        result = 31 * result + (roleType != null ? roleType.hashCode() : 0);
        result = 31 * result + (personStatusDescription != null ? personStatusDescription.hashCode() : 0);
        result = 31 * result + (personStatusTranslation != null ? personStatusTranslation.hashCode() : 0);
        // progress is an enum, and enum hashCode is identity-based, so the final value can differ
        // between runs. Do not persist or compare hashes across processes.
        result = 31 * result + (progress != null ? progress.hashCode() : 0);
        return result;
    }
}
