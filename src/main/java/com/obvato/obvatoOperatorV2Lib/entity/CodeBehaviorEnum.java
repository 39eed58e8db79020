package com.obvato.obvatoOperatorV2Lib.entity;

/**
 * Whether a person status asks for a code (comment). Stored by ordinal: keep the order.
 */
public enum CodeBehaviorEnum {
    NONE,
    OPTIONAL,
    /**
     * Add new values after REQUIRED so stored ordinals keep their meaning.
     */
    REQUIRED
}
