/*
 * Reads a promo card's notification block from JSON, passing the device locale to a lookup for
 * each field, and posts it as an Android notification. load() builds it from a split's
 * "notification" object and returns null on any failure, including a config whose title and
 * content are both blank. notify() skips expired or read cards and posts only while a time stored
 * under a card-and-split key is later than now. It then records the current time under that key.
 * It fetches the image synchronously, so it runs off the main thread.
 */
package com.torbelix.android.foreground.cards

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.torbelix.android.jobs.BrowserNotification
import com.torbelix.android.jobs.channelTitle
import com.torbelix.android.jobs.create
import com.torbelix.android.metafs.bitmap.RemoteImageModel
import com.torbelix.android.repo.props.repository.retrieveGlobalPropsRepository
import com.torbelix.android.utils.App
import com.torbelix.android.utils.DeepLinkProviderBase
import com.torbelix.android.utils.R
import java.util.Locale
import org.apache.commons.lang3.StringUtils
import org.apache.commons.lang3.builder.EqualsBuilder
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONObject

class PromoNotification private constructor(json: JSONObject) : LocalizedContent {

    internal val title: String?
    internal val content: String?
    internal val deeplink: String?
    internal val image: String?
    internal val sticky: Boolean

    init {

        val locale: Locale = Locale.getDefault()

        // The full tag, e.g. "pt-BR", and the bare language, "pt", are both handed to
        // getLocalizedString for each field.
        val tag = locale.toLanguageTag()
        val langOnly = locale.language

        // Title or content is required; images and deeplinks are optional.

        title = getLocalizedString(json, "title", tag, langOnly)
        content = getLocalizedString(json, "content", tag, langOnly)
        deeplink = getLocalizedString(json, "deeplink", tag, langOnly)
        image = getLocalizedString(json, "image", tag, langOnly)

        // A notification is ongoing unless the JSON sets "sticky" to false.
        sticky = json.optBoolean("sticky", true)

        // isAllBlank is true only when both are null, empty or whitespace; the resulting exception
        // is caught in load(), which then returns null.
        if (StringUtils.isAllBlank(title, content)) {

            throw CardConfigException(
                """
    Can't build a promo notification with the provided config: $this
    JSON: $json
    """.trimIndent()
            )
        }
    }

    /**
     * Two notifications are equal when all five fields match, and hashCode() is built from the
     * same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || javaClass != other.javaClass) return false

        val that = other as PromoNotification?

        return EqualsBuilder().append(title, that!!.title)
                .append(content, that.content)
                .append(image, that.image)
                .append(deeplink, that.deeplink)
                .append(sticky, that.sticky)
                .isEquals()
    }

    override fun hashCode(): Int {
        return HashCodeBuilder(17, 37).append(title)
                .append(content)
                .append(image)
                .append(deeplink)
                .append(sticky)
                .toHashCode()
    }

    @WorkerThread
    suspend fun notify(card: PromoCard, split: Split) {

        if (card.isExpired() || card.isRead) return

        {"setting up notification for card\n$this"}


        // For example, card "summer" with split keys ["a", "b"] gives
        // "promocard.summer.a_b.notification". That string is the stored-time key, and its hash is
        // the notification id, so a repost replaces the same notification.
        val notifId = String.format(Locale.US, NOTIFICATION_ID, card.key, split.splitKeys.joinToString("_"))
        val now = System.currentTimeMillis()
        // With no stored time, the default Long.MAX_VALUE passes the check below. After a post,
        // the stored time is earlier than any later now, so the card is not posted again.
        val nextNotif = retrieveGlobalPropsRepository().getLong(notifId, Long.MAX_VALUE)!!

        if (nextNotif > now) {

            // Without an application instance nothing is posted and no time is stored.
            val context = App.instance ?: return

            val channel = BrowserNotification.PROMO
            val notifBuilder = channel.create(context, true)

            notifBuilder.setStyle(
                    NotificationCompat.BigTextStyle()
                            .bigText(content)
                            .setBigContentTitle(title)
                            .setSummaryText(context.getString(channel.channelTitle)))
                    .setSmallIcon(R.drawable.ic_logo_mini_placeholder)
                    .setColor(context.getColor(R.color.color_accent))
                    .setOngoing(sticky)
                    .setOnlyAlertOnce(true)
                    .setLocalOnly(true)
                    .setAutoCancel(true)
                    .setUsesChronometer(false)
                    .setShowWhen(false)
                    .setCategory(NotificationCompat.CATEGORY_PROMO)
                    .setPriority(Notification.PRIORITY_DEFAULT)

            if (!image.isNullOrBlank()) {

                try {
                    // submit().get() blocks until Glide decodes the image, which is why notify()
                    // is marked for a worker thread; any failure just leaves out the large icon.
                    notifBuilder.setLargeIcon(
                        Glide.with(context).asBitmap()
                            .load(RemoteImageModel(image))
                            .submit()
                            .get()
                    )
                }
                catch (e: Throwable) {

                    {"not setting large image: ${this.image} -- ${e.message}"}
                }
            }

            // A missing or bad deeplink yields null here, and the code below then falls back to
            // the home link with the same request code.
            var deepLinkIntent = try { DeepLinkProviderBase.createPendingIntent(context, 73030, deeplink) }
                catch (e: Exception) {

                    {"error setting deep link ${deeplink}: ${e.message}"}

                    null
                }

            if (deepLinkIntent == null) deepLinkIntent = DeepLinkProviderBase.tryToCreatePendingIntent(

                context, 73030, "://home/0", null
            )

            notifBuilder.setContentIntent(deepLinkIntent)

            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.notify(notifId.hashCode(), notifBuilder.build())

            retrieveGlobalPropsRepository().set(notifId, now)
        }
    }

    override fun toString(): String {

        return String.format(
                "PromoNotif [%ssticky\n    title: %s\n    content: %s\n    image: %s\n    deeplink: %s]",
                if (sticky) "" else "non-",
                title, content, image, deeplink
        )
    }

    companion object {

        private const val NOTIFICATION_ID = "promocard.%s.%s.notification"

        fun load(splitJson: JSONObject): PromoNotification? {
            try {
                if (splitJson.has("notification")) {

                    val notifJson = splitJson.getJSONObject("notification")

                    return PromoNotification(notifJson)
                }
            }
            catch (e: Throwable) { { "no notification in the passed split: $e.message" } }

            return null
        }
    }
}
