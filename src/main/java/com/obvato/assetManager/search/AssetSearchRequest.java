package com.obvato.assetManager.search;

import com.obvato.assetManager.common.PagedRequest;
import com.obvato.gateway.entity.coordinate.Coordinate;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

/**
 * An Asset/Tag Search Request Object.
 */
@ApiModel(description = "Asset/Tag Search Request Object")
public class AssetSearchRequest extends PagedRequest {

  /**
   * A search value. A case-insensitive 'contains' filter focused on unit name and device identifier.
   */
  @ApiModelProperty(required = false,
      value = "A search value. A case-insensitive 'contains' filter focused on Unit name and Device Identifier.")
  private String value;

  /**
   * Type Definition for the value field.
   */
  @ApiModelProperty(
      allowableValues = "BLUETOOTH, IMEI, GARMIN_ID, IMSI, FREEBILITY_ID, SIGFOX_ID, UUID, SERIAL_NUMBER, XEE_ID, "
          + "DEVADDR, RFID, ONE_WIRE_SERIAL_NUMBER, DEV_EUI, VILOC_CODE",
      required = false,
      value = "Type Definition for the value field. If not specified, all Identifier Types are " + "evaluated.")
  private String tagType;

  /**
   * The coordinate used when sorting on NEAREST (distance based).
   */
  @ApiModelProperty(
      required = false,
      value = "Coordinate used when sorting on NEAREST. Only applicable to Assets (or Tags linked to Assets)")
  private Coordinate coordinate;


  /**
   * Whether or not to hide Tags not linked to an Asset.
   */
  @ApiModelProperty(required = false, value = "Whether or not only to return Tags linked to an Asset.")
  private boolean hideUnLinkedTags;

  /**
   * Whether or not to hide Assets linked to a Tag.
   */
  @ApiModelProperty(required = false, value = "Whether or not only to return linked Assets & Tags.")
  private boolean hideLinkedAssets;

  /**
   * Whether or not to hide Assets not linked to a Tag.
   */
  @ApiModelProperty(required = false, value = "Whether or not only to return Assets linked to a Tag.")
  private boolean hideUnLinkedAssets;

  /**
   * Optional list of Asset Ids to return.
   */
  @ApiModelProperty(required = false, value = "Optional list of Assets to return.")
  private Collection<Long> assetIds;

  /**
   * Optional list of Tag Ids to return.
   */
  @ApiModelProperty(required = false, value = "Optional list of Tags to return.")
  private Collection<Long> tagIds;
  /**
   * Optional list of Asset types.
   */
  @ApiModelProperty(required = false, value =
      "Optional list of asset types. Units (and devices "
      + "not linked to any unit) that are not of these types will be removed.")
  private Collection<String> assetTypes;

  /**
   * Empty constructor.
   */
  public AssetSearchRequest() {
  }

  /**
   * Getter for the value field.
   *
   * @return the value
   */
  public String getValue() {
    return this.value;
  }

  /**
   * Setter for the value field.
   *
   * @param value the value to set
   */
  public void setValue(final String value) {
    this.value = value;
  }

  /**
   * Getter for the tagType field.
   *
   * @return the tagType
   */
  public String getTagType() {
    return this.tagType;
  }

  /**
   * Setter for the tagType field.
   *
   * @param tagType the tagType to set
   */
  public void setTagType(final String tagType) {
    this.tagType = tagType;
  }

  /**
   * Getter for the coordinate field.
   *
   * @return the coordinate field
   */
  public Coordinate getCoordinate() {
    return coordinate;
  }

  /**
   * Setter for the coordinate field.
   *
   * @param coordinate the coordinate field to set
   */
  public void setCoordinate(final Coordinate coordinate) {
    this.coordinate = coordinate;
  }

  /**
   * Getter for the hideUnlinkedTags field.
   *
   * @return the hideUnlinkedTags value
   */
  public boolean isHideUnLinkedTags() {
    return hideUnLinkedTags;
  }

