package com.obvato.commissioningServiceLib.validator;

/**
 * Class for validation / verification of RRN and Belgium Social Security Numbers.
 *
 * Uses the modulo 97 check on the first nine digits.
 */
public class RRNValidator {

    /**
     * Checks the validity of a given RRN or Belgium Social Security Number.
     * Returns true or false if the given RRN/SSNR is a valid number based on expected format or length.
     * Returns false if the number is not digits.
     *
     * @param ssnr
     *            The ssnr or rrn to check.
     * @return true or false if the given RRN/SSNR number matches the checksum.
     *
     */
    public static boolean isValidRRN(String ssnr) {
        boolean valid = false;

        // Exactly 11 characters are required, so leading zeros must be kept; Long.valueOf also
        // accepts a sign, which this length check allows through.
        if (ssnr != null && !ssnr.isEmpty() && ssnr.length() == 11) {
            try {
                Long rrnNr = Long.valueOf(ssnr);

                // Splits the number, e.g. 85073003328 gives 850730033 and check digits 28.
                long nrWithoutCheck = rrnNr / 100;
                long checkDigits = rrnNr - nrWithoutCheck * 100;

                long nrModulo97pre2000 = (nrWithoutCheck % 97L);
                // Numbers for people born from 2000 on are checked with a leading 2 prefixed to
                // the first nine digits, so both forms are tried.
                long nrModulo97post2000 = ((2000000000L + nrWithoutCheck) % 97L);

                // The check digits must equal 97 minus the remainder; a remainder of 0 would need
                // 97, which two digits cannot hold only when the check is "97".
                valid = ((97L - nrModulo97pre2000) == checkDigits ||
                        (97L - nrModulo97post2000) == checkDigits);
            } catch (NumberFormatException e) {
                //Not a valid rrn / ssnr number
            }
        }

        return valid;
    }
}
