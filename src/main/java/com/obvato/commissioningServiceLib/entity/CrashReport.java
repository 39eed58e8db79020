/*
 * A mutable bean holding one crash report's fields: the app identity, its version code and name,
 * build, commissioning code, stack trace and time indicator. It offers getters, setters and value
 * equality across all eight fields. Every field is a reference type, so any of them can be null,
 * and two nulls compare as equal.
 */
package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Crash report of an app, kept until it is sent.
 */
public class CrashReport implements Serializable {
    private Long id;
    private String app;
    /**
     * Stored as text rather than a number, so equality compares strings exactly: "7" and "07" are
     * different codes.
     */
    private String appVersionCode;
    private String appVersionName;
    private String build;
    private String commissioningCode;
    /**
     * The whole trace text takes part in equals and hashCode, so both get slower as traces grow
     * longer.
     */
    private String stackTrace;
    private Date timeIndicator;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getCommissioningCode() {
        return commissioningCode;
    }

    public void setCommissioningCode(String commissioningCode) {
        this.commissioningCode = commissioningCode;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CrashReport that = (CrashReport) o;
        // Two reports that differ only in id are not equal, so a saved report and an unsaved
        // duplicate of it are treated as different objects.
        return Objects.equals(id, that.id)
                && Objects.equals(app, that.app)
                && Objects.equals(appVersionCode, that.appVersionCode)
                && Objects.equals(appVersionName, that.appVersionName)
                && Objects.equals(build, that.build)
                && Objects.equals(commissioningCode, that.commissioningCode)
                && Objects.equals(stackTrace, that.stackTrace)
                && Objects.equals(timeIndicator, that.timeIndicator);
    }

    @Override
    public int hashCode() {
        // Covers exactly the fields that equals checks, in the same order, which keeps hash codes
        // consistent with equality.
        return Objects.hash(id, app, appVersionCode, appVersionName, build, commissioningCode, stackTrace, timeIndicator);
    }
}
