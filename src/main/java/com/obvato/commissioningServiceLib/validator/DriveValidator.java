/*
 * Checks a drive's description and address name, each giving a ValidationResult that is valid with
 * no error, or invalid with a localized required-field message. Both methods start invalid, turn
 * valid when StringUtils.isEmptyString reports the input not empty, and otherwise read the message
 * through the Context kept from construction.
 */
package com.obvato.commissioningServiceLib.validator;

import android.content.Context;

import com.obvato.commissioningServiceLib.R;
import com.obvato.commissioningServiceLib.util.StringUtils;

public class DriveValidator {

    /**
     * Used only to resolve error strings from resources, so it must be set before any validate
     * call.
     */
    private Context context;

    public DriveValidator(Context context) {
        this.context = context;
    }

    public ValidationResult validateDescription(String description) {
        ValidationResult validationResult = new ValidationResult();
        validationResult.setValid(false);

        if (!StringUtils.isEmptyString(description)) {
            validationResult.setValid(true);
        } else {
            validationResult.setError(context.getString(R.string.error_description_required));
        }

        return validationResult;
    }

    public ValidationResult validateAddressName(String name) {
        ValidationResult validationResult = new ValidationResult();
        validationResult.setValid(false);

        if (!StringUtils.isEmptyString(name)) {
            validationResult.setValid(true);
        } else {
            validationResult.setError(context.getString(R.string.error_address_name_required));
        }

        return validationResult;
    }
}
