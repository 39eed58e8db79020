/*
 * Carries an attachment together with its raw bytes and a group naming what kind of object it is
 * linked to, as a serializable transfer object. The getters and setters pass references straight
 * through: the array given to setContent is the same array getContent returns, so later changes to
 * it by a caller show through. Equality compares the array element by element rather than by
 * reference, and hashCode follows the same rule.
 */
package com.obvato.app.common.attachment;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

@ApiModel
public class AttachmentWithContentMo implements Serializable
{

    @ApiModelProperty(value = "Unique identifier ot this Attachment; guid.", required = true)
    private String id;

    @ApiModelProperty(value = "Optional comment", required = false)
    private String comment;

    @ApiModelProperty(value = "Creation timestamp.", required = true)
    private Date timestamp;

    @ApiModelProperty(value = "The content of the Attachment.", required = true)
    private byte[] content;

    @ApiModelProperty(value = "Mime Type of this Attachment.", required = true, allowableValues = "JPG, PNG, PDF, DOC, DOCX, XLS, XLSX")
    private String mimeType;

    /**
     * As with mimeType, the listed group values are documentation only; setGroup accepts any
     * string.
     */
    @ApiModelProperty(value = "Which kind of Object is this Attachment linked to.", required = true, allowableValues = "CUSTOM_FIELD, UNIT_EVENTS, UNIT_DAMAGE, TRANSFER_POD_SIGNATURE")
    private String group;

    public byte[] getContent()
    {
        return content;
    }

    public void setContent(final byte[] content)
    {
        this.content = content;
    }

    public String getId()
    {
        return id;
    }

    public void setId(final String id)
    {
        this.id = id;
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment(final String comment)
    {
        this.comment = comment;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public void setMimeType(final String mimeType)
    {
        this.mimeType = mimeType;
    }

    public String getGroup()
    {
        return group;
    }

    public void setGroup(final String group)
    {
        this.group = group;
    }

    public Date getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(final Date timestamp)
    {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof AttachmentWithContentMo)) return false;
        AttachmentWithContentMo that = (AttachmentWithContentMo) o;
        // Arrays.equals compares contents and treats two null arrays as equal, whereas
        // Objects.equals on arrays would only match the very same array instance.
        return Arrays.equals(content, that.content) &&
                Objects.equals(id, that.id) &&
                Objects.equals(comment, that.comment) &&
                Objects.equals(mimeType, that.mimeType) &&
                Objects.equals(group, that.group) &&
                Objects.equals(timestamp, that.timestamp);
    }

    @Override
    public int hashCode()
    {
        // Objects.hash would hash a byte array by identity, so the content is mixed in separately
        // with Arrays.hashCode and the multiplier 31; two objects with equal bytes in different
        // arrays therefore hash alike.
        int result = Objects.hash(id, comment, mimeType, group, timestamp);
        result = 31 * result + Arrays.hashCode(content);
        return result;
    }
}
