/*
 * Sends the unit database as a DataTransferObject of type UNIT_DB_UPDATE: a Date serving as its
 * version plus the list of UnitUpdate entries. equals and hashCode compare the version and the
 * list.
 */
package com.obvato.gateway.entity.unit;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

@ApiModel
public class UnitDbUpdate extends DataTransferObject {

    private static final DataTransferType DATA_TRANSFER_TYPE = DataTransferType.UNIT_DB_UPDATE;

    @ApiModelProperty(required = true, value = "Version of the Unit DB")
    private Date version;

    /**
     * List equality is order-sensitive, so the same entries in a different order make two updates
     * unequal.
     */
    @ApiModelProperty(required = true, value = "Unit DB content")
    private List<UnitUpdate> units;

    public Date getVersion() {
        return version;
    }

    public void setVersion(final Date version) {
        this.version = version;
    }

    public List<UnitUpdate> getUnits() {
        return units;
    }

    public void setUnits(final List<UnitUpdate> units) {
        this.units = units;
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

        final UnitDbUpdate that = (UnitDbUpdate) o;

        return (version != null ? version.equals(that.version) : that.version == null)
                && (units != null ? units.equals(that.units) : that.units == null);
    }

    @Override
    public int hashCode() {
        // 31 times the version hash, plus the list hash; with both null the result is 0, and a
        // Date hash comes from its millisecond time.
        return 31 * (version != null ? version.hashCode() : 0)
                + (units != null ? units.hashCode() : 0);
    }
}
