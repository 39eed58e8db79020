/*
 * Reports the client's person data version as a single date, typed PERSON_DB_VERSION, and compares
 * by the inherited state plus that date.
 */
package com.obvato.gateway.entity.person;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * Version of the person list held by the client, sent as PERSON_DB_VERSION.
 */
@ApiModel
public class PersonDbVersion extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.PERSON_DB_VERSION;

    /**
     * Null is a valid value here, standing for a client that holds no person data yet, and it is
     * distinct from any real date.
     */
    @ApiModelProperty(required = true, value = "Version of the person DB on client, null if no data is present")
    private Date version;

    public Date getVersion() {
        return version;
    }

    public void setVersion(final Date version) {
        this.version = version;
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
        final PersonDbVersion that = (PersonDbVersion) o;
        // Two null versions compare equal, so two clients without data and with equal inherited
        // state produce equal objects.
        return Objects.equals(version, that.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), version);
    }
}
