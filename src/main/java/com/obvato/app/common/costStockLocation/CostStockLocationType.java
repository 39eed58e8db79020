/*
 * Names the two kinds a location can be: cost or stock.
 */
package com.obvato.app.common.costStockLocation;

/**
 * CostStockLocationType
 */
public enum CostStockLocationType {

    COST, STOCK;
}
