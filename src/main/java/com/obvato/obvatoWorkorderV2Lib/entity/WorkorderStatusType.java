package com.obvato.obvatoWorkorderV2Lib.entity;

/**
 * Status of a workorder. Stored by ordinal (workorder, status change and request tables): keep the order.
 */
public enum WorkorderStatusType {
    PENDING,
    ON_DEVICE,
    READ,
    DRIVING,
    WORKING,
    DONE,
    /**
     * DECLINED is ordinal 6; add new values after it so stored ordinals keep their meaning.
     */
    DECLINED
}
