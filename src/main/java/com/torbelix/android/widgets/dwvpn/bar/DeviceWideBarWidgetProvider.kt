/*
 * Base provider for the device-wide bar widget that routes its two widget actions to handlers and,
 * on each update, re-renders the requested widgets whenever the manager's location flow emits.
 * Collection runs in a main-thread scope tied to one Job owned by this provider instance, and
 * deletion or disabling cancels that Job.
 */
package com.torbelix.android.widgets.dwvpn.bar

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

abstract class DeviceWideBarWidgetProvider : WidgetProvider() {
    private val dwWidgetJob = Job()
    private val dwCoroutineScope = CoroutineScope(Dispatchers.Main + dwWidgetJob)

    /**
     * Both handlers are constructed with the DeviceWideBar screen.
     */
    override val actionHandler: Map<WidgetAction, WidgetBroadcastHandler> = TrackedScreen.DeviceWideBar.let {
        mapOf(
            WidgetAction.ACTION_DEVICEWIDE to DeviceWideStateHandler(it),
            WidgetAction.ACTION_DEVICEWIDE_SETTINGS to DeviceWideSettingsHandler(it)
        )
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Cancelling the shared Job stops any running location collection; a cancelled Job cannot
        // run later launches from this scope.
        dwWidgetJob.cancel()
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        dwWidgetJob.cancel()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Logger.APPWIDGET.e {"onUpdate called for DW BAR ${appWidgetIds.contentToString()}, waiting..."}
        // Every emission, not only the first, rebuilds each id in this call and passes the emitted
        // value as the configurator's location.
        retrieveAppWidgetManager(context).loadDWLocation().onEach {
            Logger.APPWIDGET.d {"onUpdate called for DW BAR ${appWidgetIds.contentToString()}, we're in!"}
            appWidgetIds.forEach { appWidgetId ->
                DeviceWideBarWidgetConfigurator(it, context, this, appWidgetManager, appWidgetId).updateAppWidget()
            }
        }.launchIn(dwCoroutineScope)
    }
}
