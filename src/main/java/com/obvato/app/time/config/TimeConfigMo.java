/*
 * Carries one operator's time and check-in feature flags as a Swagger-documented model, filled
 * from an OperatorConfig when it is constructed. The constructor copies ten of the eleven flags
 * from the operator settings. It leaves hasCheckin at false, so that flag must be set afterwards
 * with its setter. Each flag can then be read or overridden through its getter and setter pair.
 * equals and hashCode both work over all eleven flags.
 */
package com.obvato.app.time.config;

import com.obvato.operator.config.OperatorConfig;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class TimeConfigMo implements Serializable {

    /**
     * The constructor never assigns this flag, so it reads false until setHasCheckin is called,
     * and it only affects equality once it has been set.
     */
    @ApiModelProperty(required = true, value = "If the user is allowed to view checkin")
    private boolean hasCheckin;
    /**
     * Initializer values on this and the following fields run before the constructor body, which
     * then replaces each of them with the value read from the operator configuration.
     */
    @ApiModelProperty(required = true, value = "Auto fill the most relevant checkin site")
    private boolean autofillSite = false;
    @ApiModelProperty(required = true, value = "Auto fill the most relevant or last used comment")
    private boolean autofillComment = false;
    @ApiModelProperty(required = true, value = "Allow creating a new person in the app")
    private boolean allowCreatePerson = true;
    @ApiModelProperty(required = true, value = "Allow manual selecting a person from a list without badging")
    private boolean allowChoosePersonFromList = true;
    @ApiModelProperty(required = true, value = "Set status without selecting an advanced id status")
    private boolean easyId = false;
    @ApiModelProperty(required = true, value = "Suggest status after badging")
    private boolean suggestStatus = false;
    @ApiModelProperty(required = true, value = "Allow viewing your own identifications")
    private boolean allowViewOwnIdentifications;
    @ApiModelProperty(required = true, value = "Allow viewing identifications of others")
    private boolean allowViewOtherIdentifications;
    @ApiModelProperty(required = true, value = "Allow editing your own identifications")
    private boolean allowEditOwnIdentifications;
    @ApiModelProperty(required = true, value = "Allow editing identifications of others")
    private boolean allowEditOtherIdentifications;

    /**
     * operatorConfig must not be null, because it is dereferenced on the first line and a null
     * would throw NullPointerException before any flag is copied.
     */
    public TimeConfigMo(final OperatorConfig operatorConfig) {
        this.autofillSite = operatorConfig.getAutofillSite();
        this.autofillComment = operatorConfig.getAutofillComment();
        this.allowCreatePerson = operatorConfig.getAllowCreatePerson();
        this.allowChoosePersonFromList = operatorConfig.getAllowChoosePersonFromList();
        this.easyId = operatorConfig.getEasyId();
        // Boolean.TRUE.equals turns a null result into false, so suggestStatus becomes true only
        // when the configuration explicitly returns true.
        this.suggestStatus = Boolean.TRUE.equals(operatorConfig.getSuggestStatus());
        this.allowViewOwnIdentifications = operatorConfig.isAllowViewOwnIdentifications();
        this.allowViewOtherIdentifications = operatorConfig.isAllowViewOtherIdentifications();
        this.allowEditOwnIdentifications = operatorConfig.isAllowEditOwnIdentifications();
        this.allowEditOtherIdentifications = operatorConfig.isAllowEditOtherIdentifications();
    }

    public boolean isSuggestStatus() {
        return suggestStatus;
    }

    public void setSuggestStatus(final boolean suggestStatus) {
        this.suggestStatus = suggestStatus;
    }

    public boolean isAutofillSite() {
        return autofillSite;
    }

    public void setAutofillSite(final boolean autofillSite) {
        this.autofillSite = autofillSite;
    }

    public boolean isAutofillComment() {
        return autofillComment;
    }

    /**
     * The parameter is named autofillLastComment but it is written to the autofillComment field.
     */
    public void setAutofillComment(final boolean autofillLastComment) {
        this.autofillComment = autofillLastComment;
    }

    public boolean isAllowCreatePerson() {
        return allowCreatePerson;
    }

    public void setAllowCreatePerson(final boolean allowCreatePerson) {
        this.allowCreatePerson = allowCreatePerson;
    }

    public boolean isAllowChoosePersonFromList() {
        return allowChoosePersonFromList;
    }

    public void setAllowChoosePersonFromList(final boolean allowChoosePersonFromList) {
        this.allowChoosePersonFromList = allowChoosePersonFromList;
    }

    public boolean isEasyId() {
        return easyId;
    }

    public void setEasyId(final boolean easyId) {
        this.easyId = easyId;
    }

    public boolean isHasCheckin() {
        return hasCheckin;
    }

    public void setHasCheckin(final boolean hasCheckin) {
        this.hasCheckin = hasCheckin;
    }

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

    /**
     * The getClass comparison means a subclass instance never equals a plain TimeConfigMo, even
     * when every flag matches.
     */
    @Override
    public boolean equals(final Object o) {

        // The result starts as true and becomes false only when the type check fails or some flag
        // differs.
        boolean result = true;

        if (this == o) {
            result = true;
        } else if ((o == null) || (getClass() != o.getClass())) {
            result = false;
        } else {

            TimeConfigMo that = (TimeConfigMo) o;

            // A single differing flag is enough to return false. For example, two objects that
            // differ only in hasCheckin are not equal.
            if (autofillSite != that.autofillSite ||
                autofillComment != that.autofillComment ||
                allowCreatePerson != that.allowCreatePerson ||
                allowChoosePersonFromList != that.allowChoosePersonFromList ||
                easyId != that.easyId ||
                suggestStatus != that.suggestStatus ||
                hasCheckin != that.hasCheckin ||
                allowViewOwnIdentifications != that.allowViewOwnIdentifications ||
                allowViewOtherIdentifications != that.allowViewOtherIdentifications ||
                allowEditOwnIdentifications != that.allowEditOwnIdentifications ||
                allowEditOtherIdentifications != that.allowEditOtherIdentifications) {

                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven flags that equals compares, so equal objects always share a hash.
        // A setter call changes the hash, so an instance must not be changed while it is stored in
        // a hashed collection.
        return Objects.hash(autofillSite, autofillComment, allowCreatePerson, allowChoosePersonFromList, easyId,
            suggestStatus, hasCheckin, allowViewOwnIdentifications,
            allowViewOtherIdentifications, allowEditOwnIdentifications, allowEditOtherIdentifications);
    }
}
