package com.obsatro.navui.api;

import android.os.Parcel;

import com.obsatro.navui.api.util.Log;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used for serializing/deserializing JSON messages.
 */
final class BinaryProtocol {

    private static final String TAG = "BinaryProtocol";

    /**
     * Type tags written before every value. These numbers are the wire format shared with the
     * other process, so existing values must not be renumbered.
     */
    private final static byte TYPE_NULL = 0;
    private final static byte TYPE_INTEGER = 1;
    private final static byte TYPE_LONG = 2;
    private final static byte TYPE_SHORT = 3;
    private final static byte TYPE_FLOAT = 4;
    private final static byte TYPE_DOUBLE = 5;
    private final static byte TYPE_BOOLEAN = 6;
    private static final byte TYPE_ENUM = 7;
    private final static byte TYPE_STRING = 8;
    private final static byte TYPE_JSON_OBJECT = 9;
    private final static byte TYPE_JSON_ARRAY = 10;

    /**
     * Serialize a JSONObject instance to a parcel.
     *
     * @param outParcel The output parcel (cannot be null).
     * @param json The JSONObject instance (cannot be null).
     */
    static void writeJSON(
        final Parcel outParcel, final JSONObject json
    ) throws JSONException {
        if (outParcel == null) {
            throw new NullPointerException("Output parcel cannot be null");
        }
        if (json == null) {
            throw new NullPointerException("JSONObject cannot be null");
        }

        internalWriteJSON(outParcel, json);
        if (Log.V) {
            Log.v(TAG, "Data written to output parcel (bytes): " + outParcel.dataSize());
        }
    }

    /**
     * Read JSONObject from input parcel.
     *
     * @param inParcel The input parcel (cannot be null).
     * @return The resulting JSONObject
     */
    static JSONObject readJSON(final Parcel inParcel) throws JSONException {
        if (inParcel == null) {
            throw new NullPointerException("Input parcel cannot be null");
        }
        if (Log.V) {
            Log.v(TAG, "Data available in input parcel (bytes): " + inParcel.dataSize());
        }

        return internalReadJSON(inParcel);
    }

    /**
     * Internal method for writing a JSONObject instance to an output stream.
     *
     * @param outParcel The output parcel (cannot be null).
     * @param json The JSONObject instance (cannot be null).
     */
    private static void internalWriteJSON(
        final Parcel outParcel, final JSONObject json
    ) throws JSONException {
        final Iterator<String> keys = json.keys();

        // Nested objects carry this tag twice, once from internalWriteObject and once here.
        // internalReadObject consumes the first tag and internalReadJSON checks the second.
        outParcel.writeByte(TYPE_JSON_OBJECT);
        // The count comes from length() before the keys are written. The reader loops exactly this
        // many times, so the object must not change while it is being written.
        outParcel.writeInt(json.length());

        while (keys.hasNext()) {
            final String key = keys.next();
            outParcel.writeString(key);
            final Object obj = json.get(key);
            internalWriteObject(outParcel, obj);
        }
    }

    /**
     * Internal method for writing objects to the output stream.
     *
     * @param outParcel The output parcel (cannot be null).
     * @param obj The Object to be serialized.
     */
    private static void internalWriteObject(
        final Parcel outParcel, final Object obj
    ) throws JSONException {
        if ( (obj == null) || (obj == JSONObject.NULL) ) {
            outParcel.writeByte(TYPE_NULL);
        } else if ( obj instanceof Integer ) {
            outParcel.writeByte(TYPE_INTEGER);
            outParcel.writeInt(((Integer)obj).intValue());
        } else if ( obj instanceof Long ) {
            outParcel.writeByte(TYPE_LONG);
            outParcel.writeLong(((Long)obj).longValue());
        } else if ( obj instanceof Short ) {
            outParcel.writeByte(TYPE_SHORT);
            // A short is sent as a full int, and the reader casts it back to short.
            outParcel.writeInt(((Short)obj).intValue());
        } else if ( obj instanceof Float ) {
            outParcel.writeByte(TYPE_FLOAT);
            outParcel.writeFloat(((Float)obj).floatValue());
        } else if ( obj instanceof Double ) {
            outParcel.writeByte(TYPE_DOUBLE);
            outParcel.writeDouble(((Double)obj).doubleValue());
        } else if ( obj instanceof Boolean ) {
            outParcel.writeByte(TYPE_BOOLEAN);
            // Booleans take one byte: 1 for true, 0 for false.
            outParcel.writeByte(((Boolean)obj).booleanValue() ? (byte)1 : (byte)0);
        } else if ( obj instanceof Enum ) {
            // Enums are sent as their toString text under the string tag, so they arrive as a
            // plain String. This writer never emits TYPE_ENUM.
            outParcel.writeByte(TYPE_STRING);
            outParcel.writeString(obj.toString());
        } else if ( obj instanceof String ) {
            outParcel.writeByte(TYPE_STRING);
            outParcel.writeString((String)obj);
        } else if ( obj instanceof JSONObject ) {
            outParcel.writeByte(TYPE_JSON_OBJECT);
            internalWriteJSON(outParcel, (JSONObject)obj);
        } else if ( obj instanceof JSONArray ) {
            outParcel.writeByte(TYPE_JSON_ARRAY);
            final JSONArray array = (JSONArray) obj;
            final int length = array.length();
            outParcel.writeInt(length);
            for (int index = 0; index < length; ++index) {
                final Object oValue = array.opt(index);
                internalWriteObject(outParcel, oValue);
            }
        } else {
            // Any other value type, such as a Collection or a plain Java array, stops the write
            // with an exception.
            throw new IllegalArgumentException(
                "Unsupported data type while writing to output stream: "
                + obj.getClass().getName()
            );
        }
    }


