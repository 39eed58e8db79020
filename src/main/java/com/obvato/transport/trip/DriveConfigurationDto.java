/*
 * Holds three per-drive permission flags saying whether the driver may add damage, empties and
 * reimbursements. It is a plain Serializable value rather than a transfer object, and its equality
 * uses only the three booleans.
 */
package com.obvato.transport.trip;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class DriveConfigurationDto implements Serializable {

  @ApiModelProperty(value = "If the driver can add damage", required = true)
  private boolean allowDamage;

  @ApiModelProperty(value = "If driver can add empties", required = true)
  private boolean allowEmpties;

  @ApiModelProperty(value = "If driver can add reimbursements", required = true)
  private boolean allowReimbursements;

  public boolean isAllowDamage() {

    return allowDamage;
  }

  public void setAllowDamage(boolean allowDamage) {

    this.allowDamage = allowDamage;
  }

  public boolean isAllowEmpties() {

    return allowEmpties;
  }

  public void setAllowEmpties(boolean allowEmpties) {

    this.allowEmpties = allowEmpties;
  }

  public boolean isAllowReimbursements() {

    return allowReimbursements;
  }

  public void setAllowReimbursements(boolean allowReimbursements) {

    this.allowReimbursements = allowReimbursements;
  }

  /**
   * No base-class check is needed because the class extends only Object.
   */
  @Override
  public boolean equals(Object o) {

    if (this == o) {
      return true;
    } else if (!(o instanceof DriveConfigurationDto)) {
      return false;
    }

    DriveConfigurationDto that = (DriveConfigurationDto) o;

    return allowEmpties == that.allowEmpties && allowReimbursements == that.allowReimbursements
        && allowDamage == that.allowDamage;
  }

  @Override
  public int hashCode() {

    // Each flag contributes 1 or 0. For allowEmpties true, allowReimbursements false and
    // allowDamage true, the steps give 1, then 31, then 31*31 + 1 = 962.
    int result = (allowEmpties ? 1 : 0);
    result = 31 * result + (allowReimbursements ? 1 : 0);
    result = 31 * result + (allowDamage ? 1 : 0);

    return result;
  }
}
