/*
 * The violation kinds a MapData position can list: speeding, or moderate or severe G-force on the
 * x or y axis.
 */
package com.obvato.app.eco;

public enum ViolationType {
    SPEED,
    G_FORCE_X_MODERATE,
    G_FORCE_X_SEVERE,
    G_FORCE_Y_MODERATE,
    G_FORCE_Y_SEVERE
}
