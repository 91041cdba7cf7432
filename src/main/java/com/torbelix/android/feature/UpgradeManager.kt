package com.torbelix.android.feature

/**
 * The upgrade to Pro (upsell screens and buttons) is offered in this build. Whether the user is Pro
 * is read from the client's licence state by each caller; this flag unlocks nothing.
 */
object UpgradeManager : BrowserFeature {

    override val available = true

    override val paidFeature = false
}
