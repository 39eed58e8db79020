/*
 * Carries one time identification: the persons involved with their roles, plus status, site, code,
 * unit, coordinate and timestamp. It also carries display data such as color and unit name, and a
 * token for a push reply. It is a plain mutable model with getter and setter pairs, and it is the
 * base class of AdHocCheckinRequest, whose equals and hashCode build on the ones here. Equality
 * and hashing both cover all fourteen fields, so two instances match only when every field
 * matches.
 */
package com.obvato.app.time.identification;

import com.obvato.gateway.entity.coordinate.Coordinate;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@ApiModel
public class TimeIdentificationMo implements Serializable {

    @ApiModelProperty(required = false, value = "The optional (project)code.")
    private String code;
    @ApiModelProperty(required = false, value = "the color of the status")
    private String color;
    @ApiModelProperty(required = false, value = "The coordinates where this identification happened.")
    private Coordinate coordinate;
    /**
     * This is a primitive, so an instance that never had edited set reads false and compares as
     * false.
     */
    @ApiModelProperty(required = false, value = "if this is an edited identification")
    private boolean edited;
    @ApiModelProperty(required = false, value = "The id of the identification.")
    private Long id;
    /**
     * The Date is stored and returned as the same instance, not a copy, and Date equality compares
     * millisecond values, so mutating the shared Date changes equals and hashCode.
     */
    @ApiModelProperty(required = false, value = "The timestamp when this identification happened.")
    private Date identificationTimestamp;
    @ApiModelProperty(required = false, value = "The token used to send back a push notification.")
    private String notificationToken;
    /**
     * Compared as a whole list, in order, using PersonIdentificationMo.equals on each element, so
     * the same persons in a different order make a different identification.
     */
    @ApiModelProperty(required = true, value = "A list of persons and the identification info.")
    private List<PersonIdentificationMo> personIdentificationMos;
    @ApiModelProperty(required = false, value = "The site for checkin.")
    private Long site;
    @ApiModelProperty(required = false, value = "The id of the status. Required for advanced id, optional for easy id")
    private Long status;
    @ApiModelProperty(required = false, value = "The description of the status.")
    private String statusDescription;
    @ApiModelProperty(required = false, value = "The id of the unit for this identification.")
    private Long unit;
    @ApiModelProperty(required = false, value = "The name of the unit for this identification.")
    private String unitName;
    /**
     * This is a primitive whose default is false, so leaving it unset gives the server-time
     * behaviour described in the annotation.
     */
    @ApiModelProperty(required = false, value = "If false (default) we use the server time. If true, no checkin will be triggered")
    private boolean useMoIdentificationTimestamp;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public List<PersonIdentificationMo> getPersonIdentificationMos() {
        return personIdentificationMos;
    }

    public void setPersonIdentificationMos(final List<PersonIdentificationMo> personIdentificationMos) {
        this.personIdentificationMos = personIdentificationMos;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(final Long status) {
        this.status = status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(final String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public Long getSite() {
        return site;
    }

    public void setSite(final Long site) {
        this.site = site;
    }

    public String getCode() {
        return code;
    }

    /**
     * The parameter is named jobCode but it is stored in the code field.
     */
    public void setCode(final String jobCode) {
        this.code = jobCode;
    }

    public Long getUnit() {
        return unit;
    }

    public void setUnit(final Long unit) {
        this.unit = unit;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(final String unitName) {
        this.unitName = unitName;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(final Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public Date getIdentificationTimestamp() {
        return identificationTimestamp;
    }

    public void setIdentificationTimestamp(final Date identificationTimestamp) {
        this.identificationTimestamp = identificationTimestamp;
    }

    public String getColor() {
        return color;
    }

    public void setColor(final String color) {
        this.color = color;
    }

    public String getNotificationToken() {
        return notificationToken;
    }

    public void setNotificationToken(final String notificationToken) {
        this.notificationToken = notificationToken;
    }

    public boolean isUseMoIdentificationTimestamp() {
        return useMoIdentificationTimestamp;
    }

    public void setUseMoIdentificationTimestamp(final boolean useMoIdentificationTimestamp) {
        this.useMoIdentificationTimestamp = useMoIdentificationTimestamp;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(final boolean edited) {
        this.edited = edited;
    }

    /**
     * The getClass check keeps an AdHocCheckinRequest from ever equalling a plain
     * TimeIdentificationMo. It also makes the cast below safe when a subclass calls super.equals
     * with an object of its own type.
     */
    @Override
    public boolean equals(final Object o) {

        // The result starts as true and becomes false only when the type check fails or a field
        // differs.
        boolean result = true;

        if (this == o) {
            result = true;
        } else if ((o == null) || (getClass() != o.getClass())) {
            result = false;
        } else {

            TimeIdentificationMo that = (TimeIdentificationMo) o;

            // The two primitives are compared first, then each nullable field through
            // Objects.equals, where null matches only null. For example, two instances that are
            // identical except that edited is true on one and false on the other are not equal.
            if (useMoIdentificationTimestamp != that.useMoIdentificationTimestamp || edited != that.edited ||
                !Objects.equals(id, that.id) ||
                !Objects.equals(personIdentificationMos, that.personIdentificationMos) ||
                !Objects.equals(status, that.status) ||
                !Objects.equals(statusDescription, that.statusDescription) ||
                !Objects.equals(color, that.color) ||
            !Objects.equals(site, that.site) || !Objects.equals(code, that.code) ||
            !Objects.equals(unit, that.unit) || !Objects.equals(unitName, that.unitName) ||
            !Objects.equals(coordinate, that.coordinate) ||
            !Objects.equals(identificationTimestamp, that.identificationTimestamp) ||
            !Objects.equals(notificationToken, that.notificationToken)) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields that equals compares. Changing any of them through a
        // setter changes the hash, so an instance must not be changed while it is a key in a
        // HashMap or an element of a HashSet.
        return Objects.hash(id, personIdentificationMos, status, statusDescription, color, site,
            code, unit, unitName, coordinate, identificationTimestamp, notificationToken, useMoIdentificationTimestamp, edited);
    }
}
