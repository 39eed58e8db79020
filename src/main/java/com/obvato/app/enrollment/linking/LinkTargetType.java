package com.obvato.app.enrollment.linking;

/**
 * The type of entity that should be linked with a scanned code
 */
public enum LinkTargetType {
    /**
     * A consumable to deliver
     */
    CONSUMABLE,
    /**
     * A stock item to adjust
     */
    SKU,
    /**
     * An asset to link with
     */
    ASSET,
    /**
     * A costStockLocation to be selected
     */
    COST_STOCK_LOCATION
}
