package com.obsatro.navui.api;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.obsatro.navapp.internals.ReflectionUtils;
import com.obsatro.navui.api.util.Log;

/**
 * Class to wrap an exception that occurred in the target process.
 * Passing along the stack trace and the class name of the exception and identifying that
 * to throw back into the source process.
 */
@com.obsatro.navui.api.util.SuppressWarnings(value = "NM_CLASS_NOT_EXCEPTION")
public class ApiException implements Parcelable {

    private static final String TAG = "ApiException";

    private final Exception mException;

    /**
     * Constructor of the class.
     *
     * @param exception The exception occurred in the target process (NavApp).
     */
    public ApiException(final Exception exception) {
        mException = exception;
    }

    /**
     * @return The exception instance.
     */
    public Exception getException() {
        return mException;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format. createFromParcel reads the same sequence, so both
     * methods must change together. Only the class name, message and stack trace cross the process
     * boundary; the cause is not written.
     */
    @Override
    public void writeToParcel(final Parcel outParcel, final int flags) {
        final StackTraceElement[] stElements = mException.getStackTrace();
        outParcel.writeString(mException.getClass().getName());
        outParcel.writeString(mException.getMessage());
        outParcel.writeInt(stElements.length);
        for (StackTraceElement element : stElements) {
            outParcel.writeString(element.getClassName());
            outParcel.writeString(element.getMethodName());
            outParcel.writeString(element.getFileName());
            outParcel.writeInt(element.getLineNumber());
        }
    }

    /**
     * The CREATOR field that generates instances of the parcelable object.
     */
    public static final Parcelable.Creator<ApiException> CREATOR = new Parcelable.Creator<ApiException>() {

        /**
         * To create a new object from a Parcel.<br/>
         *
         * @param inParcel The parcel containing the object's data.
         * @return A newly created object with the data from the parcel.
         */
        @Override
        public ApiException createFromParcel(final Parcel inParcel) {

            Exception exception = null;

            final String exceptionClearName = inParcel.readString();
            final String exceptionMessage = inParcel.readString();
            final int numElements = inParcel.readInt();
            // Each element takes several bytes, so a count larger than the remaining bytes cannot
            // be valid. Checking before allocating stops a corrupt count from sizing a huge array.
            // A negative count is rejected the same way.
            if (numElements < 0 || numElements > inParcel.dataAvail()) {
                throw new BadParcelableException(
                    "Invalid number of stack trace elements: " + numElements);
            }
            final StackTraceElement[] traceElementsToThrow = new StackTraceElement[numElements];

            for (int i = 0; i < numElements; i++) {
                // Java evaluates arguments left to right, so the reads follow the write order:
                // class, method, file, line.
                traceElementsToThrow[i] = new StackTraceElement(
                    inParcel.readString(), inParcel.readString(),
                    inParcel.readString(), inParcel.readInt());
            }

            // An unknown class name gives null here and falls through to the plain
            // RuntimeException below.
            final Class<?> exceptionClass = getClassFromName(exceptionClearName);
            if (exceptionClass != null) {
                exception = ReflectionUtils.createRuntimeExceptionFromClass(
                                                exceptionClass, exceptionMessage);
            }
            if (exception != null) {
                exception.setStackTrace(traceElementsToThrow);
            } else {
                // Fall back to a plain RuntimeException when the original type cannot be recreated
                exception = new RuntimeException(exceptionMessage);
                exception.setStackTrace(traceElementsToThrow);
            }
            return new ApiException(exception);
        }

        /**
         * Create a ApiException array of the given size.
         */
        @Override
        public ApiException[] newArray(final int size) {
            return new ApiException[size];
        }
    };

    /**
     * Returns null and logs when the class cannot be loaded in this process, so callers must
     * handle null.
     */
    static Class<?> getClassFromName(final String implName) {
        Class<?> implClass = null;
        try {
            implClass = Class.forName(implName);
        } catch ( ClassNotFoundException e ) {
            if (Log.E) {
                Log.e(TAG, "Cannot find class[" + implName + "]", e);
            }
        }
        return implClass;
    }
}
