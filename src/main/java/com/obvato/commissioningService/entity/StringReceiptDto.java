/*
 * Describes a receipt for a data transfer, giving the transfer's type, timestamp and qualifier
 * plus a status and a client profile. The JSON-string constructor fills only type,
 * transmissionTimestamp and qualifier, from the keys dataTransferType, dataTransferTimestamp and
 * dataTransferQualifier; status and clientProfile are left to the setters. getPacketType overrides
 * the DataTransfer method to report PacketType.RECEIPT.
 */
package com.obvato.commissioningService.entity;

import com.obvato.gateway.entity.stomp.DataTransfer;
import com.obvato.gateway.entity.stomp.PacketType;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class StringReceiptDto extends DataTransfer {
    public static final String PACKET_TYPE = "receipt";

    @Override
    public PacketType getPacketType() {
        return PacketType.RECEIPT;
    }

    /**
     * The required flags in these annotations only document the model; nothing in this class
     * checks them.
     */
    @ApiModelProperty(value = "The client profile this receipt is intended for", required = false)
    private Long clientProfile;

    @ApiModelProperty(value = "The response status", required = true)
    private String status;

    @ApiModelProperty(value = "Type of the DataTransfer this Receipt is for", required = true)
    private String type;

    @ApiModelProperty(value = "Timestamp of the DataTransfer this Receipt is for", required = true)
    private Date transmissionTimestamp;

    @ApiModelProperty(value = "Optional Qualifier of the DataTransfer this Receipt is for", required = false)
    private String qualifier;

    /**
     * Each key is read only if present, so a missing key leaves its field null. Any JSONException,
     * from malformed input or a value of the wrong type, is printed and stops parsing at that
     * point. With {"dataTransferType":"X","dataTransferTimestamp":"abc"}, type becomes "X" while
     * the timestamp and qualifier stay null.
     */
    public StringReceiptDto(String requestStr) {
        try {
            JSONObject jObject = new JSONObject(requestStr);
            if (jObject.has("dataTransferType")) {
                type = jObject.getString("dataTransferType");
            }
            if (jObject.has("dataTransferTimestamp")) {
                // The number is taken as milliseconds since the epoch, which is what
                // java.util.Date(long) expects.
                transmissionTimestamp = new Date(jObject.getLong("dataTransferTimestamp"));

            }
            if (jObject.has("dataTransferQualifier")) {
                qualifier = jObject.getString("dataTransferQualifier");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public StringReceiptDto() {
        // Default constructor.
    }

    public String getQualifier() {
        return qualifier;
    }

    public void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public Date getTransmissionTimestamp() {
        return transmissionTimestamp;
    }

    public void setTransmissionTimestamp(Date timestamp) {
        this.transmissionTimestamp = timestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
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
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        StringReceiptDto that = (StringReceiptDto) o;

        // Compares only the five fields declared in this class, each null-safely; nothing from
        // DataTransfer takes part, and hashCode mixes the same five.
        return !(clientProfile != null ? !clientProfile.equals(that.clientProfile) : that.clientProfile != null)
               && !(type != null ? !type.equals(that.type) : that.type != null)
               && !(transmissionTimestamp != null ?
                    !transmissionTimestamp.equals(that.transmissionTimestamp) :
                    that.transmissionTimestamp != null)
               && !(qualifier != null ? !qualifier.equals(that.qualifier) : that.qualifier != null)
               && !(status != null ? !status.equals(that.status) : that.status != null);
    }

    @Override
    public int hashCode() {
        int result = clientProfile != null ? clientProfile.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (transmissionTimestamp != null ? transmissionTimestamp.hashCode() : 0);
        result = 31 * result + (qualifier != null ? qualifier.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels the output DataTransferReceipt and quotes only qualifier and status, so a null
        // qualifier prints as 'null' inside quotes.
        return "DataTransferReceipt{" +
               "clientProfile=" + clientProfile +
               ", type=" + type +
               ", transmissionTimestamp=" + transmissionTimestamp +
               ", qualifier='" + qualifier + '\'' +
               ", status='" + status + '\'' +
               '}';
    }
}
