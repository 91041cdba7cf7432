/*
 * Base provider for blog news widgets. Each update or options change rebuilds the widget's remote
 * views through BlogNewsWidgetConfigurator, and actionHandler maps the two widget actions to their
 * handlers. After each onUpdate, the background work in BlogNewsWorkManager is enqueued with the
 * ids of every widget of this provider class. onDisabled passes the current ids to killJob to stop
 * that work.
 */
package com.torbelix.android.widgets.blognews

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import com.torbelix.android.widgets.WidgetAction
import com.torbelix.android.widgets.WidgetProvider
import com.torbelix.android.widgets.blognews.handlers.OpenAvastBlogHandler
import com.torbelix.android.widgets.blognews.handlers.OpenBlogNewHandler

abstract class BlogNewsWidgetProvider: WidgetProvider() {

    /**
     * Handlers are looked up by the WidgetAction set on the intents built in
     * BlogNewsWidgetConfigurator.
     */
    override val actionHandler: Map<WidgetAction, OpenBlogNewHandler> = mapOf(
        WidgetAction.ACTION_OPEN_BLOGNEWS to OpenBlogNewHandler(),
        WidgetAction.ACTION_AVAST_BLOG to OpenAvastBlogHandler()
    )

    /**
     * Runs when the widget is resized or its options change. newOptions is not read, and the whole
     * widget is rebuilt.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        BlogNewsWidgetConfigurator(
            context,
            this,
            appWidgetManager,
            appWidgetId
        ).updateAppWidget()
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // javaClass is read from this instance, so the ComponentName names the concrete subclass
        // rather than this abstract class.
        AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, this@BlogNewsWidgetProvider::javaClass.get()))
                .let(::BlogNewsWorkManager)
                .killJob(context)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray) {
        appWidgetIds.forEach { appWidgetId ->

            BlogNewsWidgetConfigurator(
                context,
                this,
                appWidgetManager,
                appWidgetId
            ).updateAppWidget()
        }

        // Queries all ids again instead of using appWidgetIds, which may hold only the widgets
        // updated in this call.
        BlogNewsWorkManager(AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, this@BlogNewsWidgetProvider::javaClass.get()))).enqueueWork(context)
    }
}
