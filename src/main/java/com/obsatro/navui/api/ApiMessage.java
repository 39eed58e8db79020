package com.obsatro.navui.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper for a JSONObject object that allows returning those through an IPC interface,
 * i.e. it implements Parcelable.
 */
public class ApiMessage implements Parcelable {
    private final JSONObject mJSONObject;
    private final int mClientApiLevel;

    /**
     * Marker written before binary data. JSON text from toString always starts with a brace, so it
     * can never equal this marker.
     */
    private final static String PREFIX_BINARY_PROTOCOL = "@1";

    /**
     * Creates an empty ApiMessage instance.
     */
    public ApiMessage() {
        mJSONObject = new JSONObject();
        // Level 0 makes writeToParcel use the JSON text form.
        mClientApiLevel = 0;
    }

    /**
     * Creates an instance based on the given JSONObject.<br/>
     *
     * @param json the JSONObject to be encapsulated.
     * @param clientApiLevel The client api level this message is serialized for
     */
    public ApiMessage(final JSONObject json, final int clientApiLevel) {
        mJSONObject = json;
        mClientApiLevel = clientApiLevel;
    }

    /**
     * Returns the wrapped JSONObject.
     *
     * @return the wrapped JSONObject
     */
    public JSONObject getObject() {
        return mJSONObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel outParcel, final int flags) {
        // Clients at level 5 or above get the binary encoding. Older clients get JSON text.
        if (mClientApiLevel >= 5) {
            final int start = outParcel.dataPosition();
            try {
                outParcel.writeString(PREFIX_BINARY_PROTOCOL);
                BinaryProtocol.writeJSON(outParcel, mJSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
                outParcel.setDataSize(start);
                outParcel.setDataPosition(start);
                outParcel.writeString(mJSONObject.toString());
            }
        } else {
            outParcel.writeString(mJSONObject.toString());
        }
    }

    /**
     * The CREATOR field that generates instances of the parcelable object.
     */
    public static final Parcelable.Creator<ApiMessage> CREATOR = new Parcelable.Creator<ApiMessage>() {

        /**
         * To create a new object from a Parcel.<br/>
         *
         * @param inParcel The parcel containing the object's data.
         * @return A newly created object with the data from the parcel.
         */
        @Override
        public ApiMessage createFromParcel(final Parcel inParcel) {
            ApiMessage message = null;
            try {
                // The first string decides the format. The level recorded is 5 or 0, so writing
                // the message out again keeps the format it arrived in.
                String strPacket = inParcel.readString();
                if (strPacket.equals(PREFIX_BINARY_PROTOCOL)) {
                    JSONObject jsonObject = BinaryProtocol.readJSON(inParcel);
                    message = new ApiMessage(jsonObject, 5);
                } else {
                    JSONObject jsonObject = new JSONObject(strPacket);
                    message = new ApiMessage(jsonObject, 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Null when the content could not be parsed.
            return message;
        }

        /**
         * Create a ApiMessage array of the given size.
         */
        @Override
        public ApiMessage[] newArray(final int size) {
            return new ApiMessage[size];
        }
    };
}