  /**
   * Setter for the hideUnlinkedTags field.
   *
   * @param hideUnLinkedTags the hideUnlinkedTags field to set
   */
  public void setHideUnLinkedTags(final boolean hideUnLinkedTags) {
    this.hideUnLinkedTags = hideUnLinkedTags;
  }

  /**
   * Getter for the hideLinkedAssets field.
   *
   * @return the hideLinkedAssets value
   */
  public boolean isHideLinkedAssets() {
    return hideLinkedAssets;
  }

  /**
   * Setter for the hideLinkedAssets field
   *
   * @param hideLinkedAssets whether or not to hide the linked Assets.
   */
  public void setHideLinkedAssets(final boolean hideLinkedAssets) {
    this.hideLinkedAssets = hideLinkedAssets;
  }

  /**
   * Getter for the hideUnlinkedAssets field.
   *
   * @return the hideUnlinkedAssets value
   */
  public boolean isHideUnLinkedAssets() {
    return hideUnLinkedAssets;
  }

  /**
   * Setter for the hideUnlinkedAssets field.
   *
   * @param hideUnLinkedAssets whether or not to hide Assets not linked to a Tag.
   */
  public void setHideUnLinkedAssets(final boolean hideUnLinkedAssets) {
    this.hideUnLinkedAssets = hideUnLinkedAssets;
  }

  /**
   * Getter for the assetIds field.
   *
   * @return the assetIds filter
   */
  public Collection<Long> getAssetIds() {
    return assetIds;
  }

  /**
   * Setter for the assetIds field.
   *
   * @param unitIds the assetIds filter to set
   */
  public void setAssetIds(final Collection<Long> unitIds) {
    // The parameter is named unitIds but fills the assetIds filter.
    this.assetIds = unitIds;
  }

  /**
   * Getter for the tagIds field.
   *
   * @return the tagids filter
   */
  public Collection<Long> getTagIds() {
    return tagIds;
  }

  /**
   * Setter for the tagIds field.
   *
   * @param tagIds the tagIds filter to set
   */
  public void setTagIds(final Collection<Long> tagIds) {
    this.tagIds = tagIds;
  }

  /**
   * Getter for the assetTypes field.
   *
   * @return the assetTypes filter
   */
  public Collection<String> getAssetTypes() {
    return assetTypes;
  }

  /**
   * Setter for the assetTypes field.
   *
   * @param assetTypes the types filter to set
   */
  public void setAssetTypes(final Collection<String> assetTypes) {
    this.assetTypes = assetTypes;
  }

  /**
   * Uses getClass rather than instanceof, so a subclass instance is never equal to an
   * AssetSearchRequest even with the same field values.
   */
  @Override
  public boolean equals(final Object o) {
    boolean result = true;
    if (this != o) {
      if (o == null || getClass() != o.getClass()) {
        result = false;
      } else if (!super.equals(o)) {
        result = false;
      }
      else {
        AssetSearchRequest that = (AssetSearchRequest) o;
        // The id collections are compared with their own equals, so a List and a Set with the same
        // ids, or lists in another order, are usually not equal.
        if (this.hideUnLinkedTags != that.hideUnLinkedTags || this.hideLinkedAssets != that.hideLinkedAssets
            || this.hideUnLinkedAssets != that.hideUnLinkedAssets || !Objects.equals(this.value, that.value)
            || !Objects.equals(this.tagType, that.tagType) || !Objects.equals(this.coordinate, that.coordinate)
            || !Objects.equals(this.assetIds, that.assetIds) || !Objects.equals(this.tagIds, that.tagIds)
            || !Objects.equals(this.assetTypes, that.assetTypes)) {
          result = false;
        }
      }
    }
    return result;
  }

  /**
   * The parent hash and all filter fields are combined, matching exactly what equals compares.
   */
  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), this.value, this.tagType, this.coordinate,
        this.hideUnLinkedTags, this.hideLinkedAssets, this.hideUnLinkedAssets,
        this.assetIds, this.tagIds, this.assetTypes);
  }
}
