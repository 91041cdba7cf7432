/*
 * Builds the NavDirections each global navigation action takes. Every data class returns a fixed
 * action id from the core resources and packs its properties into a Bundle with bundleOf. The
 * Bundle is rebuilt on each read of arguments from the immutable properties. Keys mix styles such
 * as zone_id, zoneId and requestCode, and each key must match the argument name its destination
 * reads. Renaming a property leaves its key as it is, but changing a key string changes what the
 * destination receives.
 */
package com.torbelix.android.core

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.torbelix.android.core.R as CoreResources

// Directions of the global actions in MainNavigationDirections: the action id and its arguments under the destination's argument names.

data class ActivationCodeNavDirections(val activationCode: String?) : NavDirections {
    /**
     * A null activation code is still put in the Bundle, under activation_code with a null value.
     */
    override val actionId: Int get() = CoreResources.id.action_global_to_activation_code
    override val arguments: Bundle get() = bundleOf("activation_code" to activationCode)
}

/**
 * Uses the camel-case key zoneId, unlike most directions here, which use zone_id.
 */
data class AdblockNavDirections(val zoneId: Long) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_adblock
    override val arguments: Bundle get() = bundleOf("zoneId" to zoneId)
}

data class AdvancedSettingsNavDirections(val zoneId: Long) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_advanced_settings
    override val arguments: Bundle get() = bundleOf("zone_id" to zoneId)
}

/**
 * Three arguments; title is non-null, so the Bundle always carries a string under title.
 */
data class BookmarksNavDirections(val zoneId: Long, val folderId: Long, val title: String) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_bookmarks
    override val arguments: Bundle get() = bundleOf("zone_id" to zoneId, "folder_id" to folderId, "title" to title)
}

/**
 * Mixes key styles: openAfterOnboarding is camel case and the rest are snake case; content_data
 * and search_type may hold null.
 */
data class BrowserNavDirections(val openAfterOnboarding: Int, val zoneId: Long, val tabId: Long, val contentData: String?, val searchType: String?) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_browser
    override val arguments: Bundle get() = bundleOf("openAfterOnboarding" to openAfterOnboarding, "zone_id" to zoneId, "tab_id" to tabId, "content_data" to contentData, "search_type" to searchType)
}

/**
 * Also uses zoneId rather than zone_id.
 */
data class BrowservpnNavDirections(val zoneId: Long) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_browservpn
    override val arguments: Bundle get() = bundleOf("zoneId" to zoneId)
}

/**
 * period is a String here and in the referrer directions, unlike the Int monthCount of the referee
 * directions.
 */
data class CmRewardsPromoCodeNavDirections(val period: String) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_cm_rewards_promo_code
    override val arguments: Bundle get() = bundleOf("period" to period)
}

/**
 * Both values go in as Ints, under monthCount and description.
 */
data class CmRewardsRefereeNavDirections(val monthCount: Int, val description: Int) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_cm_rewards_referee
    override val arguments: Bundle get() = bundleOf("monthCount" to monthCount, "description" to description)
}

data class CmRewardsReferrerNavDirections(val period: String) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_cm_rewards_referrer
    override val arguments: Bundle get() = bundleOf("period" to period)
}

data class ConfirmAccountNavDirections(val confirmationCode: String?) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_confirm_account
    override val arguments: Bundle get() = bundleOf("confirmation_code" to confirmationCode)
}

/**
 * The Boolean goes under permission_state.
 */
data class DeviceWideNavDirections(val permissionState: Boolean) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_device_wide
    override val arguments: Bundle get() = bundleOf("permission_state" to permissionState)
}

/**
 * dns_id is snake case while requestCode is camel case in the same Bundle.
 */
data class DnsselectorNavDirections(val dnsId: Long, val requestCode: String?) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_dnsselector
    override val arguments: Bundle get() = bundleOf("dns_id" to dnsId, "requestCode" to requestCode)
}

data class HistoryNavDirections(val zoneId: Long) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_history
    override val arguments: Bundle get() = bundleOf("zone_id" to zoneId)
}

/**
 * requestCode is non-null here, while the pin, tabs, vault and DNS selector directions accept
 * null.
 */
data class LoginNavDirections(val requestCode: String) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_login
    override val arguments: Bundle get() = bundleOf("requestCode" to requestCode)
}

data class MyAccountNavDirections(val passphraseRequest: Boolean) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_my_account
    override val arguments: Bundle get() = bundleOf("passphraseRequest" to passphraseRequest)
}

/**
 * action is required; requestCode and reason may be null.
 */
data class PinNavDirections(val action: String, val requestCode: String?, val reason: String?) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_pin
    override val arguments: Bundle get() = bundleOf("action" to action, "requestCode" to requestCode, "reason" to reason)
}

data class PrivacyStatisticsNavDirections(val zoneId: Long) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_privacy_statistics
    override val arguments: Bundle get() = bundleOf("zone_id" to zoneId)
}

data class PromoCodeNavDirections(val promoCode: String?) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_promo_code
    override val arguments: Bundle get() = bundleOf("promo_code" to promoCode)
}

/**
 * Three arguments under snake-case keys, including the focus_addressbar flag.
 */
data class SearchEngineNavDirections(val searchengineId: Long, val zoneId: Long, val focusAddressbar: Boolean) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_search_engine
    override val arguments: Bundle get() = bundleOf("searchengine_id" to searchengineId, "zone_id" to zoneId, "focus_addressbar" to focusAddressbar)
}

data class SecurityscanNavDirections(val zoneId: Long, val blockedCount: Int) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_securityscan
    override val arguments: Bundle get() = bundleOf("zone_id" to zoneId, "blocked_count" to blockedCount)
}

/**
 * Shares zone_id and blocked_count with the security-scan directions and tab_id with the browser
 * directions.
 */
data class SettingsNavDirections(val zoneId: Long, val tabId: Long, val blockedCount: Int) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_settings
    override val arguments: Bundle get() = bundleOf("zone_id" to zoneId, "tab_id" to tabId, "blocked_count" to blockedCount)
}

/**
 * The key speedDial_id mixes camel case with an underscore and must be matched exactly.
 */
data class SpeeddialeditorNavDirections(val speedDialId: Long) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_speeddialeditor
    override val arguments: Bundle get() = bundleOf("speedDial_id" to speedDialId)
}

data class TabsNavDirections(val zoneId: Long, val requestCode: String?) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_tabs
    override val arguments: Bundle get() = bundleOf("zone_id" to zoneId, "requestCode" to requestCode)
}

data class UpsellNavDirections(val navSrc: Int) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_upsell
    override val arguments: Bundle get() = bundleOf("nav_src" to navSrc)
}

/**
 * Both path and requestCode may be null.
 */
data class VaultNavDirections(val path: String?, val requestCode: String?) : NavDirections {
    override val actionId: Int get() = CoreResources.id.action_global_to_vault
    override val arguments: Bundle get() = bundleOf("path" to path, "requestCode" to requestCode)
}
