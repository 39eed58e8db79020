/*
 * Carries one reimbursement: a nullable id, a double amount, a currency unit id, a reimbursement
 * method id, the drive and trip ids and a modification date, under the REIMBURSEMENT transfer
 * type. Every field is a plain property with no validation. Equality requires the exact same class
 * and matching inherited state, then compares all seven fields. hashCode mixes the same seven
 * fields into the superclass hash.
 */
package com.obvato.transport.reimbursement;

import com.obvato.gateway.entity.stomp.DataTransferObjectWithPosition;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * An object to transfer reimbursements.
 */
@ApiModel
public class ReimbursementDto extends DataTransferObjectWithPosition {

  private static final DataTransferType dataTransferType = DataTransferType.REIMBURSEMENT;
  /**
   * Boxed Long, so it can be null; equals and hashCode handle the null case explicitly.
   */
  @ApiModelProperty(value = "Unique identifier in obvato", required = true)
  private Long id;
  /**
   * Stored as a binary double, so decimal amounts such as 0.1 are approximations.
   */
  @ApiModelProperty(value = "The actual amount", required = true)
  private double amount;
  @ApiModelProperty(value = "Reference to Currency", required = true)
  private long currencyUnitId;
  @ApiModelProperty(value = "Reference to Drive", required = true)
  private long driveId;
  @ApiModelProperty(value = "Reference to Trip", required = true)
  private long tripId;
  /**
   * The setter keeps the caller's Date reference rather than a copy.
   */
  @ApiModelProperty(value = "Date on which this record was created/modified", required = true)
  private Date modificationDate;
  @ApiModelProperty(value = "Reference to Reimbursement Method", required = true)
  private long reimbursementMethodId;

  public Long getId() {
    return id;
  }

  public void setId(final Long id) {
    this.id = id;
  }

  public double getAmount() {
    return amount;
  }

  public void setAmount(final double value) {
    this.amount = value;
  }

  public long getCurrencyUnitId() {
    return currencyUnitId;
  }

  public void setCurrencyUnitId(final long currencyUnitId) {
    this.currencyUnitId = currencyUnitId;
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

  public long getReimbursementMethodId() {
    return reimbursementMethodId;
  }

  public void setReimbursementMethodId(final long reimbursementMethodId) {
    this.reimbursementMethodId = reimbursementMethodId;
  }

  public long getTripId() {
    return tripId;
  }

  public void setTripId(final long tripId) {
    this.tripId = tripId;
  }

  @Override
  public DataTransferType getDataTransferType() {
    return dataTransferType;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals a
    // ReimbursementDto, unlike the instanceof test in ReimbursementDeleteRequest.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    ReimbursementDto that = (ReimbursementDto) o;

    return driveId == that.driveId
        && tripId == that.tripId
        && currencyUnitId == that.currencyUnitId
        && reimbursementMethodId == that.reimbursementMethodId
        && Double.compare(that.amount, amount) == 0
        && (id != null ? id.equals(that.id) : that.id == null)
        && (modificationDate != null ? modificationDate.equals(that.modificationDate) : that.modificationDate == null);

  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (id != null ? id.hashCode() : 0);
    // Each long is folded to an int by XORing its upper and lower 32 bits before the 31-based mix.
    result = 31 * result + (int) (driveId ^ (driveId >>> 32));
    result = 31 * result + (int) (tripId ^ (tripId >>> 32));
    result = 31 * result + (modificationDate != null ? modificationDate.hashCode() : 0);
    result = 31 * result + (int) (currencyUnitId ^ (currencyUnitId >>> 32));
    result = 31 * result + (int) (reimbursementMethodId ^ (reimbursementMethodId >>> 32));
    // doubleToLongBits tells -0.0 and 0.0 apart just as Double.compare does, so equal objects
    // still hash alike; for example, 1.0 has bits 0x3FF0000000000000, which fold to 0x3FF00000.
    long temp = Double.doubleToLongBits(amount);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    return result;
  }
}
