/*
 * Carries one picture or signature of a workorder across the API, identified by guid, with an
 * optional comment, modification time and image bytes. Swagger annotations mark only guid as
 * required in the documented model. Equality and hashing compare the image by content through
 * Arrays, not by array identity.
 */
package com.obvato.workorder.data;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

/**
 * A picture or signature of a workorder; data is the compressed JPEG or PNG image.
 */
public class AttachmentData implements Serializable {

    @ApiModelProperty(required = true, value = "Unique identifier of the attachment")
    private String guid;

    @ApiModelProperty(required = false, value = "Time of the last modification")
    private Date modificationDate;

    @ApiModelProperty(required = false, value = "Comment")
    private String comment;

    /**
     * The getter returns and the setter stores this array itself. A caller writing into the
     * returned array therefore changes this object's equals and hashCode.
     */
    @ApiModelProperty(required = false, value = "The image data")
    private byte[] data;

    public String getGuid() {
        return guid;
    }

    public void setGuid(final String guid) {
        this.guid = guid;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(final Date modificationDate) {
        this.modificationDate = modificationDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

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
        final AttachmentData that = (AttachmentData) o;
        // Arrays.equals compares byte by byte and treats two null arrays as equal, whereas
        // Objects.equals on arrays would compare references only.
        return Objects.equals(guid, that.guid)
            && Objects.equals(modificationDate, that.modificationDate)
            && Objects.equals(comment, that.comment)
            && Arrays.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        // Combines the hash of the other fields with the array's content hash. With no image,
        // Arrays.hashCode(null) is 0, so the result is 31 times Objects.hash(guid,
        // modificationDate, comment).
        return 31 * Objects.hash(guid, modificationDate, comment) + Arrays.hashCode(data);
    }
}
