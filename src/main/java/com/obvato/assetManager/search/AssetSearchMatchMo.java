package com.obvato.assetManager.search;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * An Asset/Tag-Search Response Model Object.
 */
@ApiModel(description = "Asset/Tag Search Response Object")
public class AssetSearchMatchMo implements Serializable {

  /**
   * The match score.
   */
  @JsonIgnore
  private double matchScore;
  /**
   * Whether the result is for an Asset or a Tag.
   */
  @ApiModelProperty
  private AssetSearchMatchType matchType;
  /**
   * Asset Id, if any.
   */
  @ApiModelProperty(required = false, value = "The unique id of the asset")
  private Long assetId;
  /**
   * Name of the Asset, if any.
   */
  @ApiModelProperty(required = false, value = "The name of the asset")
  private String assetName;
  /**
   * The id of the Entity Type of this asset
   */
  @ApiModelProperty(required = false, value = "The id of the entity type of this asset")
  private Long assetEntityTypeId;
  /**
   * The Entity Type of the asset. Translated if possible
   */
  @ApiModelProperty(required = false, value = "The entity type of this asset, translated if possible")
  private String assetEntityType;
  /**
   * The distance of the Asset to the given Coordinate.
   */
  @ApiModelProperty(required = false,
      value = "The distance (in meter) to the given coordinates")
  private Integer distance;
  /**
   * Tag Id, if any.
   */
  @ApiModelProperty(required = true, value = "The unique ids of the tag.")
  private Long tagId;
  /**
   * Identification of the Tag.
   */
  @ApiModelProperty(required = true, value = "The identification of the tag.")
  private String tagIdentification;
  /**
   * Type Definition for the tagIdentification field.
   */
  @ApiModelProperty(required = true, value = "The type of identification of the tag.")
  private String tagIdentificationType;

  /**
   * Empty constructor.
   */
  public AssetSearchMatchMo() {
  }

  /**
   * Copy constructor.
   *
   * @param other the object to copy from. If null, nothing is copied.
   */
  public AssetSearchMatchMo(final AssetSearchMatchMo other) {
    // A null source leaves every field at its default: matchScore 0.0, matchType null, all other
    // fields null.
    if (other != null) {
      // The copy is shallow, but every field is a primitive, an enum, a String or a boxed number,
      // so no mutable state is shared.
      this.matchScore = other.matchScore;
      this.matchType = other.matchType;
      this.assetId = other.assetId;
      this.assetName = other.assetName;
      this.assetEntityTypeId = other.assetEntityTypeId;
      this.assetEntityType = other.assetEntityType;
      this.distance = other.distance;
      this.tagId = other.tagId;
      this.tagIdentification = other.tagIdentification;
      this.tagIdentificationType = other.tagIdentificationType;
    }
  }

  /**
   * Getter for the matchScore field.
   *
   * @return the matchScore
   */
  public double getMatchScore() {
    return this.matchScore;
  }

  /**
   * Setter for the matchScore field.
   *
   * @param matchScore the matchScore to set
   */
  public void setMatchScore(final double matchScore) {
    this.matchScore = matchScore;
  }

  /**
   * Getter for the matchType field. Whether this is a MatchType Asset or Tag.
   *
   * @return the matchType field
   */
  public AssetSearchMatchType getMatchType() {
    return this.matchType;
  }

  /**
   * Setter for the matchType field. Whether this is a MatchType Asset or Tag.
   *
   * @param matchType the matchType to set
   */
  public void setMatchType(final AssetSearchMatchType matchType) {
    this.matchType = matchType;
  }

  /**
   * Getter for the assetId field.
   *
   * @return the assetId
   */
  public Long getAssetId() {
    return this.assetId;
  }

  /**
   * Setter for the assetId field.
   *
   * @param assetId the assetId to set
   */
  public void setAssetId(final Long assetId) {
    this.assetId = assetId;
  }

