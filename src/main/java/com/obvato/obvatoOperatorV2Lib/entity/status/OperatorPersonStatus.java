/*
 * Defines one person status: its description, the actions it performs, switches for leaving the
 * vehicle automatically, custom comments, privacy and check-in, a code behaviour, translations per
 * language, and an optional start and stop date. It is a Serializable bean, and equals and
 * hashCode use all ten fields rather than the description alone.
 */
package com.obvato.obvatoOperatorV2Lib.entity.status;

import com.obvato.obvatoOperatorV2Lib.entity.CodeBehaviorEnum;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * An operator person status; the description is its key. translations maps a language to the text.
 */
public class OperatorPersonStatus implements Serializable {

    private String description;
    /**
     * Kept as a List, so the same actions in a different order make two statuses unequal.
     */
    private List<PersonStatusAction> actions;  // stored by ordinal
    /**
     * The primitive booleans start false on a new instance, so autoLeaveVehicle,
     * allowCustomComment, privacy and checkin all read false until they are set.
     */
    private boolean autoLeaveVehicle;
    private Map<String, String> translations;
    private boolean allowCustomComment;
    private CodeBehaviorEnum codeBehavior;  // stored by ordinal
    private boolean privacy;
    private boolean checkin;
    /**
     * Both dates can be null and are mutable. The setters keep the caller's Date references, so
     * later changes to those objects change this status and its hash.
     */
    private Date start;
    private Date stop;

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public List<PersonStatusAction> getActions() {
        return actions;
    }

    public void setActions(final List<PersonStatusAction> actions) {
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

    public CodeBehaviorEnum getCodeBehavior() {
        return codeBehavior;
    }

    public void setCodeBehavior(final CodeBehaviorEnum codeBehavior) {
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

    /**
     * Two statuses with the same description but, say, a different translations map or stop date
     * are not equal here. Maps compare by content, lists compare in order, and because getClass is
     * compared, a subclass never matches.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final OperatorPersonStatus that = (OperatorPersonStatus) o;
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
        return Objects.hash(description, actions, autoLeaveVehicle, translations, allowCustomComment, codeBehavior, privacy, checkin, start, stop);
    }
}
