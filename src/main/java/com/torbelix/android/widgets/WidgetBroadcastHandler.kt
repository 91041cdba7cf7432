/*
 * Base class for widget broadcast handlers: each subclass supplies handle, and track records its
 * interactions against the screen passed to the constructor.
 */
package com.torbelix.android.widgets

import android.content.Context
import android.os.Bundle

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.analytics.retrieveAnalyticsManager
import com.torbelix.android.utils.Logger

abstract class WidgetBroadcastHandler(val screen: TrackedScreen) {

    abstract fun handle(context: Context, intent: Bundle?)

    /* by default the action is handled right away, without extras */
    open fun handleWithOnboardingFirst(context: Context) {
        handle(context, null)
    }

    fun track(context: Context, event: String, element: String? = null) {
        Logger.APPWIDGET.v { "tracking $screen :: $event / $element" }
        // Logs first, then records through the analytics manager obtained from the application
        // context, tagging every event with this handler's screen; element may be null.
        retrieveAnalyticsManager(context.applicationContext).recordInteraction(
            screen,
            event,
            element
        )
    }
}
