package com.torbelix.android.utils

// Short forms of the root Logger for code that logs without a category.

fun log(message: () -> Any?) = Logger.d(message)

fun logv(message: () -> Any?) = Logger.v(message)
fun logd(message: () -> Any?) = Logger.d(message)
fun logi(message: () -> Any?) = Logger.i(message)
fun logw(message: () -> Any?) = Logger.w(message)
fun loge(t: Throwable? = null, message: () -> Any?) = Logger.et(t, message)

fun logV(message: () -> Any?) = Logger.v(message)
fun logD(message: () -> Any?) = Logger.d(message)
fun logI(message: () -> Any?) = Logger.i(message)
fun logW(message: () -> Any?) = Logger.w(message)
fun logE(message: () -> Any?) = Logger.e(message)

/** Logs a notice: a step worth seeing at the default level. */
fun logN(message: () -> Any?) = Logger.i(message)
