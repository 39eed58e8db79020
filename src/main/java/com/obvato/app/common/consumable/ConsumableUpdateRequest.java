/*
 * Carries the editable fields of a consumable for an update: entity type, description, code, cost,
 * custom fields in save form, avatar ids, and a flag for passing a soft license limit. Unlike
 * ConsumableMo it has no id, entity type description, stock counts or stock keeping units, so a
 * request of this type cannot carry those values. Every reference field is null when absent, while
 * the primitive overrideSoftLimit defaults to false. equals and hashCode use all nine fields.
 */
package com.obvato.app.common.consumable;

import com.obvato.app.common.customField.CustomFieldSaveMo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

@ApiModel
public class ConsumableUpdateRequest
{

    @ApiModelProperty(value = "The entity type (if any).", required = false)
    private Long entityType;

    @ApiModelProperty(value = "The unique (at customer level) description.", required = false)
    private String description;

    @ApiModelProperty(value = "The optional qr-code.", required = false)
    private String code;

    @ApiModelProperty(value = "The cost.", required = false)
    private Double cost;

    /**
     * Custom fields use CustomFieldSaveMo here, whereas ConsumableMo exposes CustomFieldMo when a
     * consumable is read.
     */
    @ApiModelProperty(value = "The custom fields of this consumable.", required = false)
    private Collection<CustomFieldSaveMo> customFields;

    /**
     * The avatar fields are Long ids; in this class a null here cannot be told apart from a value
     * the sender left out.
     */
    @ApiModelProperty(value = "The updated small avatar.", required = false)
    private Long avatarSmall;

    @ApiModelProperty(value = "The updated medium avatar.", required = false)
    private Long avatarMedium;

    @ApiModelProperty(value = "The updated large avatar.", required = false)
    private Long avatarLarge;

    /**
     * A primitive boolean, so a request that omits it reads false and the soft limit is not
     * overridden; the annotation says true only matters when the limit is soft.
     */
    @ApiModelProperty(value = "When set to true it will ignore the license limit (only if it is a soft limit!)", required = true)
    private boolean overrideSoftLimit;

    public Long getEntityType()
    {
        return entityType;
    }

    public void setEntityType(final Long entityType)
    {
        this.entityType = entityType;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(final String description)
    {
        this.description = description;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(final String code)
    {
        this.code = code;
    }

    public Double getCost()
    {
        return cost;
    }

    public void setCost(final Double cost)
    {
        this.cost = cost;
    }

    public Collection<CustomFieldSaveMo> getCustomFields()
    {
        return customFields;
    }

    public void setCustomFields(final Collection<CustomFieldSaveMo> customFields)
    {
        this.customFields = customFields;
    }

    public Long getAvatarSmall()
    {
        return avatarSmall;
    }

    public void setAvatarSmall(final Long avatarSmall)
    {
        this.avatarSmall = avatarSmall;
    }

    public Long getAvatarMedium()
    {
        return avatarMedium;
    }

    public void setAvatarMedium(final Long avatarMedium)
    {
        this.avatarMedium = avatarMedium;
    }

    public Long getAvatarLarge()
    {
        return avatarLarge;
    }

    public void setAvatarLarge(final Long avatarLarge)
    {
        this.avatarLarge = avatarLarge;
    }

    public boolean isOverrideSoftLimit()
    {
        return overrideSoftLimit;
    }

    public void setOverrideSoftLimit(final boolean overrideSoftLimit)
    {
        this.overrideSoftLimit = overrideSoftLimit;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConsumableUpdateRequest that = (ConsumableUpdateRequest) o;
        // The primitive flag is compared with == first, then each reference field with
        // Objects.equals, where two nulls count as equal.
        return overrideSoftLimit == that.overrideSoftLimit &&
                Objects.equals(entityType, that.entityType) &&
                Objects.equals(description, that.description) &&
                Objects.equals(code, that.code) &&
                Objects.equals(cost, that.cost) &&
                Objects.equals(customFields, that.customFields) &&
                Objects.equals(avatarSmall, that.avatarSmall) &&
                Objects.equals(avatarMedium, that.avatarMedium) &&
                Objects.equals(avatarLarge, that.avatarLarge);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same nine fields that equals compares, with overrideSoftLimit boxed to a
        // Boolean.
        return Objects
                .hash(entityType, description, code, cost, customFields, avatarSmall, avatarMedium, avatarLarge,
                        overrideSoftLimit);
    }
}
