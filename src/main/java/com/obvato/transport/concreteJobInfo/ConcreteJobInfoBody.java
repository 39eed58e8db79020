/*
 * Holds the body of a concrete job info message: a customer number, an optional unit, a
 * description, raw xml text, an errors text and a timestamp. It is a plain bean of getters and
 * setters, and Jackson writes its timestamp as a string because of the JsonFormat annotation.
 * Equality, hashing and toString all cover the same six fields.
 */
package com.obvato.transport.concreteJobInfo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;
import java.util.Objects;

/**
 * Body structure of concrete job info messages.
 */
public class ConcreteJobInfoBody {
    /**
     * The customer is a primitive long and defaults to 0, while the unit is a boxed Long that may
     * stay null.
     */
    private long customer;
    private String description;
    private String errors;
    /**
     * Shape STRING makes Jackson write this Date as formatted text instead of a numeric
     * epoch-millisecond value.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    private Date timeIndicator;
    private Long unit;
    private String xml;

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(final Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public long getCustomer() {
        return customer;
    }

    public void setCustomer(final long customer) {
        this.customer = customer;
    }

    public Long getUnit() {
        return unit;
    }

    public void setUnit(final Long unit) {
        this.unit = unit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(final String xml) {
        this.xml = xml;
    }

    public String getErrors() {
        return errors;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    @Override
    public boolean equals(Object o) {
        boolean same = false;
        if (this == o) {
            same = true;
            return same;
        }

        if (!(o instanceof ConcreteJobInfoBody)) {
            return false;
        }

        ConcreteJobInfoBody that = (ConcreteJobInfoBody) o;

        // Objects.equals treats two nulls as equal and a null against a value as different, so the
        // optional fields need no separate null checks.
        return customer == that.customer
                && Objects.equals(timeIndicator, that.timeIndicator)
                && Objects.equals(unit, that.unit)
                && Objects.equals(description, that.description)
                && Objects.equals(xml, that.xml)
                &&Objects.equals(errors, that.errors);

    }

    @Override
    public int hashCode() {
        int result = timeIndicator != null ? timeIndicator.hashCode() : 0;
        result = 31 * result + (int) (customer ^ (customer >>> 32));
        result = 31 * result + (unit != null ? unit.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (xml != null ? xml.hashCode() : 0);
        result = 31 * result + (errors != null ? errors.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes even when null, so a missing description prints
        // as description='null'; the xml text is printed in full.
        return "ConcreteJobInfoBody{" + "timeIndicator=" + timeIndicator + ", customer=" + customer + ", unit=" + unit
                + ", description='" + description + '\'' + ", xml='" + xml + '\'' + ", errors='" + errors + '\'' + '}';
    }
}
