/*
 * Builds, on the disk I/O executor, the list of installed packages that request the INTERNET
 * permission, excluding this app itself. Each entry pairs the app's label with its package name,
 * and the list is sorted by label ignoring case. ComputableLiveData calls compute and publishes
 * the result to observers.
 */
package com.torbelix.android.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.ComputableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/************************************************************************
 * An utility for listing installed apps
 ***********************************************************************/
public class InstalledAppsLiveData extends ComputableLiveData<List<InstalledAppsLiveData.App>> {

    private final PackageManager packageManager;
    private final String ourPkgName;

    public InstalledAppsLiveData(Context context) {
        // The executor on which compute runs, keeping the package scan off the main thread.
        super(AppExecutor.diskIO());
        this.packageManager = context.getPackageManager();
        this.ourPkgName = context.getPackageName();
    }

    @Override
    protected List<App> compute() {
        final List<App> apps = new ArrayList<>();
        // GET_PERMISSIONS is what fills requestedPermissions below; without it every package would
        // be skipped.
        final List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
        for (PackageInfo packageInfo : packages) {
            String[] requestedPermissions = packageInfo.requestedPermissions;
            // Packages requesting no permissions cannot have INTERNET, so they are skipped.
            if (requestedPermissions == null)
                continue;

            // apps without internet will not be considered
            boolean hasInternet = false;
            // Linear scan that stops at the first INTERNET entry.
            for (String permInfo : requestedPermissions) {
                if (Manifest.permission.INTERNET.equals(permInfo)) {
                    hasInternet = true;
                    break;
                }
            }

            if (!hasInternet)
                continue;

            // Compared with the package name captured in the constructor to leave this app out.
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // skip this app itself
            if (ourPkgName.equals(applicationInfo.packageName))
                continue;

            // Label as shown to users, used both for display and for sorting.
            String displayName = packageManager.getApplicationLabel(applicationInfo).toString();
            apps.add(new App(displayName, applicationInfo.packageName));
        }
        // sort by display name
        Collections.sort(apps, (app, t1) -> app.displayName.compareToIgnoreCase(t1.displayName));
        // Sorted case-insensitively, so "apple" and "Banana" come out in alphabetical order.
        return apps;
    }

    /**
     * Class that describes a package
     */
    public static class App {
        /**
         * Label captured when the list was computed.
         */
        public final String displayName;
        public final String pkgName;

        public App(String displayName, String pkgName) {
            this.displayName = displayName;
            this.pkgName = pkgName;
        }
    }
}
