/*
 * Pairs an amount with the repetition type that gives its measuring unit, and compares instances
 * by both fields.
 */
package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel
public class ScheduleDueInMo {

  /**
   * This is a primitive, so an unset amount reads 0 and cannot be told apart from an explicit 0.
   */
  @ApiModelProperty(
      required = false,
      value = "How long until next due."
  )
  private long amount;

  @ApiModelProperty(
      required = false,
      value = "Measuring unit of the amount (distance vs time)."
  )
  private RepetitionType type;

  public long getAmount() {
    return amount;
  }

  public void setAmount(long amount) {
    this.amount = amount;
  }

  public RepetitionType getType() {
    return type;
  }

  public void setType(RepetitionType type) {
    this.type = type;
  }

  @Override
  public boolean equals(Object o) {
    boolean result = true;

    if (this != o) {
      if (o == null || getClass() != o.getClass()) {
        result = false;
      } else {
        final ScheduleDueInMo that = (ScheduleDueInMo) o;

        // type is an enum, so comparing it by reference is exact, and a null type equals only
        // another null.
        if (amount != that.amount || type != that.type) {
          result = false;
        }
      }
    }

    return result;
  }

  @Override
  public int hashCode() {
    return Objects.hash(amount, type);
  }
}
