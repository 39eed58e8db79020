/*
 * Extends the paged request with the repetition kind whose next-due schedules are wanted. The kind
 * is kept as a free string that this class never checks against RepetitionType.
 */
package com.obvato.app.assetManager.event;

import com.obvato.app.common.PagedRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel
public class ScheduleNextDueRequest extends PagedRequest {

  @ApiModelProperty(
      required = true,
      value = "What repetition type to retrieve the next due schedules for (TIME, ODOMETER, OPERATING_HOURS, LOCATION)"
  )
  private String repetition;

  public String getRepetition() {
    return repetition;
  }

  public void setRepetition(String repetition) {
    this.repetition = repetition;
  }

  /**
   * result starts false, so when PagedRequest.equals reports a difference in the inherited fields,
   * the repetition string is never compared and the objects are unequal.
   */
  @Override public boolean equals(final Object o) {
    boolean result = false;

    if (this == o) {
      result = true;
    } else if (o == null || getClass() != o.getClass()) {
      result = false;
    } else if (super.equals(o)) {
      final ScheduleNextDueRequest that = (ScheduleNextDueRequest) o;

      result =  Objects.equals(repetition, that.repetition);
    }

    return result;
  }

  @Override public int hashCode() {
    // Mixes the inherited hash with repetition, so the hash follows the same fields as equals.
    return Objects.hash(super.hashCode(), repetition);
  }
}
