/*
 * Holds one pending JSON payload tagged with a receipt item type, along with an id and an insert
 * date that start as null and are set through their setters.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Data kept as JSON until it is sent or handled, by receipt item type.
 */
public class TempData implements Serializable {
    private Long id;
    private ReceiptItemType itemType;
    private String jsonData;
    private Date insertDate;

    public TempData() {
    }

    /**
     * Sets only the type and the payload. Until their setters run, id and insertDate stay null,
     * and equals and hashCode see them as null.
     */
    public TempData(ReceiptItemType itemType, String jsonData) {
        this.itemType = itemType;
        this.jsonData = jsonData;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ReceiptItemType getItemType() {
        return itemType;
    }

    public void setItemType(ReceiptItemType itemType) {
        this.itemType = itemType;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TempData that = (TempData) o;
        // The JSON is compared as raw text, so payloads that differ only in whitespace or key
        // order are not equal.
        return Objects.equals(id, that.id)
                && Objects.equals(itemType, that.itemType)
                && Objects.equals(jsonData, that.jsonData)
                && Objects.equals(insertDate, that.insertDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, itemType, jsonData, insertDate);
    }
}
