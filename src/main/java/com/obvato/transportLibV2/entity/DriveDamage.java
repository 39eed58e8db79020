/*
 * Carries one damage report for a drive: a description, a time, a coordinate, an odometer reading
 * and the attachments that show it. recycleAllBitmaps walks the attachment list and hands each
 * non-null entry to DriveAttachment.recycleAllBitmaps, while equals and hashCode read all eight
 * fields, the list included.
 */
package com.obvato.transportLibV2.entity;

import com.obvato.commissioningServiceLib.entity.Coordinate;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A damage registered on a drive; its pictures are drive attachments of type DAMAGE.
 */
public class DriveDamage implements Serializable {

    /**
     * Two ids are held, id and serverId, both nullable and compared separately, so an instance
     * without a serverId does not equal one that has it even when every other field matches.
     */
    private Long id;
    private Long serverId;
    private Long driveId;
    private String description;
    private Date timeIndicator;
    private Coordinate coordinate;
    private Long odometer;
    /**
     * The getter returns this list itself, not a copy, so changes made through it alter this
     * damage and its hash code.
     */
    private List<DriveAttachment> attachments;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(final Long serverId) {
        this.serverId = serverId;
    }

    public Long getDriveId() {
        return driveId;
    }

    public void setDriveId(final Long driveId) {
        this.driveId = driveId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(final Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(final Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public Long getOdometer() {
        return odometer;
    }

    public void setOdometer(final Long odometer) {
        this.odometer = odometer;
    }

    public List<DriveAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(final List<DriveAttachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * Releases the bitmaps of all attachments.
     */
    public void recycleAllBitmaps() {
        // A null list or a null entry is skipped, so the call does nothing on a damage with no
        // attachments.
        if (attachments != null) {
            for (DriveAttachment attachment : attachments) {
                if (attachment != null) {
                    attachment.recycleAllBitmaps();
                }
            }
        }
    }

    /**
     * List equality goes by order, so the same attachments in a different order make two damages
     * unequal; a null list also differs from an empty one.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final DriveDamage that = (DriveDamage) o;
        return Objects.equals(id, that.id)
                && Objects.equals(serverId, that.serverId)
                && Objects.equals(driveId, that.driveId)
                && Objects.equals(description, that.description)
                && Objects.equals(timeIndicator, that.timeIndicator)
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(odometer, that.odometer)
                && Objects.equals(attachments, that.attachments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, serverId, driveId, description, timeIndicator, coordinate, odometer, attachments);
    }
}
