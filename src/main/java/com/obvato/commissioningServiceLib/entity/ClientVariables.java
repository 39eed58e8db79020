/*
 * A two-field bean pairing a row id with the variables text; equals and hashCode both cover the id
 * and the text.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * Client variables as stored: one JSON text holding the key/value pairs.
 */
public class ClientVariables implements Serializable {
    private Long id;
    /**
     * Kept as a plain String; nothing here parses it, so malformed JSON is only noticed by whoever
     * reads it.
     */
    private String variables;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVariables() {
        return variables;
    }

    public void setVariables(String variables) {
        this.variables = variables;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClientVariables that = (ClientVariables) o;
        return Objects.equals(id, that.id)
                && Objects.equals(variables, that.variables);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, variables);
    }
}
