/*
 * Names the validation failures defined for stock keeping units, one constant each.
 */
package com.obvato.app.common.stockKeepingUnit;

public enum StockKeepingUnitValidationError {
    QR_CODE_NOT_UNIQUE,
    DESCRIPTION_REQUIRED,
    DESCRIPTION_NOT_UNIQUE,
    INVALID_ENTITY_TYPE,
    INVALID_CONSUMABLE,
    INVALID_CUSTOMER
}
