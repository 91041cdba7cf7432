package com.torbelix.android.logic.firebase

import android.content.Context
import com.torbelix.android.analytics.RemoteConfigTracker
import com.torbelix.android.utils.App

/**
 * Forwards tracking to RC, always with App.instance rather than the context it is given.
 */
class RemoteConfigTrackerImpl: RemoteConfigTracker {
    override fun invoke(context: Context) = RC.trackSupportedConfigs(App.instance)
}
