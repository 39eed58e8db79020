/*
 * Holds one request to the server for a database update: its id, the kind of master data in
 * DbUpdateRequestType and a date. Two requests are equal only when all three fields match, with a
 * null matching only a null.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Request to the server for a database update of one type.
 */
public class DbUpdateRequest implements Serializable {
    private Long id;
    private DbUpdateRequestType type;
    private Date date;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public DbUpdateRequestType getType() {
        return type;
    }

    public void setType(DbUpdateRequestType type) {
        this.type = type;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Uses getClass() rather than instanceof, so an instance of a subclass never equals a plain
     * DbUpdateRequest, even with the same id, type and date.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DbUpdateRequest that = (DbUpdateRequest) o;
        return Objects.equals(id, that.id)
                && Objects.equals(type, that.type)
                && Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal requests hash alike.
        return Objects.hash(id, type, date);
    }
}
