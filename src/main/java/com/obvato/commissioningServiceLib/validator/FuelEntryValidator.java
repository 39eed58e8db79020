/*
 * Checks the volume, cost and odometer text of a fuel entry, each giving a ValidationResult that
 * is valid when StringUtils.isNumeric accepts the input. Otherwise the result is invalid and
 * carries a localized message read through the Context given at construction.
 */
package com.obvato.commissioningServiceLib.validator;

import android.content.Context;

import com.obvato.commissioningServiceLib.R;
import com.obvato.commissioningServiceLib.util.StringUtils;

public class FuelEntryValidator {

    private Context context;

    public FuelEntryValidator(Context context) {
        this.context = context;
    }

    public ValidationResult validateVolume(String volume) {
        ValidationResult validationResult = new ValidationResult();
        // Starting invalid means only a passing numeric check makes the result valid, and then the
        // error stays null.
        validationResult.setValid(false);

        if (StringUtils.isNumeric(volume)) {
            validationResult.setValid(true);
        } else {
            // Each field has its own message, so the caller can show the error next to the
            // matching input.
            validationResult.setError(context.getString(R.string.fuel_error_volume_nan));
        }

        return validationResult;
    }

    public ValidationResult validateCost(String cost) {
        ValidationResult validationResult = new ValidationResult();
        validationResult.setValid(false);

        if (StringUtils.isNumeric(cost)) {
            validationResult.setValid(true);
        } else {
            validationResult.setError(context.getString(R.string.fuel_error_cost_nan));
        }

        return validationResult;
    }

    public ValidationResult validateOdometer(String odometer) {
        ValidationResult validationResult = new ValidationResult();
        validationResult.setValid(false);

        if (StringUtils.isNumeric(odometer)) {
            validationResult.setValid(true);
        } else {
            validationResult.setError(context.getString(R.string.fuel_error_odometer_nan));
        }

        return validationResult;
    }
}
