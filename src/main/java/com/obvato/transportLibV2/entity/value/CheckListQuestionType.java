package com.obvato.transportLibV2.entity.value;

/**
 * CheckListQuestionType Entity : Field types of checklists
 *
 * */
public enum CheckListQuestionType {
	/**
	 * Question field kinds for checklists.
	 */
	CHECKBOX,
	TEXT,
}
