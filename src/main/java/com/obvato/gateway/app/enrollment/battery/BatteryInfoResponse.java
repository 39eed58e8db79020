/*
 * Response listing the available batteries together with an instructions URL, as a mutable bean
 * with value equality over both fields.
 */
package com.obvato.gateway.app.enrollment.battery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

/**
 * Holds battery information response.
 */
@ApiModel
public class BatteryInfoResponse {

    @ApiModelProperty(required = true, value = "URL to installation instructions page")
    private Collection<BatteryMo> batteries;

    @ApiModelProperty(required = true, value = "URL to installation instructions page")
    private String instructionsUrl;

    public Collection<BatteryMo> getBatteries() {
        return batteries;
    }

    /**
     * Keeps the given collection reference, so later changes the caller makes to that collection
     * show through this response.
     */
    public void setBatteries(Collection<BatteryMo> batteries) {
        this.batteries = batteries;
    }

    public String getInstructionsUrl() {
        return instructionsUrl;
    }

    public void setInstructionsUrl(String instructionsUrl) {
        this.instructionsUrl = instructionsUrl;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BatteryInfoResponse that = (BatteryInfoResponse) o;
        // Collection equality delegates to the stored implementation's equals, so whether order
        // matters depends on that type; two null collections match.
        return Objects.equals(batteries, that.batteries) &&
                Objects.equals(instructionsUrl, that.instructionsUrl);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Covers the same two fields as equals, so the hash also follows the collection's own
        // hashCode.
        return Objects.hash(batteries, instructionsUrl);
    }

}
