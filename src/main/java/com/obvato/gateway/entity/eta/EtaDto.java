/*
 * Reports the estimated arrival time of the current navigation and, optionally, the destination's
 * longitude and latitude, under the ETA type. Equality and hashing combine the superclass state
 * with all three fields.
 */
package com.obvato.gateway.entity.eta;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * Estimated arrival information of the current navigation, sent as ETA.
 */
@ApiModel
public class EtaDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.ETA;

    /**
     * Holds the arrival time itself, not a duration; a remaining time is this value minus the
     * current time.
     */
    @ApiModelProperty(required = true, value = "Estimated time of arrival")
    private Date timestamp;

    /**
     * Boxed so the destination can be absent; longitude and latitude are separate fields, and
     * nothing here keeps them both set or both null.
     */
    @ApiModelProperty(required = false, value = "Longitude of the destination")
    private Double destinationLongitude;

    @ApiModelProperty(required = false, value = "Latitude of the destination")
    private Double destinationLatitude;

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final Date timestamp) {
        this.timestamp = timestamp;
    }

    public Double getDestinationLongitude() {
        return destinationLongitude;
    }

    public void setDestinationLongitude(final Double destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
    }

    public Double getDestinationLatitude() {
        return destinationLatitude;
    }

    public void setDestinationLatitude(final Double destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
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
        final EtaDto that = (EtaDto) o;
        // Objects.equals on Double uses Double.equals, so NaN matches NaN, 0.0 does not match
        // -0.0, and null matches only null.
        return Objects.equals(timestamp, that.timestamp)
                && Objects.equals(destinationLongitude, that.destinationLongitude)
                && Objects.equals(destinationLatitude, that.destinationLatitude);
    }

    @Override
    public int hashCode() {
        // Boxed doubles hash through Double.hashCode, which agrees with the Double.equals
        // comparison above.
        return Objects.hash(super.hashCode(), timestamp, destinationLongitude, destinationLatitude);
    }
}
