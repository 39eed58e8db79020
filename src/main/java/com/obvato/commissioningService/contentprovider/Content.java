/*
 * Serializable value object describing one URI route for ObvatoContentProvider. It names the
 * table, the column matched against the URI's last path segment, whether that segment is
 * SQL-quoted as text or parsed as a number, whether the route addresses individual rows (isSub),
 * and a base URI to which inserted row ids are appended. Equality and hashing cover all five
 * fields.
 */
package com.obvato.commissioningService.contentprovider;

import android.net.Uri;

import java.io.Serializable;

public class Content implements Serializable {
    private String table;
    private String field;
    private boolean isString;
    private boolean isSub;
    private Uri returnUri;

    /**
     * Any argument may be null. The provider skips the WHERE term when field is null and builds no
     * return URI when returnUri is null.
     */
    public Content(String table, String field, boolean isString, boolean isSub, Uri returnUri){
        this.table=table;
        this.field=field;
        this.isString=isString;
        this.isSub=isSub;
        this.returnUri=returnUri;
    }

    public String getTable() {
        return table;
    }

    /**
     * The setters change fields used by equals and hashCode, so an instance already used as a hash
     * key or set member must not be mutated.
     */
    public void setTable(String table) {
        this.table = table;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public boolean isString() {
        return isString;
    }

    public void setIsString(boolean isString) {
        this.isString = isString;
    }

    public boolean isSub() {
        return isSub;
    }

    public void setIsSub(boolean isSub) {
        this.isSub = isSub;
    }

    public Uri getReturnUri() {
        return returnUri;
    }

    public void setReturnUri(Uri returnUri) {
        this.returnUri = returnUri;
    }

    /**
     * Two instances are equal when both flags match and table, field and returnUri are each either
     * both null or equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Content content = (Content) o;

        if (isString != content.isString) return false;
        if (isSub != content.isSub) return false;
        if (table != null ? !table.equals(content.table) : content.table != null) return false;
        if (field != null ? !field.equals(content.field) : content.field != null) return false;
        // The double negation yields true when both URIs are null or they are equal.
        return !(returnUri != null ? !returnUri.equals(content.returnUri) : content.returnUri != null);

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike. Example: all fields null or
        // false gives 0, and table "t" alone gives "t".hashCode() multiplied by 31 four times.
        int result = table != null ? table.hashCode() : 0;
        result = 31 * result + (field != null ? field.hashCode() : 0);
        result = 31 * result + (isString ? 1 : 0);
        result = 31 * result + (isSub ? 1 : 0);
        result = 31 * result + (returnUri != null ? returnUri.hashCode() : 0);
        return result;
    }
}
