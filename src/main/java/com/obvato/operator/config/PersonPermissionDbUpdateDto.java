package com.obvato.operator.config;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;

/**
 * Person permission database update, sent as PERSON_PERMISSION_DB_UPDATE; the client only
 * acknowledges it.
 */
@ApiModel
public class PersonPermissionDbUpdateDto extends DataTransferObject {

    /**
     * Fixed for the class; the message holds no data, so the type is all a receiver gets.
     */
    private static final DataTransferType dataTransferType = DataTransferType.PERSON_PERMISSION_DB_UPDATE;

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }
}
