/*
 * Routes widget broadcasts. Actions recognised as a WidgetAction go to their handler in
 * actionHandler, with onboarding first when the widget manager asks for it. Anything else falls
 * through to AppWidgetProvider's normal dispatch.
 */
package com.torbelix.android.widgets

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.torbelix.android.utils.Logger
import com.torbelix.android.widgets.utils.retrieveAppWidgetManager

abstract class WidgetProvider : AppWidgetProvider() {

    abstract val layoutId: Int

    abstract val actionHandler : Map<WidgetAction, WidgetBroadcastHandler>

    override fun onReceive(context: Context?, intent: Intent?) {
        val widgetAction = WidgetAction.getWidgetAction(intent?.action)

        // A recognised action with no entry in actionHandler is silently dropped, and super is not
        // called for it.
        if (context != null && widgetAction != null) {

            if (retrieveAppWidgetManager(context).shouldShowOnBoarding()) {
                Logger.APPWIDGET.d { "Sending the user to onboarding & handling broadcast with action $widgetAction" }
                // The intent's extras are not passed on this path.
                actionHandler[widgetAction]?.handleWithOnboardingFirst(context)
            } else {
                Logger.APPWIDGET.d { "Handling broadcast with action $widgetAction" }
                actionHandler[widgetAction]?.handle(context, intent?.extras)
            }
        } else {
            super.onReceive(context, intent)
        }
    }
}
