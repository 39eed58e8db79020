/*
 * The two kinds of question a ChecklistQuestionDto can carry.
 */
package com.obvato.transport.checklist;

public enum ChecklistQuestionTypeDto {
    CHECKBOX,
    TEXT
}
