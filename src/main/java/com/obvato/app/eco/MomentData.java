/*
 * Serializable Swagger model for one moment in a unit's timeline: parking, driving, idling or
 * private. It holds start and end times, duration, optional distance, start and end addresses and
 * coordinates, idle details and an eco score letter. Idle time can come either as a detailed
 * collection of IdleMomentMo or as a single total in millis. Accessors store and return values as
 * given, and equals and hashCode cover all fourteen fields.
 */
package com.obvato.app.eco;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

@ApiModel
public class MomentData implements Serializable {
    /**
     * TimeData keeps only hour and minute, so from and to carry no date. A moment that crosses
     * midnight can therefore have a to earlier than its from; the exact length is in duration.
     */
    @ApiModelProperty(required = true, value = "The start of this unit moment.")
    private TimeData from;

    @ApiModelProperty(required = true, value = "The end of this unit moment.")
    private TimeData to;

    @ApiModelProperty(required = false, value = "The distance traveled.")
    private Integer distance;

    /**
     * Primitive long in millis, defaulting to 0. For example, a 90-minute moment holds 5400000.
     */
    @ApiModelProperty(required = true, value = "How long this moment lasted in millis.")
    private long duration;

    @ApiModelProperty(required = true, value = "The type of moment.")
    private UnitMomentType type;

    @ApiModelProperty(required = false, value = "The fence name(s) or address(es) (if no fence could be determined) where this moment started.")
    private Collection<String> fromAddresses;

    @ApiModelProperty(required = false, value = "The fence name(s) or address(es) (if no fence could be determined) where this moment ended.")
    private Collection<String> toAddresses;

    /**
     * The descriptions say to fill idleMoments when detailed idle periods are known, and
     * idleTimeMillis as the total otherwise. Both are optional, and neither setter clears the
     * other.
     */
    @ApiModelProperty(required = false, value = "Detailed times this unit was idling, if known.")
    private Collection<IdleMomentMo> idleMoments;

    @ApiModelProperty(required = false, value = "Total idle time if no detailed idle moments could be determined.")
    private Long idleTimeMillis;

    /**
     * Unlike IdleMomentMo's primitive coordinates, these are boxed Doubles, so an unknown start or
     * stop position is null rather than 0.0.
     */
    @ApiModelProperty(required = false, value = "longitude of the start position")
    private Double fromLon;

    @ApiModelProperty(required = false, value = "latitude of the start position")
    private Double fromLat;

    @ApiModelProperty(required = false, value = "longitude of the stop position")
    private Double toLon;

    @ApiModelProperty(required = false, value = "latitude of the stop position")
    private Double toLat;

    /**
     * A letter grade as a String, in the same style as the letters in EcoScoresResponse. The
     * setter does not check its value.
     */
    @ApiModelProperty(required = false, value = "The total eco score of this moment.")
    private String totalEcoScore;

    public String getTotalEcoScore() {
        return totalEcoScore;
    }

    public void setTotalEcoScore(String totalEcoScore) {
        this.totalEcoScore = totalEcoScore;
    }

    public TimeData getFrom() { return from; }

    public void setFrom(TimeData from) { this.from = from; }

    public TimeData getTo() { return to; }

    public void setTo(TimeData to) { this.to = to; }

    public Integer getDistance() { return distance; }

    public void setDistance(Integer distance) { this.distance = distance; }

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public UnitMomentType getType() { return type; }

    public void setType(UnitMomentType type) { this.type = type; }

    public Collection<String> getFromAddresses() { return fromAddresses; }

    public void setFromAddresses(Collection<String> fromAddresses) { this.fromAddresses = fromAddresses; }

    public Collection<String> getToAddresses() { return toAddresses; }

    public void setToAddresses(Collection<String> toAddresses) { this.toAddresses = toAddresses; }

    public Collection<IdleMomentMo> getIdleMoments() { return idleMoments; }

    public void setIdleMoments(Collection<IdleMomentMo> idleMoments) { this.idleMoments = idleMoments; }

    public Long getIdleTimeMillis() { return idleTimeMillis; }

    public void setIdleTimeMillis(Long idleTimeMillis) { this.idleTimeMillis = idleTimeMillis; }

    public Double getFromLon() { return fromLon; }

    public void setFromLon(Double fromLon) { this.fromLon = fromLon; }

    public Double getFromLat() { return fromLat; }

    public void setFromLat(Double fromLat) { this.fromLat = fromLat; }

    public Double getToLon() { return toLon; }

    public void setToLon(Double toLon) { this.toLon = toLon; }

    public Double getToLat() { return toLat; }

    public void setToLat(Double toLat) { this.toLat = toLat; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MomentData that = (MomentData) o;
        // type is an enum, so == is enough and two null types match. Every other object field goes
        // through Objects.equals, and the collections compare by their own equals.
        return duration == that.duration &&
                Objects.equals(from, that.from) &&
                Objects.equals(to, that.to) &&
                Objects.equals(distance, that.distance) &&
                type == that.type &&
                Objects.equals(fromAddresses, that.fromAddresses) &&
                Objects.equals(toAddresses, that.toAddresses) &&
                Objects.equals(fromLon, that.fromLon) &&
                Objects.equals(fromLat, that.fromLat) &&
                Objects.equals(toLon, that.toLon) &&
                Objects.equals(toLat, that.toLat) &&
                Objects.equals(idleMoments, that.idleMoments) &&
                Objects.equals(idleTimeMillis, that.idleTimeMillis) &&
                Objects.equals(totalEcoScore, that.totalEcoScore);
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields as equals, so equal moments hash alike. Changing a field
        // or a held collection after the moment is stored in a hash-based collection changes its
        // hash.
        return Objects.hash(from, to, distance, duration, type, fromAddresses, toAddresses, fromLon, fromLat, toLon, toLat, idleMoments, idleTimeMillis, totalEcoScore);
    }
}
