/*
 * Swagger model for one stretch of time a unit spent idling. It holds start and end as
 * hour-and-minute TimeData, a fixed position, and optional fence names or addresses. Plain getters
 * and setters store the values as given, and equality and hashing cover all five fields.
 */
package com.obvato.app.eco;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

@ApiModel
public class IdleMomentMo {
    @ApiModelProperty(required = true, value = "When the unit started idling")
    private TimeData from;

    @ApiModelProperty(required = true, value = "When the unit stopped idling")
    private TimeData to;

    /**
     * Primitive doubles, so an unset position reads as 0.0 rather than null.
     */
    @ApiModelProperty(required = true, value = "longitude value of the position of this idle moment")
    private double lon;

    @ApiModelProperty(required = true, value = "latitude value of the position of this idle moment")
    private double lat;

    @ApiModelProperty(required = false, value = "The fence name(s) or address(es) (if no fence could be determined) for this idle moment.")
    private Collection<String> addresses;

    public TimeData getFrom() { return from; }

    public void setFrom(TimeData from) { this.from = from; }

    public TimeData getTo() { return to; }

    public void setTo(TimeData to) { this.to = to; }

    public double getLon() { return lon; }

    public void setLon(double lon) { this.lon = lon; }

    public double getLat() { return lat; }

    public void setLat(double lat) { this.lat = lat; }

    public Collection<String> getAddresses() { return addresses; }

    public void setAddresses(Collection<String> addresses) { this.addresses = addresses; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IdleMomentMo that = (IdleMomentMo) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==. It
        // also matches how Objects.hash boxes these values in hashCode.
        return Double.compare(that.lon, lon) == 0 &&
                Double.compare(that.lat, lat) == 0 &&
                Objects.equals(from, that.from) &&
                Objects.equals(to, that.to) &&
                Objects.equals(addresses, that.addresses);
    }

    @Override
    public int hashCode() {
        return Objects.hash(from, to, lon, lat, addresses);
    }
}
