/*
 * Bundles operator settings into one Serializable bean: the autofill switches, the permissions to
 * create a person and to choose one from a list, the easy id and enterprise flags, the status ids
 * given to a new person, and the triggers list. The flags are Boolean wrappers, so each can be
 * true, false or null. equals and hashCode compare all nine fields, and the two lists are compared
 * in order.
 */
package com.obvato.obvatoOperatorV2Lib.entity.config;

import com.obvato.obvatoOperatorV2Lib.entity.status.PersonStatusTrigger;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Operator configuration; one class for the customer and the client profile configuration tables.
 */
public class OperatorConfiguration implements Serializable {

    private Long id;
    /**
     * Boxed Boolean: a null setting is distinct from false in equals. Unboxing a null value, as in
     * if (config.getAutofillSite()), throws NullPointerException, so callers must handle null, and
     * the same holds for the other Boolean flags.
     */
    private Boolean autofillSite;
    private Boolean autofillComment;
    private Boolean allowCreatePerson;
    private Boolean allowChoosePersonFromList;
    private Boolean easyId;
    private Boolean enterprise;
    /**
     * Holds the status ids as Longs. List.equals is order-sensitive, so [3, 7] and [7, 3] make two
     * otherwise identical configurations unequal.
     */
    private List<Long> statusIdsForNewPerson;
    /**
     * Comparison and hashing go through the list, so the same triggers in another order also count
     * as a different configuration.
     */
    private List<PersonStatusTrigger> triggers;  // stored by ordinal

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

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

    public List<Long> getStatusIdsForNewPerson() {
        return statusIdsForNewPerson;
    }

    public void setStatusIdsForNewPerson(final List<Long> statusIdsForNewPerson) {
        this.statusIdsForNewPerson = statusIdsForNewPerson;
    }

    public List<PersonStatusTrigger> getTriggers() {
        return triggers;
    }

    public void setTriggers(final List<PersonStatusTrigger> triggers) {
        this.triggers = triggers;
    }

    /**
     * Objects.equals treats two null Booleans, or two null lists, as equal, but a null never
     * equals false or an empty list.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final OperatorConfiguration that = (OperatorConfiguration) o;
        return Objects.equals(id, that.id)
                && Objects.equals(autofillSite, that.autofillSite)
                && Objects.equals(autofillComment, that.autofillComment)
                && Objects.equals(allowCreatePerson, that.allowCreatePerson)
                && Objects.equals(allowChoosePersonFromList, that.allowChoosePersonFromList)
                && Objects.equals(easyId, that.easyId)
                && Objects.equals(enterprise, that.enterprise)
                && Objects.equals(statusIdsForNewPerson, that.statusIdsForNewPerson)
                && Objects.equals(triggers, that.triggers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, autofillSite, autofillComment, allowCreatePerson, allowChoosePersonFromList, easyId, enterprise, statusIdsForNewPerson, triggers);
    }
}
