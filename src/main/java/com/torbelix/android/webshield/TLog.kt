package com.torbelix.android.webshield

import com.torbelix.android.utils.TAlf

/** Logs an error tagged with the caller's class name. */
internal fun Any.tLogE(message: () -> Any?) = TAlf(javaClass.simpleName).e(message)
