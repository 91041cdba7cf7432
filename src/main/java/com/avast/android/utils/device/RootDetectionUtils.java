/*
 * Decides whether the device looks rooted by running a fixed chain of checks. The checks look at
 * build tags, known su file paths, the output of "which su", installed superuser packages and
 * writable system directories, and can optionally run su and busybox. The chain stops at the first
 * check that finds something and returns a RootInfo naming that check. The static arrays hold the
 * paths and package names the checks scan. Several checks start shell processes or wait on them,
 * so the entry points block and are marked for worker threads.
 */
package com.avast.android.utils.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.avast.android.utils.LH;
import com.avast.android.utils.io.StreamUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Class for detecting a root access on the device.
 */
@Deprecated
public final class RootDetectionUtils {

    /**
     * Standard PATHs in which there might be an su binary.
     */
    public static final String[] suBinaryPaths = {"/system/app/Superuser.apk", "/sbin/su", "/system/su",
            "/system/bin/su", "/system/bin/.ext/.su", "/system/bin/failsafe/su",
            "/system/sd/xbin/su", "/system/usr/we-need-root/su-backup", "/system/xbin/mu",
            "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su"};

    /**
     * Common superuser apps.
     */
    public static final String[] rootPackages = {"com.noshufou.android.su", "com.thirdparty.superuser",
            "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.kingouser.com", "com.zachspong.temprootremovejb",
            "com.ramdroid.appquarantine", "com.devadvance.rootcloakplus", "com.devadvance.rootcloak2",
            "com.devadvance.rootcloak", "stericson.busybox", "stericson.busybox.donate", "ru.meefik.busybox"};

    /**
     * Common PATHs in which are writable folders on Linux-based devices. We don't require them, but in most
     * linuxes they should not be writable by default.
     */
    public static final String[] writableCheckPaths = {"/data", "/", "/system", "/system/bin", "/system/sbin",
            "/system/xbin", "/vendor/bin", "/sys", "/sbin", "/etc", "/proc", "/dev"};

    /**
     * Same as the two-argument form with runSuCommand false, so the su and busybox shell checks
     * are skipped.
     */
    @NonNull
    @WorkerThread
    public static RootInfo getRootInfo(Context context) {
        return getRootInfo(context, false);
    }

    /**
     * Checks if the device is rooted or not.
     * WARNING! This method is potentially blocking so it should be run from background thread.
     *
     * @param runSuCommand Whether "su" command tests should be run (f.i. "su -V")
     * @return {@link RootInfo} object
     */
    @NonNull
    @WorkerThread
    public static RootInfo getRootInfo(Context context, boolean runSuCommand) {
        // Need this one factory approach here to avoid unneeded tests to be run.
        RootInfo result = null;

        // Every check returns null when it finds nothing, so each later check runs only while all
        // earlier ones came back empty. If the tags check succeeds, for example, no process is
        // ever started.
        if (result == null)
            result = testTAGS();

        if (result == null)
            result = testSuperuserBinaryInPaths();

        if (result == null)
            result = testReadWhichSu();

        if (result == null)
            result = testRootPackageNames(context);

        if (result == null)
            result = testWriteablePaths();

        // The su and busybox checks run only when the caller opts in, and only if all cheaper
        // checks failed.
        if (runSuCommand && result == null) {
            result = testExecuteSuCommand();
        }

        if (runSuCommand && result == null) {
            result = testBusyBox();
        }

        // Never returns null; when no check fires, the result is "not rooted" with no info string.
        return result == null ? new RootInfo(false, null) : result;
    }

    @Nullable
    private static RootInfo testTAGS() {
        final String TAGS = Build.TAGS;
        // A null tag string is treated as "no finding" rather than an error.
        if (TAGS != null && TAGS.contains("test-keys")) {
            return new RootInfo(true, "android.os.Build.TAGS");
        }

        return null;
    }

    @Nullable
    private static RootInfo testSuperuserBinaryInPaths() {
        // The first existing path wins, and the message records which path it was.
        for (String path : suBinaryPaths) {
            File file = new File(path);
            if (file.exists())
                return new RootInfo(true, "Path: " + file.getPath());
        }

        return null;
    }

    @Nullable
    private static RootInfo testRootPackageNames(Context context) {
        PackageManager pm = context.getPackageManager();

        for (String packageName : rootPackages) {
            try {
                // A package that is not installed makes this call throw; the empty catch lets the
                // loop go on to the next name.
                PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                if (null != packageInfo) {
                    return new RootInfo(true, "Found " + packageName);
                }
            } catch (Exception ignored) {
            }
        }

        return null;
    }

    @Nullable
    private static RootInfo testExecuteSuCommand() {
        // A new executor is made on each call and shut down in finally, which also interrupts the
        // worker if it is still running.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            ShellCommandCallable suCommand = new ShellCommandCallable("su -V", 0);
            // Waits at most 100 ms; a timeout or any failure lands in the catch, so a slow or
            // missing su counts as no finding. Only exit code 0 counts as root.
            int exitCode = executor.submit(suCommand).get(100, TimeUnit.MILLISECONDS);
            LH.utils.v("Run su exit code: " + exitCode);
            if (exitCode == 0)
                return new RootInfo(true, "Executed shell cmd: su -V");
        } catch (Exception e) {
            LH.utils.v(e, "Unable to run su command");
        } finally {
            executor.shutdownNow();
        }

        return null;
    }

    @Nullable
    private static RootInfo testReadWhichSu() {

        Process process = null;
        try {
            // Any non-empty output counts as a finding; if the binary is missing, exec throws and
            // the check quietly returns null.
            process = Runtime.getRuntime().exec("/system/xbin/which su");
            String result = StreamUtils.streamToString(process.getInputStream());
            if (!TextUtils.isEmpty(result)) {
                return new RootInfo(true, "Path: " + result);
            }
        } catch (Throwable ignored) {
        } finally {
            if (process != null)
                process.destroy();
        }

        return null;
    }

    @Nullable
    private static RootInfo testBusyBox() {
        Process process = null;
        try {
            // Error output is merged into the stream that is read, so output of either kind makes
            // the result non-empty.
            process = new ProcessBuilder("busybox", "df").redirectErrorStream(true).start();
            String result = StreamUtils.streamToString(process.getInputStream());
            if (!TextUtils.isEmpty(result)) {
                return new RootInfo(true, "BusyBox found");
            }

        } catch (Throwable ignored) {
        } finally {
            if (process != null)
                process.destroy();
        }

        return null;
    }

    @Nullable
    private static RootInfo testWriteablePaths() {
        for (String path : writableCheckPaths) {
            File file = new File(path);
            // A path counts only if it exists and this process may write to it.
            if (file.exists() && file.canWrite())
                return new RootInfo(true, "Writable " + path);
        }

        return null;
    }

    /**
     * Immutable class containing root detection result.
     */
    public static final class RootInfo {
        public final boolean mIsRooted;
        /**
         * Holds the label of the check that fired, or null when the device was judged not rooted.
         */
        public final String mRootInfo;


        public RootInfo(boolean isRooted, @Nullable String rootInfo) {
            mIsRooted = isRooted;
            mRootInfo = rootInfo;
        }
    }
}
