package com.obvato.gateway.entity.association;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;

/**
 * Asks the server for the current associations of the client, sent as
 * ASSOCIATION_STATUS_REQUEST. It carries only the envelope fields.
 */
@ApiModel
public class AssociationStatusRequest extends DataTransferObject {

    /**
     * Static, so the type is fixed for the class and takes no part in equals or hashCode.
     */
    private static final DataTransferType dataTransferType = DataTransferType.ASSOCIATION_STATUS_REQUEST;

    /**
     * This message adds no fields, so equality and hashing come only from the envelope.
     */
    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }
}
