/*
 * Carries a validator's outcome, a valid flag plus an error message, with value equality over both
 * fields.
 */
package com.obvato.commissioningServiceLib.validator;

public class ValidationResult {

    private boolean valid;
    private String error;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /* (non-Javadoc)
    * @see java.lang.Object#equals(java.lang.Object)
    */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ValidationResult that = (ValidationResult) o;

        // Errors compare null-safely: two null errors match, while a null and a non-null error do
        // not.
        return valid == that.valid &&
                !(error != null ? !error.equals(that.error) : that.error != null);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal results always hash alike.
        int result = (valid ? 1 : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);
        return result;
    }
}
