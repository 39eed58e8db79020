/*
 * Serializable Swagger model for a time of day, or a duration, kept as hours and minutes. It is
 * filled either through the no-argument constructor and setters, or by formatting a Date in a
 * given time zone. Equality and hashing use only the two fields.
 */
package com.obvato.app.eco;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

@ApiModel
public class TimeData implements Serializable {

    @JsonIgnore
    private static final String PATTERN = "HH:mm";

    /**
     * As a duration the hour can exceed 23. The Date constructor only ever yields 0 to 23, so
     * larger values come only through setHour.
     */
    @ApiModelProperty(required = true, value = "The hour (0-23 in case this represents a time, can be more if this is a duration)")
    private short hour;

    @ApiModelProperty(required = true, value = "The minute (0-59)")
    private short minute;

    public TimeData() {}

    public TimeData(Date date, SimpleDateFormat sdf, TimeZone timeZone) {
        sdf.applyPattern(PATTERN);
        sdf.setTimeZone(timeZone);
        String dateAsString = sdf.format(date);
        String[] split = dateAsString.split(":");

        this.hour = Short.parseShort(split[0]);
        this.minute = Short.parseShort(split[1]);
    }

    public short getHour() { return hour; }

    public void setHour(short hour) { this.hour = hour; }

    public short getMinute() { return minute; }

    public void setMinute(short minute) { this.minute = minute; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TimeData timeData = (TimeData) o;
        return hour == timeData.hour &&
                minute == timeData.minute;
    }

    @Override
    public int hashCode() {
        return Objects.hash(hour, minute);
    }
}
