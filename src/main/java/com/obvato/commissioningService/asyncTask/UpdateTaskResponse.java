/*
 * Carries the outcome of an update download from the background step to the UI-thread callbacks: a
 * success flag, the requested app-to-version map, and an error text set only on failure. equals
 * and hashCode compare all three fields with null-safe checks.
 */
package com.obvato.commissioningService.asyncTask;

import java.io.Serializable;
import java.util.Map;

public class UpdateTaskResponse implements Serializable {
    private boolean success;
    /**
     * Set only on success and left null otherwise; the caller's map is stored as given.
     */
    private Map<String, Integer> apps;
    private String errorMSG;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Map<String, Integer> getApps() {
        return apps;
    }

    public void setApps(Map<String, Integer> apps) {
        this.apps = apps;
    }

    public String getErrorMSG() {
        return errorMSG;
    }

    public void setErrorMSG(String errorMSG) {
        this.errorMSG = errorMSG;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpdateTaskResponse that = (UpdateTaskResponse) o;

        if (success != that.success) return false;
        if (apps != null ? !apps.equals(that.apps) : that.apps != null) return false;
        return !(errorMSG != null ? !errorMSG.equals(that.errorMSG) : that.errorMSG != null);

    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier of 31, with false and null counting as 0.
        int result = (success ? 1 : 0);
        result = 31 * result + (apps != null ? apps.hashCode() : 0);
        result = 31 * result + (errorMSG != null ? errorMSG.hashCode() : 0);
        return result;
    }
}
