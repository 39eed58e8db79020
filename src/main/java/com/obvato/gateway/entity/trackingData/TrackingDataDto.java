/*
 * Wraps a batch of TrackingData samples as a DataTransferObject whose transfer type is always
 * TRACKING_DATA. Equality and hashing add the batch collection to the superclass's own comparison.
 */
package com.obvato.gateway.entity.trackingData;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;

@ApiModel
public class TrackingDataDto extends DataTransferObject {

    private static final DataTransferType DATA_TRANSFER_TYPE = DataTransferType.TRACKING_DATA;

    @ApiModelProperty(required = true)
    private Collection<TrackingData> data;

    @Override
    public DataTransferType getDataTransferType() {
        return DATA_TRANSFER_TYPE;
    }

    public Collection<TrackingData> getData() {
        return data;
    }

    public void setData(final Collection<TrackingData> data) {
        this.data = data;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof accepts subclasses and fails for null; super.equals runs next, so inherited
        // state must also match before the collection is compared.
        if (!(obj instanceof TrackingDataDto)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        final TrackingDataDto that = (TrackingDataDto) obj;

        return this.data != null ? this.data.equals(that.data) : that.data == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 31 times the superclass hash, plus the collection hash, or plus 0 when data is null.
        result = 31 * result + (this.data != null ? this.data.hashCode() : 0);

        return result;
    }
}
