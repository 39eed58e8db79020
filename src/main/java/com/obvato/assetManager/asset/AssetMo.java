/*
 * Holds one asset as a serializable value object whose fields are documented for the API by
 * Swagger annotations. A second constructor builds an independent copy of another instance: each
 * custom field is rebuilt and the list is new. Equality and hashing cover the same eight fields,
 * so instances can be compared and kept in hash-based collections. No field is validated, and any
 * of them can be set in any order through its setter.
 */
package com.obvato.assetManager.asset;

import com.obvato.assetManager.customField.CustomFieldMo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Asset model object.
 */
public class AssetMo implements Serializable {

    /**
     * Primitive long, so an unset id reads as 0 rather than null, and equals compares it with !=
     * instead of Objects.equals.
     */
    @ApiModelProperty(required = false, value = "The unique id of the asset")
    private long id;

    @ApiModelProperty(required = false, value = "The name of the asset")
    private String name;

    /**
     * Boxed, so it can be null when no type id is set; it is separate from the type string, and
     * nothing here keeps the two consistent.
     */
    @ApiModelProperty(required = false, value = "The id of the entity type of this asset")
    private Long typeId;

    @ApiModelProperty(required = false, value = "The entity type of this asset")
    private String type;

    @ApiModelProperty(required = false, value = "The identification of the tag which is linked with this asset")
    private String linkedTag;

    @ApiModelProperty(required = false, value = "The type of identifcation of the linked Tag.")
    private String linkedTagType;

    /**
     * Boxed, so it is null unless a caller sets a distance.
     */
    @ApiModelProperty(required = false, value = "The distance (in meter) to the given coordinates")
    private Integer distance;

    @ApiModelProperty(required = false, value = "The Custom Fields specified for this Asset")
    private List<CustomFieldMo> customFields;

    public AssetMo() {
    }

    /**
     * A null source leaves every field at its default (id 0, the rest null). Strings and boxed
     * numbers are immutable, so sharing those references is harmless. The list is rebuilt with a
     * new CustomFieldMo for each element, so adding or removing fields on the copy leaves the
     * source's list unchanged. A null list stays null, and an empty list becomes a new empty list.
     */
    public AssetMo(AssetMo toCopy) {
        if (toCopy != null) {
            id = toCopy.id;
            name = toCopy.name;
            typeId = toCopy.typeId;
            type = toCopy.type;
            linkedTag = toCopy.linkedTag;
            linkedTagType = toCopy.linkedTagType;
            distance = toCopy.distance;
            if (toCopy.customFields != null) {
                customFields = new ArrayList<>();
                for (CustomFieldMo customField : toCopy.customFields) {
                    customFields.add(new CustomFieldMo(customField));
                }
            }
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLinkedTag() {
        return linkedTag;
    }

    public void setLinkedTag(String linkedTag) {
        this.linkedTag = linkedTag;
    }

    public String getLinkedTagType() {
        return linkedTagType;
    }

    public void setLinkedTagType(String linkedTagType) {
        this.linkedTagType = linkedTagType;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public List<CustomFieldMo> getCustomFields() {
        return customFields;
    }

    /**
     * Stores the caller's list reference as is, unlike the copy constructor, so later changes the
     * caller makes to that list show through this object.
     */
    public void setCustomFields(List<CustomFieldMo> customFields) {
        this.customFields = customFields;
    }

    public Long getTypeId() {
        return typeId;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals an AssetMo.
     * The custom field lists are compared with List.equals, which is element by element and
     * order-sensitive: [a, b] does not equal [b, a].
     */
    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                result = false;
            } else {
                AssetMo assetMo = (AssetMo) o;
                if (id != assetMo.id ||
                    !Objects.equals(name, assetMo.name) ||
                    !Objects.equals(typeId, assetMo.typeId) ||
                    !Objects.equals(type, assetMo.type) ||
                    !Objects.equals(linkedTag, assetMo.linkedTag) ||
                    !Objects.equals(linkedTagType, assetMo.linkedTagType) ||
                    !Objects.equals(distance, assetMo.distance) ||
                    !Objects.equals(customFields, assetMo.customFields)) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so two equal objects always produce the
        // same hash.
        return Objects.hash(id, name, typeId, type, linkedTag, linkedTagType, distance, customFields);
    }
}
