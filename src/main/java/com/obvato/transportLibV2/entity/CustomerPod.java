/*
 * Holds a record tied to a drive id, with a nullable id, a modification date, invoice and customer
 * text fields, and an optional DriveAttachment as the signature. recycleAllBitmaps only forwards
 * to that attachment, and equals and hashCode compare all nine fields, including the id and the
 * attachment.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Date;

public class CustomerPod implements Serializable {
  /**
   * Boxed, so it may be null; because equals compares it, an instance with a null id never equals
   * one that has an id, even when every other field matches.
   */
  private Long id;
  private long driveId;
  private Date modificationDate;
  private String invoiceName;
  private String invoiceAddress;
  private String customerName;
  private String customerEmail;
  private String customerRemark;
  private DriveAttachment signature;

  public Long getId() {
    return id;
  }

  public void setId(final Long id) {
    this.id = id;
  }

  public long getDriveId() {
    return driveId;
  }

  public void setDriveId(final long driveId) {
    this.driveId = driveId;
  }

  public Date getModificationDate() {
    return modificationDate;
  }

  public void setModificationDate(final Date modificationDate) {
    this.modificationDate = modificationDate;
  }

  public String getInvoiceName() {
    return invoiceName;
  }

  public void setInvoiceName(final String invoiceName) {
    this.invoiceName = invoiceName;
  }

  public String getInvoiceAddress() {
    return invoiceAddress;
  }

  public void setInvoiceAddress(final String invoiceAddress) {
    this.invoiceAddress = invoiceAddress;
  }

  public String getCustomerName() {
    return customerName;
  }

  public void setCustomerName(final String customerName) {
    this.customerName = customerName;
  }

  public String getCustomerEmail() {
    return customerEmail;
  }

  public void setCustomerEmail(final String customerEmail) {
    this.customerEmail = customerEmail;
  }

  public String getCustomerRemark() {
    return customerRemark;
  }

  public void setCustomerRemark(final String customerRemark) {
    this.customerRemark = customerRemark;
  }

  public DriveAttachment getSignature() {
    return signature;
  }

  public void setSignature(final DriveAttachment signature) {
    this.signature = signature;
  }

  /**
   * Forwards the call to the signature only when one is set, so an instance without a signature
   * does nothing here.
   */
  public void recycleAllBitmaps() {
    if (signature != null) {
      signature.recycleAllBitmaps();
    }
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    // The exact class must match, so a subclass instance never compares equal to a CustomerPod.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final CustomerPod that = (CustomerPod) o;

    if (driveId != that.driveId) {
      return false;
    }
    if (id != null ? !id.equals(that.id) : that.id != null) {
      return false;
    }
    if (modificationDate != null ? !modificationDate.equals(that.modificationDate)
                                 : that.modificationDate != null) {
      return false;
    }
    if (invoiceName != null ? !invoiceName.equals(that.invoiceName) : that.invoiceName != null) {
      return false;
    }
    if (invoiceAddress != null ? !invoiceAddress.equals(that.invoiceAddress)
                               : that.invoiceAddress != null) {
      return false;
    }
    if (customerName != null ? !customerName.equals(that.customerName)
                             : that.customerName != null) {
      return false;
    }
    if (customerEmail != null ? !customerEmail.equals(that.customerEmail)
                              : that.customerEmail != null) {
      return false;
    }
    if (customerRemark != null ? !customerRemark.equals(that.customerRemark)
                               : that.customerRemark != null) {
      return false;
    }
    // The signature is compared with DriveAttachment.equals, so this result depends on how that
    // class defines equality.
    return !(signature != null ? !signature.equals(that.signature) : that.signature != null);

  }

  @Override
  public int hashCode() {
    // Starts from the id hash, or 0 for null; with a null id and driveId 7 the second step gives
    // 31 * 0 + (7 ^ 0) = 7, and each later field multiplies by 31 and adds its own hash.
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (int) (driveId ^ (driveId >>> 32));
    result = 31 * result + (modificationDate != null ? modificationDate.hashCode() : 0);
    result = 31 * result + (invoiceName != null ? invoiceName.hashCode() : 0);
    result = 31 * result + (invoiceAddress != null ? invoiceAddress.hashCode() : 0);
    result = 31 * result + (customerName != null ? customerName.hashCode() : 0);
    result = 31 * result + (customerEmail != null ? customerEmail.hashCode() : 0);
    result = 31 * result + (customerRemark != null ? customerRemark.hashCode() : 0);
    // Uses DriveAttachment.hashCode, so that class's hashCode must agree with its equals for this
    // hash to stay consistent with equals here.
    result = 31 * result + (signature != null ? signature.hashCode() : 0);
    return result;
  }
}
