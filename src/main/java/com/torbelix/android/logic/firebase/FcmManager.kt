/*
 * Controls Firebase Cloud Messaging through one process-wide manager held in the companion object.
 * Call init first: while instance is null, isEnabled returns false and enable only writes the
 * preference. The enabled flag comes from the stored FCM preference, or from whether the terms
 * were accepted if none is stored. Each change goes to enableFirebaseInternal, which subscribes to
 * the "android" topic or stops MessagingService on the sync thread. registerFCMToken stores a
 * token in preferences and sends it to the server, and FCMToken reads the stored value back.
 */
package com.torbelix.android.logic.firebase

import android.content.Context
import android.content.Intent
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import androidx.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import com.torbelix.android.client.model.Session
import com.torbelix.android.jobs.AuthOpRequest
import com.torbelix.android.messaging.MessagingService
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.repo.props.repository.retrievePrefPropsRepository
import com.torbelix.android.utils.AppExecutor
import com.torbelix.android.client.AuthOp
import com.torbelix.android.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FcmManager private constructor (context: Context) {

    companion object {

        /**
         * Each init call replaces this with a new manager. Nothing here ever sets it back to null.
         */
        internal var instance: FcmManager? = null


        @Synchronized fun init(context: Context) {
            instance = FcmManager(context)
            Logger.ANALYTICS.v { "initialized %s".format(FirebaseMessaging.getInstance()) }
        }


        @WorkerThread @Synchronized fun setup() {
        }


        @AnyThread fun isEnabled(): Boolean =
                if(instance == null) false else instance!!.enabled


        @AnyThread fun enable(context: Context, enable: Boolean) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putBoolean("Tenta.Key.FCM.Enabled", enable)
                    .apply()

            Logger.ANALYTICS.v { "FCM enabled: $enable" }

            if(null != instance) {
                instance!!.enabled = enable
                FirebaseMessaging.getInstance().isAutoInitEnabled = enable
                // re-read the stored flag and apply it
                with(PreferenceManager.getDefaultSharedPreferences(context)) {
                    // apply() updates the in-memory preferences at once, so this normally reads
                    // back the value of enable just written. The terms-accepted value is only a
                    // fallback.
                    instance!!.enabled =
                            getBoolean("Tenta.Key.FCM.Enabled",
                                    getBoolean("Key.Splash.Init.TermsAccepted", false))
                }
                instance!!.enableFirebaseInternal(context, instance!!.enabled)

                // Only when enabling, and only to log the token. Nothing is registered here.
                if(enable) FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    when (task.isSuccessful) {
                        true -> Logger.ANALYTICS.v(TokenLoadedMessage(task))
                        false -> {
                            task.exception?.let { Logger.ANALYTICS.e(EnableErrorSupplier(it)) }
                            Logger.ANALYTICS.v(TokenLoadFailedMessage(task))
                        }
                    }
                }
            }

            Logger.ANALYTICS.v{"${if(enable) "enabling" else " disabling"} -- ${FirebaseMessaging.getInstance()}"}
        }


        @AnyThread fun registerFCMToken(session: Session?, token: String?) {
            when {
                // A missing session or a disabled manager skips registration, even when a token is
                // supplied.
                !isEnabled() || null == session -> Logger.ANALYTICS.v{"skipping FCM token registration, not enabled!"}
                null != token && !token.isBlank() -> instance!!.registerFCMToken(token)
                else -> {
                    // No usable token was given, so this asks Firebase for one. The callback reads
                    // instance again instead of relying on the earlier isEnabled check.
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        val manager = instance
                        if (task.isSuccessful && null != manager) manager.registerFCMToken(task.result)
                        else Logger.ANALYTICS.v(TokenRetrievalFailedMessage())
                    }
                }
            }
        }


        @JvmStatic val FCMToken: String
            /**
             * Gives "N/A" both when nothing is stored and when the repository returns null.
             */
            @AnyThread get() =
                retrievePrefPropsRepository().getString("Tenta.Key.FCM.Token", "N/A") ?: "N/A"

    }//-----------------------------------------------------------------------------------------------------------
    // END companion




    private var enabled: Boolean = false
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private val prefRepository: PrefPropsRepository

    init {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        // The stored FCM flag wins. Without one, messaging follows whether the terms were
        // accepted.
        this.enabled = pref.getBoolean("Tenta.Key.FCM.Enabled",
                pref.getBoolean("Key.Splash.Init.TermsAccepted", false))
       enableFirebaseInternal(context, this.enabled)
       prefRepository = retrievePrefPropsRepository(context)
    }


    private fun registerFCMToken(token: String) {
        Logger.ANALYTICS.v { "registering FCM token: $token" }
        // Saving runs on an IO coroutine while the request goes out on the main thread, so the two
        // happen in no set order.
        scope.launch{ prefRepository.set("Tenta.Key.FCM.Token", token) }
        AppExecutor.launchOnMainThread{
            // The token goes out as an FCM_TOKEM auth operation, and its first response is logged.
            AuthOpRequest.of(AuthOp.FCM_TOKEM, 0L).load(token)
                    .onFirst { it: AuthOpRequest.AuthResponse -> Logger.ANALYTICS.v{"FCM token sent out, response: $it"} }
        }
    }


    fun enableFirebaseInternal(context: Context, enable: Boolean) {
        AppExecutor.launchOnSyncThread{
            // Exceptions from subscribing or stopping the service are logged, not rethrown.
            try {
                if (enable) MessagingService.subscribe("android")
                else context.stopService(Intent(context, MessagingService::class.java))
                Logger.ANALYTICS.v {
                    "firebase FCM ${if (enable) "enabled" else " disabled"} -- ${FirebaseMessaging.getInstance()}"
                }
            } catch (e: Exception) {
                Logger.ANALYTICS.e { e }
            }
        }
    }
}
