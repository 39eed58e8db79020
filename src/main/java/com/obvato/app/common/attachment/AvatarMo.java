/*
 * Holds an avatar's image bytes with an optional description, as a plain model that is not
 * Serializable. Equality requires exactly the same class and compares the bytes by content, not by
 * array reference.
 */
package com.obvato.app.common.attachment;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Arrays;
import java.util.Objects;

@ApiModel
public class AvatarMo
{

    @ApiModelProperty(value = "The image data as byte array", required = true)
    private byte[] data;

    @ApiModelProperty(value = "The name/description", required = false)
    private String description;

    public byte[] getData()
    {
        return data;
    }

    public void setData(final byte[] data)
    {
        this.data = data;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(final String description)
    {
        this.description = description;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals an AvatarMo, even with
        // identical data.
        if (o == null || getClass() != o.getClass()) return false;
        AvatarMo avatarMo = (AvatarMo) o;
        return Arrays.equals(data, avatarMo.data) &&
                Objects.equals(description, avatarMo.description);
    }

    @Override
    public int hashCode()
    {
        // The description goes through Objects.hash, then Arrays.hashCode adds the data by
        // content, matching equals.
        int result = Objects.hash(description);
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }
}
