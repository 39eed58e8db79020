/*
 * Carries one privacy on/off event and the time it happened as a DataTransferObject whose transfer
 * type is always PRIVACY. Getters and setters expose the two values. equals and hashCode combine
 * them with the superclass's own comparison.
 */
package com.obvato.gateway.entity.trackingData;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

public class PrivacyDto extends DataTransferObject {

    private static final DataTransferType DATA_TRANSFER_TYPE = DataTransferType.PRIVACY;

    @ApiModelProperty(required = true, value = "True if privacy is activated.")
    private boolean enabled;

    @ApiModelProperty(required = true, value = "The timestamp when the event has happened.")
    private Date timestamp;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return DATA_TRANSFER_TYPE;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        // The getClass comparison means a subclass instance never equals a PrivacyDto, and
        // super.equals must agree before the two fields are checked; timestamps match when both
        // are null or when Date.equals finds the same millisecond time.
        if (obj == null || getClass() != obj.getClass() || !super.equals(obj)) {
            return false;
        }

        final PrivacyDto that = (PrivacyDto) obj;

        return this.enabled == that.enabled
                && (this.timestamp != null ? this.timestamp.equals(that.timestamp) : that.timestamp == null);
    }

    @Override
    public int hashCode() {
        // Folds the superclass hash, then enabled as 1 or 0, then the timestamp hash (0 if null),
        // matching what equals compares; with a super.hashCode() of 0, enabled true and no
        // timestamp, the steps give 1, then 31.
        int result = super.hashCode();
        result = 31 * result + (this.enabled ? 1 : 0);
        result = 31 * result + (this.timestamp != null ? this.timestamp.hashCode() : 0);

        return result;
    }
}
