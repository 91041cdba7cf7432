/*
 * Keeps a list of callbacks and, once init has registered a receiver for locale-change broadcasts,
 * calls each of them when the system locale changes. Callbacks can be added before or after init.
 */
package com.torbelix.android.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import kotlin.jvm.JvmStatic

object LocaleCenter {
    private val callbacks = arrayListOf<Callback>()

    @JvmStatic
    fun init(context: Context) {
        // Initialize LocaleCenter
        val localeReceiver = LocaleReceiver()
        context.registerReceiver(localeReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }

    @JvmStatic
    fun onChange(callback: Callback) {
        // Equal callbacks are added once, so none is called twice for a single change.
        if (!callbacks.contains(callback))
            callbacks.add(callback)
    }

    interface Callback {
        fun onLocaleChanged()
    }

    // Notifies the registered callbacks when the system locale changes
    class LocaleReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.d { "locale changed? intent: $intent" }
            try {
                // One try covers the whole loop, so if a callback throws, the error is logged and
                // the callbacks after it are skipped for that change.
                callbacks.forEach { it.onLocaleChanged() }
            } catch (e: Throwable) {
                Logger.e { e }
            }
        }
    }
}
