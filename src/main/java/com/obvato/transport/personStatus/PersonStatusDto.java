/*
 * Describes one selectable person status: its id, type, drive flag, whether free text is allowed
 * as a reason, an optional validity window, its localized labels and an optional list of reasons.
 * As a Localizable it reports the translation type PERSON_STATUS and grows its label map one
 * language at a time through addTranslation. It extends no transfer-object base, so equals and
 * hashCode rest on its own fields alone.
 */
package com.obvato.transport.personStatus;

import com.obvato.transport.translation.Localizable;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ApiModel
public class PersonStatusDto implements Serializable, Localizable {

    @ApiModelProperty(required = true, value = "Whether free text can be given as reason (only for STOP_REASON statuses)")
    private boolean allowOtherReason;

    @ApiModelProperty(required = true, value = "Indicates if this status is drive-related")
    private boolean driveRelated;

    @ApiModelProperty(required = true, value = "Unique identifier of this status")
    private long id;

    /**
     * Keyed by language; it stays null until setLabels or the first addTranslation supplies a map.
     */
    @ApiModelProperty(required = true, value = "Localizations; map with the language as key and its label as value")
    private Map<String, String> labels;

    @ApiModelProperty(required = false, value = "Sorted List of possible PersonStatusReason for this status")
    private List<PersonStatusReasonDto> reasons;

    @ApiModelProperty(required = false, value = "Date from which this status is in use, empty if from the beginning")
    private Date start;

    @ApiModelProperty(required = false, value = "Date until which this status is in use, empty if still in use")
    private Date stop;

    @ApiModelProperty(required = true, value = "Type of this status")
    private PersonStatusTypeDto type;

    public boolean isAllowOtherReason() {
        return allowOtherReason;
    }

    public void setAllowOtherReason(final boolean allowOtherReason) {
        this.allowOtherReason = allowOtherReason;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public Map<String, String> getLabels() {
        return labels;
    }

    public void setLabels(final Map<String, String> labels) {
        this.labels = labels;
    }

    public PersonStatusTypeDto getType() {
        return type;
    }

    public void setType(final PersonStatusTypeDto type) {
        this.type = type;
    }

    public List<PersonStatusReasonDto> getReasons() {
        return reasons;
    }

    public void setReasons(final List<PersonStatusReasonDto> reasons) {
        this.reasons = reasons;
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

    @Override
    public String getTranslationType() {
        return "PERSON_STATUS";
    }

    /**
     * Creates a HashMap on first use, so callers need not set labels beforehand; a second value
     * for the same language key replaces the first.
     */
    @Override
    public void addTranslation(final String languageKey, final String value) {
        if (labels == null) {
            labels = new HashMap<>();
        }
        labels.put(languageKey, value);

    }

    public boolean isDriveRelated() {
        return driveRelated;
    }

    public void setDriveRelated(boolean driveRelated) {
        this.driveRelated = driveRelated;
    }

    /**
     * Accepts any PersonStatusDto, subclasses included. It compares id, allowOtherReason, type by
     * reference (an enum), start, stop and labels, with two nulls counting as equal. The reason
     * list is compared last by List equality, so the same reasons in a different order do not
     * match. driveRelated takes no part, so two statuses that differ only in that flag are equal.
     */
    @Override
    public boolean equals(final Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o instanceof PersonStatusDto) {
            final PersonStatusDto that = (PersonStatusDto) o;

            result = id == that.id && allowOtherReason == that.allowOtherReason && type == that.type
                    && (start != null ? start.equals(that.start) : that.start == null)
                    && (stop != null ? stop.equals(that.stop) : that.stop == null)
                    && (labels != null ? labels.equals(that.labels) : that.labels == null);
            if (result) {
                if (reasons == null) {
                    result = that.reasons == null;
                } else {
                    result = reasons.equals(that.reasons);
                }
            }
        }
        return result;
    }

    /**
     * Hashes the same fields equals compares, also leaving out driveRelated, so equal statuses
     * share a hash. The id's 64 bits are folded into an int by XOR with the upper half.
     */
    @Override
    public int hashCode() {
        int result = (int) (id ^ id >>> 32);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (allowOtherReason ? 1 : 0);
        result = 31 * result + (labels != null ? labels.hashCode() : 0);
        result = 31 * result + (reasons != null ? reasons.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        result = 31 * result + (stop != null ? stop.hashCode() : 0);
        return result;
    }

}
