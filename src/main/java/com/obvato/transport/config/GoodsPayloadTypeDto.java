/*
 * Holds one goods payload type: an id, labels keyed by language and an optional validity period.
 * As a Localizable it reports its kind through getTranslationType and takes its labels one
 * language at a time through addTranslation, which creates the map if none exists yet.
 */
package com.obvato.transport.config;

import com.obvato.transport.translation.Localizable;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A localized goods payload type.
 */
@ApiModel
public class GoodsPayloadTypeDto implements Serializable, Localizable {

    /**
     * A primitive long, 0 until set; it is the value getId gives to Localizable callers.
     */
    @ApiModelProperty(required = true, value = "Unique identifier")
    private long id;

    @ApiModelProperty(required = true, value = "Localizations; map with the language as key and its label as value")
    private Map<String, String> labels;

    @ApiModelProperty(required = false, value = "Start of validity")
    private Date start;

    @ApiModelProperty(required = false, value = "End of validity")
    private Date stop;

    @Override
    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public Map<String, String> getLabels() {
        return labels;
    }

    public void setLabels(final Map<String, String> labels) {
        this.labels = labels;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(final Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(final Date stop) {
        this.stop = stop;
    }

    @Override
    public String getTranslationType() {
        // Constant per class; it does not depend on the instance's data.
        return "GOODS_PAYLOAD_TYPE";
    }

    /**
     * Builds the labels map on first use; a later value for the same language replaces the earlier one.
     */
    @Override
    public void addTranslation(final String languageKey, final String value) {
        // With labels still null the first call creates a HashMap; a map handed in through
        // setLabels is written into directly, so an unmodifiable one would make put throw.
        if (labels == null) {
            labels = new HashMap<>();
        }
        labels.put(languageKey, value);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final GoodsPayloadTypeDto that = (GoodsPayloadTypeDto) o;
        // id compares with ==, the rest with Objects.equals; start and stop match when both are
        // null or both hold the same instant.
        return id == that.id
            && Objects.equals(labels, that.labels)
            && Objects.equals(start, that.start)
            && Objects.equals(stop, that.stop);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, labels, start, stop);
    }
}
