/*
 * Holds raw device log bytes as one serializable object, compared and hashed by array content.
 */
package com.obvato.gateway.entity.mobileLog;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * Log file content of the device, posted to the mobile logs REST path.
 */
@ApiModel
public class MobileLogs implements Serializable {

    @ApiModelProperty(required = true, value = "The log data")
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(final byte[] data) {
        this.data = data;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final MobileLogs that = (MobileLogs) o;
        // Compares byte by byte, so separate arrays with the same content are equal, and two null
        // arrays are equal too.
        return Arrays.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        // Objects.hash with no arguments yields 1, so a null array hashes to 31 * 1 + 0 = 31 and
        // an empty array to 31 * 1 + 1 = 32.
        int result = Objects.hash();
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }
}
