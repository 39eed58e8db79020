/*
 * Carries one vehicle or machine's data as a serializable bean: identifying strings (serial
 * number, origin, make, model, nickname) plus lists of positions, events and fuel readings.
 * Setters store values and getters return them with no checks or copies. equals and hashCode cover
 * all eight fields and treat null as a value of its own. The annotations only describe fields for
 * the Swagger model, and nothing in the class enforces required = true on serialNumber or origin.
 */
package com.obvato.gateway.entity.sts;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
public class StsData implements Serializable {

  @ApiModelProperty(required = false, value = "List of events for the vehicle/machine")
  private List<StsMachineEvent> events;

  @ApiModelProperty(required = false, value = "List of fuel data for the vehicle/machine")
  private List<StsFuelConsumption> fuelConsumptions;

  @ApiModelProperty(required = false, value = "The make of the vehicle/machine")
  private String make;

  @ApiModelProperty(required = false, value = "The model of the vehicle/machine")
  private String model;

  @ApiModelProperty(required = false, value = "The nickname of the vehicle/machine")
  private String nickname;

  @ApiModelProperty(required = true, value = "The Origin of the data (manufacturer)")
  private String origin;

  @ApiModelProperty(required = false, value = "List of position data for the vehicle/machine")
  private List<StsPosition> positions;

  @ApiModelProperty(required = true, value = "The Serial Number of the vehicle/machine")
  private String serialNumber;

  public String getSerialNumber() {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  public String getOrigin() {
    return origin;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public String getMake() {
    return make;
  }

  public void setMake(String make) {
    this.make = make;
  }

  public String getModel() {
    return model;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public List<StsPosition> getPositions() {
    return positions;
  }

  /**
   * Stores the caller's list itself, so later changes to that list show through getPositions and
   * change equals and hashCode results; the other two list setters behave the same way.
   */
  public void setPositions(List<StsPosition> positions) {
    this.positions = positions;
  }

  public List<StsMachineEvent> getEvents() {
    return events;
  }

  public void setEvents(List<StsMachineEvent> events) {
    this.events = events;
  }

  public List<StsFuelConsumption> getFuelConsumptions() {
    return fuelConsumptions;
  }

  public void setFuelConsumptions(List<StsFuelConsumption> fuelConsumptions) {
    this.fuelConsumptions = fuelConsumptions;
  }

  /**
   * Compares serialNumber, origin, make, model, nickname, positions, events, fuelConsumptions in
   * that order and stops at the first mismatch; the instanceof test returns false for null and
   * lets subclass instances compare.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof StsData))
      return false;

    StsData stsData = (StsData) o;

    if (serialNumber != null ? !serialNumber.equals(stsData.serialNumber)
        : stsData.serialNumber != null)
      return false;
    if (origin != null ? !origin.equals(stsData.origin) : stsData.origin != null)
      return false;
    if (make != null ? !make.equals(stsData.make) : stsData.make != null)
      return false;
    if (model != null ? !model.equals(stsData.model) : stsData.model != null)
      return false;
    if (nickname != null ? !nickname.equals(stsData.nickname) : stsData.nickname != null)
      return false;
    // List equality goes element by element in order, so the same positions in another order make
    // two objects unequal; elements use their own equals, and since StsFuelConsumption's ignores
    // timestamp, fuel lists differing only in timestamps still match.
    if (positions != null ? !positions.equals(stsData.positions) : stsData.positions != null)
      return false;
    if (events != null ? !events.equals(stsData.events) : stsData.events != null)
      return false;
    return fuelConsumptions != null ? fuelConsumptions.equals(stsData.fuelConsumptions)
        : stsData.fuelConsumptions == null;
  }

  /**
   * Uses the same eight fields in the same order as equals, so equal objects hash alike; a null
   * field adds 0, an all-null instance hashes to 0, and overflow in 31 * result wraps around in
   * int arithmetic.
   */
  @Override
  public int hashCode() {
    int result = serialNumber != null ? serialNumber.hashCode() : 0;
    result = 31 * result + (origin != null ? origin.hashCode() : 0);
    result = 31 * result + (make != null ? make.hashCode() : 0);
    result = 31 * result + (model != null ? model.hashCode() : 0);
    result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
    result = 31 * result + (positions != null ? positions.hashCode() : 0);
    result = 31 * result + (events != null ? events.hashCode() : 0);
    result = 31 * result + (fuelConsumptions != null ? fuelConsumptions.hashCode() : 0);
    return result;
  }
}
