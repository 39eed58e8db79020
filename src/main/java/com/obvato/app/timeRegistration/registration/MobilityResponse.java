/*
 * Wraps the outcome of a mobility operation in a single MobilityResult value that is set through
 * the constructor.
 */
package com.obvato.app.timeRegistration.registration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class MobilityResponse implements Serializable {

    @ApiModelProperty(value = "The result of the operation", required = true)
    private MobilityResult result;

    /**
     * The only constructor takes the result, so unlike SetWorkHoursResponse there is no
     * no-argument constructor.
     */
    public MobilityResponse(final MobilityResult result) {
        this.result = result;
    }

    public MobilityResult getResult() {
        return this.result;
    }

    public void setResult(final MobilityResult result) {
        this.result = result;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = true;

        if (this != o) {
            if (o != null && this.getClass() == o.getClass()) {
                final MobilityResponse that = (MobilityResponse) o;
                if (this.result != that.result) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Hashes just the result. A null result gives 31, the Arrays.hashCode value for a one-element
     * array holding null.
     */
    @Override public int hashCode() {
        return Objects.hash(this.result);
    }

    /**
     * The possible outcomes; unlike PauseResult this includes NOT_FOUND.
     */
    public enum MobilityResult {
        OK,
        ALREADY_EXISTS,
        NOT_FOUND,
        LOCKED,
    }
}
