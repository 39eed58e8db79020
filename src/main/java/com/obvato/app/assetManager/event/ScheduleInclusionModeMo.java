/*
 * Three inclusion modes as plain constants, with no fields or behavior.
 */
package com.obvato.app.assetManager.event;

public enum ScheduleInclusionModeMo {
  ALL,
  OVERDUE_ONLY,
  THRESHOLD;
}
