package com.obvato.workorder.data;

/**
 * Status of a workorder.
 */
public enum WorkorderStatusTypeData {

    /**
     * Declaration order fixes each constant's ordinal and its compareTo order.
     */
    PENDING,
    READ,
    ON_DEVICE,
    DRIVING,
    WORKING,
    DONE,
    DECLINED

}
