/*
 * Checks that a trip description is not empty through StringUtils.isEmptyString, giving a valid
 * ValidationResult or an invalid one with the shared description-required message.
 */
package com.obvato.commissioningServiceLib.validator;

import android.content.Context;

import com.obvato.commissioningServiceLib.R;
import com.obvato.commissioningServiceLib.util.StringUtils;

public class TripValidator {

    private Context context;

    public TripValidator(Context context) {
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
}
