/*
 * Describes one battery by model name and capacity value, with equality and hashing over both
 * fields.
 */
package com.obvato.gateway.app.enrollment.battery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Model of single battery.
 */
@ApiModel
public class BatteryMo {

    @ApiModelProperty(required = true, value = "Battery's model name")
    private String name;

    @ApiModelProperty(required = true, value = "Battery capactiy in Ah")
    private double capactiy;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getCapactiy() {
        return capactiy;
    }

    public void setCapactiy(double capactiy) {
        this.capactiy = capactiy;
    }

    /**
     * Leaves name null and capactiy at 0.0 until the setters are called.
     */
    public BatteryMo() {}

    public BatteryMo(String name, double capacity) {
        this.name = name;
        this.capactiy = capacity;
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
        BatteryMo batteryMo = (BatteryMo) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Double.compare(batteryMo.capactiy, capactiy) == 0 &&
                Objects.equals(name, batteryMo.name);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes capactiy to a Double, whose hash agrees with the Double.compare test
        // in equals.
        return Objects.hash(name, capactiy);
    }
}
