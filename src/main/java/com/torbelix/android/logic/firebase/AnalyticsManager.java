/*
 * Sends app events to Firebase Analytics through a singleton whose enabled flag follows the stored
 * consent and terms preferences. init creates the instance, and its refresh reads those
 * preferences and then sets or clears the installation-id user property on the sync thread. record
 * logs an event at once while tracking is enabled, and otherwise queues it in a shared static list
 * while the manager is uninitialized or terms are unaccepted; enable(true) stores consent and then
 * replays that queue. Each ATEvent fills its bundle when it is built, with a timestamp, an HMAC
 * signature keyed by the signing-certificate fingerprint, the aggregator value and locale data,
 * all read from the instance.
 */
package com.torbelix.android.logic.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.torbelix.android.logic.exceptions.TodoException;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.HashUtils;
import com.torbelix.android.utils.TentaUtils;

import gotentacrypto.Gotentacrypto;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

// Global Firebase Analytics wrapper, gated by the user's CEP consent.
public final class AnalyticsManager {
    /**
     * Preference key for the CEP consent flag; enable writes it and refresh reads it.
     */
    private static final String KEY_CEP_TRACKING = "Tenta.Key.CEP.Enabled";

    private static final boolean HALT_ON_ALPHA = false;

    /**
     * In-memory copy of the terms-accepted preference; record uses it to decide whether a disabled
     * manager still queues events.
     */
    private boolean termsAccepted = false;
    private boolean enabled = false;
    /**
     * Computed once per instance from the installation id through the Gotentacrypto hashing calls,
     * and sent under "aggregator" with each event built after init.
     */
    private final long aggregator = Gotentacrypto.calculateMurmurHash(
            Gotentacrypto.calculateHash(Globals.getInstallationId().getBytes(), 512));
    /**
     * Colon-separated uppercase hex SHA-1 of the first signing certificate; it goes into the HMAC
     * key for every signed event.
     */
    private final String fingerprint;
    private final FirebaseAnalytics fbAnalytics;

    // Events recorded while terms are not yet accepted, kept here until tracking gets enabled.
    private static final ArrayList<ATEvent> cachedEvents = new ArrayList<>();
    /**
     * Set only by init; while it is null, isEnabled is false, record queues every event, and new
     * events get no signature fields.
     */
    private static AnalyticsManager instance = null;

    /**
     * Consent is read after the Firebase instance is created. The user id is set whether or not
     * tracking is enabled.
     */
    private AnalyticsManager(final Context activity) {
        byte[] origin = getCertHash(activity);
        fingerprint = formatHash(origin);
        String fbID = Globals.getTrackingInstallationId();
        fbAnalytics = FirebaseAnalytics.getInstance(activity);
        fbAnalytics.setUserId(fbID);
        refresh(activity);
    }

    // Might be used after consent to CEP is changed.
    private void refresh(@NonNull final Context activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // termsAccepted falls back to the current enabled value and enabled falls back to
        // termsAccepted, so with TermsAccepted=true and no CEP key stored, enabled becomes true;
        // collection itself is switched only in enable.
        termsAccepted = preferences.getBoolean("Key.Splash.Init.TermsAccepted", enabled);
        enabled = preferences.getBoolean(KEY_CEP_TRACKING, termsAccepted);
        enableFirebaseInternal(activity, enabled);
    }

    public void enableFirebaseInternal(@NonNull final Context activity, final boolean state) {
        // Runs asynchronously on the sync thread, so the user property changes after the caller
        // has returned.
        AppExecutor.syncThread().execute(() -> {
            try {
                if (state) {
                    // The installation id is itself fetched asynchronously and is set only if the
                    // task succeeds; with state false the property is cleared by passing null.
                    FirebaseInstallations.getInstance().getId().addOnCompleteListener(task ->
                    {
                        if (task.isSuccessful()) {
                            String id = task.getResult();
                            fbAnalytics.setUserProperty("fb_installation_id", id);
                        }
                    });
                } else {
                    fbAnalytics.setUserProperty("fb_installation_id", null);
                }
            } catch (Exception e) {
            }
        });

    }

    /**
     * Synchronized and idempotent: later calls keep the first instance and do not re-read
     * preferences.
     */
    public static synchronized void init(@NonNull final Context activity) {
        if (instance == null) {
            instance = new AnalyticsManager(activity);
        }
    }

    // --- Facade
    public static String state() {
        // Example: an initialized, enabled instance in the main process gives "state: enabled ---
        // main process, cep consent;", and no instance in another process gives "state: NI ---
        // !NOT main process, cep consent;".
        return String.format("state: %s --- %smain process, cep consent;",
                (instance == null) ? "NI" : (instance.enabled() ? "enabled" : "disabled"),
                TentaUtils.isMainProcess(AppVM.getApp()) ? "" : "!NOT ");
    }

    private boolean enabled() {
        return enabled;
    }

    public static boolean isEnabled() {
        return (instance != null) && instance.enabled();
    }

    public static void acceptTerms(@NonNull final Context activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // apply writes to disk later but updates the in-memory preferences at once, so a refresh
        // that follows reads true.
        preferences.edit().putBoolean("Key.Splash.Init.TermsAccepted", true).apply();
    }

