/*
 * Carries three values: a found flag, a complete flag and a JSON string of data. The no-argument
 * constructor leaves both flags false and jsonData null; equals and hashCode compare all three,
 * with jsonData compared null-safely.
 */
package com.obvato.commissioningService.entity;

import java.io.Serializable;

public class QueueHelperResult implements Serializable {
    private boolean found;
    private boolean complete;
    private String jsonData;

    public QueueHelperResult() {
        // Default constructor.
    }

    public QueueHelperResult(boolean found, boolean complete, String jsonData) {
        this.found = found;
        this.complete = complete;
        this.jsonData = jsonData;
    }

    public boolean isFound() {
        return found;
    }

    public void setFound(boolean found) {
        this.found = found;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        QueueHelperResult that = (QueueHelperResult) o;

        return found == that.found
               && complete == that.complete
               && !(jsonData != null ? !jsonData.equals(that.jsonData) : that.jsonData != null);

    }

    @Override
    public int hashCode() {
        // Booleans count as 1 or 0 and a null jsonData as 0, combined with the factor 31.
        int result = (found ? 1 : 0);
        result = 31 * result + (complete ? 1 : 0);
        result = 31 * result + (jsonData != null ? jsonData.hashCode() : 0);
        return result;
    }
}
