/*
 * Base for driving one widget instance. updateAppWidget inflates the provider's layout into
 * RemoteViews, lets the subclass fill it through updateRemoteViews, then pushes it to the manager.
 * setupIntent builds broadcast PendingIntents for this widget id.
 */
package com.torbelix.android.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import com.torbelix.android.utils.Logger

abstract class WidgetConfigurator(
    val context: Context,
    val info: WidgetProvider,
    val appWidgetManager: AppWidgetManager?,
    val appWidgetId: Int
) {

    /**
     * A Class target redirects the intent to that component. A WidgetAction keeps the provider as
     * receiver and sets the action that WidgetProvider.onReceive maps back to a handler. Any other
     * target leaves a plain intent to the provider.
     */
    fun setupIntent(target: Any): PendingIntent? {
        val intent = Intent(context, info::class.java)
        when (target) {
            is Class<*> -> {
                intent.setClass(context, target)
            }
            is WidgetAction -> {
                intent.action = target.action
            }
        }

        //Because we don't want broadcasts to merge with previous broadcasts, we add a field to the
        //intent to make sure Android doesn't think these intents are the same
        val deeplinkUri = "${WidgetDeepLinkProvider.getScheme()}/appwidget/$appWidgetId"
        // With widget id 7 the data becomes scheme/appwidget/7, so instances stay distinct even
        // though the request code is always 0.
        intent.data = Uri.parse(deeplinkUri)

        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }

        return PendingIntent.getBroadcast(context, 0, intent, flags)
    }

    /**
     * With a null appWidgetManager the views are built but never pushed, yet the update is still
     * logged.
     */
    internal fun updateAppWidget() {
        val views = RemoteViews(context.packageName, info.layoutId)
        updateRemoteViews(views)
        appWidgetManager?.updateAppWidget(appWidgetId, views)
        Logger.APPWIDGET.d { "Updated widget [$appWidgetId]}" }
    }

    abstract fun updateRemoteViews(views: RemoteViews)

}
