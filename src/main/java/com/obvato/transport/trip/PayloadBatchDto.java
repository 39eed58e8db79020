/*
 * Groups payload items for one drive of a trip; getDataTransferType always answers the
 * payload-batch type directly. equals needs an instance of this class, a matching superclass and
 * equal ids and item lists, and hashCode mixes the same values.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "DTO to send payload in batch to the server")
public class PayloadBatchDto extends DataTransferObject {

  private long tripId;
  private long driveId;
  private List<PayloadDto> items;

  @Override
  public DataTransferType getDataTransferType() {

    return DataTransferType.PAYLOAD_BATCH;
  }

  public long getTripId() {

    return tripId;
  }

  public void setTripId(long tripId) {

    this.tripId = tripId;
  }

  public long getDriveId() {

    return driveId;
  }

  public void setDriveId(long driveId) {

    this.driveId = driveId;
  }

  public List<PayloadDto> getItems() {

    return items;
  }

  public void setItems(List<PayloadDto> items) {

    this.items = items;
  }

  @Override
  public boolean equals(Object o) {

    if (this == o) {
      return true;
    }
    if (!(o instanceof PayloadBatchDto)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    PayloadBatchDto that = (PayloadBatchDto) o;

    // Objects.equals makes two null lists equal; non-null lists match only with equal PayloadDto
    // elements in the same order.
    return tripId == that.tripId &&
      driveId == that.driveId &&
      Objects.equals(items, that.items);
  }

  @Override
  public int hashCode() {

    // Objects.hash boxes the longs and hashes them as an array, so a null items list contributes
    // 0.
    return Objects.hash(super.hashCode(), tripId, driveId, items);
  }
}
