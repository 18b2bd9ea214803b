// Stand-in for Firebase Performance Monitoring's Trace (com.google.firebase.perf.metrics): a named no-op trace
// that can travel in a Bundle.
package com.google.firebase.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;

public class Trace implements Parcelable {
    private final String name;

    public Trace(String name) {
        this.name = name;
    }

    public void start() { }

    public void stop() { }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Creator<Trace> CREATOR = new Creator<Trace>() {
        @Override
        public Trace createFromParcel(Parcel in) {
            return new Trace(in.readString());
        }

        @Override
        public Trace[] newArray(int size) {
            return new Trace[size];
        }
    };
}
