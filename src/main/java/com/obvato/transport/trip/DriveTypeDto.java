/*
 * Enumerates two kinds of drive, pickup and delivery.
 */
package com.obvato.transport.trip;

public enum DriveTypeDto {
  PICKUP,
  DELIVERY
}
