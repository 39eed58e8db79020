/*
 * Holds four optional text values describing a tool (name, serial number, bare tool number and
 * identifier) in a mutable bean that is read and written through getters and setters and annotated
 * for API documentation. Equality and hashing both cover exactly these four fields, so two
 * instances set to the same values match in hash-based collections.
 */
package com.obvato.app.common.asset;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Model class to represent a bosch tool.
 */
@ApiModel
public class BoschToolMo {
    @ApiModelProperty(value = "Tool name")
    private String toolName;
    @ApiModelProperty(value = "The serial number")
    private String serialNumber;
    @ApiModelProperty(value = "The bare tool number")
    private String bareToolNumber;
    @ApiModelProperty(value = "The identifier")
    private String identifier;

    /**
     * The toolName
     *
     * @return the tool name
     */
    public String getToolName() {
        return toolName;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    /**
     * The serialNumber
     *
     * @return the serial number
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * The bareToolNumber
     *
     * @return the bare tool number
     */
    public String getBareToolNumber() {
        return bareToolNumber;
    }

    public void setBareToolNumber(String bareToolNumber) {
        this.bareToolNumber = bareToolNumber;
    }

    /**
     * The identifier
     *
     * @return the identifier
     */
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object o) {
        boolean out;

        if (this == o) {
            out = true;
        } else if (!(o instanceof BoschToolMo)) {
            out = false;
        } else {
            BoschToolMo that = (BoschToolMo) o;
            // Objects.equals treats two nulls as equal, so fields left unset on both sides still
            // match.
            out = Objects.equals(this.toolName, that.toolName) && Objects.equals(this.serialNumber, that.serialNumber) && Objects.equals(this.bareToolNumber, that.bareToolNumber) && Objects.equals(this.identifier, that.identifier);
        }

        return out;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with multiplier 31, and a null field counts as 0. With
        // toolName "a" (hash 97) and the rest null, the result is 97 × 31³ = 2,889,727; larger
        // values wrap around int without error.
        int result = this.toolName != null ? this.toolName.hashCode() : 0;
        result = 31 * result + (this.serialNumber != null ? this.serialNumber.hashCode() : 0);
        result = 31 * result + (this.bareToolNumber != null ? this.bareToolNumber.hashCode() : 0);
        result = 31 * result + (this.identifier != null ? this.identifier.hashCode() : 0);
        return result;
    }
}
