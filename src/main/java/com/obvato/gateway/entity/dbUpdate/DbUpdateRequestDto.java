/*
 * Names one data set for the server to send again, with the date of the request, under the
 * DB_UPDATE_REQUEST type; equality covers the superclass state and both fields.
 */
package com.obvato.gateway.entity.dbUpdate;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * Asks the server to send one data set again, sent as DB_UPDATE_REQUEST.
 */
@ApiModel
public class DbUpdateRequestDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.DB_UPDATE_REQUEST;

    @ApiModelProperty(required = true, value = "Date of the request")
    private Date requestDate;

    /**
     * Holds a single DbUpdateType, so asking for several data sets takes several requests.
     */
    @ApiModelProperty(required = true, value = "The requested data set")
    private DbUpdateType type;

    public Date getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(final Date requestDate) {
        this.requestDate = requestDate;
    }

    public DbUpdateType getType() {
        return type;
    }

    public void setType(final DbUpdateType type) {
        this.type = type;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final DbUpdateRequestDto that = (DbUpdateRequestDto) o;
        // Date equality compares millisecond values, so two requests for the same type made a
        // millisecond apart differ for equals and hashing.
        return Objects.equals(requestDate, that.requestDate)
                && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), requestDate, type);
    }
}
