/*
 * Groups the proof-of-delivery data of one drive: two comments, a modification date, one signature
 * attachment and a list of picture attachments. recycleAllBitmaps passes each attachment to its
 * own recycleAllBitmaps, signature first, then pictures in list order; equals and hashCode read
 * all seven fields, attachments included.
 */
package com.obvato.transportLibV2.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Driver proof of delivery of a drive; the signature and pictures are drive attachments.
 */
public class DriverPod implements Serializable {

    private Long id;
    private Long driveId;
    private Date modificationDate;
    private String comment;
    private String internalComment;
    /**
     * The signature is a single nullable attachment kept apart from the pictures list, and it is
     * handled on its own, ahead of the list, in both equality and recycling.
     */
    private DriveAttachment signature;
    /**
     * getPictures returns the stored list itself; list order matters to equals, so reordering
     * pictures makes two otherwise equal records differ.
     */
    private List<DriveAttachment> pictures;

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

    public Date getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(final Date modificationDate) {
        this.modificationDate = modificationDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public String getInternalComment() {
        return internalComment;
    }

    public void setInternalComment(final String internalComment) {
        this.internalComment = internalComment;
    }

    public DriveAttachment getSignature() {
        return signature;
    }

    public void setSignature(final DriveAttachment signature) {
        this.signature = signature;
    }

    public List<DriveAttachment> getPictures() {
        return pictures;
    }

    public void setPictures(final List<DriveAttachment> pictures) {
        this.pictures = pictures;
    }

    /**
     * Releases the bitmaps of the signature and the pictures.
     */
    public void recycleAllBitmaps() {
        // Each part is null-checked on its own, so a record with a signature but a null pictures
        // list, or with null entries in the list, still has every present attachment passed on.
        if (signature != null) {
            signature.recycleAllBitmaps();
        }
        if (pictures != null) {
            for (DriveAttachment picture : pictures) {
                if (picture != null) {
                    picture.recycleAllBitmaps();
                }
            }
        }
    }

    /**
     * Uses getClass, so instances of subclasses never equal a DriverPod; a null signature equals
     * only another null signature.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final DriverPod that = (DriverPod) o;
        return Objects.equals(id, that.id)
                && Objects.equals(driveId, that.driveId)
                && Objects.equals(modificationDate, that.modificationDate)
                && Objects.equals(comment, that.comment)
                && Objects.equals(internalComment, that.internalComment)
                && Objects.equals(signature, that.signature)
                && Objects.equals(pictures, that.pictures);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, driveId, modificationDate, comment, internalComment, signature, pictures);
    }
}
