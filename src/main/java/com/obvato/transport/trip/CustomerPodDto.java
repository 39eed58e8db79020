/*
 * Carries a customer's proof-of-delivery record for one drive of a trip as a DataTransferObject:
 * signer name, email and remark, invoice name and address, an optional signature attachment and a
 * modification date. The class constant tags each instance with the CUSTOMER_POD transfer type
 * through getDataTransferType. Plain setters fill the fields. equals and hashCode combine the base
 * class's result with every field, so two records match only when the inherited state and all nine
 * fields agree.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * DTO to describe the customer proof of delivery information.
 *
 */
@ApiModel
public class CustomerPodDto extends DataTransferObject {

  /**
   * Shared by all instances, and getDataTransferType returns this same constant, so the type
   * cannot vary from one object to another.
   */
  private static final DataTransferType dataTransferType = DataTransferType.CUSTOMER_POD;

  @ApiModelProperty(value = "Email address of person who signed", required = false)
  private String customerEmail;

  @ApiModelProperty(value = "Name of the person who signed", required = true)
  private String customerName;

  @ApiModelProperty(value = "Optional remark given by person who signed", required = false)
  private String customerRemark;

  /**
   * Primitive long, so an unset reference reads as 0 rather than null, and equals compares it
   * numerically with ==.
   */
  @ApiModelProperty(value = "Reference to drive", required = true)
  private long driveId;

  @ApiModelProperty(value = "Invoice address", required = true)
  private String invoiceAddress;

  @ApiModelProperty(value = "Name of the invoice address", required = true)
  private String invoiceName;

  /**
   * The setter keeps the caller's Date reference without copying it, so mutating that Date
   * afterwards changes this object's equality and hash code.
   */
  @ApiModelProperty(value = "Modification date of this proof of concept", required = true)
  private Date modificationDate;

  /**
   * Compared through AttachmentDto's own equals, so whether two signatures match depends on how
   * that class defines equality.
   */
  @ApiModelProperty(value = "Signature of the customer", required = false)
  private AttachmentDto signature;

  @ApiModelProperty(value = "Reference to trip", required = true)
  private long tripId;

  @Override
  public DataTransferType getDataTransferType() {

    return dataTransferType;
  }

  public String getCustomerEmail() {

    return customerEmail;
  }

  public void setCustomerEmail(String customerEmail) {

    this.customerEmail = customerEmail;
  }

  public String getCustomerName() {

    return customerName;
  }

  public void setCustomerName(String customerName) {

    this.customerName = customerName;
  }

  public String getCustomerRemark() {

    return customerRemark;
  }

  public void setCustomerRemark(String customerRemark) {

    this.customerRemark = customerRemark;
  }

  public long getDriveId() {

    return driveId;
  }

  public void setDriveId(long driveId) {

    this.driveId = driveId;
  }

  public long getTripId() {

    return tripId;
  }

  public void setTripId(long tripId) {

    this.tripId = tripId;
  }

  public String getInvoiceAddress() {

    return invoiceAddress;
  }

  public void setInvoiceAddress(String invoiceAddress) {

    this.invoiceAddress = invoiceAddress;
  }

  public String getInvoiceName() {

    return invoiceName;
  }

  public void setInvoiceName(String invoiceName) {

    this.invoiceName = invoiceName;
  }

  public Date getModificationDate() {

    return modificationDate;
  }

  public void setModificationDate(Date modificationDate) {

    this.modificationDate = modificationDate;
  }

  public AttachmentDto getSignature() {

    return signature;
  }

  public void setSignature(AttachmentDto signature) {

    this.signature = signature;
  }

  /**
   * Checks identity first, then type with instanceof, then the inherited state via super.equals,
   * before comparing any field. Each nullable field matches when both sides are null or when
   * equals holds, and the two long references compare with ==.
   */
  @Override
  public boolean equals(Object o) {

    if (this == o) {
      return true;
    } else if (!(o instanceof CustomerPodDto)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    }

    CustomerPodDto that = (CustomerPodDto) o;

    return driveId == that.driveId && tripId == that.tripId && (modificationDate != null
        ? modificationDate.equals(that.modificationDate) : that.modificationDate == null)
        && (invoiceName != null ? invoiceName.equals(that.invoiceName) : that.invoiceName == null)
        && (invoiceAddress != null ? invoiceAddress.equals(that.invoiceAddress)
            : that.invoiceAddress == null) && (customerName != null ? customerName
        .equals(that.customerName) : that.customerName == null) && (signature != null ? signature
        .equals(that.signature) : that.signature == null) && (customerEmail != null ? customerEmail
        .equals(that.customerEmail) : that.customerEmail == null) && (customerRemark != null
        ? customerRemark.equals(that.customerRemark) : that.customerRemark == null);
  }

  @Override
  public int hashCode() {

    // Starting from the base hash keeps hashCode consistent with equals, which also requires
    // super.equals. Any field added to equals must be folded in here too, although the order of
    // fields may differ between the two methods.
    int result = super.hashCode();
    // Folds the 64-bit id into 32 bits the way Long.hashCode does: for driveId 2^32, driveId >>>
    // 32 is 1, the XOR is 2^32 + 1, and the int cast keeps 1.
    result = 31 * result + (int) (driveId ^ (driveId >>> 32));
    result = 31 * result + (int) (tripId ^ (tripId >>> 32));
    // A null field contributes 0, which matches equals treating two nulls as equal.
    result = 31 * result + (modificationDate != null ? modificationDate.hashCode() : 0);
    result = 31 * result + (invoiceName != null ? invoiceName.hashCode() : 0);
    result = 31 * result + (invoiceAddress != null ? invoiceAddress.hashCode() : 0);
    result = 31 * result + (customerName != null ? customerName.hashCode() : 0);
    result = 31 * result + (customerEmail != null ? customerEmail.hashCode() : 0);
    result = 31 * result + (customerRemark != null ? customerRemark.hashCode() : 0);
    result = 31 * result + (signature != null ? signature.hashCode() : 0);

    return result;
  }
}
