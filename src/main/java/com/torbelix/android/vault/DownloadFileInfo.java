/*
 * Holds one row for the download screens. Identity and location fields are fixed, while finish
 * time, size, status and percentage can be updated in place. Equality and hashing use only id.
 */
package com.torbelix.android.vault;

import com.torbelix.android.repo.data.IMetaFsOperation;

import java.util.Date;

/**
 * Domain model for files in download manager related screens
 */
public class DownloadFileInfo {
    /**
     * Operation id for items built from snapshots and stored download id for items built from
     * history; equals compares only this field.
     */
    private final long id;
    /**
     * Log row id, which retry uses to look up the stored download.
     */
    private final long logId;
    private final String name;
    private final String path;
    private final boolean local;
    private Date finishTime;
    private long size;
    private IMetaFsOperation.Status status;
    private int percentage;


    public DownloadFileInfo(final long id, final long logId, final String name, final String path,
                            final boolean local, final Date finishTime, final long size,
                            final IMetaFsOperation.Status status, final int percentage) {
        this.id = id;
        this.logId = logId;
        this.name = name;
        this.path = path;
        this.local = local;
        this.finishTime = finishTime;
        this.size = size;
        this.status = status;
        this.percentage = percentage;
    }


    @Override
    public String toString() {
        // Name and percentage are not included in the text.
        return String.format("[%d %d %s %s %s %d %s]", this.id, this.logId, this.path, this.local ?
            "true" : "false", this.finishTime, this.size, this.status);
    }


    public long getId() {
        return id;
    }

    public long getLogId() {
        return logId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isLocal() {
        return local;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(final Date finishTime) {
        this.finishTime = finishTime;
    }

    public long getSize() {
        return size;
    }

    public void setSize(final long size) {
        this.size = size;
    }

    public IMetaFsOperation.Status getStatus() {
        return status;
    }

    public void setStatus(final IMetaFsOperation.Status status) {
        this.status = status;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(final int percentage) {
        this.percentage = percentage;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        // isAssignableFrom accepts subclasses too, so a subclass instance with the same id
        // compares equal.
        if (DownloadFileInfo.class.isAssignableFrom(obj.getClass()) == false)
            return false;
        final DownloadFileInfo other = (DownloadFileInfo)obj;
        if (this.id == other.id)
            return true;
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits, e.g. id 0x100000002 gives 1 ^ 2 = 3, which keeps it
        // consistent with the id-only equals.
        return (int)(this.id ^ (this.id >>> 32));
    }
}
