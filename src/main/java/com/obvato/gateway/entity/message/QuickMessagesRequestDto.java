/*
 * Asks for the quick message texts, carrying only the date of the request, and reports
 * QUICK_MESSAGES_REQUEST as its type. equals and hashCode combine the inherited state with that
 * date.
 */
package com.obvato.gateway.entity.message;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * Asks the server for the quick messages, sent as QUICK_MESSAGES_REQUEST.
 */
@ApiModel
public class QuickMessagesRequestDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.QUICK_MESSAGES_REQUEST;

    @ApiModelProperty(required = true, value = "Date of the request")
    private Date requestDate;

    public Date getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(final Date requestDate) {
        this.requestDate = requestDate;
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
        final QuickMessagesRequestDto that = (QuickMessagesRequestDto) o;
        // Two requests differ as soon as their dates differ by one millisecond, because Date
        // equality compares the exact time value; two null dates count as equal.
        return Objects.equals(requestDate, that.requestDate);
    }

    @Override
    public int hashCode() {
        // Including super.hashCode keeps the hash in line with equals, which also checks the
        // inherited state.
        return Objects.hash(super.hashCode(), requestDate);
    }
}
