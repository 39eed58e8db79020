/*
 * Holds, for one person, whether that person may be a driver and whether they may switch between
 * passenger and driver. Both flags start true, so a config whose setters were never called grants
 * both.
 */
package com.obvato.app.time.person;

import com.obvato.app.time.identification.PersonIdentificationMo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class PersonStatusConfig implements Serializable{
    
    @ApiModelProperty(value = "The person this config is related to.", required = true)
    private PersonIdentificationMo person;
    
    @ApiModelProperty(value = "If this person is allowed to choose driver", required = true)
    private boolean canBeDriver = true;
    
    @ApiModelProperty(value = "If this person is allowed to choose passenger or driver", required = true)
    private boolean canChangePassengerDriver = true;

    public PersonIdentificationMo getPerson() {
        return person;
    }

    public void setPerson(PersonIdentificationMo person) {
        this.person = person;
    }

    public boolean isCanBeDriver() {
        return canBeDriver;
    }

    public void setCanBeDriver(boolean canBeDriver) {
        this.canBeDriver = canBeDriver;
    }

    public boolean isCanChangePassengerDriver() {
        return canChangePassengerDriver;
    }

    public void setCanChangePassengerDriver(boolean canChangePassengerDriver) {
        this.canChangePassengerDriver = canChangePassengerDriver;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PersonStatusConfig that = (PersonStatusConfig) o;
        // The booleans are compared first; the person check calls the equals of
        // PersonIdentificationMo, so two configs match only if that type treats their persons as
        // equal.
        return canBeDriver == that.canBeDriver &&
                canChangePassengerDriver == that.canChangePassengerDriver &&
                Objects.equals(person, that.person);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal configs hash alike; a null person is
        // allowed and Objects.hash counts it as zero.
        return Objects.hash(person, canBeDriver, canChangePassengerDriver);
    }
}
