/*
 * Holds who received the workorder result for the API: a name, an e-mail address and a signature
 * as AttachmentData. All fields are optional in the Swagger model. equals and hashCode compare all
 * three, the signature through AttachmentData's comparison of its image bytes.
 */
package com.obvato.workorder.data;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Receiver info of a workorder.
 */
public class ReceiverData implements Serializable {

    @ApiModelProperty(required = false, value = "Name of the receiver")
    private String name;

    /**
     * Stored as given; no address format is checked here.
     */
    @ApiModelProperty(required = false, value = "E-mail address of the receiver")
    private String email;

    /**
     * May be null. When present, its image bytes take part in this object's equality.
     */
    @ApiModelProperty(required = false, value = "Signature of the receiver")
    private AttachmentData signature;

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

    public AttachmentData getSignature() {
        return signature;
    }

    public void setSignature(final AttachmentData signature) {
        this.signature = signature;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ReceiverData that = (ReceiverData) o;
        return Objects.equals(name, that.name)
            && Objects.equals(email, that.email)
            && Objects.equals(signature, that.signature);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, email, signature);
    }
}
