/*
 * A serializable holder with no base class. equals and hashCode cover all five fields, including
 * the local id, so two records with the same outcome but different ids are not equal.
 */
package com.obvato.obvatoOperatorV2Lib.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * Outcome of a check-in that the server reports for one person status change.
 */
public class CheckinRegistration implements Serializable {

    private Long id;
    private Long personStatusChangeId;
    private String code;
    /**
     * A primitive, so an unset value reads as false rather than null. A new object therefore looks
     * like a failed check-in until setSuccess is called.
     */
    private boolean success;
    private String responseDescription;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getPersonStatusChangeId() {
        return personStatusChangeId;
    }

    public void setPersonStatusChangeId(final Long personStatusChangeId) {
        this.personStatusChangeId = personStatusChangeId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(final boolean success) {
        this.success = success;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setResponseDescription(final String responseDescription) {
        this.responseDescription = responseDescription;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final CheckinRegistration that = (CheckinRegistration) o;
        // success is compared with == because it is a primitive. The other fields go through
        // Objects.equals, so null fields do not throw.
        return Objects.equals(id, that.id)
                && Objects.equals(personStatusChangeId, that.personStatusChangeId)
                && Objects.equals(code, that.code)
                && success == that.success
                && Objects.equals(responseDescription, that.responseDescription);
    }

    @Override
    public int hashCode() {
        // success is boxed to Boolean for the hash, contributing 1231 when true and 1237 when
        // false.
        return Objects.hash(id, personStatusChangeId, code, success, responseDescription);
    }
}
