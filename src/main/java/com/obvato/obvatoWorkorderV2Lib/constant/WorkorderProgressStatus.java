package com.obvato.obvatoWorkorderV2Lib.constant;

/**
 * Workorder progress status
 */
public enum WorkorderProgressStatus {

    /**
     * General information
     */
    GENERAL,

    /**
     * Jobs
     */
    JOBS,

    /**
     * Workers
     */
    WORKERS,

    /**
     * Materials
     */
    MATERIALS,

    /**
     * Remarks
     */
    REMARKS,

    /**
     * Overview
     */
    OVERVIEW
}
