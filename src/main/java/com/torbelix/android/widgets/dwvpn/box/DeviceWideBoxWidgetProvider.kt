package com.torbelix.android.widgets.dwvpn.box

import android.appwidget.AppWidgetManager
import android.content.Context

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.utils.Logger
import com.torbelix.android.widgets.WidgetAction
import com.torbelix.android.widgets.WidgetBroadcastHandler
import com.torbelix.android.widgets.WidgetProvider
import com.torbelix.android.widgets.dwvpn.handler.DeviceWideSettingsHandler
import com.torbelix.android.widgets.dwvpn.handler.DeviceWideStateHandler
import com.torbelix.android.widgets.utils.retrieveAppWidgetManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Widget Provider for a DeviceWide Vpn Widget on the homescreen.
 */
abstract class DeviceWideBoxWidgetProvider : WidgetProvider() {

    /**
     * One job for all widget ids of this provider; cancelling it stops every collector started by
     * onUpdate.
     */
    private val dwWidgetJob = Job()
    /**
     * Main dispatcher, so the configurators update RemoteViews on the main thread.
     */
    private val dwCoroutineScope = CoroutineScope(Dispatchers.Main + dwWidgetJob)

    private companion object {
        /**
         * Collector per widget id, kept across provider instances so a later broadcast can stop it.
         */
        private val dwUpdateJobs = mutableMapOf<Int, Job>()
    }

    override val actionHandler: Map<WidgetAction, WidgetBroadcastHandler> = mapOf(
        WidgetAction.ACTION_DEVICEWIDE to DeviceWideStateHandler(TrackedScreen.DeviceWideBox),
        WidgetAction.ACTION_DEVICEWIDE_SETTINGS to DeviceWideSettingsHandler(TrackedScreen.DeviceWideBox)
    )

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds?.forEach { id -> dwUpdateJobs.remove(id)?.cancel() }
        // A cancelled job cannot start new children, so later launches in this scope do not run.
        dwWidgetJob.cancel()
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        dwWidgetJob.cancel()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        Logger.APPWIDGET.e { "onUpdate called for DW BOX ${appWidgetIds.contentToString()}, waiting..." }
        val widgetManager = context.retrieveAppWidgetManager()
        // Every emitted location, null included, redraws each id in this batch. Each id keeps one
        // collector, which replaces the previous one and stops when the id is deleted.
        for (id in appWidgetIds) {
            dwUpdateJobs.remove(id)?.cancel()
            dwUpdateJobs[id] = widgetManager.loadDWLocation().onEach { location ->
                Logger.APPWIDGET.d { "onUpdate called for DW BOX ${appWidgetIds.contentToString()}, we're in!" }
                DeviceWideBoxWidgetConfigurator(location, context, this@DeviceWideBoxWidgetProvider, appWidgetManager, id)
                    .updateAppWidget()
            }.launchIn(dwCoroutineScope)
        }
    }
}
