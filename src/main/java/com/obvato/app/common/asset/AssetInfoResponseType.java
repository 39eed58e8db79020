package com.obvato.app.common.asset;

/**
 * Response to the info request, present one of the objects.
 */
public enum AssetInfoResponseType {

    /**
     * One constant for each kind of object that AssetInfoResponse can carry.
     */
    UNIT,
    COST_STOCK_LOCATION,
    CONSUMABLE,
    STOCK_KEEPING_UNIT
}
