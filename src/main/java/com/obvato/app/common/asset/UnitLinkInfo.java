package com.obvato.app.common.asset;

import com.obvato.app.enrollment.tag.TagType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Model class to represent general information regarding the linkage between a Tag and a Unit.
 */
@ApiModel
@SuppressWarnings("squid:S00115")
public class UnitLinkInfo extends UnitMo {
  /** Whether or not this Unit is linked to a Tag. */
  @ApiModelProperty(required = true, value = "Whether or not this Unit is linked to a Tag.")
  private boolean linked;

  /** If this Unit is linked to a Tag, whether or not there is a configuration update available for the linked Tag. */
  @ApiModelProperty(required = false, value = "If this Unit is linked to a Tag, whether or not "
      + "there is a configuration update available for the linked Tag.")
  private Boolean tagConfigUpdateAvailable;

  /** The id of the linked tag, if any. */
  @ApiModelProperty(required = false, value = "The id of the linked tag, if any. ")
  private Long tagId;

  /** The type of battery currently linked to the device of this unit, if any. */
  @ApiModelProperty(required = false, value = "The type of battery currently linked to the device of this unit, if any. ")
  private String currentBattery;

  /** The type of tag(a-tag or a-track) */
  @ApiModelProperty(required = true, value = "The type of tag (a-tag or a-track only)")
  private TagType tagType;

  /** The active configuration, if any. */
  @ApiModelProperty(required = false, value = "The active configuration, if any.")
  private String currentConfiguration;

  /** The active configuration's crc, if any. */
  @ApiModelProperty(required = false, value = "The active configuration's crc, if any.")
  private Integer currentConfigurationCrc;

  /** The target configuration's crc, if any. */
  @ApiModelProperty(required = false, value = "The target configuration's crc, if any.")
  private Integer targetConfigurationCrc;

  /** The target configuration's description, if any. */
  @ApiModelProperty(required = false, value = "The target configuration's description, if any.")
  private String targetConfigurationDescription;

  /** The active firmware version, if any. */
  @ApiModelProperty(required = false, value = "The current firmware version, if known.")
  private Integer currentFirmwareVersion;

  /** The target firmware version, if any. */
  @ApiModelProperty(required = false, value = "The target firmware version, if a newer one is available.")
  private Integer targetFirmwareVersion;

  /** The target firmware description, if any. */
  @ApiModelProperty(required = false, value = "The target firmware description, if a newer firmware is available.")
  private String targetFirmwareDescription;

  /** Whether an error should be shown. */
  @ApiModelProperty(value = "Show an error before using the asset")
  private boolean showError;

  /** Whether the transfer is possible when error is displayed. */
  @ApiModelProperty(value = "Allow to do a transfer when showError is true")
  private boolean errorOptionTransfer;

  /**
   * Constructor with basic unit information which will be decorated.
   *
   * @param unitMo the basic unit information.
   */
  public UnitLinkInfo(UnitMo unitMo) {
    // Copies the basic unit information through the superclass constructor; the link, tag,
    // configuration and firmware fields start as false or null and are filled in afterwards
    // through setters.
    super(unitMo);
  }

  public boolean isLinked() {
    return linked;
  }

  public void setLinked(boolean linked) {
    this.linked = linked;
  }

  /**
   * Null when the unit is not linked or no check was made; this is separate from false, so callers
   * must test for null.
   */
  public Boolean getTagConfigUpdateAvailable() {
    return tagConfigUpdateAvailable;
  }

  public void setTagConfigUpdateAvailable(Boolean tagConfigUpdateAvailable) {
    this.tagConfigUpdateAvailable = tagConfigUpdateAvailable;
  }

  public Long getTagId() {
    return tagId;
  }

  public void setTagId(Long tagId) {
    this.tagId = tagId;
  }

  public String getCurrentBattery() {
    return currentBattery;
  }

  public void setCurrentBattery(String currentBattery) {
    this.currentBattery = currentBattery;
  }

  public String getCurrentConfiguration() {
    return currentConfiguration;
  }

  public void setCurrentConfiguration(String currentConfiguration) {
    this.currentConfiguration = currentConfiguration;
  }

  /**
   * Declared required, but no default is set, so it stays null until set.
   */
  public TagType getTagType() {
    return tagType;
  }

