/*
 * Four repetition kinds that label the unit of due amounts and next-due values.
 */
package com.obvato.app.assetManager.event;

public enum RepetitionType {
  TIME,
  ODOMETER,
  OPERATING_HOURS,
  LOCATION;
}
