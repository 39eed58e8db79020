/*
 * Serializable record of one attachment file: identifiers (row id, parent link, guid), file and
 * thumbnail paths, type, comment and modification date, plus two in-memory bitmaps. The bitmaps
 * are the only transient fields and are left out of equals and hashCode, so an attachment's
 * identity rests only on its stored data. Accessors store and return values as given.
 */
package com.obvato.obvatoWorkorderV2Lib.entity;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A picture or signature of a workorder. The bitmaps are loaded from path and thumbnailPath on demand and are not serialized.
 */
public class WorkorderAttachment implements Serializable {

    private Long id;
    private Long parentId;
    private String guid;
    private String path;
    private String thumbnailPath;
    private WorkorderAttachmentType type;  // stored by key
    private String comment;
    private Date modificationDate;
    /**
     * Transient, so after deserialization both bitmaps are null and have to be set again by
     * whatever needs them.
     */
    private transient Bitmap image;
    private transient Bitmap thumbnailImage;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(final Long parentId) {
        this.parentId = parentId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(final String guid) {
        this.guid = guid;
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

    public WorkorderAttachmentType getType() {
        return type;
    }

    public void setType(final WorkorderAttachmentType type) {
        this.type = type;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(final Date modificationDate) {
        this.modificationDate = modificationDate;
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
     * Compares the eight stored fields only, so two attachments with the same data but different
     * or missing bitmaps are equal. The type is compared by enum identity and the date by its
     * millisecond value.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final WorkorderAttachment that = (WorkorderAttachment) o;
        return Objects.equals(id, that.id)
                && Objects.equals(parentId, that.parentId)
                && Objects.equals(guid, that.guid)
                && Objects.equals(path, that.path)
                && Objects.equals(thumbnailPath, that.thumbnailPath)
                && Objects.equals(type, that.type)
                && Objects.equals(comment, that.comment)
                && Objects.equals(modificationDate, that.modificationDate);
    }

    /**
     * Leaves the bitmaps out, matching equals, so setting or clearing an image never changes the
     * hash and the attachment stays findable in a hash set.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, parentId, guid, path, thumbnailPath, type, comment, modificationDate);
    }
}
