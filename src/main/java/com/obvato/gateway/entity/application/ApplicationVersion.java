/*
 * Pairs one client application with its latest version code. It is a serializable bean; equals and
 * hashCode use both fields.
 */
package com.obvato.gateway.entity.application;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Latest known version of one client application, as listed by the app updates REST call.
 */
@ApiModel
public class ApplicationVersion implements Serializable {

    @ApiModelProperty(required = true, value = "The client application")
    private ClientApplication application;

    /**
     * An Integer, unlike the int version of ApplicationUpdate, so an unknown version can stay null
     * here instead of reading as 0.
     */
    @ApiModelProperty(required = true, value = "The latest version (code) of the application")
    private Integer version;

    public ClientApplication getApplication() {
        return application;
    }

    public void setApplication(final ClientApplication application) {
        this.application = application;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(final Integer version) {
        this.version = version;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ApplicationVersion that = (ApplicationVersion) o;
        // Two nulls count as equal for either field.
        return Objects.equals(application, that.application)
                && Objects.equals(version, that.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(application, version);
    }
}
