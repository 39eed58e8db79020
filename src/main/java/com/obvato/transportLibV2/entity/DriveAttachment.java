/*
 * Serializable model of a drive attachment: ids for its drive and for what typeIdentifier names,
 * file names for the full image and the thumbnail, remark, coordinate, odometer, time and guid,
 * plus two in-memory bitmaps. The bitmaps are set from outside, and recycleAllBitmaps frees them.
 */
package com.obvato.transportLibV2.entity;

import android.graphics.Bitmap;

import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.transportLibV2.entity.value.DriveAttachmentType;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A picture or signature of a drive (type and typeIdentifier tell what it belongs to). The bitmaps are loaded from path and thumbnailPath on demand and are not serialized.
 */
public class DriveAttachment implements Serializable {

    private Long id;
    private Long driveId;
    /**
     * File name of the full image; DriveAttachmentDao joins it to its external bitmap directory
     * and skips loading or deleting when it is null or empty.
     */
    private String path;
    /**
     * Thumbnail file name under the internal bitmap directory; DriveAttachmentDao writes a name
     * ending in JPG, in any case, as JPEG and any other as PNG.
     */
    private String thumbnailPath;
    private DriveAttachmentType type;  // stored by key
    private Long typeIdentifier;
    private String remark;
    private Coordinate coordinate;
    private Long odometer;
    private Date timeIndicator;
    private String guid;
    /**
     * After deserialization this and thumbnailImage are null, so code reading them must handle
     * null and reload them, for example through DriveAttachmentDao.loadAttachmentBitmaps.
     */
    private transient Bitmap image;
    private transient Bitmap thumbnailImage;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getDriveId() {
        return driveId;
    }

    public void setDriveId(final Long driveId) {
        this.driveId = driveId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(final String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public DriveAttachmentType getType() {
        return type;
    }

    public void setType(final DriveAttachmentType type) {
        this.type = type;
    }

    public Long getTypeIdentifier() {
        return typeIdentifier;
    }

    public void setTypeIdentifier(final Long typeIdentifier) {
        this.typeIdentifier = typeIdentifier;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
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

    public Date getTimeIndicator() {
        return timeIndicator;
    }

    public void setTimeIndicator(final Date timeIndicator) {
        this.timeIndicator = timeIndicator;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(final String guid) {
        this.guid = guid;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(final Bitmap image) {
        this.image = image;
    }

    public Bitmap getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(final Bitmap thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    /**
     * Recycles the image and the thumbnail and drops them; they can be loaded again from their paths.
     */
    public void recycleAllBitmaps() {
        // Recycling frees the pixel memory at once, so any other holder of the same Bitmap object
        // must not draw it afterwards.
        if (image != null) {
            image.recycle();
            // Clearing the field keeps a later call from recycling the same bitmap twice and lets
            // a fresh bitmap be set.
            image = null;
        }
        if (thumbnailImage != null) {
            thumbnailImage.recycle();
            thumbnailImage = null;
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final DriveAttachment that = (DriveAttachment) o;
        // Both bitmaps are left out, so an attachment with loaded images equals a copy of the same
        // row without them.
        return Objects.equals(id, that.id)
                && Objects.equals(driveId, that.driveId)
                && Objects.equals(path, that.path)
                && Objects.equals(thumbnailPath, that.thumbnailPath)
                && Objects.equals(type, that.type)
                && Objects.equals(typeIdentifier, that.typeIdentifier)
                && Objects.equals(remark, that.remark)
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(odometer, that.odometer)
                && Objects.equals(timeIndicator, that.timeIndicator)
                && Objects.equals(guid, that.guid);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven stored fields as equals, again without the bitmaps.
        return Objects.hash(id, driveId, path, thumbnailPath, type, typeIdentifier, remark, coordinate, odometer, timeIndicator, guid);
    }
}
