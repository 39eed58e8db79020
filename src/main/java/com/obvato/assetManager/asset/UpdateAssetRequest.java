/*
 * Holds the input for updating an existing asset, identified by a primitive id, with optional
 * name, entity type, alternate contact details, responsible person and custom fields. Unlike the
 * create request, it has no tag id. It only stores values and compares them; nothing here
 * validates them, and all eight fields take part in equality and hashing.
 */
package com.obvato.assetManager.asset;

import com.obvato.assetManager.customField.CustomFieldMo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Request to update an Asset.
 */
public class UpdateAssetRequest implements Serializable {

    /**
     * A primitive long, so an unset id is 0, not null, and equals compares it with !=.
     */
    @ApiModelProperty(required = true, 
            value = "The id of the Asset.")
    private long id;

    @ApiModelProperty(required = false, 
            value = "The name of the Asset.")
    private String name;

    /**
     * A numeric id that may be null; this class gives null no special meaning.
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
     * Stored by reference through the setter without copying; the list can be null or hold
     * elements whose values are null.
     */
    @ApiModelProperty(required = false, 
            value = "List of Custom Fields for this Asset. To clear a Custom Field, set the value to null.")
    private List<CustomFieldMo> customFields;

    /**
     * A person id; it is null when none is given.
     */
    @ApiModelProperty(required = false, value = "person id of the alternated person of this asset")
    private Long responsiblePerson;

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

    public List<CustomFieldMo> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(List<CustomFieldMo> customFields) {
        this.customFields = customFields;
    }

    public Long getResponsiblePerson() {
        return responsiblePerson;
    }

    public void setResponsiblePerson(Long responsiblePerson) {
        this.responsiblePerson = responsiblePerson;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof accepts subclasses. The primitive id is compared first with !=, and every
        // other field is compared null-safely, with the lists compared in order.
        boolean result = true;
        if (this != o) {
            if (!(o instanceof UpdateAssetRequest)) {
                result = false;
            } else {
                UpdateAssetRequest that = (UpdateAssetRequest) o;
                if (id != that.id ||
                        !Objects.equals(name, that.name) ||
                        !Objects.equals(entityType, that.entityType) ||
                        !Objects.equals(alternateContact, that.alternateContact) ||
                        !Objects.equals(alternateEmail, that.alternateEmail) ||
                        !Objects.equals(alternateTelephone, that.alternateTelephone) ||
                        !Objects.equals(responsiblePerson, that.responsiblePerson) ||
                        !Objects.equals(customFields, that.customFields)) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Covers the same eight fields as equals, so two equal requests always produce the same
        // hash.
        return Objects.hash(id, name, entityType, alternateContact, 
                alternateEmail, alternateTelephone, responsiblePerson, customFields);
    }
}
