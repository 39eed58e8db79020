/*
 * Holds the input for a tag lookup: which kind of scan was made and the raw value that was read.
 * Both fields start null and are filled through the setters.
 */
package com.obvato.app.enrollment.tag;

import com.obvato.app.common.asset.ScanType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class TagInfoRequest {
    @ApiModelProperty(required = true, value = "The scan type")
    private ScanType scanType;

    @ApiModelProperty(required = true, value = "The scanned value")
    private String code;

    public ScanType getScanType() {
        return scanType;
    }

    public void setScanType(ScanType scanType) {
        this.scanType = scanType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
