package com.avast.android.utils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import com.avast.android.utils.LH;
import com.avast.android.utils.io.StreamUtils;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceUtils {
    /**
     * matches() needs the whole string, but ".*" accepts any suffix: "1.2.3-beta" captures
     * "1.2.3". A name not starting with a digit or dot, such as "v1.2", does not match.
     */
    public static final Pattern versionPattern = Pattern.compile("([0-9\\.]+).*");


    /**
     * Gets name of the device compiled from manufacturer name and model.
     * Uses {@link android.os.Build#MODEL} System property and other static {@link android.os.Build} fields.
     * When a property map is given, unknown or empty values are looked up in it.
     *
     * @return name of the device
     */
    @NonNull
    public static String getDeviceName(@Nullable ArrayMap<String, String> devicePropertiesMap) {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        String result;
        if (devicePropertiesMap == null) {
            // Without a map the raw Build values are used, even if they are "unknown" or empty.
            result = manufacturer + " " + model;
        } else {
            result = lookupDeviceProperty(manufacturer, devicePropertiesMap, "ro.product.manufacturer") + " "
                    + lookupDeviceProperty(model, devicePropertiesMap, "ro.product.model");
        }
        return result;
    }

    @NonNull
    public static String getDeviceName() {
        return getDeviceName(null);
    }

    /**
     * Converts [ro.build.version.release] format into ro.build.version.release
     */
    public static String stripBrackets(String input) {
        // Null and empty input both give "".
        if (TextUtils.isEmpty(input)) return "";

        String result = input.trim();

        // Uses the first '[' and the last ']'. If either is absent, only the trimmed input is
        // returned.
        int start = result.indexOf('[');
        int end = result.lastIndexOf(']');

        if (start != -1 && end != -1) {
            result = result.substring(start + 1, end);
        }

        return result;
    }

    /**
     * Generates a new GUID-like number using {@link java.util.UUID#randomUUID()}.
     *
     * @return new guid
     */
    @NonNull
    public static String generateGuid() {
        // Random (version 4) UUID in its 36-char dashed form; a new value every call.
        return UUID.randomUUID().toString();
    }

    /**
     * Gets the ANDROID_ID of the device from the secure settings.
     *
     * @return Android_ID or null when the id can't be read
     */
    @Deprecated
    @SuppressLint("HardwareIds")
    @NonNull
    public static String getAndroidId(@NonNull Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Reads system properties by running "getprop". This works without special permissions
     * and can be used as a fallback when there is 'unknown' value returned from Build class.
     *
     * @return Map of system properties or empty map if none were found.
     */
    @WorkerThread
    @NonNull
    public static ArrayMap<String, String> getDevicePropertiesFromShell() {

        Process process = null;
        final ArrayMap<String, String> deviceProperties = new ArrayMap<>();

        try {
            // Blocking process run, hence @WorkerThread.
            process = Runtime.getRuntime().exec("getprop");

            final String[] properties = StreamUtils.streamToStringArray(process.getInputStream());
            if (properties.length > 0) {
                for (String property : properties) {
                    // Expects lines like "[key]: [value]". Only lines that split into exactly two
                    // parts are kept; any other line, including one whose value holds a colon, is
                    // dropped.
                    String[] slices = property.split(":");

                    if (slices.length == 2) {
                        String propertyName = stripBrackets(slices[0]);
                        String propertyValue = stripBrackets(slices[1]);

                        deviceProperties.put(propertyName, propertyValue);
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure is only logged; entries parsed before it remain in the returned map.
            LH.utils.v(t, "Failed to run getprop");
        } finally {
            // Destroyed in every case, so no child process outlives the call.
            if (process != null)
                process.destroy();
        }

        return deviceProperties;
    }

    /**
     * Small helper function to lookup device props and return a meaningful value
     */
    @NonNull
    public static String lookupDeviceProperty(
            @NonNull String value, @NonNull ArrayMap<String, String> propertyList, @NonNull String iKey) {

        //If it looks reasonable return the value
        final boolean unknown = "unknown".equals(value);
        // Order of preference: the Build value, then the shell map under iKey, then the literal
        // "unknown".
        final boolean emptyValue = TextUtils.isEmpty(value);
        if (!unknown && !emptyValue) {
            return value;
        }

        //If not, let's try inspecting system properties
        final String shellvalue = propertyList.get(iKey);

        //if that's valid return it
        if (!TextUtils.isEmpty(shellvalue)) {
            return shellvalue;
        }

        //If everything fails, fallback on the "unknown" string
        return "unknown";
    }

    /**
     * Gets version code of the application
     *
     * @return version of the application or 0 if it cannot be read
     */
    @SuppressWarnings("unused")
    public static int getVersionCode(@NonNull Context context) {
        try {
            // Returns 0 when the package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LH.utils.v(e, "Failed to get app's version code");
        }

        return 0;
    }

    /**
     * Gets Major, Minor, Build, Revision in an integer array
     *
     * @return version segments of the application or null if the version name can't be parsed
     */
    @Nullable
    public static int[] getVersionCodeSegments(@NonNull Context context) {
        return parseAppVersion(getVersionName(context));
    }

    /**
     * Gets version name of the application.
     *
     * @return version of the application or "UNKNOWN VERSION"
     */
    @SuppressWarnings("unused")
    @NonNull
    public static String getVersionName(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LH.utils.v(e, "Failed to get app's version name");
        }

        return "UNKNOWN VERSION";
    }

    /**
     * Executes Class.forName(className) and returns the result. This is useful to avoid ClassNotFoundExceptions at runtime
     * for optionally available features
     *
     * @return true if class is available, false otherwise
     */
    public static boolean isClassAvailable(@NonNull String className) {
        try {
            // The single-argument forName also initializes the class. Only ClassNotFoundException
            // maps to false.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks whether the GoogleApiClient class can be loaded.
     *
     * @return true if GoogleApiClient is available, false otherwise
     */
    @SuppressWarnings("unused")
    public static boolean isGoogleApiClientAvailable() {
        return isClassAvailable("com.google.android.gms.common.api.GoogleApiClient");
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as screen off.
        return powerManager != null && powerManager.isInteractive();
    }

    /**
     * Parses version name without knowledge of scheme. This function only makes sure we can use
     * Major, Minor, Build, Revision numbers. They may be present or may not!
     *
     * @param applicationVersionName Version name
     * @return Integer array containing Major, Minor, Build, Revision numbers or null if string format didn't match at all
     */
    @Nullable
    public static int[] parseAppVersion(@NonNull String applicationVersionName) {

        final Matcher m = versionPattern.matcher(applicationVersionName);

        if (m.matches()) {
            final String version = m.group(1);

            final String[] segments = version.split("\\.");
            // At least major and minor are required: "5" gives null, while "1.2." gives [1, 2]
            // because split drops trailing empty strings.
            if (segments.length < 2) {
                return null;
            }

            final int[] numbers = new int[segments.length];
            for (int i = 0; i < segments.length; i++) {
                numbers[i] = Integer.parseInt(segments[i]);
            }

            return numbers;
        } else {
            return null;
        }
    }
}
