package com.obvato.obvatoOperatorV2Lib.entity.status;

/**
 * An action that can be executed when the status changes
 */
public enum PersonStatusAction {
    /**
     * Start the fuel application.
     */
    START_FUEL_APP;

}
