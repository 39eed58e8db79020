/*
 * Returns the outcome of setting a person's pause time as one PauseResult value.
 */
package com.obvato.app.timeRegistration.registration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class SetPauseResponse implements Serializable {

    @ApiModelProperty(value = "The result of the operation", required = true)
    private PauseResult result;

    /**
     * The only constructor requires the result; there is no no-argument constructor.
     */
    public SetPauseResponse(final PauseResult result) {
        this.result = result;
    }

    public PauseResult getResult() {
        return this.result;
    }

    public void setResult(final PauseResult result) {
        this.result = result;
    }

    /**
     * Equal when both hold the same enum constant or both hold null. Any other class, including a
     * subclass, is unequal.
     */
    @Override
    public boolean equals(final Object o) {
        boolean result = true;

        if (this != o) {
            if (o != null && this.getClass() == o.getClass()) {
                final SetPauseResponse that = (SetPauseResponse) o;
                if (this.result != that.result) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override public int hashCode() {
        return Objects.hash(this.result);
    }

    /**
     * Three outcomes, without the NOT_FOUND and FORBIDDEN_ACTIVITY values that WorkHoursResult
     * has.
     */
    public enum PauseResult {
        OK,
        ALREADY_EXISTS,
        LOCKED,
    }
}
