/*
 * Checks that a reimbursement amount is numeric through StringUtils.isNumeric, giving a valid
 * ValidationResult or an invalid one carrying a localized message.
 */
package com.obvato.commissioningServiceLib.validator;

import android.content.Context;

import com.obvato.commissioningServiceLib.R;
import com.obvato.commissioningServiceLib.util.StringUtils;

public class ReimbursementValidator {

    private Context context;

    public ReimbursementValidator(Context context) {
        this.context = context;
    }

    public ValidationResult validateAmount(String amount) {
        ValidationResult validationResult = new ValidationResult();
        // Invalid by default, so only the numeric branch can make it valid.
        validationResult.setValid(false);

        if (StringUtils.isNumeric(amount)) {
            validationResult.setValid(true);
        } else {
            validationResult.setError(context.getString(R.string.reimbursement_error_amount_nan));
        }

        return validationResult;
    }
}
