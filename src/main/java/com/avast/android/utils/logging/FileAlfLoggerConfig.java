/*
 * Holds the immutable settings of the file logger: minimum level, target folder, base file name,
 * file size and file count. The Builder supplies defaults and checks the values in build(), while
 * the constructor stores whatever it is given without checks.
 */
package com.avast.android.utils.logging;

import androidx.annotation.NonNull;

import com.avast.android.logging.AlfLogger;

public class FileAlfLoggerConfig {

    @NonNull
    public final String logFolderAbsolutePath;

    @NonNull
    public final String logFileBaseName;

    /**
     * FileAlfLogger.writeLogEntry drops entries whose level ordinal is lower than this one's.
     */
    @NonNull
    public final AlfLogger.Level logLevel;

    public final int fileSize;

    public final int fileCount;

    public FileAlfLoggerConfig(@NonNull AlfLogger.Level logLevel, @NonNull String logFolderAbsolutePath, @NonNull String logFileBaseName,
            int fileSize, int fileCount) {
        this.logLevel = logLevel;
        this.logFolderAbsolutePath = logFolderAbsolutePath;
        this.logFileBaseName = logFileBaseName;
        this.fileSize = fileSize;
        this.fileCount = fileCount;
    }

    public static final class Builder {
        /**
         * The defaults are ERROR level, fileSize 1000000 and fileCount 3. The folder path and base
         * name have no default, so build() fails until both are set.
         */
        public AlfLogger.Level logLevel = AlfLogger.Level.ERROR;
        public int fileSize = 1000000;
        public int fileCount = 3;
        public String logFolderAbsolutePath;
        public String logFileBaseName;

        public Builder setFileCount(int fileCount) {
            this.fileCount = fileCount;
            return this;
        }

        public Builder setFileSize(int fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder setLogFileBaseName(@NonNull String logFileName) {
            this.logFileBaseName = logFileName;
            return this;
        }

        public Builder setLogFolderAbsolutePath(@NonNull String logFolderAbsolutePath) {
            this.logFolderAbsolutePath = logFolderAbsolutePath;
            return this;
        }

        public Builder setLogLevel(@NonNull AlfLogger.Level logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public FileAlfLoggerConfig build() {
            if (logFolderAbsolutePath == null || logFolderAbsolutePath.isEmpty()) {
                throw new IllegalArgumentException("logFolderAbsolutePath must not be empty!");
            }
            if (logFileBaseName == null || logFileBaseName.isEmpty()) {
                throw new IllegalArgumentException("logFileBaseName must not be empty!");
            }
            if (logLevel == null) {
                throw new IllegalArgumentException("logLevel must not be null!");
            }
            // Zero passes; only negative sizes are rejected.
            if (fileSize < 0) {
                throw new IllegalArgumentException("fileSize must not be negative");
            }
            // At least one file is required.
            if (fileCount < 1) {
                throw new IllegalArgumentException("fileSize must be above one");
            }

            return new FileAlfLoggerConfig(logLevel, logFolderAbsolutePath, logFileBaseName, fileSize, fileCount);
        }
    }
}
