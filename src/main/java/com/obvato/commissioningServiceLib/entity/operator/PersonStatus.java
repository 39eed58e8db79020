/*
 * Describes one status a person can be set to: a type, two boolean flags, a start and stop date
 * and a list of per-language labels. The flags are primitives and start as false; every other
 * field starts null. All seven fields, the label list included, decide equality and the hash code.
 */
package com.obvato.commissioningServiceLib.entity.operator;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Status a person can be set to (legacy pilot person status), with its translations.
 */
public class PersonStatus implements Serializable {
    private Long id;
    /**
     * Compared with Objects.equals; null matches only null.
     */
    private PersonStatusType type;
    /**
     * Primitive, so an unset flag reads false and equals compares it with ==; Objects.hash boxes
     * it to a Boolean.
     */
    private boolean allowOtherReason;
    private boolean driveRelated;
    private Date start;
    private Date stop;
    /**
     * Kept as the list given to setTranslations; List.equals compares it element by element in
     * order, so reordered labels or null against an empty list make two statuses unequal.
     */
    private List<PersonStatusLocalized> translations;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public PersonStatusType getType() {
        return type;
    }

    public void setType(PersonStatusType type) {
        this.type = type;
    }

    public boolean isAllowOtherReason() {
        return allowOtherReason;
    }

    public void setAllowOtherReason(boolean allowOtherReason) {
        this.allowOtherReason = allowOtherReason;
    }

    public boolean isDriveRelated() {
        return driveRelated;
    }

    public void setDriveRelated(boolean driveRelated) {
        this.driveRelated = driveRelated;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    public List<PersonStatusLocalized> getTranslations() {
        return translations;
    }

    public void setTranslations(List<PersonStatusLocalized> translations) {
        this.translations = translations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass keeps instances of subclasses unequal to a PersonStatus.
        if (o == null || getClass() != o.getClass()) return false;
        PersonStatus that = (PersonStatus) o;
        return Objects.equals(id, that.id)
                && Objects.equals(type, that.type)
                && allowOtherReason == that.allowOtherReason
                && driveRelated == that.driveRelated
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop)
                && Objects.equals(translations, that.translations);
    }

    @Override
    public int hashCode() {
        // Matches the fields used in equals, so statuses that are equal hash alike; changing a
        // field or the shared list while the status is held in a hash-based collection hides it
        // from lookups.
        return Objects.hash(id, type, allowOtherReason, driveRelated, start, stop, translations);
    }
}
