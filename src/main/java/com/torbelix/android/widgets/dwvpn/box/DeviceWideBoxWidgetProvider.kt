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

    override val actionHandler: Map<WidgetAction, WidgetBroadcastHandler> = mapOf(
        WidgetAction.ACTION_DEVICEWIDE to DeviceWideStateHandler(TrackedScreen.DeviceWideBox),
        WidgetAction.ACTION_DEVICEWIDE_SETTINGS to DeviceWideSettingsHandler(TrackedScreen.DeviceWideBox)
    )

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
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
        // Every emitted location, null included, redraws all ids in this batch. Each call adds
        // another collector that lasts until the job is cancelled.
        widgetManager.loadDWLocation().onEach { location ->
            Logger.APPWIDGET.d { "onUpdate called for DW BOX ${appWidgetIds.contentToString()}, we're in!" }
            for (id in appWidgetIds) {
                DeviceWideBoxWidgetConfigurator(location, context, this@DeviceWideBoxWidgetProvider, appWidgetManager, id)
                    .updateAppWidget()
            }
        }.launchIn(dwCoroutineScope)
    }
}
