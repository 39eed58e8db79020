/*
 * Holds one trip as a mutable, serializable bean: server and local ids, a description,
 * modification and execution dates, a sort order, start and stop checklist ids, unit and person
 * ids, a progress status, a trip type and a list of Drive objects. The data is set and read only
 * through the plain accessors, and none of them validate or copy anything. recycleAllBitmaps
 * passes the call on to every drive in the list. equals and hashCode both use all thirteen fields,
 * so two trips match only when every field, including the drive list, matches.
 */
package com.obvato.transportLibV2.entity;

import com.obvato.transportLibV2.entity.value.ProgressStatus;
import com.obvato.transportLibV2.entity.value.TripType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Trip Entity
 *
 * */
public class Trip implements Serializable {

	private Long id;
	private Long serverId;
	private String description;
	private Date modificationDate;
	private Date executionDate;
	private Short sortOrder;
	private Long startCheckListId;
	private Long stopCheckListId;
	private Long unitId;
	private Long personId;
	private ProgressStatus progressStatus;
	/**
	 * May stay null until setDrives is called. The setter stores the given list itself and the
	 * getter returns that same list, so callers who change it also change this trip's equals and
	 * hashCode results.
	 */
	private ArrayList<Drive> drives;
	private TripType type;

	public Trip() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getServerId() {
		return serverId;
	}

	public void setServerId(Long serverId) {
		this.serverId = serverId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getModificationDate() {
		return modificationDate;
	}

	public void setModificationDate(Date modificationDate) {
		this.modificationDate = modificationDate;
	}

	public Date getExecutionDate() {
		return executionDate;
	}

	public void setExecutionDate(Date executionDate) {
		this.executionDate = executionDate;
	}

	public Short getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(Short sortOrder) {
		this.sortOrder = sortOrder;
	}

	public Long getStartCheckListId() {
		return startCheckListId;
	}

	public void setStartCheckListId(Long startCheckListId) {
		this.startCheckListId = startCheckListId;
	}

	public Long getStopCheckListId() {
		return stopCheckListId;
	}

	public void setStopCheckListId(Long stopCheckListId) {
		this.stopCheckListId = stopCheckListId;
	}

	public Long getUnitId() {
		return unitId;
	}

	public void setUnitId(Long unitId) {
		this.unitId = unitId;
	}

	public Long getPersonId() {
		return personId;
	}

	public void setPersonId(Long personId) {
		this.personId = personId;
	}

	public ProgressStatus getProgressStatus() {
		return progressStatus;
	}

	public void setProgressStatus(ProgressStatus progressStatus) {
		this.progressStatus = progressStatus;
	}

	public ArrayList<Drive> getDrives() {
		return drives;
	}

	/**
	 * Note: Call to recycle previous bitmaps
	 */
	public void recycleAllBitmaps() {
		// A trip whose drives were never set skips the loop. Each Drive does its own recycling, so
		// this method only hands the call on to them.
		if (drives != null) {
			for (Drive drive : drives) {
				drive.recycleAllBitmaps();
			}
		}
	}

	public void setDrives(ArrayList<Drive> drives) {
		this.drives = drives;
	}

	public TripType getType() {
		return type;
	}

	public void setType(TripType type) {
		this.type = type;
	}

	/**
	 * getClass is compared rather than instanceof, so an instance of a subclass never equals a
	 * plain Trip. Each nullable field counts as equal when both sides are null. Enum fields are
	 * compared by identity. The drive lists are compared with ArrayList.equals, so Drive's own
	 * equals decides element by element.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Trip trip = (Trip) o;

		return !(description != null ? !description.equals(trip.description) : trip.description != null)
				&& !(drives != null ? !drives.equals(trip.drives) : trip.drives != null)
				&& !(executionDate != null ? !executionDate.equals(trip.executionDate) : trip.executionDate != null)
				&& !(id != null ? !id.equals(trip.id) : trip.id != null)
				&& !(modificationDate != null ? !modificationDate.equals(trip.modificationDate)
				: trip.modificationDate != null)
				&& !(personId != null ? !personId.equals(trip.personId) : trip.personId != null)
				&& progressStatus == trip.progressStatus
				&& !(serverId != null ? !serverId.equals(trip.serverId) : trip.serverId != null)
				&& !(sortOrder != null ? !sortOrder.equals(trip.sortOrder) : trip.sortOrder != null)
				&& !(startCheckListId != null ? !startCheckListId.equals(trip.startCheckListId)
				: trip.startCheckListId != null)
				&& !(stopCheckListId != null ? !stopCheckListId.equals(trip.stopCheckListId)
				: trip.stopCheckListId != null) && !(unitId != null ? !unitId.equals(trip.unitId) : trip.unitId != null)
				&& type == trip.type;

	}

	/**
	 * Mixes the same thirteen fields as equals, in a fixed order, with multiplier 31, and a null
	 * field adds 0, so equal trips get equal hashes. For example, id=2 and serverId=3 give
	 * 31*2+3=65 after two steps, and each later step multiplies by 31 again. Because every field
	 * is mutable, changing a trip already stored in a hash-based collection changes its hash.
	 */
	@Override
	public int hashCode() {
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (serverId != null ? serverId.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (modificationDate != null ? modificationDate.hashCode() : 0);
		result = 31 * result + (executionDate != null ? executionDate.hashCode() : 0);
		result = 31 * result + (sortOrder != null ? sortOrder.hashCode() : 0);
		result = 31 * result + (unitId != null ? unitId.hashCode() : 0);
		result = 31 * result + (personId != null ? personId.hashCode() : 0);
		result = 31 * result + (progressStatus != null ? progressStatus.hashCode() : 0);
		result = 31 * result + (startCheckListId != null ? startCheckListId.hashCode() : 0);
		result = 31 * result + (stopCheckListId != null ? stopCheckListId.hashCode() : 0);
		result = 31 * result + (drives != null ? drives.hashCode() : 0);
		result = 31 * result + (type != null ? type.hashCode() : 0);
		return result;
	}

}
