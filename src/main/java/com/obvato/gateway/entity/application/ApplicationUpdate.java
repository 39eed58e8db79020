/*
 * Describes one entry of an application update list: which client application it concerns, what to
 * do with it and a version code. All three fields are marked required for the API documentation.
 * equals and hashCode use all three fields.
 */
package com.obvato.gateway.entity.application;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * One application entry of an APPLICATION_UPDATES transfer.
 */
@ApiModel
public class ApplicationUpdate implements Serializable {

    @ApiModelProperty(required = true, value = "The client application this update is for")
    private ClientApplication clientApplication;

    @ApiModelProperty(required = true, value = "What to do with the application")
    private ApplicationUpdateAction action;

    /**
     * A primitive int, so a missing value becomes 0 instead of null; the required flag on the
     * annotation only documents the field and does not enforce it.
     */
    @ApiModelProperty(required = true, value = "The version (code) of the application")
    private int version;

    public ClientApplication getClientApplication() {
        return clientApplication;
    }

    public void setClientApplication(final ClientApplication clientApplication) {
        this.clientApplication = clientApplication;
    }

    public ApplicationUpdateAction getAction() {
        return action;
    }

    public void setAction(final ApplicationUpdateAction action) {
        this.action = action;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(final int version) {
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
        final ApplicationUpdate that = (ApplicationUpdate) o;
        // Enum fields compare by identity through Objects.equals; version, being primitive, is
        // compared with ==.
        return Objects.equals(clientApplication, that.clientApplication)
                && Objects.equals(action, that.action)
                && version == that.version;
    }

    @Override
    public int hashCode() {
        // version is boxed to an Integer here so it can be hashed with the other fields.
        return Objects.hash(clientApplication, action, version);
    }
}
