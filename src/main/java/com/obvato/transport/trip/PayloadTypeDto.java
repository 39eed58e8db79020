/*
 * Enumerates the values of PayloadDto's type field, compared there with ==.
 */
package com.obvato.transport.trip;

public enum PayloadTypeDto {
  CONTAINER,
  TRAILER,
  GOODS,
  CONCRETE
}
