/*
 * Holds the input for creating one asset: a name, an optional entity type id, alternate contact
 * details, an optional tag id, a responsible person id and a list of custom fields. It only stores
 * values; the required and optional flags in the Swagger annotations document the API and are not
 * enforced here. Equality and hashing use all eight fields, so two requests with the same content
 * compare equal and hash alike.
 */
package com.obvato.assetManager.asset;

import com.obvato.assetManager.customField.CustomFieldMo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Request to create an Asset.
 */
public class CreateAssetRequest implements Serializable {

    /**
     * Marked required only in the API documentation; a request built without a name still
     * constructs and keeps null here.
     */
    @ApiModelProperty(required = true, 
            value = "The name of the Asset.")
    private String name;

    /**
     * Despite the name, this is a numeric id rather than a type object, and it is null when no
     * type is given.
     */
    @ApiModelProperty(required = false, 
            value = "Optional id of the Entity Type of the Asset.")
    private Long entityType;

    @ApiModelProperty(required = false, 
            value = "Name of the alternate contact for the Asset.")
    private String alternateContact;

    @ApiModelProperty(required = false, 
            value = "Email of the alternate contact for the Asset.")
    private String alternateEmail;

    @ApiModelProperty(required = false, 
            value = "Telephone number of the alternate contact for the Asset.")
    private String alternateTelephone;

    /**
     * Null means no tag id was supplied.
     */
    @ApiModelProperty(required = false, 
            value = "Id of the Tag linked to this Asset.")
    private Long tagId;

    @ApiModelProperty(required = false, 
            value = "List of Custom Fields for this Asset.")
    private List<CustomFieldMo> customFields;

    /**
     * A person id; it is null when none is given.
     */
    @ApiModelProperty(required = false, 
            value = "person id of the alternated person of this asset")
    private Long responsiblePerson;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getEntityType() {
        return entityType;
    }

    public void setEntityType(Long entityType) {
        this.entityType = entityType;
    }

    public String getAlternateContact() {
        return alternateContact;
    }

    public void setAlternateContact(String alternateContact) {
        this.alternateContact = alternateContact;
    }

    public String getAlternateEmail() {
        return alternateEmail;
    }

    public void setAlternateEmail(String alternateEmail) {
        this.alternateEmail = alternateEmail;
    }

    public String getAlternateTelephone() {
        return alternateTelephone;
    }

    public void setAlternateTelephone(String alternateTelephone) {
        this.alternateTelephone = alternateTelephone;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public List<CustomFieldMo> getCustomFields() {
        return customFields;
    }

    /**
     * Keeps the given list reference without copying, so later changes the caller makes to that
     * list are visible through this request.
     */
    public void setCustomFields(List<CustomFieldMo> customFields) {
        this.customFields = customFields;
    }

    public Long getResponsiblePerson() {
        return responsiblePerson;
    }

    public void setResponsiblePerson(Long responsiblePerson) {
        this.responsiblePerson = responsiblePerson;
    }

    /**
     * instanceof accepts subclasses. All fields are compared with null-safe Objects.equals, and
     * the customFields lists must match element by element in the same order.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            if (!(o instanceof CreateAssetRequest)) {
                result = false;
            } else {
                CreateAssetRequest that = (CreateAssetRequest) o;
                if (!Objects.equals(name, that.name) ||
                        !Objects.equals(entityType, that.entityType) ||
                        !Objects.equals(alternateContact, that.alternateContact) ||
                        !Objects.equals(alternateEmail, that.alternateEmail) ||
                        !Objects.equals(alternateTelephone, that.alternateTelephone) ||
                        !Objects.equals(responsiblePerson, that.responsiblePerson) ||
                        !Objects.equals(tagId, that.tagId) ||
                        !Objects.equals(customFields, that.customFields)) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares. Their order here differs from equals,
        // which changes the hash value but keeps equal objects hashing the same.
        return Objects.hash(name, entityType, alternateContact, 
                alternateEmail, alternateTelephone, responsiblePerson, tagId, customFields);
    }
}
