/*
 * Collects the input for creating a unit: its category, name, optional alternate contact details,
 * responsible person and entity-type ids, a code, three avatar ids and a collection of custom
 * field values. The instance is a mutable bean filled through setters, and only category has a
 * preset value. Its equals and hashCode both span all twelve fields, so two requests are equal
 * only when every field, including the custom field collection, matches.
 */
package com.obvato.app.common.asset;

import com.obvato.app.common.customField.CustomFieldSaveMo;
import com.obvato.gateway.entity.unit.UnitCategory;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

/**
 * Model class to represent a request for an good creation.
 */
@ApiModel
@SuppressWarnings("squid:S00115")
public class UnitCreateRequest {

  /** The category */
  @ApiModelProperty(required = false, value = "The asset category")
  private UnitCategory category = UnitCategory.ASSET;

  /** The name of the Unit. */
  @ApiModelProperty(required = true, value = "The asset name")
  private String name;

  /** The alternative contact name. */
  @ApiModelProperty(required = false, value = "The alternate contact person's name")
  private String alternateContact;

  /** The alternative contact telephone number. */
  @ApiModelProperty(required = false, value = "The alternate contact person's phone number")
  private String alternateTelephone;

  /** The alternative contact email address. */
  @ApiModelProperty(required = false, value = "The alternate contact person's email address")
  private String alternateEmail;

  /** The responsible person id. */
  @ApiModelProperty(required = false, value = "The related person its id")
  private Long responsiblePerson;

  /** The entity type. */
  @ApiModelProperty(required = false, value = "The entity type")
  private Long entityType;

  /** The QR-code. */
  @ApiModelProperty(required = false, value = "The QR-code")
  private String code;

  /** Small avatar to be assigned to the Unit. */
  @ApiModelProperty(required = false, value = "The updated small avatar.")
  private Long avatarSmall;

  /** Medium avatar to be assigned to the Unit. */
  @ApiModelProperty(required = false, value = "The updated medium avatar.")
  private Long avatarMedium;

  /** Large avatar to be assigned to the Unit. */
  @ApiModelProperty(required = false, value = "The updated large avatar.")
  private Long avatarLarge;

  /**
   * Holds the custom field values to store with the new unit; null and an empty collection are
   * different values for equals and hashCode.
   */
  @ApiModelProperty(required = false, value = "The custom fields to save.")
  private Collection<CustomFieldSaveMo> customFields;

  /**
   * Returns ASSET unless setCategory has changed it.
   */
  public UnitCategory getCategory() {
    return category;
  }

  /**
   * A null argument is stored as it is, so the ASSET default set at field initialisation is lost
   * rather than restored.
   */
  public void setCategory(UnitCategory category) {
    this.category = category;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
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

  public Long getEntityType() {
    return entityType;
  }

  public void setEntityType(Long entityType) {
    this.entityType = entityType;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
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

  /**
   * Returns the stored collection itself, so changes a caller makes to it also change this
   * request, including its hashCode.
   */
  public Collection<CustomFieldSaveMo> getCustomFields() {
    return customFields;
  }

  /**
   * Keeps the given reference rather than copying it, so later changes to the caller's collection
   * are visible here.
   */
  public void setCustomFields(Collection<CustomFieldSaveMo> customFields) {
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
    boolean equal = false;

    // The same instance matches at once. Otherwise equal stays false unless o is non-null and of
    // exactly this class, so a subclass never equals a plain UnitCreateRequest.
    if (this == o) {
      equal = true;
    } else if ((o != null) && (this.getClass() == o.getClass())) {
      UnitCreateRequest that = (UnitCreateRequest) o;

      // Collection equality follows the runtime type's equals: a List and a Set holding the same
      // custom fields are not equal, and two Lists must also match in order.
      equal = Objects.equals(category, that.category) &&
          Objects.equals(name, that.name) &&
          Objects.equals(alternateContact, that.alternateContact) &&
          Objects.equals(alternateEmail, that.alternateEmail) &&
          Objects.equals(alternateTelephone, that.alternateTelephone) &&
          Objects.equals(responsiblePerson, that.responsiblePerson) &&
          Objects.equals(entityType, that.entityType) &&
          Objects.equals(code, that.code) &&
          Objects.equals(avatarSmall, that.avatarSmall) &&
          Objects.equals(avatarMedium, that.avatarMedium) &&
          Objects.equals(avatarLarge, that.avatarLarge) &&
          Objects.equals(customFields, that.customFields);
    }

    return equal;
  }

  @Override
  public int hashCode() {
    // Hashes the same twelve fields as equals in a fixed order, so equal requests share a hash.
    // Because customFields is a mutable collection, a request whose custom fields change after it
    // is used as a HashSet element or HashMap key can no longer be found there.
    return Objects.hash(category, name, alternateContact, alternateEmail, alternateTelephone, responsiblePerson,
        entityType, code, avatarSmall, avatarMedium, avatarLarge, customFields);
  }

}
