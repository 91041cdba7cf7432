package com.torbelix.android.metafs;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelix.android.repo.data.IMetaFsOperation;

import java.io.Serializable;

/**
 * Aux holder of (immutable) operation info at a given moment, useful for various data
 * trackings from outside the MetaFs service.
 */
public class MetaFsOperationSnapshot implements Parcelable {
    /**
     * Operation id
     */
    private final long id;
    /**
     * Descriptor at the moment of snapshot
     */
    private final MetaFsOperationDescriptor descriptor;
    /**
     * Status at the moment of snapshot
     */
    private final IMetaFsOperation.Status status;
    /**
     * Progress at the moment of snapshot
     */
    private final Serializable progress;
    /**
     * Result at the moment of snapshot, if any yet available
     */
    private final Serializable result;

    /**
     * Standard constructor
     *
     * @param op operation to get snapshot of
     */
    public MetaFsOperationSnapshot(final MetaFsOperation op) {
        // References are copied, not values: later setters on the operation do not affect this
        // snapshot, but changes made inside the shared descriptor bundle, progress or result
        // objects do.
        this.id = op.getId();
        this.descriptor = op.getDescriptor();
        this.status = op.getStatus();
        this.progress = op.getProgress();
        this.result = op.getResult();
    }

    public static final Creator<MetaFsOperationSnapshot> CREATOR = new Creator<MetaFsOperationSnapshot>() {
        @Override
        public MetaFsOperationSnapshot createFromParcel(Parcel in) {
            return new MetaFsOperationSnapshot(in);
        }

        @Override
        public MetaFsOperationSnapshot[] newArray(int size) {
            return new MetaFsOperationSnapshot[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor exactly.
        dest.writeLong(this.id);
        dest.writeParcelable(this.descriptor, flags);
        // Status is written by ordinal, so it must be non-null here, and both sides must share the
        // Status order.
        dest.writeInt(this.status.ordinal());
        // Null progress or result round-trips as null.
        dest.writeSerializable(this.progress);
        dest.writeSerializable(this.result);
    }

    /**
     * Parcelable requirement
     */
    protected MetaFsOperationSnapshot(Parcel in) {
        this.id = in.readLong();
        this.descriptor = in.readParcelable(MetaFsOperationDescriptor.class.getClassLoader());
        // An ordinal outside Status.values() throws ArrayIndexOutOfBoundsException.
        this.status = IMetaFsOperation.Status.values()[in.readInt()];
        this.progress = in.readSerializable();
        this.result = in.readSerializable();
    }

    /* accessors */

    /**
     * Value getter
     *
     * @return value
     */
    public long getId() {
        return id;
    }

    /**
     * Value getter
     *
     * @return value
     */
    public MetaFsOperationDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Value getter
     *
     * @return value
     */
    public IMetaFsOperation.Status getStatus() {
        return status;
    }

    /**
     * Value getter
     *
     * @return value
     */
    public Serializable getProgress() {
        return progress;
    }

    /**
     * Value getter
     * @return value
     */
    public Serializable getResult() {
        return result;
    }
}