  public void setTagType(TagType tagType) {
    this.tagType = tagType;
  }

  public Integer getCurrentConfigurationCrc() {
    return currentConfigurationCrc;
  }

  public void setCurrentConfigurationCrc(Integer currentConfigurationCrc) {
    this.currentConfigurationCrc = currentConfigurationCrc;
  }

  public Integer getTargetConfigurationCrc() {
    return targetConfigurationCrc;
  }

  public void setTargetConfigurationCrc(Integer targetConfigurationCrc) {
    this.targetConfigurationCrc = targetConfigurationCrc;
  }

  public Integer getCurrentFirmwareVersion() {
    return currentFirmwareVersion;
  }

  public void setCurrentFirmwareVersion(Integer currentFirmwareVersion) {
    this.currentFirmwareVersion = currentFirmwareVersion;
  }

  public Integer getTargetFirmwareVersion() {
    return targetFirmwareVersion;
  }

  public void setTargetFirmwareVersion(Integer targetFirmwareVersion) {
    this.targetFirmwareVersion = targetFirmwareVersion;
  }

  public String getTargetConfigurationDescription() {
    return targetConfigurationDescription;
  }

  public void setTargetConfigurationDescription(String targetConfigurationDescription) {
    this.targetConfigurationDescription = targetConfigurationDescription;
  }

  public String getTargetFirmwareDescription() {
    return targetFirmwareDescription;
  }

  public void setTargetFirmwareDescription(String targetFirmwareDescription) {
    this.targetFirmwareDescription = targetFirmwareDescription;
  }

  /**
   * Primitive flag that defaults to false; errorOptionTransfer only has meaning while this is
   * true.
   */
  public boolean isShowError() {
    return showError;
  }

  public void setShowError(boolean showError) {
    this.showError = showError;
  }

  public boolean isErrorOptionTransfer() {
    return errorOptionTransfer;
  }

  public void setErrorOptionTransfer(boolean errorOptionTransfer) {
    this.errorOptionTransfer = errorOptionTransfer;
  }

  /**
   * Needs the same runtime class and the superclass fields to match before the link fields are
   * compared, so a plain UnitMo never equals a UnitLinkInfo.
   */
  @Override
  public boolean equals(Object o) {
    boolean equal = false;

    if (this == o) {
      equal = true;
    } else if ((o != null) && (this.getClass() == o.getClass())) {
      // Checking the inherited unit state first means two infos for different units are unequal
      // even when all link and tag details match.
      if (super.equals(o)) {
        UnitLinkInfo that = (UnitLinkInfo) o;
        // Primitive flags and the tagType enum are compared with ==, which is exact for these
        // types; the boxed values use null-safe comparison, so null and a set value are never
        // equal.
        equal = linked == that.linked &&
            showError == that.showError &&
            errorOptionTransfer == that.errorOptionTransfer &&
            Objects.equals(tagConfigUpdateAvailable, that.tagConfigUpdateAvailable) &&
            Objects.equals(tagId, that.tagId) &&
            Objects.equals(currentBattery, that.currentBattery) &&
            tagType == that.tagType &&
            Objects.equals(currentConfiguration, that.currentConfiguration) &&
            Objects.equals(currentConfigurationCrc, that.currentConfigurationCrc) &&
            Objects.equals(targetConfigurationCrc, that.targetConfigurationCrc) &&
            Objects.equals(targetConfigurationDescription, that.targetConfigurationDescription) &&
            Objects.equals(currentFirmwareVersion, that.currentFirmwareVersion) &&
            Objects.equals(targetFirmwareVersion, that.targetFirmwareVersion) &&
            Objects.equals(targetFirmwareDescription, that.targetFirmwareDescription);
      }
    }

    return equal;
  }

  @Override
  public int hashCode() {
    // Hashes the superclass state plus the same fourteen fields that equals compares, so equal
    // instances always give the same hash.
    return Objects.hash(super.hashCode(), linked, tagConfigUpdateAvailable, tagId, currentBattery, tagType, 
        currentConfiguration, currentConfigurationCrc, targetConfigurationCrc, targetConfigurationDescription,
        currentFirmwareVersion, targetFirmwareVersion, targetFirmwareDescription, showError, errorOptionTransfer);
  }

}
