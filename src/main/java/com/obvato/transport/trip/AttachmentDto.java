/*
 * Transfers an attachment as an optional byte payload with a modification date, a comment and a
 * guid, under the ATTACHMENT transfer type. Equality accepts subclasses through instanceof,
 * requires the inherited state to match, and compares the byte array by content. hashCode uses the
 * same four fields.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Arrays;
import java.util.Date;

@ApiModel
public class AttachmentDto extends DataTransferObjectWithPosition {

  private static final DataTransferType dataTransferType = DataTransferType.ATTACHMENT;
  /**
   * The getter and setter share this array reference, so writing into the array after setData
   * changes this object's equality and hash.
   */
  @ApiModelProperty(value = "Data", required = false)
  private byte[] data;
  @ApiModelProperty(value = "Modification date of this proof of concept", required = true)
  private Date modificationDate;
  @ApiModelProperty(value = "Comment", required = false)
  private String comment;
  @ApiModelProperty(value = "Server generated guid to identify the data")
  private String guid;

  public byte[] getData() {
    return data;
  }

  public void setData(final byte[] data) {
    this.data = data;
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

  public String getGuid() {
    return guid;
  }

  public void setGuid(final String guid) {
    this.guid = guid;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // instanceof also rejects null, so no separate null check is needed.
    if (!(o instanceof AttachmentDto) || !super.equals(o)) {
      return false;
    }

    AttachmentDto that = (AttachmentDto) o;
    return (modificationDate != null ? modificationDate.equals(that.modificationDate) : that.modificationDate == null)
        && (comment != null ? comment.equals(that.comment) : that.comment == null)
        && Arrays.equals(data, that.data)
        && (guid != null ? guid.equals(that.guid) : that.guid == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (modificationDate != null ? modificationDate.hashCode() : 0);
    result = 31 * result + (comment != null ? comment.hashCode() : 0);
    // Arrays.hashCode is content-based to agree with Arrays.equals, and it gives 0 for a null
    // array.
    result = 31 * result + Arrays.hashCode(data);
    result = 31 * result + (guid != null ? guid.hashCode() : 0);
    return result;
  }

  @Override
  public DataTransferType getDataTransferType() {
    return dataTransferType;
  }
}
