/*
 * Serializable Swagger model summarising driving on one road type. It holds that road type's share
 * of total distance, how its distance splits into no-violation and four speeding bands, and the
 * average and maximum speeds. The share and speeds are ints and the band percentages are doubles.
 * No setter checks ranges or that the bands add up to 100. Equality and hashing cover all eight
 * fields.
 */
package com.obvato.app.eco;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class SpeedProfileMo implements Serializable {
    /**
     * A whole-number share of total distance, for example 35 for 35 percent. The band fields below
     * are doubles and may carry fractions.
     */
    @ApiModelProperty(required = true, value = "The percent of total distance driven on this road type.")
    private int percentage;

    /**
     * The five fields noViolation, tenViolation, twentyViolation, thirtyViolation and
     * thirtyPlusViolation each hold a percentage of this road type's distance. The four violation
     * bands are for under 10, 10 to 20, 20 to 30 and over 30 kph above the speed limit. Their
     * values are set independently.
     */
    @ApiModelProperty(required = true, value = "The percent of distance on this road without violations.")
    private double noViolation;

    @ApiModelProperty(required = true, value = "The percent of distance on this road with a speed violation less than 10kph above the speedlimit.")
    private double tenViolation;

    @ApiModelProperty(required = true, value = "The percent of distance on this road with a speed violation between 10 and 20kph above the speedlimit.")
    private double twentyViolation;

    @ApiModelProperty(required = true, value = "The percent of distance on this road with a speed violation between 20 and 30kph above the speedlimit.")
    private double thirtyViolation;

    @ApiModelProperty(required = true, value = "The percent of distance on this road with a speed violation of more than 30kph above the speedlimit.")
    private double thirtyPlusViolation;

    /**
     * Plain ints for speed, so a profile with no driving reads 0 rather than null.
     */
    @ApiModelProperty(required = true, value = "The average speed on this type of road.")
    private int avgSpeed;

    @ApiModelProperty(required = true, value = "The max speed attained on this type of road.")
    private int maxSpeed;

    public int getPercentage() { return percentage; }

    public void setPercentage(int percentage) { this.percentage = percentage; }

    public double getNoViolation() { return noViolation; }

    public void setNoViolation(double noViolation) { this.noViolation = noViolation; }

    public double getTenViolation() { return tenViolation; }

    public void setTenViolation(double tenViolation) { this.tenViolation = tenViolation; }

    public double getTwentyViolation() { return twentyViolation; }

    public void setTwentyViolation(double twentyViolation) { this.twentyViolation = twentyViolation; }

    public double getThirtyViolation() { return thirtyViolation; }

    public void setThirtyViolation(double thirtyViolation) { this.thirtyViolation = thirtyViolation; }

    public double getThirtyPlusViolation() { return thirtyPlusViolation; }

    public void setThirtyPlusViolation(double thirtyPlusViolation) { this.thirtyPlusViolation = thirtyPlusViolation; }

    public int getAvgSpeed() { return avgSpeed; }

    public void setAvgSpeed(int avgSpeed) { this.avgSpeed = avgSpeed; }

    public int getMaxSpeed() { return maxSpeed; }

    public void setMaxSpeed(int maxSpeed) { this.maxSpeed = maxSpeed; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SpeedProfileMo that = (SpeedProfileMo) o;
        // The int fields compare with == and the doubles with Double.compare, so NaN equals NaN
        // and 0.0 differs from -0.0 here.
        return percentage == that.percentage &&
                Double.compare(that.noViolation, noViolation) == 0 &&
                Double.compare(that.tenViolation, tenViolation) == 0 &&
                Double.compare(that.twentyViolation, twentyViolation) == 0 &&
                Double.compare(that.thirtyViolation, thirtyViolation) == 0 &&
                Double.compare(that.thirtyPlusViolation, thirtyPlusViolation) == 0 &&
                avgSpeed == that.avgSpeed &&
                maxSpeed == that.maxSpeed;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields as equals; the doubles are boxed by Objects.hash, which
        // agrees with the Double.compare checks.
        return Objects.hash(percentage, noViolation, tenViolation, twentyViolation, thirtyViolation, thirtyPlusViolation, avgSpeed, maxSpeed);
    }
}
