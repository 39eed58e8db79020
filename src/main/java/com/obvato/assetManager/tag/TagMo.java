package com.obvato.assetManager.tag;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Model object representing a Tag.
 */
public class TagMo implements Serializable {

  /**
   * The Id of the Tag.
   */
  @ApiModelProperty(required = true, value = "The unique ids of the tag.")
  private long id;

  /**
   * Identification of the Tag.
   */
  @ApiModelProperty(required = true, value = "The identification of the tag.")
  private String identification;
  /**
   * Type Definition for the identification field of the Tag.
   */
  @ApiModelProperty(required = true, value = "The type of identification of the tag.")
  private String identificationType;
  /**
   * The id of the Asset which the Tag is linked with.
   */
  @ApiModelProperty(required = false, value = "The id of the asset which is linked with this tag.")
  private Long linkedAssetId;
  /**
   * The name of the Linked Asset.
   */
  @ApiModelProperty(required = false, value = "the name of the linked Asset.")
  private String linkedAssetName;
  /**
   * The distance of the Linked Asset to the given Coordinate.
   */
  @ApiModelProperty(required = false, value = "The distance of the linked Asset to the given Coordinate.")
  private Integer distance;

  /**
   * Default constructor.
   */
  public TagMo() {
  }

  /**
   * Getter for the id field.
   *
   * @return the id
   */
  public long getId() {
    return this.id;
  }

  /**
   * Setter for the id field.
   *
   * @param id the id to set
   */
  public void setId(final long id) {
    this.id = id;
  }

  /**
   * Getter for the identification field.
   *
   * @return the identification field
   */
  public String getIdentification() {
    return this.identification;
  }

  /**
   * Setter for the identification field.
   *
   * @param identification the identification to set
   */
  public void setIdentification(final String identification) {
    this.identification = identification;
  }

  /**
   * Getter for the identificationType field.
   *
   * @return the identificationType field
   */
  public String getIdentificationType() {
    return this.identificationType;
  }

  /**
   * Setter for the identificationType field.
   *
   * @param identificationType the identificationType to set
   */
  public void setIdentificationType(final String identificationType) {
    this.identificationType = identificationType;
  }

  /**
   * Getter for the linkedAssetId field.
   *
   * @return the linkedAssetId field
   */
  public Long getLinkedAssetId() {
    return this.linkedAssetId;
  }

  /**
   * Setter for the linkedAssetId field.
   *
   * @param linkedAssetId the linkedAssetId to set
   */
  public void setLinkedAssetId(final Long linkedAssetId) {
    this.linkedAssetId = linkedAssetId;
  }

  /**
   * Getter for the linkedAssetName field.
   *
   * @return the linkedAssetName field
   */
  public String getLinkedAssetName() {
    return this.linkedAssetName;
  }

  /**
   * Setter for the linkedAssetName field.
   *
   * @param linkedAssetName the linkedAssetName to set
   */
  public void setLinkedAssetName(final String linkedAssetName) {
    this.linkedAssetName = linkedAssetName;
  }

  /**
   * Getter for the distance field.
   *
   * @return the distance field
   */
  public Integer getDistance() {
    return this.distance;
  }

  /**
   * Setter for the distance field.
   *
   * @param distance the distance to set
   */
  public void setDistance(final Integer distance) {
    this.distance = distance;
  }

  /**
   * A tag is equal only when its own fields and all linked-asset fields match, including distance,
   * so the same tag seen from two coordinates is not equal.
   */
  @Override
  public boolean equals(final Object o) {
    boolean result = true;
    if (this != o) {
      // The instanceof check also returns false for null.
      if (!(o instanceof TagMo)) {
        result = false;
      }
      else {
        TagMo tagMo = (TagMo) o;
        // id is a primitive long and is compared with !=; the remaining fields may be null and go
        // through Objects.equals.
        if (this.id != tagMo.id || !Objects.equals(this.identification, tagMo.identification)
            || !Objects.equals(this.identificationType,
            tagMo.identificationType) || !Objects.equals(this.linkedAssetId, tagMo.linkedAssetId)
            || !Objects.equals(this.linkedAssetName, tagMo.linkedAssetName) || !Objects.equals(this.distance,
            tagMo.distance)) {
          result = false;
        }
      }
    }
    return result;
  }

  /**
   * Hashes the same six fields that equals compares; keep the two lists identical when adding a
   * field.
   */
  @Override
  public int hashCode() {
    return Objects
        .hash(this.id, this.identification, this.identificationType, this.linkedAssetId, this.linkedAssetName,
            this.distance);
  }

}
