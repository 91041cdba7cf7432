package com.torbelix.android.metafs.bitmap

import com.torbelix.android.utils.Logger

/** Logs this message as an error of the Glide loaders. */
internal fun (() -> Any?).e() = Logger.GLIDE.e(this)
