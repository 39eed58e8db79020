/*
 * Declares persistence for Garmin file transfer records: insert, update, delete and reset by id,
 * single-record lookups for new, stuck or in-progress transfers, and a check for any stored rows.
 */
package com.obvato.commissioningService.dao;

import com.obvato.commissioningServiceLib.fileTransfer.GarminFileTransfer;

/**
 * Garmin file transfer dao
 */
public interface FileTransferDao {

    void insertFileTransfer(GarminFileTransfer transfer);

    void updateFileTransfer(GarminFileTransfer transfer);

    GarminFileTransfer selectNewTransfers();

    GarminFileTransfer selectBlockedTransfers(int timeoutInMillis);

    GarminFileTransfer selectFileTransfer(long id);

    GarminFileTransfer selectFileTransferInProgress();

    void resetTransfer(long id);

    void deleteFileTransfer(GarminFileTransfer transfer);

    boolean hasData();
}
