package com.torbelix.android.analytics

import android.content.Context

/** Reports the remote config values in use to analytics. */
fun interface RemoteConfigTracker {
    operator fun invoke(context: Context)
}
