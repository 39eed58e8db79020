package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * Row of the service liveness handshake. The key is the table's TEXT primary key and
 * always the same constant, so a REPLACE insert keeps a single row.
 */
public class RunningCheck implements Serializable {
    /**
     * Key of the single row.
     */
    public static final String KEY = "runningCheck";

    /**
     * Defaults to KEY; any other value makes a REPLACE insert add a second row instead of
     * overwriting the single one.
     */
    private String key = KEY;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    private Boolean isRunning;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Boolean isRunning() {
        return isRunning;
    }

    public void setIsRunning(Boolean isRunning) {
        this.isRunning = isRunning;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RunningCheck that = (RunningCheck) o;
        return Objects.equals(key, that.key)
                && Objects.equals(isRunning, that.isRunning);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, isRunning);
    }
}
