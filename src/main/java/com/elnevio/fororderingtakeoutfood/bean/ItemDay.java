package com.elnevio.fororderingtakeoutfood.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A thing to do: p is its code (jiehun, banjia, ...), r its Chinese name. Written in Java because
 * Kotlin callers read it both as {@code r} and as {@code getR()}.
 */
public class ItemDay implements Parcelable {
    private final String p;
    private final String r;

    public ItemDay(String p, String r) {
        this.p = p;
        this.r = r;
    }

    public String getP() {
        return p;
    }

    public String getR() {
        return r;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(p);
        dest.writeString(r);
    }

    public static final Creator<ItemDay> CREATOR = new Creator<ItemDay>() {
        @Override
        public ItemDay createFromParcel(Parcel in) {
            return new ItemDay(in.readString(), in.readString());
        }

        @Override
        public ItemDay[] newArray(int size) {
            return new ItemDay[size];
        }
    };
}
