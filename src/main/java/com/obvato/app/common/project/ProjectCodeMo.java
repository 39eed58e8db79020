/*
 * Serializable project code model pairing a numeric id with the code string, with value equality
 * over both fields.
 */
package com.obvato.app.common.project;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * A project code.
 */
@ApiModel
public class ProjectCodeMo implements Serializable {

    @ApiModelProperty(required = true, value = "Unique identifier")
    private long id;

    @ApiModelProperty(required = true, value = "The code")
    private String code;

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ProjectCodeMo that = (ProjectCodeMo) o;
        // An unset instance has id 0 and a null code; Objects.equals lets two such instances
        // compare equal.
        return id == that.id
            && Objects.equals(code, that.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, code);
    }
}
