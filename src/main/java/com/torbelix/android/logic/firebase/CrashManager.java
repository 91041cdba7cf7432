/*
 * Controls Crashlytics collection from a consent preference and the APK's signing certificate.
 * init builds a new instance on each call; its refresh reads the preference, which defaults to the
 * terms-accepted flag, and passes the result to enableFirebaseInternal. That method runs on the
 * sync thread, sets the Crashlytics user id when collection is requested, and turns collection on
 * only when the request is true and some signing certificate's subject equals SIGNED. enable
 * stores a new choice and refreshes the live instance.
 */
package com.torbelix.android.logic.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.utils.AppExecutor;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

import org.apache.commons.lang3.StringUtils;

// Crashlytics collection, enabled only with user consent and on an APK signed with the release certificate.
public final class CrashManager {
    private static final String KEY_CRASH_TRACKING = "Tenta.Key.Crashalytics.Enabled";
    private static final String KEY_CRASH_USER = "Tenta.Key.Crashalytics.UserName";
    private static CrashManager instance = null;
    /**
     * Compared with equals against the subject of each signing certificate in isApkSigned.
     */
    private static final X500Principal SIGNED = new X500Principal("CN=Unknown, " +
                "OU=Secure Browser, O=Example Org, L=Example City, ST=Example State, C=US");


    private boolean enabled =  false;

    /**
     * Checks every signature and returns true at the first certificate whose subject matches; a
     * null or empty array, or any Throwable, gives false.
     */
    private boolean isApkSigned(@NonNull final Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES);
            Signature[] sigs = packageInfo.signatures;
            if (sigs != null && sigs.length > 0) {
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                for (int i = 0; i < sigs.length; i++) {
                    ByteArrayInputStream cert_stream = new ByteArrayInputStream(sigs[i].toByteArray());
                    final X509Certificate cert = (X509Certificate) certFactory.generateCertificate(cert_stream);
                    if (cert.getSubjectX500Principal().equals(SIGNED)) {
                        return true;
                    }
                }
            }

        } catch (Throwable e) {
        }
        return false;
    }
    private CrashManager(@NonNull final Context activity) {
        refresh(activity);
    }

    // Might be used after consent to CRASH is changed.
    private void refresh(@NonNull final Context activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Unlike AnalyticsManager, the terms flag is read with a fixed false default, so a missing
        // crash key follows the terms flag alone.
        boolean promptAccepted = preferences.getBoolean("Key.Splash.Init.TermsAccepted", false);
        enabled = preferences.getBoolean(KEY_CRASH_TRACKING, promptAccepted);
        enableFirebaseInternal(activity, enabled);
    }

    public void enableFirebaseInternal(@NonNull final Context activity, final boolean state) {
        AppExecutor.syncThread().execute(() -> {
            try {
                if (state) {
                    // The enabled field is read when the task runs, not when it is queued; if it
                    // is false, defaultString turns the null name into "N/A".
                    String userName = enabled ? Globals.getTrackingInstallationId() : null;
                    FirebaseCrashlytics.getInstance().setUserId( StringUtils.defaultString(userName, "N/A"));
                }
                boolean isSigned = isApkSigned(activity);
                // Collection needs both the requested state and a matching signature, so on a
                // build signed with another certificate it stays off.
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(state && isSigned);
            } catch (Exception e) {
            }
        });
    }

    public static synchronized void setup() {
        AppExecutor.syncThread().execute(() -> {
        });

    }

    public static synchronized void init(@NonNull final Context activity) {
        // Unlike AnalyticsManager.init, each call replaces the instance and re-reads the
        // preferences.
        instance = new CrashManager(activity);
    }

    // --- Facade

    public static boolean isEnabled() {
        return (instance != null) && instance.enabled;
    }

    public static void enable(@NonNull final Context activity, final boolean state) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        preferences.edit().putBoolean(KEY_CRASH_TRACKING, state).apply();
        if (instance != null) {
            // refresh then reads the value back from the preferences, which apply has already
            // updated in memory.
            instance.enabled = state;
            instance.refresh(activity);
        }
    }

    public static String getCrashlyticsUser(@NonNull final Context context) {
        // Returns the tracking id only while enabled; otherwise it returns null, including before
        // init.
        return isEnabled() ? Globals.getTrackingInstallationId() : null;
    }

    public static String setCrashlyticsUser(@NonNull final Context context, @NonNull final String userData) {
        return null;
    }

}
