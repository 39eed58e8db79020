/*
 * Holds a customer's message settings, an initial and an additional amount for history requests,
 * together with an id. It is a mutable serializable bean compared on all three fields.
 */
package com.obvato.commissioningServiceLib.entity.config;

import java.io.Serializable;
import java.util.Objects;

/**
 * Customer configuration of messages.
 */
public class MessageCustomerConfig implements Serializable {
    private Long id;
    /**
     * Integer, like the additional amount, so null means unset. Unboxing null into an int throws
     * NullPointerException, so check for null before using the value.
     */
    private Integer historyRequestInitialAmount;
    private Integer historyRequestAdditionalAmount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getHistoryRequestInitialAmount() {
        return historyRequestInitialAmount;
    }

    public void setHistoryRequestInitialAmount(Integer historyRequestInitialAmount) {
        this.historyRequestInitialAmount = historyRequestInitialAmount;
    }

    public Integer getHistoryRequestAdditionalAmount() {
        return historyRequestAdditionalAmount;
    }

    public void setHistoryRequestAdditionalAmount(Integer historyRequestAdditionalAmount) {
        this.historyRequestAdditionalAmount = historyRequestAdditionalAmount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageCustomerConfig that = (MessageCustomerConfig) o;
        // Objects.equals compares the Integers by value. Two configs with amounts of 200 match
        // even if the Integer objects are distinct, and null matches only null.
        return Objects.equals(id, that.id)
                && Objects.equals(historyRequestInitialAmount, that.historyRequestInitialAmount)
                && Objects.equals(historyRequestAdditionalAmount, that.historyRequestAdditionalAmount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, historyRequestInitialAmount, historyRequestAdditionalAmount);
    }
}
