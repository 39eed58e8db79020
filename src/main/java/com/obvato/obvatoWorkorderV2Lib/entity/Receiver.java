/*
 * Serializable holder for a workorder receiver's name, email and signature attachment, with row id
 * and parent link. Accessors have no checks.
 */
package com.obvato.obvatoWorkorderV2Lib.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * The receiver of a workorder, with the signature attachment.
 */
public class Receiver implements Serializable {

    private Long id;
    private Long parentId;
    private String name;
    private String email;
    /**
     * Serializing a receiver also serializes this attachment's fields, but the attachment's
     * bitmaps are transient and come back null.
     */
    private WorkorderAttachment signature;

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

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public WorkorderAttachment getSignature() {
        return signature;
    }

    public void setSignature(final WorkorderAttachment signature) {
        this.signature = signature;
    }

    /**
     * All five fields must match. The signature is compared by the attachment's own equals, which
     * ignores its loaded images, so loading a bitmap does not change whether two receivers are
     * equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Receiver that = (Receiver) o;
        return Objects.equals(id, that.id)
                && Objects.equals(parentId, that.parentId)
                && Objects.equals(name, that.name)
                && Objects.equals(email, that.email)
                && Objects.equals(signature, that.signature);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, parentId, name, email, signature);
    }
}
