package com.avast.android.utils.android;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Class with helper methods for working with Android's storage dirs (external/internal) and their sizes.
 */
public class SystemDirUtils {
    /**
     * Determines best location for application's cache dir taking into account Android defaults and current state of
     * the system.
     *
     * @param context Android context
     * @return Best location for application's cache dir. May return `null` if external/internal storage is temporarily
     * unavailable
     */
    @Nullable
    public static File getAutoCacheDir(@NonNull Context context) {
        // Internal storage is chosen when external storage is emulated or when internal total size
        // (not free space) exceeds 4 GiB. (1024*1024*1024) still fits in an int, and the 4L factor
        // widens to long, so the threshold is 4,294,967,296 bytes without overflow.
        File dir = null;
        if (isExternalStorageAvailable()) {
            dir = isExternalStorageEmulated()
                    || getInternalStorageSpaceInBytes(context) > (1024 * 1024 * 1024) * 4L
                    ? context.getCacheDir()
                    : context.getExternalCacheDir();
        } else {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * Determines best location for application's files dir taking into account Android defaults and current state of
     * the system.
     *
     * @param context Android context
     * @return Best location for application's files dir. May return `null` if external/internal storage is temporarily
     * unavailable
     */
    @Nullable
    public static File getAutoFilesDir(@NonNull Context context) {
        // Same rule as getAutoCacheDir. Keep the two in step so cache and files choose storage the
        // same way.
        File dir = null;
        if (isExternalStorageAvailable()) {
            dir = isExternalStorageEmulated()
                    || getInternalStorageSpaceInBytes(context) > (1024 * 1024 * 1024) * 4L
                    ? context.getFilesDir()
                    : context.getExternalFilesDir(null);
        } else {
            dir = context.getFilesDir();
        }
        return dir;
    }

    /**
     * Returns how much free space is left on external storage in bytes.
     *
     * @return size in bytes
     */
    public static long getExternalStorageFreeSpaceInBytes() {
        return getExternalStorageStats().getAvailableBytes();
    }

    /**
     * Returns how much space in total is there on external storage in bytes.
     *
     * @return size in bytes
     */
    public static long getExternalStorageSpaceInBytes() {
        return getExternalStorageStats().getTotalBytes();
    }

    /**
     * Construct instance of {@link StatFs} for external storage.
     *
     * @return instance of {@link StatFs} for external storage. Never `null`.
     */
    public static StatFs getExternalStorageStats() {
        // Reads the primary shared storage path. The StatFs constructor throws
        // IllegalArgumentException if the path can't be queried.
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * Returns how much free space is left on internal storage in bytes.
     *
     * @return size in bytes
     */
    public static long getInternalStorageFreeSpaceInBytes(@NonNull Context context) {
        return getInternalStorageStats(context).getAvailableBytes();
    }

    /**
     * Returns how much space in total is there on internal storage in bytes.
     *
     * @return size in bytes
     */
    public static long getInternalStorageSpaceInBytes(@NonNull Context context) {
        return getInternalStorageStats(context).getTotalBytes();
    }

    /**
     * Returns `true` if external storage can be used.
     */
    public static boolean isExternalStorageAvailable() {
        // Only MEDIA_MOUNTED counts. A read-only mount reports a different state and is treated as
        // unavailable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Returns `true` if external storage is emulated.
     */
    public static boolean isExternalStorageEmulated() {
        //noinspection AndroidLintInlinedApi
        return Environment.isExternalStorageEmulated();
    }

    /**
     * Construct instance of {@link StatFs} for internal storage.
     *
     * @return instance of {@link StatFs} for internal storage. Never `null`.
     */
    @NonNull
    public static StatFs getInternalStorageStats(@NonNull Context context) {
        // The parent of the files dir is the app's data dir, so these stats describe the partition
        // holding internal app data.
        return new StatFs(context.getFilesDir().getParentFile().getPath());
    }
}
