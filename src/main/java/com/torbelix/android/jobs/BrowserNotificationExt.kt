/*
 * Sets up the app's notification channel group and one channel per notification type, and hands
 * out builders bound to those channels. ensureChannels deletes the ids in oldChannelsIds, creates
 * the general group, then calls createChannel for each type in
 * SecurityPresetDefaults.availableNotificationChannels. Titles and descriptions come from
 * channelTitle and channelDesc, resolved in the default locale. init runs this once and again on
 * every LocaleCenter change, so create can normally skip setup and just build against channelId.
 * The group id is built the same way in create and ensureChannels, so both attach channels to one
 * group.
 */
package com.torbelix.android.jobs

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import androidx.annotation.MainThread
import androidx.core.app.NotificationCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torbelix.android.logic.R as LogicResources
import com.torbelix.android.repo.entities.zone.SecurityPresetDefaults
import com.torbelix.android.utils.R as AppResources
import com.torbelix.android.utils.Brand
import com.torbelix.android.utils.LocaleCenter
import com.torbelix.android.utils.logd
import com.torbelix.android.utils.loge
import com.torbelix.android.utils.logi
import java.util.Locale

/**
 * With withreattach false the builder only names channelId, so posting it relies on ensureChannels
 * having already made that channel; true recreates the group and this one channel first, using the
 * context's current strings.
 */
@JvmOverloads
fun BrowserNotification.create(context: Context, withreattach: Boolean = false):NotificationCompat.Builder {
    if (withreattach) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val groupId = "${Brand().id}.Notification.Group.General"
        val groupName = context.getString(LogicResources.string.notification_group_general_title)
        val groupDesc = context.getString(LogicResources.string.notification_group_general_desc)

        val group = NotificationChannelGroup(groupId, groupName)
        group.description = groupDesc

        notificationManager.createNotificationChannelGroup(group)
        createChannel(this, context, notificationManager, groupId)
        logd { "notification channel ensured!" }
    }
    return NotificationCompat.Builder(context, channelId)
}

/**
 * Creates the channel for type or refreshes an existing one; for an existing channel only name and
 * description are rewritten, since the platform keeps the user's choices such as importance and
 * lights once a channel exists.
 */
fun createChannel(type: BrowserNotification, context: Context, notificationManager: NotificationManager, groupId: String) {
    var notificationChannel = notificationManager.getNotificationChannel(type.channelId)
    val operation = if (notificationChannel == null) "created" else "updated"
    if (notificationChannel == null) {
        notificationChannel = NotificationChannel(type.channelId, context.getString(type.channelTitle), type.importance)
        // Lights and badge follow importance: a type with IMPORTANCE_LOW gets neither, while
        // IMPORTANCE_DEFAULT or IMPORTANCE_HIGH gets both.
        val lights = type.importance >= NotificationManager.IMPORTANCE_DEFAULT
        notificationChannel.enableLights(lights)
        notificationChannel.lightColor = context.getColor(AppResources.color.color_accent)
        notificationChannel.enableVibration(false)
        notificationChannel.setShowBadge(lights)
        notificationChannel.description = context.getString(type.channelDesc)
        notificationChannel.group = groupId

        logd ({"setting up channel $notificationChannel"})
    }
    else {
        notificationChannel.description = context.getString(type.channelDesc)
        notificationChannel.name = context.getString(type.channelTitle)
    }

    // The same call registers a new channel or applies the new name and description to one already
    // present.
    notificationManager.createNotificationChannel(notificationChannel)

    logi {
        val channelTitle = context.getString(type.channelTitle)
        val channelDesc = context.getString(type.channelDesc)
        "notification channel $operation $groupId/$channelTitle(${type.channelId}) - $channelDesc"

    }
}

