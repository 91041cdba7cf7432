/*
 * Holds one log entry for a file operation (name, path, local flag, size, status and type codes,
 * and time) and moves it between Android components as a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR relies on that order to rebuild entries.
 * Status is kept as an enum ordinal that getOpStatus maps back, and entries sort by id.
 */
package com.torbelix.android.repo.main.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelix.android.repo.data.IMetaFsOperation;
import com.torbelix.android.repo.data.IModel;
import com.torbelix.android.repo.data.SimpleParcelable;

import java.util.Date;
import java.util.Locale;

public class MetaFsLog implements IModel, SimpleParcelable, Comparable<MetaFsLog> {

    /**
     * Sentinel value for fileSize when no size is known.
     */
    public static final long FILE_SIZE_UNKNOWN = -1;

    // Model Data

    protected long id;
    private String fileName;
    private String filePath;
    private boolean local;
    private long fileSize;
    /**
     * Ordinal of an IMetaFsOperation.Status, so reordering that enum's constants changes which
     * status a stored number maps to.
     */
    private int operationStatus;
    private int operationType;
    private Date logTime;

    // Constructors

    public MetaFsLog(final long id, final String fileName, final String filePath, final boolean local,
                     final long fileSize, final int operationStatus, final int operationType, final Date logTime) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.local = local;
        this.fileSize = fileSize;
        this.operationStatus = operationStatus;
        this.operationType = operationType;
        this.logTime = logTime;
    }

    @Override
    public long getId() { return id; }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(final String filePath) {
        this.filePath = filePath;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(final boolean local) {
        this.local = local;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(final long fileSize) {
        this.fileSize = fileSize;
    }

    public int getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(final IMetaFsOperation.Status status) {
        // Keeps only the ordinal, so the int written to a Parcel follows the enum's declaration
        // order.
        this.operationStatus = status.ordinal();
    }

    public IMetaFsOperation.Status getOpStatus() {
        // Maps the stored int back by index; a value outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException.
        return IMetaFsOperation.Status.values()[operationStatus];
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(final int operationType) {
        this.operationType = operationType;
    }

    public Date getLogTime() {
        return logTime;
    }

    // Comparable Implementation

    @Override
    public int compareTo(final MetaFsLog another) {
        // Reduces the id difference to -1, 0 or 1, which orders entries by ascending id; for
        // example, ids 5 and 9 give -4 and so -1.
        long s = this.id - another.id;
        return (s < 0) ? -1 : ((s > 0) ? 1 : 0);
    }

    // Object Overrides

    @Override
    public String toString() {
        return String.format(Locale.US, "[MetaFsLog %d: %s (local: %s) %s %s]", id, filePath, local, operationStatus, operationType);
    }

    // Simple Parcelable Implementation

    protected MetaFsLog(final Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; changing one side alone
        // shifts every later field.
        id = in.readLong();
        fileName = in.readString();
        filePath = in.readString();
        local = in.readByte() == 1;
        fileSize = in.readLong();
        operationStatus = in.readInt();
        operationType = in.readInt();
        // Rebuilds the time from the millisecond value that writeToParcel took from getTime.
        logTime = new Date(in.readLong());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(id);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeByte((byte) (local ? 1 : 0));
        dest.writeLong(fileSize);
        dest.writeInt(operationStatus);
        dest.writeInt(operationType);
        // logTime must be non-null here, since getTime is called on it.
        dest.writeLong(logTime.getTime());
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild entries through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<MetaFsLog> CREATOR = new Parcelable.Creator<MetaFsLog>() {
        @Override
        public MetaFsLog createFromParcel(final Parcel in) {
            return new MetaFsLog(in);
        }

        @Override
        public MetaFsLog[] newArray(final int size) {
            return new MetaFsLog[size];
        }
    };
}
