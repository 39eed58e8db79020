/*
 * Request body carrying the ids of the units whose schedules are to be fetched, compared by that
 * id collection alone.
 */
package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

@ApiModel
public class UnitsSchedulesRequest implements Serializable {

  @ApiModelProperty(
      required = true,
      value = "The IDs of the units for which to retrieve the relevant schedules."
  )
  private Collection<Long> unitIds;

  public Collection<Long> getUnitIds() {
    return unitIds;
  }

  public void setUnitIds(Collection<Long> unitIds) {
    this.unitIds = unitIds;
  }

  @Override public boolean equals(final Object o) {
    // Declared final and assigned exactly once in each branch, so the compiler rejects any path
    // that leaves it unset.
    final boolean result;
    if (this == o) {
      result = true;
    } else if (o == null || getClass() != o.getClass()) {
      result = false;
    } else {
      final UnitsSchedulesRequest that = (UnitsSchedulesRequest) o;

      // Two requests whose id collections are both null are equal, while a List and a Set holding
      // the same ids are not.
      result = Objects.equals(unitIds, that.unitIds);
    }

    return result;
  }

  @Override public int hashCode() {
    return Objects.hash(unitIds);
  }
}
