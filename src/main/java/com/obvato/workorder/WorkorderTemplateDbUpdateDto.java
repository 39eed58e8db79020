/*
 * Sends a set of workorder templates, stamped with a version time, as a message with the fixed
 * WORKORDER_TEMPLATE transfer type. Both fields are optional and are stored and returned by
 * reference. equals and hashCode build on the inherited ones with null-safe checks, so two updates
 * match only when their base state, version and template list all agree.
 */
package com.obvato.workorder;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;
import com.obvato.workorder.data.WorkorderTemplateData;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * Workorder template database update DTO. A workorder template entity corresponds with: {@link
 * DataTransferType#WORKORDER_TEMPLATE}
 */
public class WorkorderTemplateDbUpdateDto
    extends DataTransferObject {

    /**
     * The class-wide tag returned by getDataTransferType; every instance reports
     * WORKORDER_TEMPLATE whatever its contents.
     */
    private static final DataTransferType dataTransferType = DataTransferType.WORKORDER_TEMPLATE;

    /**
     * The version is a Date, not a counter, so two updates match on it only when their millisecond
     * instants are equal.
     */
    @ApiModelProperty(required = false, value = "The timestamp of this update")
    private Date version;

    @ApiModelProperty(required = false, value = "The templates")
    private List<WorkorderTemplateData> templates;


    @Override
    public DataTransferType getDataTransferType() {
        return WorkorderTemplateDbUpdateDto.dataTransferType;
    }

    public Date getVersion() {
        return version;
    }

    public void setVersion(final Date version) {
        this.version = version;
    }

    public List<WorkorderTemplateData> getTemplates() {
        return templates;
    }

    public void setTemplates(final List<WorkorderTemplateData> templates) {
        this.templates = templates;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check rejects null and any subclass.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        final WorkorderTemplateDbUpdateDto that = (WorkorderTemplateDbUpdateDto) o;

        if (this.version != null ? !this.version.equals(that.version) : that.version != null) {
            return false;
        }

        // Templates are compared in list order through each element's own equals, and two null
        // lists count as equal.
        return !(this.templates != null ? !this.templates.equals(that.templates) : that.templates != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The version hash goes in before the templates hash, so the result is (31*h +
        // versionHash)*31 + templatesHash, with 0 for each null field.
        result = 31 * result + (this.version != null ? this.version.hashCode() : 0);
        result = 31 * result + (this.templates != null ? this.templates.hashCode() : 0);
        return result;
    }
}
