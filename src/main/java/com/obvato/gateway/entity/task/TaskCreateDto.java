/*
 * Holds a task created on the device: a subject plus an optional description, address and
 * coordinates of the task location. Every instance reports TASK_CREATE as its type. equals and
 * hashCode cover the inherited state and all five own fields.
 */
package com.obvato.gateway.entity.task;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A task created on the device, sent as TASK_CREATE. The coordinate is that of the task, not
 * of the device.
 */
@ApiModel
public class TaskCreateDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.TASK_CREATE;

    /**
     * The only field marked required; the others may be left null.
     */
    @ApiModelProperty(required = true, value = "Subject of the task")
    private String subject;

    @ApiModelProperty(required = false, value = "Description of the task")
    private String description;

    @ApiModelProperty(required = false, value = "Address of the task")
    private String address;

    /**
     * Longitude is declared before latitude here, and each has its own setter, so keep the two
     * apart when filling them.
     */
    @ApiModelProperty(required = false, value = "Longitude of the task location")
    private Double longitude;

    @ApiModelProperty(required = false, value = "Latitude of the task location")
    private Double latitude;

    public String getSubject() {
        return subject;
    }

    public void setSubject(final String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(final Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(final Double latitude) {
        this.latitude = latitude;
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
        final TaskCreateDto that = (TaskCreateDto) o;
        // Coordinates compare through Double.equals, so 0.0 and -0.0 differ and two NaN values
        // match; address and description compare as exact strings.
        return Objects.equals(subject, that.subject)
                && Objects.equals(description, that.description)
                && Objects.equals(address, that.address)
                && Objects.equals(longitude, that.longitude)
                && Objects.equals(latitude, that.latitude);
    }

    @Override
    public int hashCode() {
        // Field order in Objects.hash changes the value but not correctness, as long as the same
        // fields as in equals are listed.
        return Objects.hash(super.hashCode(), subject, description, address, longitude, latitude);
    }
}
