/*
 * Carries one unit's driving statistics and eco scores for a single period, as documented for
 * Swagger. It holds distance, duration and speed totals, urban and highway speed profiles, counts
 * of each kind of violation, letter and percent scores for speed, idling and G-force, plus
 * collections of moments and map data. The class computes nothing: every total, score and
 * percentage arrives through a setter as given. unitId and nrViolations are primitives and always
 * hold a number. All other fields can be null when a value is missing, and equals and hashCode
 * compare and hash every field.
 */
package com.obvato.app.eco;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

@ApiModel
public class EcoScoresMo implements Serializable {

    @ApiModelProperty(required = true, value = "The unit ID.")
    private long unitId;

    @ApiModelProperty(required = true, value = "The unit name.")
    private String unitName;

    @ApiModelProperty(required = false, value = "The total distance traveled in meters.")
    private Integer distance;

    @ApiModelProperty(required = false, value = "The total amount of time spent on the road in millis.")
    private Long durationMillis;

    @ApiModelProperty(required = false, value = "The average speed.")
    private Integer averageSpeed;

    @ApiModelProperty(required = false, value = "The highest speed attained")
    private Integer maxSpeed;

    @ApiModelProperty(required = false, value = "The speed profile on urban roads.")
    private SpeedProfileMo urbanSpeedProfile;

    @ApiModelProperty(required = false, value = "The speed profile on highways.")
    private SpeedProfileMo highwaySpeedProfile;

    @ApiModelProperty(required = false, value = "The total number of speed violations.")
    private Integer nrSpeedViolations;

    @ApiModelProperty(required = false, value = "The number of acceleration G-force violations.")
    private Integer nrAccelViolations;

    @ApiModelProperty(required = false, value = "The number of deceleration G-force violations.")
    private Integer nrDecelViolations;

    @ApiModelProperty(required = false, value = "The number of left turn G-force violations.")
    private Integer nrLeftTurnViolations;

    @ApiModelProperty(required = false, value = "The number of right turn G-force violations.")
    private Integer nrRightTurnViolations;

    @ApiModelProperty(required = true, value = "The total number of violations of all kinds")
    private int nrViolations;

    @ApiModelProperty(required = false, value = "The letter representing the overall score of the day (A - D).")
    private String score;

    @ApiModelProperty(required = false, value = "The total score as a percentage (0 - 100).")
    private Integer scorePercent;

    @ApiModelProperty(required = false, value = "The letter representing the speed score (A - D).")
    private String speedScore;

    @ApiModelProperty(required = false, value = "The speed score. (0 - 100)")
    private Integer speedScorePercent;

    @ApiModelProperty(required = false, value = "The letter representing the idling score (A - D).")
    private String idleScore;

    @ApiModelProperty(required = false, value = "The idling score. (0 - 100)")
    private Integer idlingScorePercent;

    @ApiModelProperty(required = false, value = "The total time (in millis) this unit spent idling.")
    private Long idlingTimeMillis;

    @ApiModelProperty(required = false, value = "The percent of time this unit was idling. (0 - 100")
    private Integer idlingTimePercent;

    @ApiModelProperty(required = false, value = "The letter representing the G-force score. (A - D)")
    private String gForceScore;

    @ApiModelProperty(required = false, value = "The g-force score. (0 - 100)")
    private Integer gForceScorePercent;

    @ApiModelProperty(required = true, value = "The unit moments.")
    private Collection<MomentData> unitMoments;

    @ApiModelProperty(required = true, value = "The map data.")
    private Collection<MapData> mapData;

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Long getDurationMillis() {
        return durationMillis;
    }

