package com.avast.android.utils.common.logging;

import android.os.Environment;

import androidx.annotation.Nullable;

import com.avast.android.logging.LogcatLogger;

import observer.LinkListener;

import java.io.File;

/**
 * Logger which automatically enables logcat logging when debugging folder exists on sdcard.
 * Debug folder is composed as follows:
 * <ul>
 * <li> Environment.getExternalStorageDirectory() + [folder param], or "avast-debug" when no folder is given </li>
 * </ul>
 */
public class DebugLogcatLogger extends LogcatLogger {

    public final boolean verbose;
    public final File logDirectory;
    private LinkListener linkListener;

    public DebugLogcatLogger(boolean verbose) {
        // The cast picks the File overload; a bare null would match both the String and File
        // constructors and not compile.
        this(verbose, (File) null);
    }

    public DebugLogcatLogger(boolean verbose, @Nullable String logDirectoryName) {
        // A null name falls through to the default "avast-debug" directory under external storage.
        this(verbose, logDirectoryName != null ? new File(Environment.getExternalStorageDirectory(), logDirectoryName) : null);
    }

    public DebugLogcatLogger(boolean verbose, @Nullable File logDirectory) {
        super();
        this.verbose = verbose;
        if (logDirectory != null) {
            this.logDirectory = logDirectory;
        } else {
            this.logDirectory = new File(Environment.getExternalStorageDirectory(), "avast-debug");
        }

        // setup log level
        if (verbose || isLogDirectoryPresent()) {
            // The initial level is set here at construction. The verbose flag forces full logging;
            // otherwise the debug directory must already exist.
            setLoggingLevel(Level.VERBOSE);
        } else {
            setLoggingLevel(Level.NONE);
        }

        // start watching the parent directory
        File listenerDirectory = this.logDirectory.getParentFile();
        // The parent is watched because the debug directory itself may not exist yet. If the
        // parent is missing, nothing is watched.
        if (listenerDirectory != null && listenerDirectory.exists()) {
            linkListener = new LinkListener(this,
                    listenerDirectory.getAbsolutePath());
            linkListener.startWatching();
        }
    }

    private boolean isLogDirectoryPresent() {
        try {
            return logDirectory.exists();
        } catch (Exception e) {
            logDirectory.getName();
            return false;
        }
    }

}
