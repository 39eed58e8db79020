/*
 * Wraps a string-to-string map of client variables in a message of the fixed CLIENT_VARIABLES
 * type, with value equality over the map and the superclass state.
 */
package com.obvato.gateway.entity.clientVariables;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Map;
import java.util.Objects;

/**
 * Key/value pairs exchanged as CLIENT_VARIABLES. The keys are ClientVariablesKey names.
 */
@ApiModel
public class ClientVariablesDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.CLIENT_VARIABLES;

    @ApiModelProperty(required = true, value = "The client variables, keyed by ClientVariablesKey name")
    private Map<String, String> variables;

    public Map<String, String> getVariables() {
        return variables;
    }

    /**
     * The map reference is stored as given, so later changes the caller makes through that
     * reference show up in this object.
     */
    public void setVariables(final Map<String, String> variables) {
        this.variables = variables;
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
        final ClientVariablesDto that = (ClientVariablesDto) o;
        // Map equality ignores order: {"a":"1","b":"2"} equals {"b":"2","a":"1"}, and a null map
        // equals only another null map.
        return Objects.equals(variables, that.variables);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), variables);
    }
}
