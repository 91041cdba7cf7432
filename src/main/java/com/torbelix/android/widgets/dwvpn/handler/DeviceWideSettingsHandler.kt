/*
 * Handles a device-wide widget broadcast by building a deep link to the device-wide screen; when
 * it yields an intent, it tracks "open_dw" and starts that activity. The onboarding-first path
 * does the same through the no-onboarding link aimed at nav_device_wide.
 */
package com.torbelix.android.widgets.dwvpn.handler

import android.content.Context
import android.os.Bundle
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.utils.R as AppResources
import com.torbelix.android.widgets.WidgetBroadcastHandler
import com.torbelix.android.widgets.WidgetDeepLinkProvider

internal class DeviceWideSettingsHandler(screen: TrackedScreen) : WidgetBroadcastHandler(screen) {

    override fun handle(context: Context, bundle: Bundle?) {
        // If asIntent() returns null, nothing is tracked or started.
        WidgetDeepLinkProvider.forDeviceWide(context).asIntent()?.let {
            track(context, "open_dw")
            context.startActivity(it)
        }
    }

    override fun handleWithOnboardingFirst(context: Context) {
        WidgetDeepLinkProvider.forDeviceWideNoOnboarding(context, AppResources.id.nav_device_wide).asIntent()?.let {
            track(context, "open_dw")
            context.startActivity(it)
        }
    }

}
