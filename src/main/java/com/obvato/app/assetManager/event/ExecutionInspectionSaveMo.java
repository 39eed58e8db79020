package com.obvato.app.assetManager.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;

/**
 * Object that represents execution data of an integration, including inspection data
 */
@ApiModel
public class ExecutionInspectionSaveMo extends ExecutionSaveMo {

	@ApiModelProperty(value = "A hyperLink to the inspection report", required = false)
	private String inspectionReportLink;

	/**
	 * This is a primitive, so a customer that was never set reads as 0 and cannot be told apart
	 * from an explicit 0.
	 */
	@ApiModelProperty(value = "The customer", required = true)
	private long customer;

	@ApiModelProperty(value = "the type of the report", required = false)
	private String inspectionReportType;

	@ApiModelProperty(value = "the type of the integration (schedule)", required = true)
	private String scheduleType;

	/**
	 * The Date is kept by reference, so changing it after setting also changes this object's
	 * equality and hash.
	 */
	@ApiModelProperty(value = "the expiration date of the inspection", required = false)
	private Date expirationDate;

	/**
	 * Gets the inspection report link.
	 *
	 * @return The inspection report link.
	 */
	public String getInspectionReportLink() {
		return inspectionReportLink;
	}

	/**
	 * Sets the inspection report link.
	 *
	 * @param inspectionReportLink The inspection report link.
	 */
	public void setInspectionReportLink(final String inspectionReportLink) {
		this.inspectionReportLink = inspectionReportLink;
	}

	/**
	 * Gets the customer
	 *
	 * @return The customer
	 */
	public long getCustomer() {
		return customer;
	}

	/**
	 * Sets the customer
	 *
	 * @param customer The customer
	 */
	public void setCustomer(final long customer) {
		this.customer = customer;
	}

	/**
	 * Gets the report type
	 *
	 * @return The report type.
	 */
	public String getInspectionReportType() {
		return inspectionReportType;
	}

	/**
	 * Sets the report type
	 *
	 * @param inspectionReportType The report type
	 */
	public void setInspectionReportType(final String inspectionReportType) {
		this.inspectionReportType = inspectionReportType;
	}

	/**
	 * Returns the schedule type
	 *
	 * @return The schedule type
	 */
	public String getScheduleType() {
		return scheduleType;
	}

	/**
	 * Sets the schedule type
	 *
	 * @param scheduleType the schedule type
	 */
	public void setScheduleType(String scheduleType) {
		this.scheduleType = scheduleType;
	}

	/**
	 * The expiration date of the inspection
	 *
	 * @return the expiration date
	 */
	public Date getExpirationDate() {
		return expirationDate;
	}

	/**
	 * Sets the expiration date
	 *
	 * @param expirationDate the expiration date
	 */
	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		// instanceof would let subclasses through, but super.equals then demands the exact same
		// runtime class, so mixed types still come out unequal.
		if (!(o instanceof ExecutionInspectionSaveMo)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		final ExecutionInspectionSaveMo that = (ExecutionInspectionSaveMo) o;
		// customer is boxed here, which gives the same result as comparing the two longs with ==.
		return Objects.equals(inspectionReportLink, that.inspectionReportLink) &&
			Objects.equals(customer, that.customer) &&
			Objects.equals(inspectionReportType, that.inspectionReportType) &&
			Objects.equals(scheduleType, that.scheduleType) &&
			Objects.equals(expirationDate, that.expirationDate);
	}

	@Override
	public int hashCode() {
		// Only these five fields are hashed, all of them compared in equals, so two equal objects
		// still get the same hash.
		return Objects.hash(inspectionReportLink, customer, inspectionReportType, scheduleType, expirationDate);
	}
}
