/*
 * Carries the outcome of one inventory run, as a mutable bean whose fields Swagger documents
 * through the annotations: an identifier, a point in time, free text and three integer tallies. It
 * can be built empty and filled through setters, or filled at once by the six-argument
 * constructor. Equality and hashing use all six fields, so an instance is reliable as a map key or
 * set member only while none of them changes.
 */
package com.obvato.app.assetManager.inventory;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

@ApiModel
public class InventoryCountsMo {

    @ApiModelProperty(required = true, value = "Unique identifier")
    private String guid;

    @ApiModelProperty("When this inventory was performed")
    private Date timeIndicator;

    @ApiModelProperty("A comment")
    private String comment;

    /**
     * Plain int with no range check, so negative values are stored as given; the no-argument
     * constructor leaves all three tallies at 0.
     */
    @ApiModelProperty("The number of items counted")
    private int nrFound;

    @ApiModelProperty("The number of missing items")
    private int nrMissing;

    @ApiModelProperty("The number of unexpected items")
    private int nrUnexpected;

    public InventoryCountsMo() {
    }

    /**
     * Arguments map one-to-one onto the fields in declaration order; the Date is kept by
     * reference, so later changes to the caller's Date show up here.
     */
    public InventoryCountsMo(String guid, Date timeIndicator, String comment, int nrFound, int nrMissing, int nrUnexpected) {
        this.guid = guid;
        this.timeIndicator = timeIndicator;
        this.comment = comment;
        this.nrFound = nrFound;
        this.nrMissing = nrMissing;
        this.nrUnexpected = nrUnexpected;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getNrFound() {
        return nrFound;
    }

    public void setNrFound(int nrFound) {
        this.nrFound = nrFound;
    }

    public int getNrMissing() {
        return nrMissing;
    }

    public void setNrMissing(int nrMissing) {
        this.nrMissing = nrMissing;
    }

    public int getNrUnexpected() {
        return nrUnexpected;
    }

    public void setNrUnexpected(int nrUnexpected) {
        this.nrUnexpected = nrUnexpected;
    }

    /**
     * The getClass() comparison means a subclass instance is never equal to an instance of this
     * class; the three ints are checked before the null-safe Objects.equals calls.
     */
    @Override
    public boolean equals(final Object o) {

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final InventoryCountsMo that = (InventoryCountsMo) o;

        return nrFound == that.nrFound
                && nrMissing == that.nrMissing
                && nrUnexpected == that.nrUnexpected
                && Objects.equals(guid, that.guid)
                && Objects.equals(timeIndicator, that.timeIndicator)
                && Objects.equals(comment, that.comment);
    }

    /**
     * Uses exactly the fields that equals compares, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(guid, timeIndicator, comment, nrFound, nrMissing, nrUnexpected);
    }
}
