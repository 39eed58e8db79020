/*
 * Serializable holder for one checklist question: its id, owning checklist id, type, position,
 * deleted flag and labels per language. Equality covers every field.
 */
package com.obvato.transportLibV2.entity;

import com.obvato.transportLibV2.entity.value.CheckListQuestionType;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One question of a checklist, with its labels per language.
 */
public class CheckListQuestion implements Serializable {

    private Long id;
    private Long checkListId;
    private CheckListQuestionType type;  // stored by ordinal
    private int order;  // column question_order
    private boolean deleted;
    private List<CheckListQuestionLocalized> labels;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getCheckListId() {
        return checkListId;
    }

    public void setCheckListId(final Long checkListId) {
        this.checkListId = checkListId;
    }

    public CheckListQuestionType getType() {
        return type;
    }

    public void setType(final CheckListQuestionType type) {
        this.type = type;
    }

    /**
     * Primitive, so an order that was never set reads as 0 and cannot be told apart from a real
     * position 0.
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(final int order) {
        this.order = order;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(final boolean deleted) {
        this.deleted = deleted;
    }

    public List<CheckListQuestionLocalized> getLabels() {
        return labels;
    }

    public void setLabels(final List<CheckListQuestionLocalized> labels) {
        this.labels = labels;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final CheckListQuestion that = (CheckListQuestion) o;
        // Every field takes part, labels included, so a question compared before and after its
        // labels are set is unequal; label lists match only when they hold equal
        // CheckListQuestionLocalized entries in the same order.
        return Objects.equals(id, that.id)
                && Objects.equals(checkListId, that.checkListId)
                && Objects.equals(type, that.type)
                && order == that.order
                && deleted == that.deleted
                && Objects.equals(labels, that.labels);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields as equals, keeping the equals and hashCode contract for use
        // in sets and maps.
        return Objects.hash(id, checkListId, type, order, deleted, labels);
    }
}
