/*
 * Wraps Firebase Analytics and, when an API key is configured, AppsFlyer behind one consent-gated
 * event recorder. Construction computes two shared values, the selector-derived aggregator and the
 * signing-certificate fingerprint, then initialises AppsFlyer and reads consent state from default
 * shared preferences. Every record and impression overload builds an event through the factory and
 * funnels into recordEvent. That method sends the event when enabled, and queues it in a
 * companion-level list while the terms are unaccepted. enable persists the choice, refreshes both
 * SDKs, and drains that queue once both consent flags are true.
 */
package com.torbelix.android.analytics

import android.content.Context
import android.content.pm.PackageManager
import androidx.preference.PreferenceManager
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.avast.android.core.app.AppSetup
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.torbelix.android.utils.AppExecutor
import com.torbelix.android.utils.CryptoUtils
import com.torbelix.android.utils.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale
import javax.inject.Inject

class AnalyticsManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    appSetup: AppSetup,
    @AnalyticsSelector selector: String,
    @AnalyticsUserId userId: String,
    private val trackConfigs: RemoteConfigTracker
) : AnalyticsManager {

    override val available: Boolean = true

    override val haltTracking: Boolean get() = false

    override val paidFeature: Boolean get() = false

    override val isEnabled get() = enabled

    /**
     * Lazy, and null when the AppsFlyer key is blank, so every AppsFlyer call below is skipped
     * through the safe call. It is first touched in init, before refreshSetup needs it.
     */
    private val afAnalytics by lazy {
        if (!appSetup.appsFlyerApiKey.isBlank())
            AppsFlyerLib.getInstance()
        else null
    }

    private val eventFactory: TEventFactory<TEventImpl> = TEventFactoryImpl()
    /**
     * Both flags are refreshed from shared preferences by refreshSetup and start false until then.
     */
    private var termsAccepted = false
    private var enabled = false

    init {

        // Stored in the companion, so each new instance overwrites the value seen by all other
        // readers.
        aggregator = selector.toByteArray().let { CryptoUtils.calculateHash(it, 512L) }.let {
            CryptoUtils.calculateMurmurHash(it)
        }

        // SHA-1 digest of the app's signing certificate
        val bytes: ByteArray? = try {
            val info =
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            // Only the first signer's certificate is digested.
            val signature = info.signatures[0]
            val cf: CertificateFactory = CertificateFactory.getInstance("X509")
            val certificate: X509Certificate = cf.generateCertificate(signature.toByteArray().inputStream()).let {
                it as X509Certificate
            }
            val md: MessageDigest = MessageDigest.getInstance("SHA1")
            md.digest(certificate.encoded)
        } catch (e: Exception) {
            Logger.ANALYTICS.et { e }
            null
        }
        // colon-separated upper-case hex, e.g. "AB:01:..."
        fingerprint = bytes?.let { bts ->
            buildString {
                bts.indices.forEach { idx ->
                    var str = Integer.toHexString(bts[idx].toInt())
                    val len = str.length
                    if (len == 1) str = "0$str"
                    if (len > 2) str = str.substring(len - 2, len)
                    str = str.uppercase(Locale.US)
                    append(str)
                    if (idx < bts.size - 1) append(':')
                }
            }
        }.orEmpty()

        // AppsFlyer must be initialised here, before refreshSetup calls start or stop on it.
        afAnalytics?.run {
            setDebugLog(false)
            init(appSetup.appsFlyerApiKey, null, context)
            setCollectIMEI(false)
            setCollectAndroidID(false)
            setAppId(userId)
        }
        refreshSetup(context)
        Logger.ANALYTICS.v { "cert fingerprint: $fingerprint" }
        Firebase.analytics.setUserId(userId)
    }

    /**
     * Like the other overloads, this only builds an event via the factory and casts it to
     * TEventImpl for recordEvent.
     */
    override fun record(name: String, params: Map<String, Any>?) {
        recordEvent(eventFactory.create(name) as TEventImpl)
    }

    override fun recordImpression(screen: TrackedScreen, params: Map<String, Any>?) {
        recordImpression(screen.groupName, screen.id)
    }

    override fun recordInteraction(
        screen: TrackedScreen,
        action: String,
        element: String?,
        params: Map<String, Any>?
    ) {
        recordInteraction(screen.groupName, screen.id, action, element)
    }

    override fun record(action: IT, suffix: String?, params: Map<String, Any>?) {
        recordEvent(eventFactory.create(action, suffix) as TEventImpl)
    }

    override fun recordImpression(screenGroup: String, screenId: Int, params: Map<String, Any>?) {
        recordEvent(eventFactory.impression(screenGroup, screenId) as TEventImpl)
    }

    override fun recordInteraction(
        screenGroup: String,
        screenId: Int,
        action: String,
        element: String?,
        params: Map<String, Any>?
    ) {
        eventFactory.interaction(
            screenGroup,
            screenId,
            action,
            element
        ).let { recordEvent(it as TEventImpl) }
    }

    /**
     * Outcomes: enabled sends to Firebase and to AppsFlyer if present; disabled with terms
     * unaccepted queues the event; disabled with terms accepted drops it with an error log.
     * runCatching keeps any SDK exception from reaching callers.
     */
    private fun recordEvent(event: TEventImpl) {
        if(haltTracking) {
            Logger.ANALYTICS.v { "won't record since we're on ALPHA version!" }
            return
        }
        runCatching {
            if (isEnabled) {
                Logger.ANALYTICS.v { "recording event $event" }
                Firebase.analytics.logEvent(event.name, event.bundle)

                // Delivery is asynchronous, and the listener only logs the result; nothing is
                // retried or re-queued.
                afAnalytics?.logEvent(
                    context, event.name, event.toAppsFlyerEvent(),
                    object : AppsFlyerRequestListener {

                        override fun onSuccess() {
                            Logger.ANALYTICS.v { "event $event recorded" }
                        }

                        override fun onError(errorCode: Int, errorDesc: String) {
                            Logger.ANALYTICS.v { "error recording event $event; code: $errorCode, message: $errorDesc" }
                        }
                    })
            } else {
                // events are kept until the terms are accepted
                if (!termsAccepted)
                    // The queue is shared by all instances and drained under the same lock in
                    // enable.
                    synchronized(cachedEvents) {
                        Logger.ANALYTICS.i { "won't record $event, caching and waiting for terms to be accepted" }
                        cachedEvents.add(event)
                    }
                else
                    Logger.ANALYTICS.e { "won't record, instance not initialized or consent not granted! $this" }
            }
        }.onFailure { Logger.ANALYTICS.et { it } }

    }

    private fun refreshSetup(ctx: Context) {
        if(haltTracking) {
            Logger.ANALYTICS.i { "not refreshing analytics setup since we're on ALPHA version!" }
            return
        }
        // Each read uses the other flag as its default. On a fresh install both stay false; if
        // only the terms key is true, the missing CEP key makes enabled true as well.
        PreferenceManager.getDefaultSharedPreferences(ctx).run {
            termsAccepted = getBoolean("Key.Splash.Init.TermsAccepted", enabled)
            enabled = getBoolean("Tenta.Key.CEP.Enabled", termsAccepted)
            // Copied into a local so the background task acts on the value at scheduling time,
            // even if enabled changes before it runs.
            val firebaseEnabled = enabled
            AppExecutor.launchOnSyncThread {
                try {
                    if (firebaseEnabled) {
                        FirebaseInstallations.getInstance().id
                            .addOnCompleteListener(InstallationIdListener())
                    } else {
                        // A null value clears this user property when collection is off.
                        Firebase.analytics.setUserProperty("fb_installation_id", null)
                    }
                    Logger.ANALYTICS.i {
                        "firebase ${if (firebaseEnabled) "enabled" else " disabled"} -- $Firebase.analytics"
                    }
                } catch (e: Exception) {
                    Logger.ANALYTICS.et { e }
                }

            }
        }
        // AppsFlyer is started or stopped here to match the refreshed flag.
        afAnalytics?.run {
            if (enabled) {
                start(ctx)
            } else {
                stop(true, ctx)
            }
        }
    }

    override fun enable(enabled: Boolean) {
        if(haltTracking) {
            Logger.ANALYTICS.e { "not ${if(enabled) "enabling" else "disabling"} analytics since we're on ALPHA version!" }
            return
        }
        // The value is persisted before refreshSetup runs, so that method reads back the same
        // value just stored.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("Tenta.Key.CEP.Enabled", enabled).apply()
        Logger.ANALYTICS.e { "CEP enabled: $enabled" }
        this.enabled = enabled
        Firebase.analytics.setAnalyticsCollectionEnabled(enabled)
        Firebase.performance.isPerformanceCollectionEnabled = enabled
        refreshSetup(context)
        // Queued events are flushed only when consent and terms are both granted; trackConfigs is
        // invoked first.
        if (enabled && termsAccepted) {
            trackConfigs.invoke(context)
            synchronized(cachedEvents) {
                // An empty queue leaves the synchronized block at once. Otherwise events are
                // removed and sent oldest first, one at a time.
                var event: TEvent? = cachedEvents.removeFirstOrNull() ?: return@synchronized
                while (event != null) {
                    try {
                        // Since enabled is true here, recordEvent sends the event rather than
                        // queueing it again. JVM monitors are reentrant, so its own lock on the
                        // queue does not deadlock.
                        recordEvent(event as TEventImpl)
                    } catch (ex: Exception) {
                        Logger.ANALYTICS.et { ex }
                        // Failures are reported to Crashlytics and the loop moves on, so one bad
                        // event does not block the rest of the queue.
                        FirebaseCrashlytics.getInstance().recordException(
                            IllegalArgumentException("Error recording cached event $event", ex)
                        )
                    }
                    event = cachedEvents.removeFirstOrNull()
                }
            }
        }
        Logger.ANALYTICS.i { "${if(enabled) "enabling" else " disabling"} -- ${state()}" }

    }

    override fun state() : String = "state: ${if (enabled) "enabled" else "disabled"};"

    companion object {

        /**
         * Held in the companion, so events queued by one instance survive until any instance
         * drains them.
         */
        private val cachedEvents: ArrayList<TEvent> = ArrayList()

        internal var fingerprint : String = ""

        internal var aggregator: Long = 0

    }

}
