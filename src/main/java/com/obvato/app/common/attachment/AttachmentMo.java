/*
 * A serializable transfer object that describes an attachment by its id, optional comment,
 * timestamp and mime type, without carrying its content. The setters store values as given and the
 * getters return them unchanged. Swagger annotations describe each field in the generated API
 * documentation. equals and hashCode use the same four fields, so two instances with the same
 * values count as equal whatever their identity.
 */
package com.obvato.app.common.attachment;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@ApiModel
public class AttachmentMo implements Serializable
{

    @ApiModelProperty(value = "Unique identifier for this Attachment", required = true)
    private String id;

    @ApiModelProperty(value = "Optional comment.", required = false)
    private String comment;

    @ApiModelProperty(value = "Modification date.", required = true)
    private Date timestamp;

    /**
     * The allowable values listed here only feed the API documentation; setMimeType stores any
     * string without checking it.
     */
    @ApiModelProperty(value = "Mime Type of this Attachment.", required = true, allowableValues = "JPG, PNG, PDF, DOC, DOCX, XLS, XLSX")
    private String mimeType;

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

    public Date getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(final Date timestamp)
    {
        this.timestamp = timestamp;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public void setMimeType(final String mimeType)
    {
        this.mimeType = mimeType;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // The instanceof test, unlike a class comparison, lets an instance of a subclass compare
        // equal to this class when the four fields match.
        if (!(o instanceof AttachmentMo)) return false;
        AttachmentMo that = (AttachmentMo) o;
        return Objects.equals(id, that.id) && Objects.equals(comment, that.comment) &&
                Objects.equals(timestamp, that.timestamp) && Objects.equals(mimeType, that.mimeType);
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the fields that equals compares, so equal objects always get equal hash
        // codes.
        return Objects.hash(id, comment, timestamp, mimeType);
    }
}
