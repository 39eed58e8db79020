/*
 * Names one reason for rejecting a drive status, as an id paired with a customer-facing name. It
 * does not extend the transfer object base and is carried nested inside history items. Equality
 * and hashing cover both fields null-safely.
 */
package com.obvato.transport.driveStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class DriveStatusRejectReasonDto {

    @ApiModelProperty(required = true, value = "Unique identifier in Obvato")
    private Long id;

    @ApiModelProperty(required = true, value = "Unique name used by customer for this reason")
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DriveStatusRejectReasonDto)) {
            return false;
        }
        DriveStatusRejectReasonDto that = (DriveStatusRejectReasonDto) o;
        // Two reasons match only when both the id and the name match, with null equal to null. For
        // example, id 4 with a null name equals another reason with id 4 and a null name.
        return (id != null ? id.equals(that.id) : that.id == null) && !(name != null ? !name.equals(that.name) : that.name != null);
    }

    @Override
    public int hashCode() {
        // Each null field contributes 0, so a reason with neither field set hashes to 0.
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
