/*
 * Acknowledges a data transfer. It records which transfer it answers (type, transmission
 * timestamp, qualifier), a status string, an optional client profile and an optional generated id.
 * It is built either empty and filled by setters, or from the DataTransferObject it answers, with
 * the status and other fields set afterwards through setters. It is sent as a RECEIPT packet.
 * Equality, hashing and toString cover all six fields.
 */
package com.obvato.gateway.entity.stomp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * Receipt for a data transfer, referring to it by its type, transmission timestamp and qualifier.
 */
@ApiModel
public class DataTransferReceipt extends DataTransfer {

    /**
     * Lower-case name for this packet kind as a String. getPacketType returns the enum constant
     * RECEIPT, and nothing in this class reads the string.
     */
    public static final String PACKET_TYPE = "receipt";

    @ApiModelProperty(required = false,value = "The client profile this receipt is intended for")
    private Long clientProfile;
    @ApiModelProperty(required = true,value = "The response status")
    private String status;
    @ApiModelProperty(required = false,value = "Optional Obvato Id generated for new Objects that are stored in the Obvato Platform, to be used in further communication")
    private Long obvatoId;
    @ApiModelProperty(required = true,value = "Type of the DataTransfer this Receipt is for")
    private DataTransferType type;
    @ApiModelProperty(required = true,value = "Timestamp of the DataTransfer this Receipt is for")
    private Date transmissionTimestamp;
    @ApiModelProperty(required = false,value = "Optional Qualifier of the DataTransfer this Receipt is for")
    private String qualifier;

    @Override
    public PacketType getPacketType() {
        return PacketType.RECEIPT;
    }

    public DataTransferReceipt() {
    }

    /**
     * Copies the three keys that identify the acknowledged transfer. Status, clientProfile and
     * obvatoId stay null until set. A null dto throws NullPointerException.
     */
    public DataTransferReceipt(DataTransferObject dto) {
        type = dto.getDataTransferType();
        // The timestamp is read from the protected field rather than a getter, which works because
        // both classes share a package. The Date instance is shared, not copied.
        transmissionTimestamp = dto.dataTransferTimestamp;
        qualifier = dto.getDataTransferQualifier();
    }

    public String getQualifier() {
        return qualifier;
    }

    public void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public Long getObvatoId() {
        return obvatoId;
    }

    public void setObvatoId(Long obvatoId) {
        this.obvatoId = obvatoId;
    }

    public Date getTransmissionTimestamp() {
        return transmissionTimestamp;
    }

    public void setTransmissionTimestamp(Date transmissionTimestamp) {
        this.transmissionTimestamp = transmissionTimestamp;
    }

    public DataTransferType getType() {
        return type;
    }

    public void setType(DataTransferType type) {
        this.type = type;
    }

    public Long getClientProfile() {
        return clientProfile;
    }

    public void setClientProfile(Long clientProfile) {
        this.clientProfile = clientProfile;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means an instance of a subclass never equals a
        // plain receipt.
        if (o == null || getClass() != o.getClass()) return false;
        DataTransferReceipt receipt = (DataTransferReceipt) o;
        return (clientProfile != null ? clientProfile.equals(receipt.clientProfile) : receipt.clientProfile == null)
        && type == receipt.type
        && (transmissionTimestamp != null ? transmissionTimestamp.equals(receipt.transmissionTimestamp) : receipt.transmissionTimestamp == null)
        && (qualifier != null ? qualifier.equals(receipt.qualifier) : receipt.qualifier == null)
        && (obvatoId != null ? obvatoId.equals(receipt.obvatoId) : receipt.obvatoId == null)
        && (status != null ? status.equals(receipt.status) : receipt.status == null);
    }

    @Override
    public int hashCode() {
        int result = clientProfile != null ? clientProfile.hashCode() : 0;
        // Enum hashCode is the identity hash, so this value can differ between JVM runs even for
        // equal receipts; it stays consistent within one run.
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (transmissionTimestamp != null ? transmissionTimestamp.hashCode() : 0);
        result = 31 * result + (qualifier != null ? qualifier.hashCode() : 0);
        result = 31 * result + (obvatoId != null ? obvatoId.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The qualifier and status appear inside single quotes and the other fields appear
        // unquoted. A null prints as the text null.
        return "DataTransferReceipt{" +
            "clientProfile=" + clientProfile +
            ", type=" + type +
            ", transmissionTimestamp=" + transmissionTimestamp +
            ", qualifier='" + qualifier + '\'' +
            ", obvatoId=" + obvatoId +
            ", status='" + status + '\'' +
            '}';
    }
}
