package com.obvato.app.assetManager.config;

/**
 * How to handle asset scans.
 */
public enum ScanBehaviourMo {

    /**
     * Nothing is done on the scan.
     */
    IGNORE,

    /**
     * An error is shown to the user.
     */
    SHOW_ERROR,

    /**
     * The user is offered a transfer.
     */
    OFFER_TRANSFER;
}
