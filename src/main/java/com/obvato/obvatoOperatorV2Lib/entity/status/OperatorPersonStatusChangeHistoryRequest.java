/*
 * Describes a query for the person status change history: which persons, an optional start and
 * stop date, an amount and a language, plus the query's own id. equals and hashCode cover all six
 * fields, and the person id list is compared in order.
 */
package com.obvato.obvatoOperatorV2Lib.entity.status;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A request for the person status change history of some persons (local person ids).
 */
public class OperatorPersonStatusChangeHistoryRequest implements Serializable {

    private Long id;
    /**
     * Order matters for equality: the ids [1, 2] and [2, 1] make two requests unequal, even though
     * they name the same persons.
     */
    private List<Long> personIds;
    /**
     * Either date can be null, and the setters keep the given Date objects by reference.
     */
    private Date start;
    private Date stop;
    /**
     * Boxed Integer, so null is a separate state from 0, and unboxing a null amount throws
     * NullPointerException.
     */
    private Integer amount;
    private String language;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public List<Long> getPersonIds() {
        return personIds;
    }

    public void setPersonIds(final List<Long> personIds) {
        this.personIds = personIds;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(final Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(final Date stop) {
        this.stop = stop;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(final Integer amount) {
        this.amount = amount;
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
        final OperatorPersonStatusChangeHistoryRequest that = (OperatorPersonStatusChangeHistoryRequest) o;
        return Objects.equals(id, that.id)
                && Objects.equals(personIds, that.personIds)
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop)
                && Objects.equals(amount, that.amount)
                && Objects.equals(language, that.language);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, personIds, start, stop, amount, language);
    }
}
