/*
 * Builds a silent, ongoing progress notification for a given BrowserNotification type, using the
 * channel that create binds to it.
 */
package com.torbelix.android.jobs

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import com.torbelix.android.logic.R as LogicResources
import com.torbelix.android.utils.R as AppResources

class NotificationProviderImpl : NotificationProvider {
    /**
     * Creates a default notification for specific channels
     */

    override fun createNotification(context: Context, browserNotification: BrowserNotification, @StringRes text: Int?): NotificationCompat.Builder {
        // create is called without reattach, so the channel must already exist through init. A
        // null text falls back to the attendant sync string. The progress bar is indeterminate, so
        // 10 and 8 are not shown as a ratio. setTimeoutAfter(20000) cancels the notification after
        // 20 seconds. On Android O and later, priority and defaults give way to the channel's
        // importance.
        return browserNotification.create(context).setContentTitle(context.getString(text ?: LogicResources.string.notification_attendant_sync))
            .setSubText(context.getString(browserNotification.channelTitle))
            .setSmallIcon(AppResources.drawable.ic_logo_mini_placeholder)
            .setColor(context.getColor(AppResources.color.color_accent))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setLocalOnly(true)
            .setProgress(10, 8, true)
            .setAutoCancel(false)
            .setUsesChronometer(false)
            .setShowWhen(true)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setDefaults(0)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setTimeoutAfter(20000)

    }
}
