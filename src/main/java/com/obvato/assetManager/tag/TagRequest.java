package com.obvato.assetManager.tag;

import com.obvato.assetManager.common.PagedRequest;
import com.obvato.gateway.entity.coordinate.Coordinate;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A Tag Request Object.
 */
public class TagRequest extends PagedRequest {

  /**
   * The id of the tag.
   */
  @ApiModelProperty(required = false,
      value = "A tag id, to request a specific tag")
  private Long id;

  /**
   * A search value. A case-insensitive 'contains' filter focussed on Tag Identifier.
   */
  @ApiModelProperty(required = false,
      value = "A search value. A case-insensitive 'contains' filter focussed on Tag Identifier.")
  private String value;

  /**
   * Type Definition for the value field.
   */
  @ApiModelProperty(required = false,
      allowableValues = "BLUETOOTH, IMEI, GARMIN_ID, IMSI, FREEBILITY_ID, SIGFOX_ID, UUID, SERIAL_NUMBER, XEE_ID, "
          + "DEVADDR, RFID, ONE_WIRE_SERIAL_NUMBER, DEV_EUI, VILOC_CODE, QR_CODE",
      value = "Type Definition for the value field. If not specified, all Identifier Types are " + "evaluated.")
  private String valueType;

  /**
   * Whether or not to hide Tags linked to an Asset.
   */
  @ApiModelProperty(required = false, value = "Whether or not only to return Tags not linked to an Asset.")
  private boolean hideLinkedTags;

  /**
   * Whether or not to hide Tags not linked to an Asset.
   */
  @ApiModelProperty(required = false, value = "Whether or not only to return Tags linked to an Asset.")
  private boolean hideUnLinkedTags;

  /**
   * The coordinate used when sorting on NEAREST (distance based).
   * If provided, a calculation is done for the distance between this coordinate and the coordinate of the linked
   * asset (if asset is linked). If not provided or there is no linked asset, no distance is given in the response.
   */
  @ApiModelProperty(
      required = false,
      value = "Coordinate used when sorting on NEAREST. If provided a distance will be calculated for every linked " +
      "Tag, if possible.")
  private Coordinate coordinate;

  /**
   * Empty constructor.
   */
  public TagRequest() {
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
   * Getter for the valueType field.
   *
   * @return the valueType
   */
  public String getValueType() {
    return this.valueType;
  }

  /**
   * Setter for the valueType field.
   *
   * @param valueType the valueType to set
   */
  public void setValueType(final String valueType) {
    this.valueType = valueType;
  }

  /**
   * Getter for the id field.
   *
   * @return the id field
   */
  public Long getId() {
    return id;
  }

  /**
   * Setter for the id field.
   *
   * @param id the id field to set
   */
  public void setId(final Long id) {
    this.id = id;
  }

  /**
   * Getter for the hideLinkedTags field.
   *
   * @return the hideLinkedTags value
   */
  public boolean isHideLinkedTags() {
    return hideLinkedTags;
  }

  /**
   * Setter for the hideLinkedTags field.
   *
   * @param hideLinkedTags the hideLinkedTags field to set
   */
  public void setHideLinkedTags(final boolean hideLinkedTags) {
    this.hideLinkedTags = hideLinkedTags;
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
   * Uses instanceof rather than getClass, unlike AssetSearchRequest, so a subclass instance can
   * compare equal.
   */
  @Override
  public boolean equals(final Object o) {
    boolean result = true;

    if (this != o) {
      if (!(o instanceof TagRequest)) {
        result = false;
      }
      else if (!super.equals(o)) {
        result = false;
      }
      else {
        TagRequest that = (TagRequest) o;
        // Both hide flags are compared independently, so setting both true is a distinct request
        // from setting either one alone.
        if (this.hideLinkedTags != that.hideLinkedTags || this.hideUnLinkedTags != that.hideUnLinkedTags
            || !Objects.equals(this.value, that.value) || !Objects.equals(this.valueType, that.valueType)
            || !Objects.equals(this.id, that.id) || !Objects.equals(this.coordinate, that.coordinate)) {
          result = false;
        }
      }
    }

    return result;
  }

  /**
   * Combines the parent hash with every field that equals compares, so equal requests always hash
   * alike.
   */
  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), this.value, this.valueType, this.id,
        this.hideLinkedTags, this.hideUnLinkedTags, this.coordinate);
  }
}
