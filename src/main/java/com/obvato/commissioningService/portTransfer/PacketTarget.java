package com.obvato.commissioningService.portTransfer;

/**
 * Ziel einen Paketes
 */
public enum PacketTarget {

    // Navigation
    NAVIGATION,

    // App
    APP,

    // Server
    SERVER,

    // An alle senden inkl. Connection für Response
    ALL,

    // Ignorieren
    NONE,

    // Tracking
    TRACKING;

}
