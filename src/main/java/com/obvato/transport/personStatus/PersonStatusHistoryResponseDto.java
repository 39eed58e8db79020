/*
 * Wraps a list of history items as the reply to a history request, tagged
 * TRANSPORT_PERSON_STATUS_HISTORY_REPONSE. The list may be passed to the constructor or set later.
 */
package com.obvato.transport.personStatus;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import java.util.List;

public class PersonStatusHistoryResponseDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.TRANSPORT_PERSON_STATUS_HISTORY_REPONSE;

    private List<PersonStatusChangeHistoryItemDto> items;

    public PersonStatusHistoryResponseDto() {
    }

    /**
     * Keeps the given list reference as it is, so later changes to that list show through this
     * object.
     */
    public PersonStatusHistoryResponseDto(final List<PersonStatusChangeHistoryItemDto> items) {
        this.items = items;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    public List<PersonStatusChangeHistoryItemDto> getItems() {
        return items;
    }

    public void setItems(final List<PersonStatusChangeHistoryItemDto> items) {
        this.items = items;
    }

    /**
     * Starts at true and turns false only on a failed check. So identity, or two objects the
     * superclass calls equal whose item lists are both null, give true. Non-null lists compare
     * element by element, in order.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            if (!(o instanceof PersonStatusHistoryResponseDto)) {
                result = false;
            } else if (!super.equals(o)) {
                result = false;
            } else {
                final PersonStatusHistoryResponseDto that = (PersonStatusHistoryResponseDto) o;

                if (items != null) {
                    result = items.equals(that.items);
                } else if (that.items != null) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

}
