/*
 * Serializable value object holding one device settings entry: an int crc, its configuration bytes
 * and a description, all filled through setters and all compared in equals. Equality and hashing
 * read the byte contents, so two instances built from separate arrays holding the same bytes are
 * equal and hash alike.
 */
package com.obvato.app.enrollment.configuration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * Data object that represents configuration settings that can be applied to a device
 *
 */

@ApiModel
public class SettingsMo implements Serializable {

    /**
     * The crc (id) of the settings file
     */
    @ApiModelProperty(required = true, value = "The crc (id) of the settings file")
    private int crc;
    /**
     * The actual configuration data to be written to the device
     */
    @ApiModelProperty(required = true, value = "The actual configuration data to be written to the device. Only present " +
            "when retrieving a single config by its crc")
    private byte[] data;
    /**
     * A description of this setting
     */
    @ApiModelProperty(required = true, value = "A description of this configuration")
    private String description;

    public int getCrc() {
        return crc;
    }

    public void setCrc(final int crc) {
        this.crc = crc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public byte[] getData() {
        // Returns the stored array itself, so a caller that changes its bytes also changes this
        // object's equality and hash.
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
            SettingsMo that = (SettingsMo) o;
            // Arrays.equals compares the bytes element by element and treats two null arrays as
            // equal, so two arrays with the same content match even when they are different
            // objects.
            if (crc != that.crc || !Objects.equals(description, that.description) ||
                    !Arrays.equals(data, that.data)) {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Example with crc 5, null description and null data: Objects.hash gives 31 * (31 + 5) + 0
        // = 1116, and the next line gives 31 * 1116 + 0 = 34596, since Arrays.hashCode of null is
        // 0.
        int result = Objects.hash(crc, description);
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }
}
