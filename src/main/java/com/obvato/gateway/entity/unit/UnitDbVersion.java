/*
 * Reports which unit database version a client holds, as a DataTransferObject of type
 * UNIT_DB_VERSION. It has a single Date field, where null means the client has no data. Equality
 * and hashing depend on that date alone.
 */
package com.obvato.gateway.entity.unit;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel
public class UnitDbVersion extends DataTransferObject {

    private static final DataTransferType DATA_TRANSFER_TYPE = DataTransferType.UNIT_DB_VERSION;

    /**
     * Starts null, so a newly built instance reports no data until setVersion is called.
     */
    @ApiModelProperty(required = true, value = "Version of the unit DB on client, null if no data is present")
    private Date version = null;

    public UnitDbVersion() {

    }

    public Date getVersion() {
        return version;
    }

    public void setVersion(final Date version) {
        this.version = version;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return DATA_TRANSFER_TYPE;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final UnitDbVersion that = (UnitDbVersion) o;

        return version != null ? version.equals(that.version) : that.version == null;
    }

    @Override
    public int hashCode() {
        // The Date hash, or 0 for null, which stays consistent with equals treating two nulls as
        // equal.
        return version != null ? version.hashCode() : 0;
    }
}
