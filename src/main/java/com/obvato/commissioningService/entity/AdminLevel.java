/*
 * Administrator privilege levels: none, admin or super admin.
 */
package com.obvato.commissioningService.entity;

public enum AdminLevel {
    NONE,
    ADMIN,
    SUPER_ADMIN
}
