package com.avast.android.utils.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.avast.android.utils.LH;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PackageUtils {
    /**
     * Returns the first install time from PackageInfo, or 0 when the package isn't found. The miss
     * is logged at debug level.
     */
    public static long getAppInstallTimestamp(@NonNull Context context, @NonNull String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
            return pi.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            LH.utils.d(e, "Can't find app with package name " + packageName);
        }
        return 0L;
    }

    /**
     * Returns name of app with given package name as defined in app's `label` field in `AndroidManifest.xml`,
     * or application package name if no meaningful name is explicitly set.
     *
     * @param context     Existing valid context
     * @param packageName Package name of app to get name for
     * @return Name of app or passed package name as fallback, or `null` if the app isn't installed.
     */
    @Nullable
    public static String getAppLabel(@NonNull Context context, @NonNull String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0 /*flags*/);
            CharSequence label = applicationInfo.loadLabel(packageManager);
            // loadLabel never yields null here, so a null return always means the package wasn't
            // found.
            return label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            LH.utils.e(e, "Can't get name of app with package name " + packageName);
        }
        return null;
    }

    @NonNull
    public static Set<String> getLaunchableApps(@NonNull Context context) {
        // A set, so a package with several launcher activities is listed once. The result is
        // empty, never null, when nothing resolves.
        final Set<String> apps = new HashSet<>();

        final Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        // A null query result is treated as no matches.
        if (resolveInfos == null) {
            resolveInfos = Collections.emptyList();
        }

        for (ResolveInfo resolveInfo : resolveInfos) {
            apps.add(resolveInfo.activityInfo.packageName);
        }

        return apps;
    }

    /**
     * Only NameNotFoundException means "not installed". Any other exception propagates to the
     * caller.
     */
    public static boolean isAppInstalled(@NonNull Context context, @NonNull String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    /**
     * Checks if app with given package name is Android launcher app
     *
     * @param context     Existing valid context
     * @param packageName Package name of app to check
     * @return `true` if passed app is Android launcher
     */
    public static boolean isAppLauncher(@NonNull Context context, @NonNull String packageName) {
        // using a "fake" intent to resolve a list of apps able to handle a launcher intent
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        // Limiting the intent to this package means it answers whether the package declares a HOME
        // activity, not whether it is the current default launcher.
        mainIntent.setPackage(packageName);
        mainIntent.addCategory(Intent.CATEGORY_HOME);
        final ResolveInfo info = context.getPackageManager().resolveActivity(mainIntent, PackageManager.GET_META_DATA);
        return info != null;
    }

    /**
     * Checks if given app is a system app. This means that it was installed with firmware and cannot be uninstalled by
     * user.
     *
     * @param context     Existing valid context
     * @param packageName Package name of app to check
     * @return True in case of a system app.
     */
    public static boolean isAppSystem(@NonNull Context context, @NonNull String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0 /* flags */);
            // Returns false both for non-system apps and for packages that aren't installed.
            return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
        } catch (PackageManager.NameNotFoundException e) {
            LH.utils.d(e, "Can't find app with package name " + packageName);
        }
        return false;
    }
}
