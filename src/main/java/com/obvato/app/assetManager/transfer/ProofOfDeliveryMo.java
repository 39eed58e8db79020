/*
 * Serializable proof-of-delivery data holding the name of a person and a remark, both optional. It
 * has no id, so two proofs are equal exactly when both strings match, with null compared safely.
 */
package com.obvato.app.assetManager.transfer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Proof of delivery of a transfer.
 */
@ApiModel
public class ProofOfDeliveryMo implements Serializable {

    @ApiModelProperty(required = false, value = "Name of the person")
    private String name;

    @ApiModelProperty(required = false, value = "Remark")
    private String remark;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ProofOfDeliveryMo that = (ProofOfDeliveryMo) o;
        // Both fields may be null; Objects.equals treats null equal to null, so two empty proofs
        // are equal.
        return Objects.equals(name, that.name)
            && Objects.equals(remark, that.remark);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields, so an empty proof still hashes without an exception.
        return Objects.hash(name, remark);
    }
}
