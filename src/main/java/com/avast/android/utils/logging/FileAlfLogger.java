/*
 * Filters log entries by level, formats each with a timestamp, level and tag, and puts it on a
 * bounded queue. A LogWriterThread created in start() receives this logger. Every d, e, i, v, w
 * and wtf overload passes to writeLogEntry with its matching Level. Entries are dropped silently
 * when they are below the configured level, logged before start() or after stop(), empty, or
 * arrive when the queue is full. stop() halts the writer thread and discards entries still in the
 * queue.
 */
package com.avast.android.utils.logging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.avast.android.logging.AlfLogger;
import com.avast.android.utils.LH;

import com.avast.android.utils.logging.LogWriterThread;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Simple file logger.
 *
 * Call {@link #start()} before logging first message and {@link #stop()} at the end to clear resources.
 */
public class FileAlfLogger implements AlfLogger {

    @NonNull
    public final FileAlfLoggerConfig mConfig;

    /**
     * SimpleDateFormat is not thread-safe, so writeLogEntry formats under a lock on this instance.
     */
    public final SimpleDateFormat mTimestampFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

    /**
     * start() creates this queue with a capacity of 1000; it is null before that.
     */
    public ArrayBlockingQueue<String> mLogQueue;

    /**
     * This is non-null only between start() and stop(), and writeLogEntry checks it to decide
     * whether logging is active.
     */
    public LogWriterThread mLogWriter;

    public FileAlfLogger(@NonNull FileAlfLoggerConfig config) {
        mConfig = config;
    }

    @Override
    public void d(@NonNull String tag, @Nullable String s) {
        writeLogEntry(Level.DEBUG, tag, s, null);
    }

    @Override
    public void d(@NonNull String tag, @Nullable Throwable tr, @Nullable String s) {
        writeLogEntry(Level.DEBUG, tag, s, tr);
    }

    @Override
    public void e(@NonNull String tag, @Nullable String s) {
        writeLogEntry(Level.ERROR, tag, s, null);
    }

    @Override
    public void e(@NonNull String tag, @Nullable Throwable tr, @Nullable String s) {
        writeLogEntry(Level.ERROR, tag, s, tr);
    }

    @Override
    public void i(@NonNull String tag, @Nullable String s) {
        writeLogEntry(Level.INFO, tag, s, null);
    }

    @Override
    public void i(@NonNull String tag, @Nullable Throwable tr, @Nullable String s) {
        writeLogEntry(Level.INFO, tag, s, tr);
    }

    @Override
    public void v(@NonNull String tag, @Nullable String s) {
        writeLogEntry(Level.VERBOSE, tag, s, null);
    }

    @Override
    public void v(@NonNull String tag, @Nullable Throwable tr, @Nullable String s) {
        writeLogEntry(Level.VERBOSE, tag, s, tr);
    }

    @Override
    public void w(@NonNull String tag, @Nullable String s) {
        writeLogEntry(Level.WARN, tag, s, null);
    }

    @Override
    public void w(@NonNull String tag, @Nullable Throwable tr, @Nullable String s) {
        writeLogEntry(Level.WARN, tag, s, tr);
    }

    @Override
    public void wtf(@NonNull String tag, @Nullable String s) {
        writeLogEntry(Level.ASSERT, tag, s, null);
    }

    @Override
    public void wtf(@NonNull String tag, @Nullable Throwable tr, @Nullable String s) {
        writeLogEntry(Level.ASSERT, tag, s, tr);
    }

    public final void writeLogEntry(@NonNull Level logLevel, @NonNull String tag, @Nullable String message, @Nullable Throwable throwable) {

        // A level whose ordinal is below the configured level's ordinal is dropped, so the enum's
        // declaration order defines severity.
        if (logLevel.ordinal() < mConfig.logLevel.ordinal()) {
            return;
        }

        if (mLogWriter == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        // The text is the message alone, the throwable's stack trace alone, or both joined by a
        // newline. With neither, meaning a null or empty message and no throwable, nothing is
        // queued.
        if (message != null && message.length() != 0) {
            if (throwable != null) {
                sb.append(message);
                sb.append("\n");
                sb.append(android.util.Log.getStackTraceString(throwable));
            }
            else {
                sb.append(message);
            }
        }
        else {
            if (throwable != null) {
                sb.append(android.util.Log.getStackTraceString(throwable));
            }
            else {
                return;
            }
        }

        // A full queue drops the entry rather than block the caller.
        final int remainingCapacity = mLogQueue.remainingCapacity();
        if (remainingCapacity <= 0) {
            return;
        }

        try {
            // When only one slot is left, this entry takes it with "QUEUE FULL" appended, marking
            // that later entries are dropped until space frees up.
            final String warnMsg = remainingCapacity == 1 ? "QUEUE FULL: \n" : "";
            final String timestamp;
            synchronized (mTimestampFormat) {
                timestamp = mTimestampFormat.format(new Date());
            }
            // The line has the form "<timestamp> ERROR/Tag: text", followed by a newline and any
            // warning.
            mLogQueue.add(timestamp + " " + logLevel.name() + "/" + tag + ": " + sb.toString() + "\n" + warnMsg);
        }
        catch (IllegalArgumentException | IllegalStateException e) {
            // add throws IllegalStateException if another thread filled the last slot after the
            // capacity check. Catching it keeps the logging call from throwing to its caller.
            LH.utils.e(e, "Problem in log writer queue.");
        }
    }

    @Override
    public boolean isGoingToLogMessage(@NonNull Level level, @NonNull String tag, @Nullable Throwable throwable) {
        // This uses the same threshold as writeLogEntry. The tag and throwable are ignored, and it
        // does not consider whether start() has been called.
        return !(level.ordinal() < mConfig.logLevel.ordinal());
    }

    /**
     * It is synchronized with stop(), so one thread at a time creates or tears down the writer. A
     * second start() without a stop() in between throws IllegalStateException.
     */
    public synchronized void start() {
        mLogQueue = new ArrayBlockingQueue<>(1000);

        if (mLogWriter != null) {
            throw new IllegalStateException("Already initialised.");
        }

        mLogWriter = new LogWriterThread(this);
        mLogWriter.start();
    }

    public synchronized void stop() {
        if (mLogWriter != null) {
            // Sets the thread's running flag to false and interrupts it. Nulling the field makes
            // writeLogEntry drop further entries at once.
            mLogWriter.running = false;
            mLogWriter.interrupt();
            mLogWriter = null;
        }

        // Entries still queued are discarded, not written.
        mLogQueue.clear();
    }
}
