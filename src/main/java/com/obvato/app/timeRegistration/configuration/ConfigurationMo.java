/*
 * Bundles what a client is told about the current user: the subordinates as PersonMo objects, plus
 * three boolean flags named hasProjects, hasActivities and hideRest. Every field is set through
 * its setter and read back unchanged. equals and hashCode cover all four fields.
 */
package com.obvato.app.timeRegistration.configuration;

import com.obvato.app.timeRegistration.person.PersonMo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

/**
 * Configuration model.
 */
@ApiModel
public class ConfigurationMo {

    /**
     * The collection is stored by reference, and its comparison in equals relies on PersonMo's own
     * equals for the elements.
     */
    @ApiModelProperty(required = true, value = "The subordinates of the current user")
    private Collection<PersonMo> subordinates;

    /**
     * The three flags are primitives, so a flag that was never set reads as false and cannot be
     * null.
     */
    @ApiModelProperty(required = true, value = "If the current user has any relevant projects")
    private boolean hasProjects;

    @ApiModelProperty(required = true, value = "If the current user has any relevant activities")
    private boolean hasActivities;

    @ApiModelProperty(required = true, value = "If the app should hide everything rest related")
    private boolean hideRest;

    /**
     * Getter for subordinates.
     *
     * @return subordinates
     */
    public Collection<PersonMo> getSubordinates() {
        return this.subordinates;
    }

    /**
     * Setter for subordinates.
     *
     * @param subordinates
     */
    public void setSubordinates(final Collection<PersonMo> subordinates) {
        this.subordinates = subordinates;
    }

    /**
     * Getter for hasProjects flag.
     *
     * @return hasProjects
     */
    public boolean isHasProjects() {
        return this.hasProjects;
    }

    /**
     * Setter for hasProjects flag.
     *
     * @param hasProjects
     */
    public void setHasProjects(final boolean hasProjects) {
        this.hasProjects = hasProjects;
    }

    /**
     * Getter for hasActivities flag.
     *
     * @return hasActivities
     */
    public boolean isHasActivities() {
        return this.hasActivities;
    }

    /**
     * Setter for hasActivities flag.
     *
     * @param hasActivities
     */
    public void setHasActivities(final boolean hasActivities) {
        this.hasActivities = hasActivities;
    }

    /**
     * Getter for hideRest flag.
     *
     * @return hideRest
     */
    public boolean isHideRest() {
        return this.hideRest;
    }

    /**
     * Setter for hideRest flag.
     *
     * @param hideRest
     */
    public void setHideRest(final boolean hideRest) {
        this.hideRest = hideRest;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = true;
        if (this != o) {
            if ((o == null) || (getClass() != o.getClass())) {
                result = false;
            } else {
                final ConfigurationMo that = (ConfigurationMo) o;
                // The primitive flag checks come first, so a mismatch there short-circuits before
                // the subordinate collection, which may compare every element.
                if (this.hasProjects != that.hasProjects || this.hasActivities != that.hasActivities
                        || this.hideRest != that.hideRest
                        || !Objects.equals(this.subordinates, that.subordinates)) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals. The booleans are autoboxed to Boolean for
        // Objects.hash.
        return Objects.hash(this.subordinates, this.hasProjects, this.hasActivities, this.hideRest);
    }
}
