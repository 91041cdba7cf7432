package com.torbelix.android.vault

import com.torbelix.android.utils.Logger

/* Logging of the vault managers: `{ "message" }.info` logs the message at that level. */
internal val (() -> Any?).debug: Unit get() = Logger.VAULT.d(this)
internal val (() -> Any?).info: Unit get() = Logger.VAULT.i(this)
internal val (() -> Any?).nerr: Unit get() = Logger.VAULT.e(this)
