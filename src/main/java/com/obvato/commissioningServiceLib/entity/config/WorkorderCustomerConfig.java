/*
 * Holds per-customer work-order settings as a mutable serializable bean: an id, two boolean
 * switches and two nullable counts, with equals and hashCode covering all five fields so instances
 * compare by value.
 */
package com.obvato.commissioningServiceLib.entity.config;

import java.io.Serializable;
import java.util.Objects;

/**
 * Customer configuration of work orders.
 */
public class WorkorderCustomerConfig implements Serializable {
    private Long id;
    /**
     * Primitive, so false until set; this class keeps no link between it and maxPictures, so
     * either can be set without the other.
     */
    private boolean allowPictures;
    /**
     * Boxed and nullable; unboxing an unset value throws NullPointerException.
     */
    private Integer maxPictures;
    private boolean forceWorkorderSortOrder;
    private Integer historySyncNrDays;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isAllowPictures() {
        return allowPictures;
    }

    public void setAllowPictures(boolean allowPictures) {
        this.allowPictures = allowPictures;
    }

    public Integer getMaxPictures() {
        return maxPictures;
    }

    public void setMaxPictures(Integer maxPictures) {
        this.maxPictures = maxPictures;
    }

    public boolean isForceWorkorderSortOrder() {
        return forceWorkorderSortOrder;
    }

    public void setForceWorkorderSortOrder(boolean forceWorkorderSortOrder) {
        this.forceWorkorderSortOrder = forceWorkorderSortOrder;
    }

    public Integer getHistorySyncNrDays() {
        return historySyncNrDays;
    }

    public void setHistorySyncNrDays(Integer historySyncNrDays) {
        this.historySyncNrDays = historySyncNrDays;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass(), so a subclass instance is never equal to a plain
        // WorkorderCustomerConfig.
        if (o == null || getClass() != o.getClass()) return false;
        WorkorderCustomerConfig that = (WorkorderCustomerConfig) o;
        return Objects.equals(id, that.id)
                && allowPictures == that.allowPictures
                && Objects.equals(maxPictures, that.maxPictures)
                && forceWorkorderSortOrder == that.forceWorkorderSortOrder
                && Objects.equals(historySyncNrDays, that.historySyncNrDays);
    }

    @Override
    public int hashCode() {
        // Matches the fields in equals; Objects.hash boxes the two booleans, and a null count
        // contributes zero to the hash.
        return Objects.hash(id, allowPictures, maxPictures, forceWorkorderSortOrder, historySyncNrDays);
    }
}
