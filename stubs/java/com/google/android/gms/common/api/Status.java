// Stand-in for Play services Status: a result code (0 success, 16 canceled), parcelable.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public static final Status l = new Status(0);
    public static final Status n = new Status(16);

    private final int code;

    private Status(int code) {
        this.code = code;
    }

    /** Is success. */
    public boolean x() {
        // Only code 0 counts as success here, while Play services also treats negative codes as
        // success.
        return code == 0;
    }

    @Override
    public String toString() {
        return "Status{code=" + code + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
    }

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
