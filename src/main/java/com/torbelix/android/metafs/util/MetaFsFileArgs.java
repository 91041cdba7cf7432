package com.torbelix.android.metafs.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Arguments for a file listed in an encryption or decryption operation.
 */
public class MetaFsFileArgs implements Parcelable, Serializable {
    /**
     * Parcelable requirement
     */
    public static final Creator<MetaFsFileArgs> CREATOR = new Creator<MetaFsFileArgs>() {
        // Rebuilds from the parcel using the protected constructor, which reads fields in write
        // order.
        @Override
        public MetaFsFileArgs createFromParcel(Parcel in) {
            return new MetaFsFileArgs(in);
        }

        @Override
        public MetaFsFileArgs[] newArray(int size) {
            return new MetaFsFileArgs[size];
        }
    };
    /**
     * Path value
     */
    private final String path;
    /**
     * Size value
     */
    private final long size;
    /**
     * Destination path value
     */
    private final String destPath;

    /**
     * Standard constructor
     *
     * @param path     path to file; absolute when input and relative when output
     * @param size     size to file in bytes; zero or less means the size could not be determined or not calculated; can be relative or absolute, depending on use case
     * @param destPath alternative destination path, relative; `null` (or `0` for size) means irrelevant (direction decided by caller)
     */
    public MetaFsFileArgs(final String path, final long size, final String destPath) {
        this.path = path;
        this.size = size;
        this.destPath = destPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // A null path or destPath prints as the text null; for example [/a size=0 dest=null].
        return String.format("[%s size=%d dest=%s]", path, size, destPath);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order path, size, destPath must match the read order in the Parcel constructor;
        // changing one side alone shifts every later field.
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeString(this.destPath);
    }

    /**
     * Parcelable requirement
     */
    protected MetaFsFileArgs(Parcel in) {
        // Reads back in the same order writeToParcel writes; null strings survive the round trip.
        this.path = in.readString();
        this.size = in.readLong();
        this.destPath = in.readString();
    }

    /**
     * Value getter
     * @return value
     */
    public String getPath() {
        return path;
    }

    /**
     * Value getter
     * @return value
     */
    public long getSize() {
        return size;
    }

    /**
     * Value getter
     * @return value
     */
    public String getDestPath() {
        return destPath;
    }
}
