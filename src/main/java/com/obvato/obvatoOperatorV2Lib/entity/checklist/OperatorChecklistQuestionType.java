package com.obvato.obvatoOperatorV2Lib.entity.checklist;

/**
 * Type of an operator checklist question. Stored by ordinal: keep the order.
 */
public enum OperatorChecklistQuestionType {
    CHECKBOX,
    /**
     * Add new constants after TEXT, because reordering shifts the stored ordinals.
     */
    TEXT
}
