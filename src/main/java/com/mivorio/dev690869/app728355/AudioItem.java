/*
 * A Parcelable that carries no data: writing adds nothing to the parcel, and reading consumes
 * nothing and returns a new empty item.
 */
package com.mivorio.dev690869.app728355;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Audio item carried in an audio service broadcast.
 */
final class AudioItem implements Parcelable {
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        public final AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        public final AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };
}
