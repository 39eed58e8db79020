/*
 * Wraps a list of site changes in a message whose transfer type is fixed to SITE_DB_UPDATE, and
 * stores the caller's list object itself.
 */
package com.obvato.operator.status.details;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * Site changes, sent as SITE_DB_UPDATE.
 */
@ApiModel
public class SiteDbUpdateDto extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.SITE_DB_UPDATE;

    @ApiModelProperty(required = true, value = "The changed sites")
    private List<SiteDto> sites;

    public List<SiteDto> getSites() {
        return sites;
    }

    public void setSites(final List<SiteDto> sites) {
        this.sites = sites;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Superclass equality is checked first, so two messages with equal site lists still differ
        // if the inherited fields differ.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final SiteDbUpdateDto that = (SiteDbUpdateDto) o;
        // List equality goes element by element in order, so the same sites in another order make
        // the messages unequal.
        return Objects.equals(sites, that.sites);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), sites);
    }
}
