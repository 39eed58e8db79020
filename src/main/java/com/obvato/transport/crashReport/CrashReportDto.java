/*
 * Carries one application crash report as a gateway transfer object of the crash-report type. It
 * holds the app identity and version, the device build, the commissioning code, the stack trace
 * and the send time. Setters fill the fields, then toLoggingString flattens them, together with
 * customer and profile details from the caller, into a multi-line log message. Equality and
 * hashing combine the inherited superclass state with all seven report fields.
 */
package com.obvato.transport.crashReport;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel
public class CrashReportDto extends DataTransferObject {

    /**
     * @see DataTransferObject#getDataTransferType()
     */
    private static final DataTransferType dataTransferType = DataTransferType.CRASH_REPORT;

    /**
     * Name of the application where the crash report is generated from.
     */
    @ApiModelProperty(required = true, value = "The name of the application")
    private String app;

    /**
     * Version code of the application
     */
    @ApiModelProperty(required = true, value = "The version code of the application")
    private String appVersionCode;

    /**
     * Version name of the application
     */
    @ApiModelProperty(required = true, value = "The verion name of the application")
    private String appVersionName;

    /**
     * Data of the device build
     */
    @ApiModelProperty(required = true, value = "String data on device")
    private String build;

    /**
     * Current commission code of the client
     */
    @ApiModelProperty(required = true, value = "Current commissioning code")
    private String commissioningCode;

    /**
     * Application crash stack trace.
     */
    @ApiModelProperty(required = true, value = "The stack trace of the crash")
    private String stackTrace;

    /**
     * The timestamp indicating when the crash report was sent.
     */
    @ApiModelProperty(required = true, value = "Date on which the crash report was sent")
    private Date timeIndicator;

    /**
     * @param customerName profile customer name
     * @param profileId client profile id
     * @param customerId customer id
     * @return a human readable String used for logging
     */
    public String toLoggingString(String customerName, Long profileId, Long customerId){
        StringBuilder stringBuilder = new StringBuilder();
        // String concatenation prints an unset field as the text "null" and the date through
        // Date.toString. For example, app "Shop" with version code "12" and name "1.2" starts the
        // message with "Crashreport from: Shop (12, 1.2) on ".
        stringBuilder.append("Crashreport from: " + app + " (" + appVersionCode + ", " + appVersionName + ") on " + timeIndicator + ".\n");
        stringBuilder.append("Commissioning code: " + commissioningCode + ";  \n");
        stringBuilder.append("Build: " + build + ";  \n");
        stringBuilder.append("Stacktrace: " + stackTrace + ";  \n");
        // The unit and person lines come from inherited fields and are left out when those are
        // null, so the message has five lines, or up to seven when both are set.
        if (this.unitId != null)
            stringBuilder.append("Unit: " + this.unitId + "\n");
        if (this.personId != null)
            stringBuilder.append("Person: " + this.personId + "\n");
        // The last line has no trailing newline, and null arguments from the caller print as
        // "null".
        stringBuilder.append("Client profile id: " + profileId + "; Customer name: " + customerName + "; Customer id: " + customerId);
        return stringBuilder.toString();
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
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

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public String getCommissioningCode() {
        return commissioningCode;
    }

    public void setCommissioningCode(String commissioningCode) {
        this.commissioningCode = commissioningCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals a CrashReportDto.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // The inherited state must match first; only then are this report's own fields compared.
        if (!super.equals(o)) {
            return false;
        }

        final CrashReportDto that = (CrashReportDto) o;

        // Calls equals on each of this object's fields without a null check, so all seven fields
        // are expected to be set before two reports are compared.
        return timeIndicator.equals(that.timeIndicator) && build.equals(that.build) &&
                app.equals(that.app) && appVersionCode.equals(that.appVersionCode) &&
                appVersionName.equals(that.appVersionName) && stackTrace.equals(that.stackTrace) &&
                commissioningCode.equals(that.commissioningCode);
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in each field as result = 31 * result +
        // fieldHash. With a super hash of 1 and a timeIndicator hash of 5, result becomes 36. As
        // in equals, each field is expected to be non-null here.
        int result = super.hashCode();

        result = 31 * result + timeIndicator.hashCode();
        result = 31 * result + build.hashCode();
        result = 31 * result + app.hashCode();
        result = 31 * result + appVersionCode.hashCode();
        result = 31 * result + appVersionName.hashCode();
        result = 31 * result + stackTrace.hashCode();
        result = 31 * result + commissioningCode.hashCode();

        return result;
    }
}
