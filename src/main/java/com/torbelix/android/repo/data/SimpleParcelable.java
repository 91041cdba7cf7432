package com.torbelix.android.repo.data;

import android.os.Parcelable;

/** A Parcelable whose contents hold no file descriptors. */
public interface SimpleParcelable extends Parcelable {
    @Override
    default int describeContents() {
        return 0;
    }
}
