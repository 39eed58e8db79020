/*
 * A final Region subtype whose only behavior of its own is toString, which reports the inherited
 * name as the postal code. Construction, parceling and contents description pass straight to
 * Region, and CREATOR rebuilds through the protected Parcel constructor so an unparceled value
 * stays a PostalCode.
 */
package com.garmin.android.fleet.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents a postal code (also known as a zip code or post code).
 *
 */
public final class PostalCode extends Region {

    /**
     * Default constructor
     */
    public PostalCode() {
        super();
    }

    @Override
    public String toString() {
        // getName comes from Place, which prefers the attached Address's feature name over the
        // plain stored name.
        return "Postal Code { mPostalCode: " + this.getName() + " }";
    }

    protected PostalCode(Parcel in) {
        super(in);
    }

    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    public int describeContents() {
        return super.describeContents();
    }

    public static final Parcelable.Creator<PostalCode> CREATOR = new Parcelable.Creator<PostalCode>() {
        public PostalCode createFromParcel(Parcel in) {
            return new PostalCode(in);
        }

        public PostalCode[] newArray(int size) {
            return new PostalCode[size];
        }
    };
}
