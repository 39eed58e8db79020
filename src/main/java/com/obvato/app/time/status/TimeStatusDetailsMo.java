/*
 * Bundles one time status with the options that go with it. These are flags for mobility,
 * passengers, checkin and logout from a unit, how project codes may be entered, optional site and
 * code values to prefill, whether the user has any sites or codes, and a per-person list of driver
 * and passenger permissions. It is a mutable bean filled through setters. An instance whose
 * setters were never called reports every flag false and codes as OPTIONAL. Equality and hashing
 * cover all twelve fields.
 */
package com.obvato.app.time.status;

import com.obvato.app.common.project.ProjectCodeMo;
import com.obvato.app.common.site.SiteMo;
import com.obvato.app.time.person.PersonStatusConfig;
import com.obvato.operator.status.CodeBehavior;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

@ApiModel
public class TimeStatusDetailsMo implements Serializable {

    @ApiModelProperty(value = "The basic info of requested status", required = true)
    private TimeStatusMo status;

    @ApiModelProperty(value = "If this status is for mobility", required = true)
    private boolean mobility = false;

    @ApiModelProperty(value = "If this status is for passengers", required = true)
    private boolean passenger = false;

    @ApiModelProperty(value = "If this status will trigger a checkin", required = true)
    private boolean checkin = false;

    @ApiModelProperty(value = "If this status will trigger a logout from the unit", required = true)
    private boolean vehicleLogout = false;

    /**
     * Defaults to OPTIONAL; the setter also accepts null, and equals still works then because ==
     * on two nulls is true.
     */
    @ApiModelProperty(value = "If code is required, optional or not allowed", required = true)
    private CodeBehavior codeBehavior = CodeBehavior.OPTIONAL;

    /**
     * Unlike the flags above it has no explicit initializer, but as a primitive boolean it still
     * starts false.
     */
    @ApiModelProperty(value = "If free text input is allowed for codes", required = true)
    private boolean allowCustomCode;

    /**
     * May stay null when nothing is to be prefilled; equals and hashCode handle null through
     * Objects.
     */
    @ApiModelProperty(value = "optional, the site to be prefilled", required = false)
    private SiteMo prefillSite;

    @ApiModelProperty(value = "optional, the code to be prefilled", required = false)
    private ProjectCodeMo prefillCode;

    @ApiModelProperty(value = "If the user has sites", required = true)
    private boolean hasSites;

    @ApiModelProperty(value = "If the user has codes", required = true)
    private boolean hasCodes;
    
    /**
     * Order of entries matters for equality: List.equals compares element by element, so the same
     * two configs in swapped order make two otherwise identical details unequal.
     */
    @ApiModelProperty(value = "Status configuration for all requested persons", required = true)
    private List<PersonStatusConfig> personStatusConfigs;

    public TimeStatusMo getStatus() {
        return status;
    }

    public void setStatus(TimeStatusMo status) {
        this.status = status;
    }

    public boolean isMobility() {
        return mobility;
    }

    public void setMobility(boolean mobility) {
        this.mobility = mobility;
    }

    public boolean isPassenger() {
        return passenger;
    }

    public void setPassenger(boolean passenger) {
        this.passenger = passenger;
    }

    public boolean isCheckin() {
        return checkin;
    }

    public void setCheckin(boolean checkin) {
        this.checkin = checkin;
    }

    public boolean isVehicleLogout() {
        return vehicleLogout;
    }

    public void setVehicleLogout(boolean vehicleLogout) {
        this.vehicleLogout = vehicleLogout;
    }

    public CodeBehavior getCodeBehavior() {
        return codeBehavior;
    }

    public void setCodeBehavior(CodeBehavior codeBehavior) {
        this.codeBehavior = codeBehavior;
    }

    public boolean isAllowCustomCode() {
        return allowCustomCode;
    }

    public void setAllowCustomCode(boolean allowCustomCode) {
        this.allowCustomCode = allowCustomCode;
    }

    public SiteMo getPrefillSite() {
        return prefillSite;
    }

    public void setPrefillSite(SiteMo prefillSite) {
        this.prefillSite = prefillSite;
    }

    public ProjectCodeMo getPrefillCode() {
        return prefillCode;
    }

    public void setPrefillCode(ProjectCodeMo prefillCode) {
        this.prefillCode = prefillCode;
    }

    public boolean isHasSites() {
        return hasSites;
    }

    public void setHasSites(boolean hasSites) {
        this.hasSites = hasSites;
    }

    public boolean isHasCodes() {
        return hasCodes;
    }

    public void setHasCodes(boolean hasCodes) {
        this.hasCodes = hasCodes;
    }

    public List<PersonStatusConfig> getPersonStatusConfigs() {
        return personStatusConfigs;
    }

    public void setPersonStatusConfigs(List<PersonStatusConfig> personStatusConfigs) {
        this.personStatusConfigs = personStatusConfigs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeStatusDetailsMo that = (TimeStatusDetailsMo) o;
        // Primitive fields are compared first with ==, then the object fields through
        // Objects.equals, which treats two nulls as equal; status, site and code rely on their own
        // equals methods.
        return mobility == that.mobility &&
                passenger == that.passenger &&
                checkin == that.checkin &&
                vehicleLogout == that.vehicleLogout &&
                allowCustomCode == that.allowCustomCode &&
                hasSites == that.hasSites &&
                hasCodes == that.hasCodes &&
                Objects.equals(status, that.status) &&
                codeBehavior == that.codeBehavior &&
                Objects.equals(prefillSite, that.prefillSite) &&
                Objects.equals(prefillCode, that.prefillCode) &&
                Objects.equals(personStatusConfigs, that.personStatusConfigs);
    }

    @Override
    public int hashCode() {
        // Lists the same twelve fields as equals in a different order; order only changes the hash
        // value, not the rule that equal objects hash alike.
        return Objects.hash(status, mobility, passenger, checkin, vehicleLogout, codeBehavior, allowCustomCode, prefillSite, prefillCode, hasSites, hasCodes, personStatusConfigs);
    }
}
