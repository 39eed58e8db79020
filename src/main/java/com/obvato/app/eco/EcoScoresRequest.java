/*
 * Wraps the single day whose eco scores are asked for, documented for Swagger. Equality and
 * hashing rest only on that date.
 */
package com.obvato.app.eco;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@ApiModel
public class EcoScoresRequest implements Serializable {

    @ApiModelProperty(required = true, value = "The day to get the eco-cores for.")
    private Date date;

    public Date getDate() {
        // Hands out the stored Date itself. Since Date is mutable, changing it also changes this
        // request's equality and hash.
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EcoScoresRequest that = (EcoScoresRequest) o;
        return Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {

        // Hashes the date alone, matching equals; a null date gives a fixed hash.
        return Objects.hash(date);
    }
}
