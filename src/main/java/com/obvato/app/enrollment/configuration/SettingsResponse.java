/*
 * Response object pairing a collection of settings entries with an instructions URL, both filled
 * through setters. Equality and hashing use both fields and pass the collection comparison to the
 * collection's own equals and hashCode, so whether element order counts depends on the collection
 * type supplied.
 */
package com.obvato.app.enrollment.configuration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

/**
 * A response containing activation instructions url and all the available settings that can be flashed
 * onto a device.
 *
 */

@ApiModel
public class SettingsResponse {

    @ApiModelProperty(required = true, value = "The available settings")
    private Collection<SettingsMo> settings;
    @ApiModelProperty(required = true, value = "A url to a page containing instructions on how to activate the device")
    private String instructionsUrl;

    public Collection<SettingsMo> getSettings() {
        return settings;
    }

    /**
     * Keeps the caller's collection reference as given, and getSettings hands back that same
     * collection.
     */
    public void setSettings(final Collection<SettingsMo> configurations) {
        this.settings = configurations;
    }

    public String getInstructionsUrl() {
        return instructionsUrl;
    }

    public void setInstructionsUrl(final String instructionsUrl) {
        this.instructionsUrl = instructionsUrl;
    }

    @Override
    public boolean equals(final Object o) {
        boolean equal = true;
        if (this == o) {
            equal = true;
        } else if (o == null || getClass() != o.getClass()) {
            equal = false;
        } else {
            SettingsResponse that = (SettingsResponse) o;
            // Objects.equals returns true when both sides are null, so two responses with no
            // settings and no URL compare equal.
            if (!Objects.equals(settings, that.settings) ||
                    !Objects.equals(instructionsUrl, that.instructionsUrl)) {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return Objects.hash(settings, instructionsUrl);
    }
}
