/*
 * Holds a short view of one inventory: a string id, when it took place and its comment, with no
 * counts or asset lists. It is a mutable bean with only the implicit no-argument constructor, so
 * all three fields start as null.
 */
package com.obvato.app.assetManager.inventory;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

@ApiModel
public class InventorySummaryMo {

    @ApiModelProperty("The unique identifier (GUID)")
    private String id;

    @ApiModelProperty("When this inventory was performed")
    private Date timeIndicator;

    @ApiModelProperty("A comment")
    private String comment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    @Override
    public boolean equals(final Object o) {

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final InventorySummaryMo that = (InventorySummaryMo) o;

        // Date.equals compares millisecond values, so two summaries with the same id and comment
        // but times 1 ms apart are not equal.
        return Objects.equals(id, that.id)
                && Objects.equals(timeIndicator, that.timeIndicator)
                && Objects.equals(comment, that.comment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, timeIndicator, comment);
    }
}
