/*
 * Names one trip for deletion by its id and reports the trip-delete transfer type through a shared
 * constant. Equality needs an instance of this class or a subclass, a matching superclass and the
 * same trip id.
 */
package com.obvato.transport.trip;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class TripDeleteRequest extends DataTransferObject {

  private static final DataTransferType dataTransferType = DataTransferType.TRIP_DELETE;

  @ApiModelProperty(required = true, value = "Id of the Trip to be deleted")
  private long tripId;

  public long getTripId() {

    return tripId;
  }

  public void setTripId(long tripId) {

    this.tripId = tripId;
  }

  @Override
  public DataTransferType getDataTransferType() {

    return dataTransferType;
  }

  @Override
  public boolean equals(Object o) {

    if (this == o) {
      return true;
    }
    if (!(o instanceof TripDeleteRequest)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    TripDeleteRequest that = (TripDeleteRequest) o;

    return tripId == that.tripId;
  }

  @Override
  public int hashCode() {

    int result = super.hashCode();
    // Folds the long id into the superclass hash: a tripId of 42 adds 42, since its upper 32 bits
    // are 0.
    result = 31 * result + (int) (tripId ^ (tripId >>> 32));
    return result;
  }
}
