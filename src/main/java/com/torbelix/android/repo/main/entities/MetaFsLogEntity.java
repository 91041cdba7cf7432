/*
 * File operation log entry: file name and path, a local flag, size, and integer status and type
 * codes. All are set once in the constructor and read through getters.
 */
package com.torbelix.android.repo.main.entities;

import java.util.Date;
import java.util.Locale;

public class MetaFsLogEntity extends ATentaData
{
    private String fileName;
    private String filePath;
    private boolean local;
    private long fileSize;
    /**
     * Status and type are plain int codes; this class does not define their meanings and does no
     * range check.
     */
    private int operationStatus;
    private int operationType;

    public MetaFsLogEntity(final long id, final @State byte state,
                           final Date creationTime, final String fileName,
                           final String filePath, final boolean local,
                           final long fileSize, final int operationStatus,
                           final int operationType)
    {
        super(id, state, creationTime);
        this.fileName = fileName;
        this.filePath = filePath;
        this.local = local;
        this.fileSize = fileSize;
        this.operationStatus = operationStatus;
        this.operationType = operationType;
    }

    public String getFileName() { return fileName; }

    public String getFilePath() { return filePath; }

    public boolean isLocal() { return local; }

    public long getFileSize() { return fileSize; }

    public int getOperationStatus() { return operationStatus; }

    public int getOperationType() { return operationType; }

    @Override
    public String toString() { return String.format(Locale.US, "[MetaFsLog %d: %s (local: %s) %s %s]",
            id, filePath, local, operationStatus, operationType);}
}
