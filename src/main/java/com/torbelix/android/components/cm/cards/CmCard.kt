/*
 * Base for context cards. A subclass supplies a tracked screen, optional display data and button
 * IDs, which all default to null. The two button handlers report a "cta" or "ignored" interaction
 * to analytics for that screen.
 */
package com.torbelix.android.components.cm.cards

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.analytics.retrieveAnalyticsManager
import com.torbelix.android.components.cm.data.CmCardData
import com.torbelix.android.fragments.main.AMainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class CmCard {

    /**
     * Each card owns its own IO scope, which subclasses use to launch background work from their
     * button handlers.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    abstract val screen: TrackedScreen

    open fun getCardData(): CmCardData? = null

    open fun getPositiveButtonId(): String? = null
    open fun getNegativeButtonId(): String? = null

    open fun onPositive(fragment: AMainFragment?) {
        retrieveAnalyticsManager().recordInteraction(
            screen = screen,
            action = "cta",
            element = getPositiveButtonId()
        )
    }

    open fun onNegative() {
        retrieveAnalyticsManager().recordInteraction(
            screen = screen,
            action = "ignored",
            element = getNegativeButtonId()
        )
    }
}
