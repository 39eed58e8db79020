/*
 * Extends the identification payload with the raw identifier value of an ad hoc check-in, and
 * widens equality and hashing to include that value.
 */
package com.obvato.app.time.identification;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class AdHocCheckinRequest extends TimeIdentificationMo implements Serializable {

    @ApiModelProperty(required = true, value = "The identifier value.")
    private String identifierValue;

    public String getIdentifierValue() {
        return identifierValue;
    }

    public void setIdentifierValue(final String identifierValue) {
        this.identifierValue = identifierValue;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = false;

        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else if (super.equals(o)) {
            AdHocCheckinRequest that = (AdHocCheckinRequest) o;
            result = Objects.equals(identifierValue, that.identifierValue);
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Mixing super.hashCode with identifierValue keeps hashing in step with equals, which
        // requires both parts to match.
        return Objects.hash(super.hashCode(), identifierValue);
    }
}
