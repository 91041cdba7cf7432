package com.torbelix.android.jobs

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat

/** Builds the notifications shown while background work runs in the foreground. */
interface NotificationProvider {
    fun createNotification(context: Context, browserNotification: BrowserNotification, @StringRes text: Int?): NotificationCompat.Builder
}
