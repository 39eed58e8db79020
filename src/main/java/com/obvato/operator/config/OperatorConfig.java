/*
 * A serializable bundle of switches for the registration app, plus the status ids for new persons
 * and the list of status triggers. It is the payload of both the customer and the client-profile
 * configuration messages. Seven switches are Boolean objects and four are primitive booleans, so
 * only the first seven can be null, which keeps an unset value apart from false. equals and
 * hashCode cover all thirteen fields.
 */
package com.obvato.operator.config;

import com.obvato.operator.status.PersonStatusTriggerDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Operator (time registration) settings of a customer or client profile.
 */
@ApiModel
public class OperatorConfig implements Serializable {

    /**
     * This is a Boolean, so null means not given; reading it in a condition such as if or &&
     * unboxes it and throws a NullPointerException when it is null.
     */
    @ApiModelProperty(required = false, value = "Auto fill the most relevant checkin site")
    private Boolean autofillSite;

    @ApiModelProperty(required = false, value = "Auto fill the most relevant or last used comment")
    private Boolean autofillComment;

    @ApiModelProperty(required = false, value = "Allow creating a new person in the app")
    private Boolean allowCreatePerson;

    @ApiModelProperty(required = false, value = "Allow manual selecting a person from a list without badging")
    private Boolean allowChoosePersonFromList;

    @ApiModelProperty(required = false, value = "Set status without selecting an advanced id status")
    private Boolean easyId;

    @ApiModelProperty(required = false, value = "Enterprise mode")
    private Boolean enterprise;

    @ApiModelProperty(required = false, value = "Suggest status after badging")
    private Boolean suggestStatus;

    /**
     * This is primitive, so a new instance starts at false; the same holds for the next three
     * identification flags.
     */
    @ApiModelProperty(required = false, value = "Allow viewing your own identifications")
    private boolean allowViewOwnIdentifications;

    @ApiModelProperty(required = false, value = "Allow viewing identifications of others")
    private boolean allowViewOtherIdentifications;

    @ApiModelProperty(required = false, value = "Allow editing your own identifications")
    private boolean allowEditOwnIdentifications;

    @ApiModelProperty(required = false, value = "Allow editing identifications of others")
    private boolean allowEditOtherIdentifications;

    /**
     * Holds status ids, not status objects; the list may be null or empty, and duplicates are kept
     * as given.
     */
    @ApiModelProperty(required = false, value = "Ids of the statuses given to a newly created person")
    private List<Long> statusIdsForNewPerson;

    /**
     * Order matters for equality, because List.equals compares the triggers position by position.
     */
    @ApiModelProperty(required = false, value = "The triggers that register a person status")
    private List<PersonStatusTriggerDto> triggers;

    /**
     * Returns the Boolean as stored, which is null when the setting was never given.
     */
    public Boolean getAutofillSite() {
        return autofillSite;
    }

    public void setAutofillSite(final Boolean autofillSite) {
        this.autofillSite = autofillSite;
    }

    public Boolean getAutofillComment() {
        return autofillComment;
    }

    public void setAutofillComment(final Boolean autofillComment) {
        this.autofillComment = autofillComment;
    }

    public Boolean getAllowCreatePerson() {
        return allowCreatePerson;
    }

    public void setAllowCreatePerson(final Boolean allowCreatePerson) {
        this.allowCreatePerson = allowCreatePerson;
    }

    public Boolean getAllowChoosePersonFromList() {
        return allowChoosePersonFromList;
    }

    public void setAllowChoosePersonFromList(final Boolean allowChoosePersonFromList) {
        this.allowChoosePersonFromList = allowChoosePersonFromList;
    }

    public Boolean getEasyId() {
        return easyId;
    }

    public void setEasyId(final Boolean easyId) {
        this.easyId = easyId;
    }

    public Boolean getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(final Boolean enterprise) {
        this.enterprise = enterprise;
    }

    public Boolean getSuggestStatus() {
        return suggestStatus;
    }

    public void setSuggestStatus(final Boolean suggestStatus) {
        this.suggestStatus = suggestStatus;
    }

    /**
     * The four primitive flags use is getters while the Boolean ones above use get;
     * JavaBeans-based mappers derive property names from these prefixes.
     */
    public boolean isAllowViewOwnIdentifications() {
        return allowViewOwnIdentifications;
    }

    public void setAllowViewOwnIdentifications(final boolean allowViewOwnIdentifications) {
        this.allowViewOwnIdentifications = allowViewOwnIdentifications;
    }

    public boolean isAllowViewOtherIdentifications() {
        return allowViewOtherIdentifications;
    }

    public void setAllowViewOtherIdentifications(final boolean allowViewOtherIdentifications) {
        this.allowViewOtherIdentifications = allowViewOtherIdentifications;
    }

    public boolean isAllowEditOwnIdentifications() {
        return allowEditOwnIdentifications;
    }

    public void setAllowEditOwnIdentifications(final boolean allowEditOwnIdentifications) {
        this.allowEditOwnIdentifications = allowEditOwnIdentifications;
    }

    public boolean isAllowEditOtherIdentifications() {
        return allowEditOtherIdentifications;
    }

    public void setAllowEditOtherIdentifications(final boolean allowEditOtherIdentifications) {
        this.allowEditOtherIdentifications = allowEditOtherIdentifications;
    }

    public List<Long> getStatusIdsForNewPerson() {
        return statusIdsForNewPerson;
    }

    public void setStatusIdsForNewPerson(final List<Long> statusIdsForNewPerson) {
        this.statusIdsForNewPerson = statusIdsForNewPerson;
    }

    public List<PersonStatusTriggerDto> getTriggers() {
        return triggers;
    }

    public void setTriggers(final List<PersonStatusTriggerDto> triggers) {
        this.triggers = triggers;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final OperatorConfig that = (OperatorConfig) o;
        // Boolean fields go through Objects.equals, so null equals null but null does not equal
        // false; the primitives are compared with ==.
        return Objects.equals(autofillSite, that.autofillSite)
            && Objects.equals(autofillComment, that.autofillComment)
            && Objects.equals(allowCreatePerson, that.allowCreatePerson)
            && Objects.equals(allowChoosePersonFromList, that.allowChoosePersonFromList)
            && Objects.equals(easyId, that.easyId)
            && Objects.equals(enterprise, that.enterprise)
            && Objects.equals(suggestStatus, that.suggestStatus)
            && allowViewOwnIdentifications == that.allowViewOwnIdentifications
            && allowViewOtherIdentifications == that.allowViewOtherIdentifications
            && allowEditOwnIdentifications == that.allowEditOwnIdentifications
            && allowEditOtherIdentifications == that.allowEditOtherIdentifications
            && Objects.equals(statusIdsForNewPerson, that.statusIdsForNewPerson)
            && Objects.equals(triggers, that.triggers);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares. A null Boolean adds 0 while false
        // adds 1237, so an unset config and an all-false config hash differently, consistent with
        // equals.
        return Objects.hash(autofillSite, autofillComment, allowCreatePerson, allowChoosePersonFromList, easyId, enterprise, suggestStatus, allowViewOwnIdentifications, allowViewOtherIdentifications, allowEditOwnIdentifications, allowEditOtherIdentifications, statusIdsForNewPerson, triggers);
    }
}
