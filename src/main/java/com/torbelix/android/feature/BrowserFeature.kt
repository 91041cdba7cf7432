package com.torbelix.android.feature

/** A feature of the browser: whether this build offers it and whether it needs a paid plan. */
interface BrowserFeature {
    val available: Boolean
    val paidFeature: Boolean
}