    public static void enable(@NonNull final Context activity, final boolean state) {
        if (state) {
            // Mark terms as accepted, if analytics enabled!
            acceptTerms(activity);
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        preferences.edit().putBoolean(KEY_CEP_TRACKING, state).apply();
        if (instance != null) {
            // enabled is set before refresh because refresh uses it as the default for
            // termsAccepted; refresh then re-reads both flags from the preferences just applied.
            instance.enabled = state;
            instance.fbAnalytics.setAnalyticsCollectionEnabled(state);
            instance.refresh(activity);
        }
        // Replay needs a live instance; without one, queued events wait until enable(true) is
        // called after init.
        if (state && instance != null) {
            trackCachedEvents(activity);
        }
    }

    public static void record(@NonNull final ATEvent event) {
        try {
            // There are three outcomes: the event is logged when enabled, queued when
            // uninitialized or terms are unaccepted, and dropped when terms are accepted but
            // tracking is off.
            if (isEnabled()) {
                instance.fbAnalytics.logEvent(event.name, event.bundle);
            } else if (instance == null || !instance.termsAccepted) {
                // The lock is needed because cachedEvents is static and shared with
                // trackCachedEvents.
                synchronized (cachedEvents) {
                    cachedEvents.add(event);
                }
            }
        } catch (Throwable e) {
        }
    }

    // Record events cached before terms were accepted. Make sure to do
    //      it only after user has agreed to CEP!
    private static void trackCachedEvents(@NonNull final Context activity) {
        synchronized (cachedEvents) {
            // The lock is held for the whole drain, and events are removed from the front, so they
            // replay in the order they were recorded.
            while (!cachedEvents.isEmpty()) {
                ATEvent event = cachedEvents.remove(0);
                try {
                    record(event);
                } catch (Exception e) {
                    // The message uses toString, the event name, and the loop goes on with the
                    // next event.
                    FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(
                            String.format("Error recording cached event %s", event), e));
                }
            }
        }
    }

    private byte[] getCertHash(@NonNull final Context activity) {
        try {
            // Only signatures[0] is hashed; any exception, including a missing signature array,
            // makes the method return null, which formatHash turns into an empty fingerprint.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);
            return MessageDigest.getInstance("SHA1").digest(c.getEncoded());
        } catch (Exception e) {
            return null;
        }
    }

    private String formatHash(final byte[] hash) {
        if (hash == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hash.length; i++) {
            // A negative byte sign-extends, e.g. (byte)0xAB gives "ffffffab" and is cut to its
            // last two characters, while 0x05 gives "5" and is padded, so {0x05, 0xAB} becomes
            // "05:AB".
            String hex = Integer.toHexString((int) hash[i]);
            int len = hex.length();
            if (len == 1) {
                hex = "0" + hex;
            }
            if (len > 2) {
                hex = hex.substring(len - 2, len);
            }
            sb.append(hex.toUpperCase());
            if (i < hash.length - 1) {
                sb.append(':');
            }
        }
        return sb.toString();
    }


    // ---------------------------------------------------------------------------------------------
    // Event base - holds name and parameters for each entry.
    public static abstract class ATEvent {
        protected final String name;
        protected final Bundle bundle;

        /**
         * Every subclass constructor runs this, so the bundle is filled before any add call, and
         * keys added later with the same name replace these values.
         */
        protected ATEvent(@NonNull final String eventName) {
            final int MAX_EVENT_NAME = 40;
            this.name = eventName;

            // StringUtils.length treats null as 0; because throwOne returns without throwing, a
            // name longer than 40 characters is still stored and sent unchanged.
            if (StringUtils.length(eventName) > MAX_EVENT_NAME) {
                TodoException.throwOne(String.format("tracked event name cannot be more than %s, currently it's %s for '%s'",
                        MAX_EVENT_NAME, StringUtils.length(eventName), eventName));
            }

            bundle = new Bundle();
            // A single timestamp is used both for the "t" value and inside the signature, so both
            // refer to the same instant.
            long timestamp = new Date().getTime();

            // Signature and system parameters need an initialized manager.
            if (AnalyticsManager.instance == null) {
                // Events built before init keep an empty bundle, so queued events replayed later
                // carry no signature or system fields.
                return;
            }

            // Add signature to be able to validate the authenticity of the entry.
            String sig = HashUtils.HmacSHA256(
                    AnalyticsManager.instance.fingerprint + timestamp,
                    eventName + timestamp);
            // The signature covers the event name and timestamp, keyed with the fingerprint plus
            // the same timestamp.
            bundle.putString("et", eventName);
            bundle.putLong("t", timestamp);
            bundle.putString("s", sig);
            bundle.putLong("aggregator", AnalyticsManager.instance.aggregator);

            // Add additional system parameters, which may be helpful for advanced analysis.
            Locale locale = Locale.getDefault();
            // Locale.toString gives forms such as "en_US".
            bundle.putString("lang", locale.toString());
            TimeZone timeZone = TimeZone.getDefault();
            // example: "Europe/Prague";
            bundle.putString("ut", timeZone.getID());
        }

        @NonNull
        @Override
        public String toString() {
            // Used by trackCachedEvents when it builds its error message.
            return name;
        }
    }
}
