package com.obvato.commissioningServiceLib.fileTransfer;

/**
 * Status of the Garmin file transfers
 */
public enum GarminFileTransferStatus {
    /**
     * Only the constants are shown; no order of transitions is enforced here.
     */
    NEW, INITIATED, SENDING_PARTS, ABORTED, PARTS_TRANSFERED, COMPLETED, FAILED
}
