/*
 * Serializable holder for one label text in one language, linked by id to its checklist question,
 * with value equality over all four fields.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * The label of a checklist question in one language.
 */
public class CheckListQuestionLocalized implements Serializable {

    private Long id;
    private Long checklistQuestionId;
    private String label;
    /**
     * Kept as the caller gives it; this class neither normalizes nor checks the language value.
     */
    private String language;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getChecklistQuestionId() {
        return checklistQuestionId;
    }

    public void setChecklistQuestionId(final Long checklistQuestionId) {
        this.checklistQuestionId = checklistQuestionId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final CheckListQuestionLocalized that = (CheckListQuestionLocalized) o;
        // The id takes part in equality, so a label with a null id is never equal to a copy that
        // has an id, even when text and language match.
        return Objects.equals(id, that.id)
                && Objects.equals(checklistQuestionId, that.checklistQuestionId)
                && Objects.equals(label, that.label)
                && Objects.equals(language, that.language);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals.
        return Objects.hash(id, checklistQuestionId, label, language);
    }
}
