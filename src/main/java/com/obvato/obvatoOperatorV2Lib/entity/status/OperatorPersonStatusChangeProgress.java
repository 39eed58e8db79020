package com.obvato.obvatoOperatorV2Lib.entity.status;

/**
 * Progress of a change and/or its modifications.
 */
public enum OperatorPersonStatusChangeProgress
{
    /**
     * Attempting to save to the server.
     */
    IN_PROGRESS,

    /**
     * Successfully saved to the server.
     */
    OK,

    /**
     * Failed to save to the server.
     */
    FAILED,
}