fun ensureChannels(context:Context) {
    try {
        logd { "ensuring channels for ${Locale.getDefault()} -- ${Locale.getDefault().getDisplayLanguage(Locale.US)}" }
        // A copy of the configuration set to the default locale makes every getString below
        // resolve in that locale, even if context still holds another one.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.getDefault())
        val localeContext = context.createConfigurationContext(configuration)
        val notificationManager = localeContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val oldChannelsIds = arrayOf(
            "Tenta.NotificationChannel.NOTIFICATION", "Tenta.NotificationChannel.VAULT",
            "Tenta.NotificationChannel.VPN.Ongoing", "Tenta.NotificationChannel.VPN.Status",
            "Tenta.NotificationChannel.ATTENDANT", "Tenta.NotificationChannel.RESET",
            "Tenta.NotificationChannel.MIMIC", "Tenta.NotificationChannel.HOMESCREENCARD",
            "Tenta.NotificationChannel.FBNOTIFICATION", "Tenta.NotificationChannel.FBNOTIFICATION.min")
        // Each id in oldChannelsIds is deleted on every run.
        for (i in 0 until oldChannelsIds.size)
            notificationManager.deleteNotificationChannel(oldChannelsIds[i])

        val groupId = "${Brand().id}.Notification.Group.General"
        val groupName = localeContext.getString(LogicResources.string.notification_group_general_title)
        val groupDesc = localeContext.getString(LogicResources.string.notification_group_general_desc)

        val group = NotificationChannelGroup(groupId, groupName)
        group.description = groupDesc

        // The group is created before the channels that refer to it by groupId.
        notificationManager.createNotificationChannelGroup(group)

        val channels = SecurityPresetDefaults.availableNotificationChannels
        for (channel in channels) {
            createChannel(channel, localeContext, notificationManager, groupId)
        }
    } catch (e: Exception) {
        // Any failure stops the work where it happened, so channels after that point are not set
        // up until the next run; the error is logged and sent to Crashlytics with the locale
        // instead of being thrown.
        loge { e }
        FirebaseCrashlytics.getInstance().log("error creating channels on ${Locale.getDefault()}: ${e.message}")
    }
}

/**
 * Returns the brief description of the channel purpose
 */
val BrowserNotification.channelDesc: Int
    get() { return when(this) {
        // The when covers each enum value with no else branch, so a new BrowserNotification value
        // fails to compile until it gets a description here.
        BrowserNotification.B_VPN -> LogicResources.string.notification_channel_bvpn_desc
        BrowserNotification.DW_VPN -> LogicResources.string.notification_channel_dwvpn_desc
        BrowserNotification.VAULT -> LogicResources.string.notification_channel_vault_desc
        BrowserNotification.ATTENDANT -> LogicResources.string.notification_channel_attendant_desc
        BrowserNotification.FCM_MESSAGES -> LogicResources.string.notification_channel_fcm_desc
        BrowserNotification.PROMO -> LogicResources.string.notification_channel_promo_desc
    } }

/**
 * Returns the channel name for this type
 */
val BrowserNotification.channelTitle:Int
    get() { return when(this) {
        BrowserNotification.B_VPN -> LogicResources.string.notification_channel_bvpn_title
        BrowserNotification.DW_VPN -> LogicResources.string.notification_channel_dwvpn_title
        // Unlike the other titles, the VAULT title comes from AppResources.
        BrowserNotification.VAULT -> AppResources.string.notification_channel_vault_title
        BrowserNotification.ATTENDANT -> LogicResources.string.notification_channel_attendant_title
        BrowserNotification.FCM_MESSAGES -> LogicResources.string.notification_channel_fcm_title
        BrowserNotification.PROMO -> LogicResources.string.notification_channel_promo_title
    } }

@MainThread
fun BrowserNotification.Companion.init(context: Context) {
    // Channels are made once now; the callback below repeats ensureChannels with the same context
    // on each locale change.
    ensureChannels(context)

    // Recreate the channels so their names follow the new locale
    LocaleCenter.onChange(object : LocaleCenter.Callback { override fun onLocaleChanged() = ensureChannels(context) })
}
