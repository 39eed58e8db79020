/*
 * Answers a history request with status history items grouped in a map from a Long key to a list
 * of items, sent as a gateway transfer object of the history-response type. The map is stored and
 * returned as the same reference, so the caller and this object share it.
 */
package com.obvato.transport.driveStatus;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import java.util.List;
import java.util.Map;

public class DriveStatusChangeHistoryResponseDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.TRANSPORT_DRIVE_STATUS_HISTORY_RESPONSE;

    private Map<Long, List<DriveStatusChangeHistoryItemDto>> items;

    /**
     * Leaves items null until setItems is called.
     */
    public DriveStatusChangeHistoryResponseDto() {
    }

    public DriveStatusChangeHistoryResponseDto(Map<Long, List<DriveStatusChangeHistoryItemDto>> items) {
        this.items = items;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    public Map<Long, List<DriveStatusChangeHistoryItemDto>> getItems() {
        return items;
    }

    public void setItems(Map<Long, List<DriveStatusChangeHistoryItemDto>> items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DriveStatusChangeHistoryResponseDto)) {
            return false;
        }
        // The inherited state must match before the map is compared.
        if (!super.equals(o)) {
            return false;
        }
        DriveStatusChangeHistoryResponseDto that = (DriveStatusChangeHistoryResponseDto) o;
        // Map equality compares the entries, and each list compares its items in order through the
        // item equality; two null maps count as equal.
        return !(items != null ? !items.equals(that.items) : that.items != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }
}
