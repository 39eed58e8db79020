package com.obvato.commissioningService.portTransfer;

import com.obvato.commissioningService.portTransfer.connection.FmiClientConnection;

/**
 * Interface um Port-Statusänderungen zu melden (connected/disconnected).
 */
public interface PortStatusListener
{

    /**
     * Wird aufgerufen, wenn sich der Port-Status ändert.
     * @param fmiClientConnection
     * @param state
     */
    public void onPortStatusChanged( FmiClientConnection fmiClientConnection, FmiClientConnection.State state );
}
