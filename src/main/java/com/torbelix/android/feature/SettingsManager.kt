/*
 * Groups three anonymous feature flags for settings screens. All three are marked paid, and only
 * notifications is unavailable. Each flag is a separate object, so it is compared by identity.
 */
package com.torbelix.android.feature

/**
 * Defines feature flags for the Settings UI.
 */
object SettingsManager {
    val reset: BrowserFeature = object : BrowserFeature {
        override val available: Boolean = true
        override val paidFeature: Boolean = true
    }

    val icons: BrowserFeature = object : BrowserFeature {
        override val available: Boolean = true
        override val paidFeature: Boolean = true
    }

    val notifications: BrowserFeature = object : BrowserFeature {
        override val available: Boolean = false
        override val paidFeature: Boolean = true
    }
}
