/*
 * Pairs a person's identification details with the numeric id of a site, for a check-in identified
 * at that site. Both values are set through setters, and equality and hashing use both.
 */
package com.obvato.app.time.checkin;

import com.obvato.app.time.identification.PersonIdentificationMo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
public class PersonCheckinIdentificationMo implements Serializable {

    @ApiModelProperty(required = true, value = "The person details.")
    private PersonIdentificationMo person;

    /**
     * A primitive long, so an instance whose site was never set reports site 0 rather than null.
     */
    @ApiModelProperty(required = true, value = "The id of the site.")
    private long site;

    public PersonIdentificationMo getPerson() {
        return person;
    }

    public void setPerson(PersonIdentificationMo person) {
        this.person = person;
    }

    public long getSite() {
        return site;
    }

    public void setSite(long site) {
        this.site = site;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PersonCheckinIdentificationMo that = (PersonCheckinIdentificationMo) o;
        // The cheap long comparison runs first, and person goes through Objects.equals so two
        // instances without a person still compare equal when their sites match.
        return site == that.site &&
                Objects.equals(person, that.person);
    }

    @Override
    public int hashCode() {

        // Hashes the same pair equals compares, with the long boxed by Objects.hash.
        return Objects.hash(person, site);
    }
}
