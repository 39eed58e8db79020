package com.obvato.commissioningService.helper.fuel;

import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.fuel.FuelSubmit;
import com.obvato.fuel.FuelSubmitDto;

/**
 * Helper class to convert between fuel dto objects and entity objects.
 */
public class FuelDtoConverter {

    /**
     * Constructor.
     */
    public FuelDtoConverter() {
        // Nothing to do here.
    }

    /**
     * Get {@link FuelSubmitDto} object for a {@link FuelSubmit} object.
     *
     * @param fuelSubmitContainer The {@link FuelSubmit}.
     * @return {@link FuelSubmitDto} object.
     */
    public FuelSubmitDto convertToFuelSubmitDto(FuelSubmit fuelSubmitContainer) {

        // Null input gives null output, so callers can pass an absent submit through without
        // checking it first.
        FuelSubmitDto fuelSubmitDto = null;

        if (fuelSubmitContainer != null) {
            fuelSubmitDto = new FuelSubmitDto();

            fuelSubmitDto.setTimeIndicator(fuelSubmitContainer.getTimeIndicator());
            fuelSubmitDto.setVolume(fuelSubmitContainer.getVolume());
            fuelSubmitDto.setCost(fuelSubmitContainer.getCost());
            fuelSubmitDto.setEnteredOdometer(fuelSubmitContainer.getEnteredOdometer());
            fuelSubmitDto.setRemarks(fuelSubmitContainer.getRemarks());

            // Longitude and latitude are copied only when a coordinate exists. Otherwise both stay
            // at whatever a new FuelSubmitDto holds.
            if (fuelSubmitContainer.getCoordinate() != null) {
                fuelSubmitDto.setLongitude(fuelSubmitContainer.getCoordinate().getLongitude());
                fuelSubmitDto.setLatitude(fuelSubmitContainer.getCoordinate().getLatitude());
            }

            // The odometer is copied separately from the entered odometer. The two are distinct
            // fields on both sides and must not be merged.
            fuelSubmitDto.setOdometer(fuelSubmitContainer.getOdometer());
        }

        return fuelSubmitDto;

    }

    /**
     * Get {@link FuelSubmit} object for a {@link com.obvato.fuel.FuelSubmitDto} object.
     *
     * @param fuelSubmitDto The {@link com.obvato.fuel.FuelSubmitDto}.
     * @return {@link FuelSubmit} object.
     */
    public FuelSubmit convertToFuelSubmit(FuelSubmitDto fuelSubmitDto) {

        // Null input gives null output, matching convertToFuelSubmitDto.
        FuelSubmit fuelSubmit = null;

        if (fuelSubmitDto != null) {
            fuelSubmit = new FuelSubmit();
            fuelSubmit.setTimeIndicator(fuelSubmitDto.getTimeIndicator());
            fuelSubmit.setVolume(fuelSubmitDto.getVolume());
            fuelSubmit.setCost(fuelSubmitDto.getCost());
            fuelSubmit.setEnteredOdometer(fuelSubmitDto.getEnteredOdometer());
            fuelSubmit.setRemarks(fuelSubmitDto.getRemarks());

            // A Coordinate is built only when both parts are present. A DTO with just one of
            // longitude or latitude ends up with no coordinate, and the lone value is dropped.
            if (fuelSubmitDto.getLongitude() != null && fuelSubmitDto.getLatitude() != null) {
                fuelSubmit.setCoordinate(new Coordinate(fuelSubmitDto.getLongitude(),
                        fuelSubmitDto.getLatitude()));
            }

            fuelSubmit.setOdometer(fuelSubmitDto.getOdometer());
        }

        return fuelSubmit;


    }
}
