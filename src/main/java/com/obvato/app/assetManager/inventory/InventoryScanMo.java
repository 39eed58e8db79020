/*
 * Pairs a scanned value with the kind of scan that produced it, as a mutable bean documented for
 * Swagger; two instances are equal only when both parts match.
 */
package com.obvato.app.assetManager.inventory;

import com.obvato.app.common.asset.ScanType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel
public class InventoryScanMo {

    @ApiModelProperty(required = true, value = "The scanned value")
    private String scanCode;

    @ApiModelProperty(required = true, value = "The type of scan performed")
    private ScanType scanType;

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public ScanType getScanType() {
        return scanType;
    }

    public void setScanType(ScanType scanType) {
        this.scanType = scanType;
    }

    @Override
    public boolean equals(final Object o) {

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final InventoryScanMo that = (InventoryScanMo) o;

        // scanType is compared with ==, that is by identity, so two nulls match and a null never
        // matches a set type; scanCode uses the null-safe Objects.equals.
        return Objects.equals(scanCode, that.scanCode)
                && scanType == that.scanType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(scanCode, scanType);
    }
}
