/*
 * Carries one scan to be resolved: the scanned identifier string, the technology that produced it,
 * and an optional flag asking that the result be checked against application token restrictions.
 * It is a serializable bean whose equals and hashCode cover all three fields.
 */
package com.obvato.app.common.asset;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Model class to represent a request for an entity to be scanned.
 */
@ApiModel
public class EntityScanRequest implements Serializable {
    /** The identifier. */
    @ApiModelProperty(required = true, value = "The identifier")
    private String identifier;

    /** The scan type. */
    @ApiModelProperty(required = true, value = "The type of identifier that was scanned")
    private ScanType scanType;

    /** If the result should be validated on the application token restrictions. */
    @ApiModelProperty(required = false, value = "If the result should be validated on the application token restrictions")
    private Boolean filterApplicationToken;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public ScanType getScanType() {
        return scanType;
    }

    public void setScanType(ScanType scanType) {
        this.scanType = scanType;
    }

    public Boolean getFilterApplicationToken() {
        return filterApplicationToken;
    }

    public void setFilterApplicationToken(Boolean filterApplicationToken) {
        this.filterApplicationToken = filterApplicationToken;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;

        if (this == o) {
            equal = true;
        } else if ((o != null) && (this.getClass() == o.getClass())) {
            EntityScanRequest that = (EntityScanRequest) o;
            // filterApplicationToken is a Boolean, so null, false and true are three distinct
            // states here, and an unset flag does not equal an explicit false.
            equal = Objects.equals(identifier, that.identifier) &&
                Objects.equals(scanType, that.scanType) &&
                Objects.equals(filterApplicationToken, that.filterApplicationToken);
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal requests hash alike; a null field still
        // takes part in the hash.
        return Objects.hash(identifier, scanType, filterApplicationToken);
    }

}
