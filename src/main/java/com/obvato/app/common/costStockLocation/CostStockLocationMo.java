/*
 * Carries one cost or stock location as a plain bean, filled through setters and read through
 * getters, with Swagger annotations documenting each property for the API model. Distance, code
 * and the two coordinates are boxed or reference types, so they stay null when unset, while the
 * primitive id defaults to 0. Equality and hashing cover all seven fields, so two instances match
 * only when every field, the optional ones included, matches.
 */
package com.obvato.app.common.costStockLocation;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * CostStockLocationMo
 */
@ApiModel
public class CostStockLocationMo {

    /**
     * Primitive long, so a bean that never had setId called reports id 0 rather than null.
     */
    @ApiModelProperty(required = true, value = "Unique identifier.")
    private long                   id;
    @ApiModelProperty(required = true, value = "Description of this Location")
    private String                 description;
    /**
     * Boxed so it stays null unless a search supplied a coordinate and a distance was set; the
     * annotation gives the unit as meters.
     */
    @ApiModelProperty(required = false, value = "Distance (in meters) to the provided Coordinate when searching for Locations.")
    private Integer                distance;
    @ApiModelProperty(required = false, value = "Unique QR code that identifies this Location.")
    private String                 code;
    @ApiModelProperty(required = true, value = "Whether this is a STOCK or a COST Location.")
    private CostStockLocationType  type;

    /**
     * Both coordinates are boxed and stay null when no fence is linked, so callers must check for
     * null before unboxing.
     */
    @ApiModelProperty(required = false, value = "The longitude of the entrypoint of the fence linked to this cost/stock location (if any).")
    private Double                 lon;
    @ApiModelProperty(required = false, value = "The latitude of the entrypoint of the fence linked to this cost/stock location (if any).")
    private Double                 lat;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    @JsonIgnore
    public String getLowerCaseDescription() {
        return description.toLowerCase();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public CostStockLocationType getType() {
        return type;
    }

    public void setType(CostStockLocationType type) {
        this.type = type;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rejects subclass instances, so equality stays symmetric between this
        // class and any subclass.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CostStockLocationMo that = (CostStockLocationMo) o;
        // The enum type is compared with ==, while the boxed and string fields go through
        // Objects.equals, so two nulls count as equal and a null never throws.
        return id == that.id &&
                Objects.equals(description, that.description) &&
                Objects.equals(distance, that.distance) &&
                Objects.equals(code, that.code) &&
                type == that.type &&
                Objects.equals(lon, that.lon) &&
                Objects.equals(lat, that.lat);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal instances always produce equal
        // hashes.
        return Objects.hash(id, description, distance, code, type, lon, lat);
    }
}
