/*
 * Defines one person status: its device actions, display translations, behaviour flags, code rule
 * and validity period. It is a plain serializable bean used as an element of
 * PersonStatusDbUpdateDto, not a message itself. It has no parent state, so equals and hashCode
 * use only its ten fields. Boolean fields read false until set, and reference fields read null.
 */
package com.obvato.operator.status;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * An operator person status; the description is its key.
 */
@ApiModel
public class PersonStatusDto implements Serializable {

    @ApiModelProperty(required = true, value = "Description (key) of the status")
    private String description;

    /**
     * Duplicate actions are kept, and their number and order count for equality, so
     * [START_FUEL_APP] and [START_FUEL_APP, START_FUEL_APP] differ.
     */
    @ApiModelProperty(required = false, value = "Actions started with this status")
    private List<PersonStatusActionDto> actions;

    @ApiModelProperty(required = true, value = "If the person leaves the vehicle with this status")
    private boolean autoLeaveVehicle;

    /**
     * Keys are language strings. A language with no entry has no label here, and this class picks
     * no fallback.
     */
    @ApiModelProperty(required = false, value = "Translations; map with the language as key and the label as value")
    private Map<String, String> translations;

    @ApiModelProperty(required = true, value = "If a free comment is allowed")
    private boolean allowCustomComment;

    /**
     * The required flag is not enforced, so this may stay null. It is compared with
     * Objects.equals.
     */
    @ApiModelProperty(required = true, value = "If code is required, optional or not allowed")
    private CodeBehavior codeBehavior;

    @ApiModelProperty(required = true, value = "If this status is a privacy status")
    private boolean privacy;

    @ApiModelProperty(required = true, value = "If this status triggers a checkin")
    private boolean checkin;

    /**
     * start and stop are independent nullable Dates. Nothing here checks their order or decides
     * whether the status is valid at a given time.
     */
    @ApiModelProperty(required = false, value = "Start of validity")
    private Date start;

    @ApiModelProperty(required = false, value = "End of validity")
    private Date stop;

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public List<PersonStatusActionDto> getActions() {
        return actions;
    }

    public void setActions(final List<PersonStatusActionDto> actions) {
        this.actions = actions;
    }

    public boolean isAutoLeaveVehicle() {
        return autoLeaveVehicle;
    }

    public void setAutoLeaveVehicle(final boolean autoLeaveVehicle) {
        this.autoLeaveVehicle = autoLeaveVehicle;
    }

    public Map<String, String> getTranslations() {
        return translations;
    }

    public void setTranslations(final Map<String, String> translations) {
        this.translations = translations;
    }

    public boolean isAllowCustomComment() {
        return allowCustomComment;
    }

    public void setAllowCustomComment(final boolean allowCustomComment) {
        this.allowCustomComment = allowCustomComment;
    }

    public CodeBehavior getCodeBehavior() {
        return codeBehavior;
    }

    public void setCodeBehavior(final CodeBehavior codeBehavior) {
        this.codeBehavior = codeBehavior;
    }

    public boolean isPrivacy() {
        return privacy;
    }

    public void setPrivacy(final boolean privacy) {
        this.privacy = privacy;
    }

    public boolean isCheckin() {
        return checkin;
    }

    public void setCheckin(final boolean checkin) {
        this.checkin = checkin;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(final Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(final Date stop) {
        this.stop = stop;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PersonStatusDto that = (PersonStatusDto) o;
        // Primitive flags are compared with == and object fields null-safely with Objects.equals.
        // translations compare as maps, so entry order never matters, unlike the actions list.
        return Objects.equals(description, that.description)
            && Objects.equals(actions, that.actions)
            && autoLeaveVehicle == that.autoLeaveVehicle
            && Objects.equals(translations, that.translations)
            && allowCustomComment == that.allowCustomComment
            && Objects.equals(codeBehavior, that.codeBehavior)
            && privacy == that.privacy
            && checkin == that.checkin
            && Objects.equals(start, that.start)
            && Objects.equals(stop, that.stop);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each boolean, which hashes to 1231 for true and 1237 for false.
        // privacy has three values after it, so flipping it from false to true moves the hash by
        // -6 times 31 cubed, which is -178746.
        return Objects.hash(description, actions, autoLeaveVehicle, translations, allowCustomComment, codeBehavior, privacy, checkin, start, stop);
    }
}