  /**
   * Getter for the assetName field.
   *
   * @return the assetName
   */
  public String getAssetName() {
    return this.assetName;
  }

  /**
   * Setter for the assetName field.
   *
   * @param assetName the assetName to set
   */
  public void setAssetName(final String assetName) {
    this.assetName = assetName;
  }

  /**
   * Getter for the assetEntityTypeId field.
   *
   * @return the assetEntityTypeId field
   */
  public Long getAssetEntityTypeId() {
    return this.assetEntityTypeId;
  }

  /**
   * Setter for the assetEntityTypeId field.
   *
   * @param assetEntityTypeId the assetEntityTypeId to set
   */
  public void setAssetEntityTypeId(final Long assetEntityTypeId) {
    this.assetEntityTypeId = assetEntityTypeId;
  }

  /**
   * Getter for the assetEntityType field.
   *
   * @return the assetEntityType field
   */
  public String getAssetEntityType() {
    return this.assetEntityType;
  }

  /**
   * Setter for the assetEntityType field.
   *
   * @param assetEntityType the assetEntityType to set
   */
  public void setAssetEntityType(final String assetEntityType) {
    this.assetEntityType = assetEntityType;
  }

  /**
   * Getter for the distance field.
   *
   * @return the distance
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
   * Getter for the tagId field.
   *
   * @return the tagId
   */
  public Long getTagId() {
    return this.tagId;
  }

  /**
   * Setter for the tagId field.
   *
   * @param tagId the tagId to set
   */
  public void setTagId(final Long tagId) {
    this.tagId = tagId;
  }

  /**
   * Getter for tagIdentification field.
   *
   * @return the tagIdentification
   */
  public String getTagIdentification() {
    return this.tagIdentification;
  }

  /**
   * Setter for the tagIdentification field.
   *
   * @param tagIdentification the tagIdentification to set
   */
  public void setTagIdentification(final String tagIdentification) {
    this.tagIdentification = tagIdentification;
  }

  /**
   * Getter for the tagIdentificationType field.
   *
   * @return the tagIdentificationType
   */
  public String getTagIdentificationType() {
    return this.tagIdentificationType;
  }

  /**
   * Setter for the tagIdentificationType field.
   *
   * @param tagIdentificationType the tagIdentificationType to set
   */
  public void setTagIdentificationType(final String tagIdentificationType) {
    this.tagIdentificationType = tagIdentificationType;
  }

  /**
   * matchScore is part of equality even though it is hidden from JSON, so two results that
   * serialize identically can still be unequal.
   */
  @Override
  public boolean equals(final Object o) {
    boolean result = true;
    if (this != o) {
      if (!(o instanceof AssetSearchMatchMo)) {
        result = false;
      }
      else {
        AssetSearchMatchMo that = (AssetSearchMatchMo) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
        // operator.
        if (Double.compare(that.matchScore, this.matchScore) != 0 || this.matchType != that.matchType
            || !Objects.equals(this.assetId, that.assetId) || !Objects.equals(this.assetName,
            that.assetName) || !Objects.equals(this.assetEntityTypeId, that.assetEntityTypeId)
            || !Objects.equals(this.assetEntityType, that.assetEntityType)
            || !Objects.equals(this.distance, that.distance) || !Objects.equals(this.tagId,
            that.tagId) || !Objects.equals(this.tagIdentification, that.tagIdentification)
            || !Objects.equals(this.tagIdentificationType, that.tagIdentificationType)) {
          result = false;
        }
      }
    }
    return result;
  }

  /**
   * Hashes every field compared in equals, including the ignored matchScore, so hash and equality
   * stay consistent.
   */
  @Override
  public int hashCode() {
    return Objects.hash(this.matchScore, this.matchType, this.assetId, this.assetName,
        this.assetEntityTypeId,
        this.assetEntityType, this.distance, this.tagId, this.tagIdentification,
        this.tagIdentificationType);
  }
}
