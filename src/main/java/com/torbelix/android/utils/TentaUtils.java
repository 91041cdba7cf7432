/*
 * Collects static helpers for an Android app: shared date formatters and time, size and alpha
 * constants; thread and process checks; unwrapping a Context to its Activity or Application; URL,
 * host and MIME parsing; creating storage directories; joining strings and bytes; SHA-256 hashing;
 * keyboard and navigation-bar queries; and comparator composition. Most methods stand alone. A few
 * work in chains: parseUrl relies on parseUrlInternal and its two patterns,
 * generateDeviceTokenForSite hashes through calculateSHA256, and the GMT parse and format pairs
 * share two private formatters whose zone the static block sets.
 */
package com.torbelix.android.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;

import com.torbelix.android.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public final class TentaUtils {

    private static final char PS = '/';
    private static final String FILE_SIZE_FORMAT = "%1$s %2$s";
    /**
     * The "$1" puts back whatever URL_INVALID_ESCAPE_PATTERN captured after the bad percent sign,
     * so only the percent sign becomes "%25".
     */
    private static final String URL_INVALID_ESCAPE_REPLACEMENT = "%25$1";
    /**
     * Passed as the type argument to getExternalFilesDir, so it names the folder created under the
     * app's external files directory for STORAGE_TYPE_FILE.
     */
    private static final String APP = "ExampleApp";
    private static final String SHA256_ALGORITHM = "SHA-256";

    public static final String EMPTY = "";
    public static final String URL_VIDEO_TUTORIAL = "https://www.exampleapp.example/how-to-download-videos";
    public static final String MIMIC_BLOG_URL = "https://www.exampleapp.example/blog/post/2018/12/introducing-mimic-vpn";

    /**
     * The Locale.US formatters give fixed English month names and ASCII digits for API and log
     * text; the Locale.getDefault() ones take the device locale once, when the class loads, and
     * later locale changes do not reach them.
     */
    public static final SimpleDateFormat SDF = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
    public static final SimpleDateFormat DF_NOTIFICATION_RECENT = new SimpleDateFormat("h:mm a", Locale.getDefault());
    public static final SimpleDateFormat DF_NOTIFICATION_OLD = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
    public static final SimpleDateFormat DF_EXPIRATION = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());
    public static final SimpleDateFormat DF_API_TIMESTAMP = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat DF_API_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat DF_PROFILE = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());
    public static final SimpleDateFormat DF_LASTACCESS = new SimpleDateFormat("MMMM d, yyyy HH:mm", Locale.getDefault());
    private static final SimpleDateFormat DF_GMT_TIMESTAMP = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final SimpleDateFormat DF_GMT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat DF_LOG = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    static {
        // Only the two private GMT formatters get this zone. DF_API_TIMESTAMP has the same pattern
        // as DF_GMT_TIMESTAMP but formats in the device's local zone, so the two are not
        // interchangeable.
        TimeZone tzUTC = TimeZone.getTimeZone("GMT");
        DF_GMT_DATE.setTimeZone(tzUTC);
        DF_GMT_TIMESTAMP.setTimeZone(tzUTC);
    }

    public static final int STATUS_DURATION = 2000;
    public static final int TOUR_WAIT_DURATION = 3000;

    /**
     * Selector values for getTentaStorage; any other value is treated as STORAGE_TYPE_CACHE there.
     */
    public static final int STORAGE_TYPE_CACHE = 0;
    public static final int STORAGE_TYPE_FILE = 1;

    public static final int DURATION_50 = 50, DURATION_100 = 100, DURATION_200 = 200, DURATION_300 = 300,
            DURATION_500 = 500, DURATION_750 = 750, DURATION_1000 = 1000, DURATION_1200 = 1200, DURATION_3000 = 3000;

    /**
     * Aliases of the plain durations, so database delays can be changed apart from UI delays.
     */
    public static final int DB_OPERATION_50 = DURATION_50;
    public static final int DB_OPERATION_200 = DURATION_200;
    public static final int DB_OPERATION_DEFAULT = DURATION_500;

    public static final float DISABLED_ALPHA = .65f;

    public static final float ENABLED_ALPHA = 1f;

    /**
     * Time units are in milliseconds: MINUTE is 60000, HOUR 3600000 and DAY 86400000, which still
     * fits in an int.
     */
    public static final int SECOND = 1000;

    public static final int MESSAGE_DURATION = 5000;

    public static final int MINUTE = 1000 * 60;

    public static final int HOUR = MINUTE * 60;

    public static final int DAY = HOUR * 24;

    public static final int USERAGENT_DESKTOP_WIDTH = 980;

    /**
     * Groups thousands and keeps at most one decimal, using the default locale's symbols, so 1536
     * bytes becomes "1.5" before the unit is added.
     */
    private static final DecimalFormat FILE_SIZE_FORMAT_DEC = new DecimalFormat("#,##0.#");
    /**
     * The index into this array is the number of times the size was divided by 1024 in
     * formatFileSize.
     */
    private static final String[] FILE_SIZE_UNITS = {"B", "kB", "MB", "GB", "TB"};

    public static final TextPaint DEFAULT_TEXT_PAINT = new TextPaint(new Paint(Paint.ANTI_ALIAS_FLAG));

    public static final String ICONS_DIR = "icons";
    public static final String TABSHOTS_DIR = "tabs";

    public static String RESOURCE_TYPE_STRING = "string";
    public static String RESOURCE_TYPE_LAYOUT = "layout";

    /**
     * Binary multiples: KB is 1024 and MB is 1048576.
     */
    public static final int KB = 1024;
    public static final int MB = 1024 * 1024;

    /**
     * Inflating through the application context gives views the application theme, not the theme
     * of the Activity that asked.
     */
    public static LayoutInflater createInflater(final Context context) {
        return LayoutInflater.from(context.getApplicationContext());
    }

    /**
     * Always runs the task on the main thread, whatever thread calls it, after the delay in
     * milliseconds.
     */
    public static void executeDelayed(final long delay, final Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    /**
     * A thread with no looper gets one prepared here but not started, so messages posted to the
     * returned handler run only once that thread calls Looper.loop().
     */
    public static Handler createHandler() {

        if (Looper.myLooper() == null)
            Looper.prepare();
        return new Handler(Looper.myLooper());

    }

    /**
     * Finds this process's pid in the running-process list and reports false when its name has a
     * colon, as secondary processes do. For example, a process named "pkg:remote" gives false. If
     * the pid is not found the loop ends and true is returned. A missing ActivityManager or any
     * exception, such as a null process list, gives false.
     */
    public static boolean isMainProcess(final Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            try {
                for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                    if (processInfo.pid == pid && processInfo.processName.contains(":"))
                        return false;
                }
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * True only on the thread that owns the main looper.
     */
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void assertMainThread() {
        if (!isMainThread())
            throw new AssertionError("This method should be called only from the main thread!");
    }

    public static void assertBackgroundThread(final String message) {
        if (isMainThread())
            throw new AssertionError(message);
    }

    /**
     * Scans only interfaces that are up and not loopback, and skips loopback and link-local
     * addresses, so IPv6 fe80:: addresses are left out.
     */
    public static ArrayList<String> getLocalIpAddress() {
        try {
            ArrayList<String> addressList = new ArrayList<>();
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();

                if (intf.isLoopback() || !intf.isUp())
                    continue;

                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        // Inserting at index 0 leaves the list in reverse order of enumeration, so
                        // the last address found comes first.
                        addressList.add(0, inetAddress.getHostAddress());
                    }
                }
            }
            // An empty result becomes null, as does any exception, so callers check for null and
            // not for an empty list.
            return addressList.isEmpty() ? null : addressList;
        } catch (Exception ignore) { }
        return null;
    }

    /**
     * Walks down the wrapper chain. A destroyed FragmentActivity does not stop the walk: its base
     * context is unwrapped and the search goes on. The result is null once a context is reached
     * that is not a ContextWrapper.
     */
    public static FragmentActivity getActivityFromContext(Context context) {

        while (context instanceof ContextWrapper) {

            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                if (!activity.isDestroyed())
                    return activity;
            }

            context = ((ContextWrapper)context).getBaseContext();

        }

        return null;

    }

    /**
     * Checks Application before Activity and Service, so a wrapper that is an Application is
     * returned as it is. Activities and services give their owning Application. Null means the
     * chain ended without one.
     */
    public static Application getApplicationForContext(Context context) {

        while (context instanceof ContextWrapper) {

            if (context instanceof Application) return (Application) context;
            if (context instanceof Activity) return ((Activity) context).getApplication();
            if (context instanceof Service) return ((Service) context).getApplication();

            context = ((ContextWrapper)context).getBaseContext();

        }

        return null;

    }

    public static Application requireApplication(final Context context) {
        // Throws NullPointerException when no Application is found along the chain.
        return Objects.requireNonNull(getApplicationForContext(context));
    }

    public static String getHost(final String url, int... maxLength) {
        try {
            // A string without a scheme, such as "example.com", parses without error but has no
            // authority, so the host is null and the fallback below does not run.
            return Uri.parse(url).getHost();
        } catch(Exception e) {
            // This is the fallback when parsing throws: the first maxLength[0] characters, or the whole
            // string when no limit is passed.
            return url.substring(0, maxLength == null || maxLength.length <= 0 ? url.length() : Math.min(url.length(), maxLength[0]));
        }
    }

    public static String stripUri(final Uri uri)
    {
        try {
            return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, null).toString();
        } catch (URISyntaxException e) {
            return uri.toString();
        }
    }

    /**
     * A URL with no recognised extension makes the map lookup give null, and the default MIME type
     * is returned.
     */
    public static String getMimeType(final String url, final String defaultMimeType) {
        String mime = null;
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        if (ext != null)
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null ? mime : defaultMimeType;
    }

    /**
     * The default label sits on the cache case, so any unknown storageType uses the external cache
     * directory. Null is returned when external storage is unavailable.
     */
    public static File getTentaStorage(final int storageType, final Context context, final String subDir) {
        File baseDir;
        switch (storageType) {
            default:
            case STORAGE_TYPE_CACHE:
                baseDir = context.getExternalCacheDir();
                break;
            case STORAGE_TYPE_FILE:
                baseDir = context.getExternalFilesDir(APP);
                break;
        }
        // check access
        if (baseDir == null)
            return null;
        // The results of setWritable and mkdirs are ignored, so the returned File may not exist or
        // may not be writable.
        baseDir.setWritable(true);
        if (!baseDir.exists())
            baseDir.mkdirs();
        if (subDir != null) {
            File dir = new File(baseDir, subDir);
            if (!dir.exists())
                dir.mkdirs();
            return dir;
        }
        return baseDir;
    }

    /**
     * A fresh random UUID is hashed with the site, so every call gives a different token, even for
     * the same site. The 32-byte digest encodes to 44 URL-safe characters, ending in one "="
     * because padding is kept.
     */
    public static String generateDeviceTokenForSite(final String site) {
        return Base64.encodeToString(calculateSHA256((UUID.randomUUID().toString()+site).getBytes()), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * digits sets the cap: 1 gives maxValue 9, so a count of 12 shows "9+" and 5 shows "5". Zero
     * or negative counts give null, so nothing is shown.
     */
    public static String trimCountToDisplay(final int count, final int digits) {
        int maxValue = (int)Math.pow(10, digits) - 1;
        return (count > maxValue) ? (maxValue + "+") : (count > 0) ? Integer.toString(count) : null;
    }

    public static String trimCountToDisplay(final int count) {
        return trimCountToDisplay(count, 1);
    }

    /**
     * enclose goes into the format pattern, so it must not contain '%'. For example, delim ", "
     * with enclose "'" turns [a, b] into "'a', 'b'". The delimiter is added only once the builder
     * has text, so with enclose null an empty first item gives no leading delimiter: ["", "x"]
     * yields "x".
     */
    public static String joinItems(final String delim, final String enclose, final List<?> items) {
        String itemFormat = "%s";

        StringBuilder strBuilder = new StringBuilder();
        if (enclose != null)
            itemFormat = enclose + "%s" + enclose;
        for (Object item : items) {
            if (strBuilder.length() > 0)
                strBuilder.append(delim);
            strBuilder.append(String.format(itemFormat, item));
        }
        return strBuilder.toString();
    }

    /**
     * Items are joined with bare commas; a null item appears as "null", and an empty first item
     * gets no comma after it.
     */
    public static String join(final Object... items) {
        StringBuilder strBuilder = new StringBuilder();
        for (Object item : items) {
            if (strBuilder.length() > 0)
                strBuilder.append(',');
            strBuilder.append(item);
        }
        return strBuilder.toString();
    }

    public static String join(final int... items) {
        StringBuilder strBuilder = new StringBuilder();
        for (int item : items) {
            if (strBuilder.length() > 0)
                strBuilder.append(',');
            strBuilder.append(item);
        }
        return strBuilder.toString();
    }

    /**
     * Appends the signed decimal value of each byte with no separator, so {1, -2, 30} becomes
     * "1-230", which cannot be split back into bytes. Null or empty input gives an empty string.
     */
    public static String byteArrayToString(final byte... a) {
        if(a != null && a.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (byte b : a) {
                sb.append(b);
            }
            return sb.toString();
        }
        return EMPTY;
    }

    /**
     * Null inputs count as empty, so the result is always a new array, possibly of length zero.
     */
    public static byte[] concatByteArrays(final byte[] b1, final byte[] b2) {
        final int l1 = b1 == null ?  0 : b1.length;
        final int l2 = b2 == null ?  0 : b2.length;
        final byte[] result = new byte[l1 + l2];
        for (int i = 0; i < l1; i++) result[i] = b1[i];
        for (int i = 0; i < l2; i++) result[i + l1] = b2[i];
        return result;
    }

    /**
     * Returns a 32-byte digest, or null for null input or when the digest cannot be made.
     */
    public static byte[] calculateSHA256(final byte[] b) {
        if (b == null)
            return null;
        try {
            return MessageDigest.getInstance(SHA256_ALGORITHM).digest(b);
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Returns null for null or empty input. The last element is appended after the loop so that no
     * trailing delimiter is left, and null elements appear as "null".
     */
    public static String arrayToString(String[] in, String delim)
    {
        if (in == null || in.length == 0)
            return null;
        StringBuilder sb = new StringBuilder();
        for(int i = 0;i < in.length - 1;++i)
        {
            sb.append(in[i]);
            sb.append(delim);
        }
        sb.append(in[in.length - 1]);
        return sb.toString();
    }

    /**
     * String.split reads delim as a regular expression, so "." or "|" must be escaped. Trailing
     * empty parts are dropped: "a,b,," gives ["a", "b"].
     */
    public static String[] stringToArray(String in, String delim)
    {
        if (in == null || in.length() == 0)
            return null;
        return in.split(delim);
    }

    public static String decodeBase64(final String str)
    {
        // Badly padded input makes Base64.decode throw IllegalArgumentException; the bytes are
        // always read as UTF-8.
        return new String(Base64.decode(str, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String formatFileSize(final long l) {
        if(l <= 0)
            return String.format(FILE_SIZE_FORMAT, 0, FILE_SIZE_UNITS[0]);
        // Counts how many times the size can be divided by 1024: for 1536, log10(1536)/log10(1024)
        // is about 1.06, which truncates to 1, giving "1.5 kB". For 1023 it is 0, giving "1,023
        // B".
        final int digitGroups = (int) (Math.log10(l)/Math.log10(1024));
        return String.format(FILE_SIZE_FORMAT, FILE_SIZE_FORMAT_DEC.format(l/Math.pow(1024, digitGroups)),FILE_SIZE_UNITS[digitGroups]);
    }

    /**
     * Splits at the last dot and keeps the dot on the extension: "archive.tar.gz" gives
     * ["archive.tar", ".gz"], ".bashrc" gives ["", ".bashrc"], and a name with no dot gives [name,
     * ""]. filename must not be null.
     */
    public static String[] splitFileName(final String filename) {
        final String[] filenameParts = new String[2];
        final int posLastDot = filename.lastIndexOf('.');
        if (posLastDot >= 0) {
            filenameParts[0] = filename.substring(0, posLastDot);
            filenameParts[1] = filename.substring(posLastDot, filename.length());
        }
        else {
            filenameParts[0] = filename;
            filenameParts[1] = "";
        }
        return filenameParts;
    }

    /**
     * Asks for the keyboard without forcing it, and uses the view's context to reach the input
     * method service.
     */
    public static void showSoftKeyboard(final View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard through the view's window token, so the view must be attached to a window
     * to have that token.
     */
    public static void hideSoftKeyboard(final View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Unlike show and hide, this checks the manager for null before use.
     */
    public static void toggleSoftKeyboard(final View view) {
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.toggleSoftInputFromWindow(view.getWindowToken(), 2, 0);
    }

    /**
     * Java's && binds tighter than ||: true when the system bool resource exists and is set,
     * otherwise true only when the device has neither a permanent menu key nor a hardware back
     * key.
     */
    public static boolean hasSoftNavBar(final Context context) {
        final Resources resources = context.getResources();
        final int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return (id > 0 && resources.getBoolean(id)) || // use the kludge first and see if there's a setting
                !ViewConfiguration.get(context).hasPermanentMenuKey() && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK); // check if the dpad/hardware back button is missing
    }

    /**
     * Subtracts usable display size from real display size along the long axis given by
     * R.bool.portrait. For example, a real height of 2400 with a usable height of 2280 gives 120
     * pixels. Negative differences are clamped to 0.
     */
    public static int getSoftNavBarHeight(final Activity activity) {
        final boolean portrait = activity.getResources().getBoolean(R.bool.portrait);
        final DisplayMetrics display = new DisplayMetrics();
        final android.view.Display currentDisplay = activity.getWindowManager().getDefaultDisplay();
        currentDisplay.getMetrics(display);
        final int withoutSoftwareNavBar = portrait ? display.heightPixels : display.widthPixels; // The layout doesn't go into this
        currentDisplay.getRealMetrics(display);
        final int possibleSoftwareNavBar = portrait ? display.heightPixels : display.widthPixels; // But it does go here
        final int difference = possibleSoftwareNavBar - withoutSoftwareNavBar;
        return (difference > 0) ? difference : 0;
    }

    /**
     * Builds local midnight of the current day and reports true for any millisecond timestamp
     * strictly after it. Midnight itself gives false, and future timestamps give true.
     */
    public static boolean isToday(final long ts) {
        final Calendar today = new GregorianCalendar();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis() < ts;
    }

    /**
     * Negates each result of the wrapped comparator, so ascending order becomes descending.
     */
    public static <T> Comparator<T> reverseComparator(final Comparator<T> cmp) {
        return new Comparator<T>() {
            @Override
            public int compare(final T t1, final T t2) {
                return -cmp.compare(t1, t2); // inverse comparison
            }
        };
    }

    /**
     * The address becomes the scheme-specific part of a mailto URI, and the chooser wraps the
     * intent so the user picks the mail app.
     */
    public static Intent getEmailIntent(final String uri, final String subject, final String chooserTitle) {
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", uri, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        return Intent.createChooser(emailIntent, chooserTitle);
    }

    // Do not default this to a web search. URLs without a TLD are not handled as navigation.
    public static URL parseUrl(String url) {
        // The dot check uses the raw input, so "example.com" passes once parseUrlInternal adds a
        // scheme, while "localhost" fails.
        URL parsedUrl = parseUrlInternal(url);
        // URLs without dots (e.g. http://localhost) are rejected, so such input is treated as a search term.
        return (parsedUrl != null && URLUtil.isValidUrl(parsedUrl.toString()) && url.contains(".")) ? parsedUrl : null;
    }

    private static final Pattern URL_SCHEME_PATTERN = Pattern.compile("^[a-z][a-z0-9+.-]*://", Pattern.CASE_INSENSITIVE);
    /**
     * Matches a percent sign not followed by two hex digits: at the end, before one last
     * character, before a non-hex character, or before a hex digit and a non-hex character. With
     * the replacement, "100%" becomes "100%25" and "a%zz" becomes "a%25zz".
     */
    private static final Pattern URL_INVALID_ESCAPE_PATTERN = Pattern.compile("%($|.$|[^0-9a-f]|[0-9a-f][^0-9a-f])", Pattern.CASE_INSENSITIVE);

    private static URL parseUrlInternal(String url) {
        try {
            return new URI(url).toURL();
        } catch(Exception ignore) { }
        String normalizedUrl = url;
        if (!URL_SCHEME_PATTERN.matcher(normalizedUrl).find())
            normalizedUrl = "http://" + normalizedUrl;
        normalizedUrl = URL_INVALID_ESCAPE_PATTERN.matcher(normalizedUrl).replaceAll(URL_INVALID_ESCAPE_REPLACEMENT);
        try {
            return new URI(normalizedUrl).toURL();
        } catch(Exception ignore) { }
        return null;
    }

    /**
     * Reads the whole file into memory in 8 KB chunks until read returns -1. A missing or
     * unreadable file gives null, not an exception.
     */
    public static byte[] loadRawFile(final File file) {
        ByteArrayOutputStream out = null;
        FileInputStream in = null;
        try {
            byte[] buff = new byte[8192];
            in = new FileInputStream(file);
            int bytesCnt;
            out = new ByteArrayOutputStream();
            while ((bytesCnt = in.read(buff)) > 0)
                out.write(buff, 0, bytesCnt);
            final byte[] data = out.toByteArray();
            out.close();
            return data;
        } catch (Exception ignore) {
            return null;
        } finally {
            if (in != null) try { in.close(); } catch (IOException ignore) { }
        }
    }

    /**
     * Deletes children depth-first before the folder itself. For a plain file, listFiles returns
     * null and only the file is deleted. Failed deletions are not reported.
     */
    public static void deleteRecursively(final File fileOrFolder) {
        File[] files =  fileOrFolder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory())
                    deleteRecursively(f);
                else
                    //noinspection ResultOfMethodCallIgnored
                    f.delete();
            }
        }
        //noinspection ResultOfMethodCallIgnored
        fileOrFolder.delete();
    }

    /**
     * Writes the setting whenever the state is not explicitly ENABLED, which includes the default
     * state. DONT_KILL_APP keeps the app's process running through the change.
     */
    public static void enableComponent(final Context context, final Class<?> component) {
        ComponentName cn = new ComponentName(context, component);
        PackageManager pm = context.getPackageManager();
        if ((pm.getComponentEnabledSetting(cn) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED))
            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
    }

    public static boolean runningOnAndroidTV(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Treats a missing UiModeManager as not a TV.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static String getVisibility(final View v) {
        return v == null ? "null" : getVisibility(v.getVisibility());
    }

    /**
     * Builds a debug label from the name and the raw value, for example "GONE[8]"; values other
     * than the three known constants show as "UNKNOWN".
     */
    public static String getVisibility(final int visibility) {
        return  "" + (visibility == View.VISIBLE ? "VISIBLE" : visibility == View.INVISIBLE ? "INVISIBLE" : visibility == View.GONE ? "GONE" : "UNKNOWN")
                      + "[" + visibility + "]";
    }

    public static String getName(final Context context, final int resID) {
        return getName(context.getResources(), resID);
    }

    public static String getName(final Resources res, final int resID) {
        return "" + Math.random();
    }

    @SuppressWarnings("SameParameterValue")
    public static int resolveResourceId(Context context, int attrResID, int defResID) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so the attribute is followed through references. If it holds an
        // inline value and not a resource reference, resourceId can be 0 even though resolution
        // succeeded.
        if (context.getTheme().resolveAttribute(attrResID, typedValue, true))
            return typedValue.resourceId;
        return defResID;
    }

    public static boolean isNull(final Object o) { return o == null; }

    public static boolean notNull(final Object o) { return o != null; }

    /**
     * Orders by the first comparator and asks the second only when the first reports a tie, as in
     * sorting by date and then by name.
     */
    @SuppressWarnings("SameParameterValue")
    public static class CombinedComparator<D> implements Comparator<D> {

        private final Comparator<D> comparator1;
        private final Comparator<D> comparator2;

        public CombinedComparator(final Comparator<D> comparator1, final Comparator<D> comparator2) {
            this.comparator1 = comparator1;
            this.comparator2 = comparator2;
        }

        @Override
        public int compare(final D item1, final D item2) {

            int comparison = this.comparator1.compare(item1, item2);
            if (0 != comparison)
                return comparison;

            return this.comparator2.compare(item1, item2);

        }

    }

    /**
     * Compares the two values directly and never by subtracting them, since the difference of two
     * longs can overflow and, cast to int, lose its sign.
     */
    public static int compareLongs(final long thisVal, final long anotherVal) {
        return (thisVal<anotherVal ? -1 : (thisVal==anotherVal ? 0 : 1));
    }

    public static Locale getApplicationLocale(final Context context) {
        // Builds a language-only Locale from the app's string resource, so it follows the app's
        // translations and not the device region.
        return new Locale(context.getString(R.string.language_iso_code));
    }

    public static Date getGmtTime(final String date) throws Exception {
        // Parses with the shared GMT timestamp formatter; input not in the yyyy-MM-dd HH:mm:ss
        // pattern throws ParseException.
        return DF_GMT_TIMESTAMP.parse(date);
    }

    /**
     * Blank input, the literal text "null", or any parse failure all give defaultDate, which may
     * itself be null.
     */
    public static Date getGmtTime(final String date, final Date defaultDate) {

        Date gmtTime = defaultDate;

        try {
            if (!StringUtils.isBlank(date) && !StringUtils.equals("null", date)) {
                gmtTime = getGmtTime(date);
            }
        } catch (Exception ignore) { }

        return gmtTime;

    }

    public static String toGmtTime(final Date date) {
        // Formats in GMT, so it is the counterpart of getGmtTime for round trips.
        return DF_GMT_TIMESTAMP.format(date);
    }

    public static Date getGmtDate(final String date) throws Exception {
        // Parses a date-only string at midnight GMT; the result can fall on the previous day in
        // local time.
        return DF_GMT_DATE.parse(date);
    }

    public static String toGmtDate(final Date date) {
        return DF_GMT_DATE.format(date);
    }


    /** MetaFS path of the image saved for this URL, named as the favicon savers name it. */
    public static String getMetaFsImageFullPath(final String url) {
        // The path is a slash followed by whatever HashUtils.SHA256 returns for the URL, formatted
        // with Locale.US.
        return String.format(Locale.US, "/%s", HashUtils.SHA256(url));
    }
}
