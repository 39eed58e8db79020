package com.obvato.operator.checklist;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;

/**
 * Checklist database update, sent as CHECKLIST_DB_UPDATE; the client only acknowledges it.
 */
@ApiModel
public class CheckListDbUpdateDto extends DataTransferObject {

    /**
     * Static and final, so every instance reports the same type; the message carries no fields of
     * its own.
     */
    private static final DataTransferType dataTransferType = DataTransferType.CHECKLIST_DB_UPDATE;

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }
}
