/*
 * Holds what a save of a unit needs: the unit id, an optional new name, optional ids for small,
 * medium and large avatars, and a collection of custom field values. The accessors do no checks.
 * equals and hashCode cover the same six fields.
 */
package com.obvato.app.common.asset;

import com.obvato.app.common.customField.CustomFieldSaveMo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

/**
 * Container for the parameters needed when an asset is saved.
 */
@ApiModel
public class AssetSaveRequest implements Serializable {

    /**
     * This is a primitive long, so an unset value reads 0 rather than null, and "not given" cannot
     * be told apart from id 0.
     */
    @ApiModelProperty(value = "The ID of the unit to save.", required = true)
    private long unitId;

    @ApiModelProperty(value = "The updated name of the asset.", required = false)
    private String name;

    /**
     * The three avatar ids are nullable Longs. In equals, a null matches only another null.
     */
    @ApiModelProperty(value = "The updated small avatar.", required = false)
    private Long avatarSmall;

    @ApiModelProperty(value = "The updated medium avatar.", required = false)
    private Long avatarMedium;

    @ApiModelProperty(value = "The updated large avatar.", required = false)
    private Long avatarLarge;

    /**
     * The collection is stored as given, and its equality follows its runtime type, so for a List
     * the order of the entries matters.
     */
    @ApiModelProperty(value = "The custom fields to save.", required = false)
    private Collection<CustomFieldSaveMo> customFields;

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getAvatarSmall() {
        return avatarSmall;
    }

    public void setAvatarSmall(Long avatarSmall) {
        this.avatarSmall = avatarSmall;
    }

    public Long getAvatarMedium() {
        return avatarMedium;
    }

    public void setAvatarMedium(Long avatarMedium) {
        this.avatarMedium = avatarMedium;
    }

    public Long getAvatarLarge() {
        return avatarLarge;
    }

    public void setAvatarLarge(Long avatarLarge) {
        this.avatarLarge = avatarLarge;
    }

    public Collection<CustomFieldSaveMo> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(Collection<CustomFieldSaveMo> customFields) {
        this.customFields = customFields;
    }

    /**
     * Objects.equals on unitId boxes both longs and compares their values, so unit 5 equals unit 5
     * even though each side becomes a separate Long.
     */
    @Override
    public boolean equals(Object o) {

        boolean equals = true;

        if (this == o) {

            equals = true;

        } else if (o == null || getClass() != o.getClass()) {

            equals = false;

        } else {

            AssetSaveRequest that = (AssetSaveRequest) o;

            equals = Objects.equals(unitId, that.unitId)
                    && Objects.equals(name, that.name)
                    && Objects.equals(avatarSmall, that.avatarSmall)
                    && Objects.equals(avatarMedium, that.avatarMedium)
                    && Objects.equals(avatarLarge, that.avatarLarge)
                    && Objects.equals(customFields, that.customFields);
        }

        return equals;
    }

    /**
     * Hashes the same six fields as equals. unitId is boxed here as well, so its hash is
     * Long.hashCode of the value.
     */
    @Override
    public int hashCode() {

        return Objects.hash(unitId, name, avatarSmall, avatarMedium, avatarLarge, customFields);
    }
}
