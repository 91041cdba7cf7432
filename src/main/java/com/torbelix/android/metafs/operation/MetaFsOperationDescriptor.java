/*
 * Pairs an operation Type with a Bundle of arguments and makes both parcelable. The type travels
 * as its enum ordinal and is read back by index into Type.values(). The args field is final, but
 * the Bundle itself is mutable: callers fill it through getArgs after construction.
 */
package com.torbelix.android.metafs.operation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.torbelix.android.metafs.util.MiscUtils;

/**
 * Container for operation details.
 */
public class MetaFsOperationDescriptor implements Parcelable {
    /**
     * Parcelable boilerplate
     */
    public static final Creator<MetaFsOperationDescriptor> CREATOR = new Creator<MetaFsOperationDescriptor>() {
        @Override
        public MetaFsOperationDescriptor createFromParcel(Parcel in) {
            return new MetaFsOperationDescriptor(in);
        }

        @Override
        public MetaFsOperationDescriptor[] newArray(int size) {
            return new MetaFsOperationDescriptor[size];
        }
    };
    /**
     * Operation type
     */
    private final Type type;
    /**
     * Arguments bundle for this operation (usage depends on each operation case)
     */
    private final Bundle args;

    /**
     * Standard constructor
     *
     * @param type operation type
     */
    public MetaFsOperationDescriptor(final Type type) {
        this.type = type;
        // Starts empty; getArgs returns this same instance, so arguments added there are part of
        // the descriptor.
        this.args = new Bundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return String.format("OpD[%s %s]", type, MiscUtils.toString(args));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the position of the type in the Type declaration, not its name; the reading
        // constructor must read the same fields in the same order.
        dest.writeInt(this.type.ordinal());
        dest.writeBundle(this.args);
    }

    /**
     * Parcelable boilerplate
     */
    protected MetaFsOperationDescriptor(Parcel in) {
        this.type = Type.values()[in.readInt()];
        // This class's loader is passed so parcelable values stored in the bundle can be
        // unmarshalled.
        this.args = in.readBundle(getClass().getClassLoader());
    }

    /**
     * Value getter
     * @return value
     */
    public Type getType() {
        return type;
    }

    /**
     * Value getter
     * @return value
     */
    public Bundle getArgs() {
        return args;
    }

    /**
     * Operation type enumeration.
     */
    public enum Type {
        /**
         * Declaration order is the parcel code, for example CANCEL is written as 0 and LIST as 6.
         * Inserting or reordering constants changes how existing parcels decode.
         */
        CANCEL,
        RESUME,
        PAUSE,
        SNAPSHOT,
        REKEY,
        BATCH,
        LIST,
        ENCRYPT,
        DECRYPT,
        MOVE,
        DOWNLOAD,
        CREATE_FOLDER,
        RENAME_FILE,
        RENAME_FOLDER,
        DELETE_FILE,
        DELETE_FOLDER,
        MOVE_FILE,
        WRITE_FILE,
        READ_FILE,
        GET_FILE_METADATA
    }
}
