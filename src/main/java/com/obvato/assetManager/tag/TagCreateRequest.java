package com.obvato.assetManager.tag;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A Tag Create Request Object.
 */
public class TagCreateRequest {

  /**
   * The identification value of the Tag.
   */
  @ApiModelProperty(required = true,
      value = "A search value. A case-insensitive 'contains' filter focussed on Tag Identifier.")
  private String value;

  /**
   * Type Definition for the value field.
   */
  @ApiModelProperty(required = true,
      allowableValues = "BLUETOOTH, IMEI, GARMIN_ID, IMSI, FREEBILITY_ID, SIGFOX_ID, UUID, SERIAL_NUMBER, XEE_ID, "
          + "DEVADDR, RFID, ONE_WIRE_SERIAL_NUMBER, DEV_EUI, VILOC_CODE, QR_CODE",
      value = "Type Definition for the value field. If not specified, all Identifier Types are " + "evaluated.")
  private String valueType;

  /**
   * Getter for the value field.
   *
   * @return the value field.
   */
  public String getValue() {
    return value;
  }

  /**
   * Setter for the value field.
   *
   * @param value the value field to set.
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
    return valueType;
  }

  /**
   * Setter for the valueType field.
   *
   * @param valueType the valueType field to set
   */
  public void setValueType(final String valueType) {
    this.valueType = valueType;
  }

  /**
   * Uses getClass rather than instanceof, so subclasses never compare equal to this type.
   */
  @Override
  public boolean equals(final Object o) {
    boolean result = true;
    if (this != o) {
      if (o == null || getClass() != o.getClass()) {
        result = false;
      }
      else {
        TagCreateRequest that = (TagCreateRequest) o;
        // Both value and valueType take part, so the same value under two identifier types gives
        // two distinct requests; nulls compare equal to nulls.
        if (!Objects.equals(this.value, that.value) || !Objects.equals(this.valueType, that.valueType)) {
          result = false;
        }
      }
    }
    return result;
  }

  /**
   * Hashes the same two fields that equals compares.
   */
  @Override
  public int hashCode() {
    return Objects.hash(this.value, this.valueType);
  }
}
