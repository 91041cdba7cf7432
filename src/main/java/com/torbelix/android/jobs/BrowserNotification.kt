/*
 * Lists the app's notification channels with their importance levels. Each channel's ID is built
 * from the brand ID and the constant's name, for example "<brand id>.NotificationChannel.PROMO".
 */
package com.torbelix.android.jobs

import android.app.NotificationManager
import com.torbelix.android.utils.Brand

/** The app's notification channels; their names and set-up are in BrowserNotificationExt. */
enum class BrowserNotification(val importance: Int) {
    B_VPN(NotificationManager.IMPORTANCE_LOW),
    DW_VPN(NotificationManager.IMPORTANCE_LOW),
    VAULT(NotificationManager.IMPORTANCE_LOW),
    ATTENDANT(NotificationManager.IMPORTANCE_LOW),
    FCM_MESSAGES(NotificationManager.IMPORTANCE_DEFAULT),
    PROMO(NotificationManager.IMPORTANCE_DEFAULT);

    val channelId: String
        get() = "${Brand().id}.NotificationChannel.$name"

    /**
     * This companion is empty, but it lets extensions be declared on
     * BrowserNotification.Companion.
     */
    companion object
}