    /**
     * Internal method for deserializing a JSONObject instance from an input stream.
     *
     * @param inParcel The input parcel (cannot be null).
     * @return The resulting JSONObject instance
     */
    private static JSONObject internalReadJSON(final Parcel inParcel) throws JSONException {
        final JSONObject ret = new JSONObject();

        byte dataType;
        dataType = inParcel.readByte();
        // A top-level message and every nested object must begin with the object tag.
        if ( dataType != TYPE_JSON_OBJECT ) {
            throw new IllegalStateException(
                "Protocol error while reading from input stream. Expected TYPE_JSON_OBJECT "
                + "but found " + dataType
            );
        }

        final int length = inParcel.readInt();

        for (int index = 0; index < length; ++index) {
            final String key = inParcel.readString();
            final Object obj = internalReadObject(inParcel);
            // A TYPE_NULL value arrives as JSONObject.NULL, so the key stays present instead of
            // being dropped.
            ret.put(key, obj);
        }

        return ret;
    }

    /**
     * Internal method for deserializing an object from an input stream (other than JSONObject).
     *
     * @param inParcel The input parcel (cannot be null).
     * @return The resulting Object instance
     */
    private static Object internalReadObject(final Parcel inParcel) throws JSONException {
        final Object obj;

        final byte dataType = inParcel.readByte();
        switch ( dataType ) {
            case TYPE_NULL:
                obj = JSONObject.NULL;
                break;
            case TYPE_INTEGER:
                obj = Integer.valueOf(inParcel.readInt());
                break;
            case TYPE_LONG:
                obj = Long.valueOf(inParcel.readLong());
                break;
            case TYPE_SHORT:
                obj = Short.valueOf((short)inParcel.readInt());
                break;
            case TYPE_FLOAT:
                obj = Float.valueOf(inParcel.readFloat());
                break;
            case TYPE_DOUBLE:
                obj = Double.valueOf(inParcel.readDouble());
                break;
            case TYPE_BOOLEAN:
                // Any byte other than 1 reads as false.
                obj = inParcel.readByte() == (byte) 1 ? Boolean.TRUE : Boolean.FALSE;
                break;
            case TYPE_ENUM:
                // The enum class name is skipped; the value is kept as its name
                inParcel.readString();
                final String enumName = inParcel.readString();
                obj = enumName;
                break;
            case TYPE_STRING:
                obj = inParcel.readString();
                break;
            case TYPE_JSON_OBJECT:
                obj = internalReadJSON(inParcel);
                break;
            case TYPE_JSON_ARRAY:
                final int arrayLength = inParcel.readInt();
                final JSONArray array = new JSONArray();
                obj = array;
                for (int i = 0; i < arrayLength; i++) {
                    final Object oValue = internalReadObject(inParcel);
                    // Elements are placed by index in the order they were written.
                    array.put(i, oValue);
                }
                break;
            default:
                throw new IllegalArgumentException(
                    "Unsupported data type while reading from input stream: " + dataType
                );
        }
        return obj;
    }

}
