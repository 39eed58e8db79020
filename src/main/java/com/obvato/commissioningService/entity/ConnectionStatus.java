/*
 * Holds the flags for the serial link, the connection, inbound and outbound communication, and
 * software update progress. The setters keep the flags consistent: clearing serial or connection
 * also clears both communication flags, and setting a communication flag also sets connection.
 * Equality and hashing cover every field.
 */
package com.obvato.commissioningService.entity;

import android.content.Intent;

import com.obvato.commissioningService.ObvatoServiceApplication;

import java.io.Serializable;

/**
 * Connection and update state. Every setter except setIsErrorShowing broadcasts
 * "com.obvato.SERVICE_STATUS" with a topic constant so listeners can refresh.
 */
public class ConnectionStatus implements Serializable {

    /**
     * Topic values carried in the status broadcast; all four update fields share UPDATE.
     */
    public static final int SERIAL = 1;
    public static final int CONNECTION = 2;
    public static final int COMMUNICATION_IN = 7;
    public static final int COMMUNICATION_OUT = 8;
    public static final int UPDATE = 6;

    private boolean isStatusSerial;
    private boolean isStatusConnection;
    private boolean isStatusCommunicationIn;
    private boolean isStatusCommunicationOut;

    /**
     * The only flag whose setter sends no broadcast.
     */
    private boolean isErrorShowing;

    private boolean isUpdateAvailable;
    private boolean isUpdateDownloading;
    private String updateStatusText;
    private boolean isUpdateDownloaded;


    public boolean isStatusSerial() {
        return isStatusSerial;
    }

    public void setIsStatusSerial(boolean isStatusSerial) {
        this.isStatusSerial = isStatusSerial;
        // Serial loss clears both communication flags through their setters, each sending its own
        // broadcast, but leaves the connection flag unchanged.
        if (!isStatusSerial && isStatusCommunicationIn()) {
            setIsStatusCommunicationIn(false);
        }
        if (!isStatusSerial && isStatusCommunicationOut()) {
            setIsStatusCommunicationOut(false);
        }
        // The SERIAL broadcast is sent last, after any communication broadcasts triggered above.
        Intent statusUpdate = new Intent("com.obvato.SERVICE_STATUS");
        statusUpdate.putExtra("topic", ConnectionStatus.SERIAL);
        ObvatoServiceApplication.getContext().sendBroadcast(statusUpdate);
    }

    public boolean isStatusConnection() {
        return isStatusConnection;
    }

    public void setIsStatusConnection(boolean isStatusConnection) {
        this.isStatusConnection = isStatusConnection;
        // Example: with connection and inbound true, calling this with false sends topic 7 from
        // the inbound setter and then topic 2, so listeners see the communication change first.
        if (!isStatusConnection && isStatusCommunicationIn()) {
            setIsStatusCommunicationIn(false);
        }
        if (!isStatusConnection && isStatusCommunicationOut()) {
            setIsStatusCommunicationOut(false);
        }
        Intent statusUpdate = new Intent("com.obvato.SERVICE_STATUS");
        statusUpdate.putExtra("topic", ConnectionStatus.CONNECTION);
        ObvatoServiceApplication.getContext().sendBroadcast(statusUpdate);
    }

    public boolean isStatusCommunicationIn() {
        return isStatusCommunicationIn;
    }

    public void setIsStatusCommunicationIn(boolean isStatusCommunicationIn) {
        this.isStatusCommunicationIn = isStatusCommunicationIn;
        // Setting inbound true with no connection calls setIsStatusConnection(true), which
        // broadcasts topic 2; because that call only clears on false, it cannot recurse back here,
        // and topic 7 follows.
        if (isStatusCommunicationIn && !isStatusConnection()) {
            setIsStatusConnection(true);
        }
        Intent statusUpdate = new Intent("com.obvato.SERVICE_STATUS");
        statusUpdate.putExtra("topic", ConnectionStatus.COMMUNICATION_IN);
        ObvatoServiceApplication.getContext().sendBroadcast(statusUpdate);
    }

    public boolean isStatusCommunicationOut() {
        return isStatusCommunicationOut;
    }

    public void setIsStatusCommunicationOut(boolean isStatusCommunicationOut) {
        this.isStatusCommunicationOut = isStatusCommunicationOut;
        // Same rule as for inbound: outbound traffic implies a connection, so topic 2 is sent
        // before topic 8.
        if (isStatusCommunicationOut && !isStatusConnection()) {
            setIsStatusConnection(true);
        }
        Intent statusUpdate = new Intent("com.obvato.SERVICE_STATUS");
        statusUpdate.putExtra("topic", ConnectionStatus.COMMUNICATION_OUT);

        ObvatoServiceApplication.getContext().sendBroadcast(statusUpdate);

    }

