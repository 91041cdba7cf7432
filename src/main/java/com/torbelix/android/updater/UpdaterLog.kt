package com.torbelix.android.updater

import com.torbelix.android.utils.Logger
import com.torbelix.android.utils.TAlf

/** Logging of the asset updater: tagged lambdas, evaluated only when the level is on. */
internal object Log {
    fun d(tag: String, message: () -> Any?) = TAlf(tag).d(message)
    fun i(tag: String, message: () -> Any?) = TAlf(tag).i(message)
    fun e(tag: String, message: () -> Any?) = TAlf(tag).e(message)
}

internal fun fetchLog(message: () -> Any?) = Logger.ASSET.d(message)

internal fun (() -> Any?).i() = Logger.WORK.i(this)
