/*
 * Serializable value object holding a firmware version number together with the bytes to write to
 * a device. Equality and hashing cover both fields and compare the byte array by content rather
 * than by reference.
 */
package com.obvato.app.enrollment.firmware;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * Data object that represents firmware that can be applied to a device
 *
 */

@ApiModel
public class FirmwareMo implements Serializable {

    /**
     * The version of the firmware
     */
    @ApiModelProperty(required = true, value = "The version of the firmware")
    private int version;
    /**
     * The actual configuration data to be written to the device
     */
    @ApiModelProperty(required = true, value = "The actual configuration data to be written to the device")
    private byte[] data;

    public int getVersion() {
        return version;
    }

    public void setVersion(final int version) {
        this.version = version;
    }

    public byte[] getData() {
        // The array is returned without copying, so changes made through it alter this object's
        // hash and equality.
        return data;
    }

    public void setData(final byte[] data) {
        this.data = data;
    }

    @Override
    public boolean equals(final Object o) {
        boolean equal = true;
        if (this == o) {
            equal = true;
        } else if (o == null || getClass() != o.getClass()) {
            equal = false;
        } else {
            FirmwareMo that = (FirmwareMo) o;
            if (version != that.version || !Arrays.equals(data, that.data)) {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Objects.hash on a single int gives 31 + version, so for version 2 and null data the
        // result is 31 * 33 + 0 = 1023.
        int result = Objects.hash(version);
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }
}