    public boolean isUpdateAvailable() {
        return isUpdateAvailable;
    }

    public void setIsUpdateAvailable(boolean isUpdateAvailable) {
        this.isUpdateAvailable = isUpdateAvailable;

        Intent statusUpdate = new Intent("com.obvato.SERVICE_STATUS");
        statusUpdate.putExtra("topic", ConnectionStatus.UPDATE);
        ObvatoServiceApplication.getContext().sendBroadcast(statusUpdate);
    }

    public boolean isUpdateDownloading() {
        return isUpdateDownloading;
    }

    public void setIsUpdateDownloading(boolean isUpdateDownloading) {

        this.isUpdateDownloading = isUpdateDownloading;

        Intent statusUpdate = new Intent("com.obvato.SERVICE_STATUS");
        statusUpdate.putExtra("topic", ConnectionStatus.UPDATE);
        ObvatoServiceApplication.getContext().sendBroadcast(statusUpdate);

    }

    public String getUpdateStatusText() {
        return updateStatusText;
    }

    public void setUpdateStatusText(String updateStatusText) {

        this.updateStatusText = updateStatusText;

        Intent statusUpdate = new Intent("com.obvato.SERVICE_STATUS");
        statusUpdate.putExtra("topic", ConnectionStatus.UPDATE);
        ObvatoServiceApplication.getContext().sendBroadcast(statusUpdate);

    }

    public boolean isErrorShowing() {
        return isErrorShowing;
    }

    public void setIsErrorShowing(boolean isErrorShowing) {
        this.isErrorShowing = isErrorShowing;
    }

    public boolean isUpdateDownloaded() {
        return isUpdateDownloaded;
    }

    public void setIsUpdateDownloaded(boolean isUpdateDownloaded) {
        this.isUpdateDownloaded = isUpdateDownloaded;


        Intent statusUpdate = new Intent("com.obvato.SERVICE_STATUS");
        statusUpdate.putExtra("topic", ConnectionStatus.UPDATE);
        ObvatoServiceApplication.getContext().sendBroadcast(statusUpdate);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConnectionStatus that = (ConnectionStatus) o;

        if (isStatusSerial != that.isStatusSerial) return false;
        if (isStatusConnection != that.isStatusConnection) return false;
        if (isStatusCommunicationIn != that.isStatusCommunicationIn) return false;
        if (isStatusCommunicationOut != that.isStatusCommunicationOut) return false;
        if (isErrorShowing != that.isErrorShowing) return false;
        if (isUpdateAvailable != that.isUpdateAvailable) return false;
        if (isUpdateDownloading != that.isUpdateDownloading) return false;
        if (isUpdateDownloaded != that.isUpdateDownloaded) return false;
        // Null-safe text comparison: two null texts are equal, while null and "" differ.
        return !(updateStatusText != null ? !updateStatusText.equals(that.updateStatusText) : that.updateStatusText != null);

    }

    @Override
    public int hashCode() {
        // Same fields as equals, combined with the usual 31 multiplier, so equal objects hash
        // alike.
        int result = (isStatusSerial ? 1 : 0);
        result = 31 * result + (isStatusConnection ? 1 : 0);
        result = 31 * result + (isStatusCommunicationIn ? 1 : 0);
        result = 31 * result + (isStatusCommunicationOut ? 1 : 0);
        result = 31 * result + (isErrorShowing ? 1 : 0);
        result = 31 * result + (isUpdateAvailable ? 1 : 0);
        result = 31 * result + (isUpdateDownloading ? 1 : 0);
        result = 31 * result + (isUpdateDownloaded ? 1 : 0);
        result = 31 * result + (updateStatusText != null ? updateStatusText.hashCode() : 0);
        return result;
    }

    public void resetUpdateValues() {
        // Resets to "" rather than null, so a reset object does not equal a fresh one whose text
        // is still null.
        updateStatusText = "";
        isUpdateAvailable = false;
        isUpdateDownloading = false;
        isUpdateDownloaded = false;

        // One UPDATE broadcast covers all four reset fields.
        Intent statusUpdate = new Intent("com.obvato.SERVICE_STATUS");
        statusUpdate.putExtra("topic", ConnectionStatus.UPDATE);
        ObvatoServiceApplication.getContext().sendBroadcast(statusUpdate);
    }
}
