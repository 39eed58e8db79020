/*
 * Enumerates three behaviours: NONE, REQUIRED and OPTIONAL.
 */
package com.obvato.commissioningServiceLib.entity.unitStatus;

public enum CodeBehaviorEnum {
    NONE,
    REQUIRED,
    OPTIONAL
}
