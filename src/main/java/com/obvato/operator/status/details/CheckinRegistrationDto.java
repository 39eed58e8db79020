/*
 * Reports how a checkin attempt for one status change ended. It points at that change through
 * personStatusChangeId and carries the code used, a success flag and a free-text description. It
 * is a mutable message whose type is always CHECKIN_REGISTRATION. equals and hashCode cover all
 * five fields and the parent's state.
 */
package com.obvato.operator.status.details;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Result of a checkin for a status change, sent as CHECKIN_REGISTRATION.
 */
@ApiModel
public class CheckinRegistrationDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.CHECKIN_REGISTRATION;

    @ApiModelProperty(required = false, value = "Unique identifier")
    private Long id;

    @ApiModelProperty(required = true, value = "Id of the status change")
    private Long personStatusChangeId;

    /**
     * A plain string, not a CodeDto, so only the text is compared for equality.
     */
    @ApiModelProperty(required = false, value = "The code used")
    private String code;

    /**
     * A primitive, so an unset result reads as false and cannot be told apart from a reported
     * failure.
     */
    @ApiModelProperty(required = true, value = "If the checkin succeeded")
    private boolean success;

    @ApiModelProperty(required = false, value = "Description of the result")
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
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final CheckinRegistrationDto that = (CheckinRegistrationDto) o;
        // id is compared too, so two results for the same status change with the same outcome are
        // unequal once their ids differ.
        return Objects.equals(id, that.id)
            && Objects.equals(personStatusChangeId, that.personStatusChangeId)
            && Objects.equals(code, that.code)
            && success == that.success
            && Objects.equals(responseDescription, that.responseDescription);
    }

    @Override
    public int hashCode() {
        // success hashes as 1231 when true and 1237 when false. One value follows it, so changing
        // it from true to false moves the hash by 6 × 31, which is 186.
        return Objects.hash(super.hashCode(), id, personStatusChangeId, code, success, responseDescription);
    }
}
