/*
 * Adds the client device's longitude, latitude and odometer, all optional, to the data transfer
 * header; subclasses still name the concrete transfer type. hasCoordinate and hasOdometer let
 * callers check for values before unboxing them.
 */
package com.obvato.gateway.entity.stomp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public abstract class DataTransferObjectWithPosition extends DataTransferObject {

    @ApiModelProperty(required = false,value = "The longitude of the Client Device when this data transfer was created")
    protected Double longitude;
    @ApiModelProperty(required = false,value = "The latitude of the Client Device when this data transfer was created")
    protected Double latitude;
    @ApiModelProperty(required = false,value = "The odometer of the Client Device when this data transfer was created")
    protected Long odometer;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getOdometer() {
        return odometer;
    }

    public void setOdometer(Long odometer) {
        this.odometer = odometer;
    }

    /**
     * A coordinate counts only when both parts are present; a lone latitude or longitude gives
     * false.
     */
    public boolean hasCoordinate() {
        return longitude != null && latitude != null;
    }

    public boolean hasOdometer() {
        return odometer != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Header fields are checked first through super.equals, so two instances match only when
        // their headers also match. The position fields then compare with Double.equals and
        // Long.equals.
        if (o instanceof DataTransferObjectWithPosition && super.equals(o)) {
            DataTransferObjectWithPosition that = (DataTransferObjectWithPosition) o;

            return
                    (longitude != null ? longitude.equals(that.longitude) : that.longitude == null)
                    && (latitude != null ? latitude.equals(that.latitude) : that.latitude == null)
                    && (odometer != null ? odometer.equals(that.odometer) : that.odometer == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Continues the parent's 31-based chain. For example, with every header field null and
        // only odometer 5 set, the steps give 0, then 0, 0, and finally 5, since Long.hashCode(5)
        // is 5.
        int result = super.hashCode();
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (odometer != null ? odometer.hashCode() : 0);

        return result;
    }
}
