/*
 * Enumerates the values of DriveStatusChangeDto's status field.
 */
package com.obvato.transport.trip;

public enum DriveStatusDto {
  INACTIVE,
  ACTIVE,
  AT_LOCATION,
  DRIVING,
  REJECTED,
  DONE,
  SUSPENDED
}
