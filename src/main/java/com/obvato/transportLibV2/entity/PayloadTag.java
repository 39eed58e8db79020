/*
 * Plain holder for one scanned value attached to a payload through payloadId, with equals and
 * hashCode over all three fields. It has only the implicit no-argument constructor, so callers
 * fill it through setters.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A tag (scanned value) of a payload.
 */
public class PayloadTag implements Serializable {

    private Long id;
    private Long payloadId;  // column payload
    /**
     * Holds the scanned text as given; no format or length is checked here.
     */
    private String value;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getPayloadId() {
        return payloadId;
    }

    public void setPayloadId(final Long payloadId) {
        this.payloadId = payloadId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PayloadTag that = (PayloadTag) o;
        return Objects.equals(id, that.id)
                && Objects.equals(payloadId, that.payloadId)
                && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        // Objects.hash over id, payloadId and value. For example, all three null give 29791,
        // because each null adds 0 to the running 31 * result: 31, 961, 29791.
        return Objects.hash(id, payloadId, value);
    }
}
