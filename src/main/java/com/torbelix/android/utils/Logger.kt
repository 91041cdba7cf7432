package com.torbelix.android.utils

import android.util.Log

/**
 * A tagged logger: messages are lambdas, evaluated only when the level is on. A lambda that
 * returns a Throwable logs it with its stack trace.
 */
open class TAlf(val tag: String) {

    fun v(message: () -> Any?) = log(Log.VERBOSE, null, message)
    fun d(message: () -> Any?) = log(Log.DEBUG, null, message)
    fun i(message: () -> Any?) = log(Log.INFO, null, message)
    fun w(message: () -> Any?) = log(Log.WARN, null, message)
    fun e(message: () -> Any?) = log(Log.ERROR, null, message)
    fun e(message: () -> Any?, t: Throwable?) = log(Log.ERROR, t, message)

    /** Logs an error that should never happen. */
    fun x(message: () -> Any?) = log(Log.ASSERT, null, message)

    fun dt(t: Throwable? = null, message: () -> Any?) = log(Log.DEBUG, t, message)
    fun et(t: Throwable? = null, message: () -> Any?) = log(Log.ERROR, t, message)

    /** Logs the message with the current stack. */
    fun trace(message: () -> Any?) = log(Log.VERBOSE, Throwable("trace"), message)

    private fun log(priority: Int, t: Throwable?, message: () -> Any?) {
        if (priority < Logger.level) return
        val msg = message()
        val throwable = t ?: msg as? Throwable
        val text = if (msg is Throwable) msg.toString() else msg?.toString() ?: ""
        Log.println(priority, tag, if (throwable == null) text else "$text\n${Log.getStackTraceString(throwable)}")
    }
}

object Logger : TAlf("Tenta") {

    /** Lowest android.util.Log priority that is printed. */
    @JvmField
    var level: Int = if (BuildConfig.DEBUG) Log.VERBOSE else Log.INFO

    /** Set by tests: code paths that wait for the app skip the wait. */
    @JvmField
    var TEST: Boolean = false

    @JvmField val ACCOUNT = TAlf("Account")
    @JvmField val AMP = TAlf("Amp")
    @JvmField val ANALYTICS = TAlf("Analytics")
    @JvmField val APPWIDGET = TAlf("AppWidget")
    @JvmField val ASSET = TAlf("Asset")
    @JvmField val AT = TAlf("AntiTrack")
    @JvmField val AUTH = TAlf("Auth")
    @JvmField val BILLING = TAlf("Billing")
    @JvmField val BSYNC = TAlf("BrowserSync")
    @JvmField val DB = TAlf("Db")
    @JvmField val DWVPN = TAlf("DwVpn")
    @JvmField val ENCRYPT = TAlf("Encrypt")
    @JvmField val GLIDE = TAlf("Glide")
    @JvmField val MESSAGING = TAlf("Messaging")
    @JvmField val METAFS = TAlf("MetaFs")
    @JvmField val MIMIC = TAlf("Mimic")
    @JvmField val NAV = TAlf("Nav")
    @JvmField val PINCODE = TAlf("Pincode")
    @JvmField val PSTAT = TAlf("PrivacyStats")
    @JvmField val RESET = TAlf("Reset")
    @JvmField val REWARD = TAlf("Reward")
    @JvmField val UI = TAlf("UI")
    @JvmField val VAULT = TAlf("Vault")
    @JvmField val VAULT_EXO = TAlf("VaultExo")
    @JvmField val VAULT_IMAGE = TAlf("VaultImage")
    @JvmField val VPNCENTER = TAlf("VpnCenter")
    @JvmField val WORK = TAlf("Work")
}
