/*
 * Registers deep-link URI templates keyed by resource id and builds WidgetDeepLinkProvider
 * instances from them. Each factory method calls create with an id, an optional args bundle and
 * URI params. create looks up the template, fills it through createUri and turns it into an intent
 * with tryToCreateIntent. The provider then wraps that intent, which may be null.
 */
package com.torbelix.android.widgets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.torbelix.android.utils.DeepLinkProviderBase
import com.torbelix.android.utils.Logger
import com.torbelix.android.widgets.impl.R

/**
 * Map has no put, so this casts to MutableMap. It works only while the deeplinks map is mutable at
 * runtime; otherwise the cast throws.
 */
private fun Map<Int, String>.put(id: Int, link: String) = (this as MutableMap<Int, String>).put(id, link)

internal class WidgetDeepLinkProvider(context: Context, intent: Intent?) :
    DeepLinkProviderBase(context, intent) {

    companion object {

        /**
         * Runs once, when the companion is first used, so every template is registered before any
         * create call looks one up.
         */
        init {
            deeplinks.put(R.id.deepLink_devicewide, "$scheme://devicewide/")
            deeplinks.put(R.id.deepLink_devicewide_cm, "$scheme://devicewidecm/%s")
            deeplinks.put(R.id.home, "$scheme://home/%s")
            deeplinks.put(R.id.deeplink_addressbar_text, "$scheme://addressbar/text/%s")
            deeplinks.put(R.id.deeplink_addressbar_voice, "$scheme://addressbar/voice/%s")
            deeplinks.put(com.torbelix.android.utils.R.id.deeplink_add_favorite_site, "$scheme://speeddial/add/")
            deeplinks.put(R.id.deeplink_openurl, "$scheme://openurl/%s/%s")
            deeplinks.put(R.id.deeplink_onboarding, "$scheme://onboarding/%s")
        }

        private fun create(
            context: Context,
            deeplinkId: Int,
            args: Bundle?,
            vararg params: Any
        ): WidgetDeepLinkProvider {
            // An id with no registered template yields a null intent, and a provider wrapping that
            // null is still returned.
            val intent = deeplinks[deeplinkId]?.let {
                DeepLinkProviderBase.tryToCreateIntent(
                    context,
                    createUri(it, *params),
                    args
                )
            }
            Logger.APPWIDGET.d { "Returning provider with intent $intent" }
            return WidgetDeepLinkProvider(context, intent)
        }

        /**
         * The target id goes into the args bundle and, as a string, into the onboarding URI's %s
         * slot.
         */
        @SuppressWarnings("VariableNaming")
        fun forDeviceWideNoOnboarding(context: Context, openAfterOnboarding: Int) =
            create(
                context,
                R.id.deeplink_onboarding,
                bundleOf("openAfterOnboarding" to openAfterOnboarding),
                openAfterOnboarding.toString()
            )

        /**
         * Lets WidgetConfigurator build its per-widget data URI from the same scheme.
         */
        internal fun getScheme() = scheme

        fun forDeviceWide(context: Context) =
            create(context, R.id.deepLink_devicewide, null)

        /**
         * Here true fills the devicewidecm %s slot and is also sent as permission_state.
         */
        fun forDeviceWideCm(context: Context) =
            create(context, R.id.deepLink_devicewide_cm, bundleOf("permission_state" to true), true)

        /**
         * zoneId serves as both the path parameter and the zone_id extra, as in both address bar
         * variants below.
         */
        fun forHome(context: Context, zoneId: Long) =
            create(context, R.id.home, bundleOf("zone_id" to zoneId), zoneId)

        fun forAddressBarText(context: Context, zoneId: Long) =
            create(context, R.id.deeplink_addressbar_text, bundleOf("zone_id" to zoneId), zoneId)

        fun forAddressBarVoice(context: Context, zoneId: Long) =
            create(context, R.id.deeplink_addressbar_voice, bundleOf("zone_id" to zoneId), zoneId)

        fun forAddFavoriteSite(context: Context) =
            create(context, com.torbelix.android.utils.R.id.deeplink_add_favorite_site, null)

    }
}