    public void setDurationMillis(Long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public Integer getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(Integer averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public Integer getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(Integer maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public SpeedProfileMo getUrbanSpeedProfile() {
        return urbanSpeedProfile;
    }

    public void setUrbanSpeedProfile(SpeedProfileMo urbanSpeedProfile) {
        this.urbanSpeedProfile = urbanSpeedProfile;
    }

    public SpeedProfileMo getHighwaySpeedProfile() {
        return highwaySpeedProfile;
    }

    public void setHighwaySpeedProfile(SpeedProfileMo highwaySpeedProfile) {
        this.highwaySpeedProfile = highwaySpeedProfile;
    }

    public Integer getNrSpeedViolations() {
        return nrSpeedViolations;
    }

    public void setNrSpeedViolations(Integer nrSpeedViolations) {
        this.nrSpeedViolations = nrSpeedViolations;
    }

    public Integer getNrAccelViolations() {
        return nrAccelViolations;
    }

    public void setNrAccelViolations(Integer nrAccelViolations) {
        this.nrAccelViolations = nrAccelViolations;
    }

    public Integer getNrDecelViolations() {
        return nrDecelViolations;
    }

    public void setNrDecelViolations(Integer nrDecelViolations) {
        this.nrDecelViolations = nrDecelViolations;
    }

    public Integer getNrLeftTurnViolations() {
        return nrLeftTurnViolations;
    }

    public void setNrLeftTurnViolations(Integer nrLeftTurnViolations) {
        this.nrLeftTurnViolations = nrLeftTurnViolations;
    }

    public Integer getNrRightTurnViolations() {
        return nrRightTurnViolations;
    }

    public void setNrRightTurnViolations(Integer nrRightTurnViolations) {
        this.nrRightTurnViolations = nrRightTurnViolations;
    }

    public int getNrViolations() {
        return nrViolations;
    }

    public void setNrViolations(int nrViolations) {
        this.nrViolations = nrViolations;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Integer getScorePercent() {
        return scorePercent;
    }

    public void setScorePercent(Integer scorePercent) {
        this.scorePercent = scorePercent;
    }

    public String getSpeedScore() {
        return speedScore;
    }

    public void setSpeedScore(String speedScore) {
        this.speedScore = speedScore;
    }

    public Integer getSpeedScorePercent() {
        return speedScorePercent;
    }

    public void setSpeedScorePercent(Integer speedScorePercent) {
        this.speedScorePercent = speedScorePercent;
    }

    public String getIdleScore() {
        return idleScore;
    }

    public void setIdleScore(String idleScore) {
        this.idleScore = idleScore;
    }

    public Integer getIdlingScorePercent() {
        return idlingScorePercent;
    }

    public void setIdlingScorePercent(Integer idlingScorePercent) {
        this.idlingScorePercent = idlingScorePercent;
    }

    public Integer getIdlingTimePercent() {
        return idlingTimePercent;
    }

    public void setIdlingTimePercent(Integer idlingTimePercent) {
        this.idlingTimePercent = idlingTimePercent;
    }

    public Long getIdlingTimeMillis() {
        return idlingTimeMillis;
    }

    public void setIdlingTimeMillis(Long idlingTimeMillis) {
        this.idlingTimeMillis = idlingTimeMillis;
    }

    public String getgForceScore() {
        // Named with a lower-case g after get, the same spelling used for getgForceScorePercent
        // and both setters.
        return gForceScore;
    }

    public void setgForceScore(String gForceScore) {
        this.gForceScore = gForceScore;
    }

    public Integer getgForceScorePercent() {
        return gForceScorePercent;
    }

    public void setgForceScorePercent(Integer gForceScorePercent) {
        this.gForceScorePercent = gForceScorePercent;
    }

    public Collection<MomentData> getUnitMoments() {
        return unitMoments;
    }

    public void setUnitMoments(Collection<MomentData> unitMoments) {
        // Stores the reference as given; null is accepted even though the annotation marks the
        // field required.
        this.unitMoments = unitMoments;
    }

    public Collection<MapData> getMapData() {
        return mapData;
    }

    public void setMapData(Collection<MapData> mapData) {
        // Stored as given, without a copy or null check, just like unitMoments.
        this.mapData = mapData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison keeps equality limited to objects of exactly this class.
        if (o == null || getClass() != o.getClass()) return false;
        EcoScoresMo ecoScoresMo = (EcoScoresMo) o;
        // The primitives unitId and nrViolations compare with ==, the rest with Objects.equals.
        // For the two collections that means their own equals, so the result depends on the
        // collection types passed in, list or set.
        return unitId == ecoScoresMo.unitId &&
                nrViolations == ecoScoresMo.nrViolations &&
                Objects.equals(unitName, ecoScoresMo.unitName) &&
                Objects.equals(distance, ecoScoresMo.distance) &&
                Objects.equals(durationMillis, ecoScoresMo.durationMillis) &&
                Objects.equals(averageSpeed, ecoScoresMo.averageSpeed) &&
                Objects.equals(maxSpeed, ecoScoresMo.maxSpeed) &&
                Objects.equals(urbanSpeedProfile, ecoScoresMo.urbanSpeedProfile) &&
                Objects.equals(highwaySpeedProfile, ecoScoresMo.highwaySpeedProfile) &&
                Objects.equals(nrSpeedViolations, ecoScoresMo.nrSpeedViolations) &&
                Objects.equals(nrAccelViolations, ecoScoresMo.nrAccelViolations) &&
                Objects.equals(nrDecelViolations, ecoScoresMo.nrDecelViolations) &&
                Objects.equals(nrLeftTurnViolations, ecoScoresMo.nrLeftTurnViolations) &&
                Objects.equals(nrRightTurnViolations, ecoScoresMo.nrRightTurnViolations) &&
                Objects.equals(score, ecoScoresMo.score) &&
                Objects.equals(scorePercent, ecoScoresMo.scorePercent) &&
                Objects.equals(speedScore, ecoScoresMo.speedScore) &&
                Objects.equals(speedScorePercent, ecoScoresMo.speedScorePercent) &&
                Objects.equals(idleScore, ecoScoresMo.idleScore) &&
                Objects.equals(idlingScorePercent, ecoScoresMo.idlingScorePercent) &&
                Objects.equals(idlingTimeMillis, ecoScoresMo.idlingTimeMillis) &&
                Objects.equals(idlingTimePercent, ecoScoresMo.idlingTimePercent) &&
                Objects.equals(gForceScore, ecoScoresMo.gForceScore) &&
                Objects.equals(gForceScorePercent, ecoScoresMo.gForceScorePercent) &&
                Objects.equals(unitMoments, ecoScoresMo.unitMoments) &&
                Objects.equals(mapData, ecoScoresMo.mapData);
    }

    @Override
    public int hashCode() {
        // Hashes all 26 fields in line with equals, so collection contents feed into the hash.
        return Objects.hash(unitId, unitName, distance, durationMillis, averageSpeed, maxSpeed, urbanSpeedProfile, highwaySpeedProfile, nrSpeedViolations, nrAccelViolations, nrDecelViolations, nrLeftTurnViolations, nrRightTurnViolations, nrViolations, score, scorePercent, speedScore, speedScorePercent, idleScore, idlingScorePercent, idlingTimeMillis, idlingTimePercent, gForceScore, gForceScorePercent, unitMoments, mapData);
    }
}
