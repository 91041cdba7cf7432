/*
 * Builds the title and description texts for an account header and a subscription row from Android
 * string resources read through the given Context. Both methods only branch on their arguments;
 * nothing is cached or shared between calls.
 */
package com.torbelix.android.components

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.avast.android.core.account.AccountState
import com.avast.android.core.account.BrowserAccount
import com.avast.android.secure.browser.billing.license.ProFeature
import com.avast.android.secure.browser.billing.offers.ProOffer
import com.torbelix.android.ui.R
import kotlin.text.substringBefore
import org.apache.commons.lang3.StringUtils

@StabilityInferred(parameters = 1)
object MyAccountUtils {

    /**
     * Returns (title, description). A missing account manager overrides all sync and sign-in
     * state. Because isUsedOnSettingsScreen has a default but precedes required parameters,
     * callers omitting it must name the later arguments.
     */
    fun getAccountHeaderResources(
        context: Context,
        isUsedOnSettingsScreen: Boolean = false,
        account: BrowserAccount?,
        syncConfirmationState: Int,
        isSyncOn: Boolean,
        isSyncAvailable: Boolean,
        isAccountManagerAvailable: Boolean
    ): Pair<String?, String?> {
        val title: String?
        val description: String?
        if (!isAccountManagerAvailable) {
            title = context.getString(R.string.settings_my_subscription)
            description = null
        } else if (isSyncAvailable) {
            if (account?.state == AccountState.SIGNED_IN) {
                // Only -1, 0 and 1 have their own texts; any other value, such as 2, falls back to
                // the generic sync description. With 1 and isSyncOn false the text matches -1.
                description = when (syncConfirmationState) {
                    -1 -> context.getString(R
                        .string.sync_is_off)
                    0 -> context.getString(R
                        .string.myaccount_sync_inprogress)
                    1 -> {
                        if (isSyncOn) {
                            context.getString(R.string.sync_is_on)
                        } else {
                            context.getString(R.string.sync_is_off)
                        }
                    }
                    else -> context.getString(R.string.myaccount_sync_descr)
                }
                // A blank email yields the turn-on-sync prompt instead of an empty title.
                title = if (StringUtils.isBlank(account.email)) {
                    context.getString(R.string.myaccount_turn_on_sync)
                } else {
                    account.email
                }
            } else {
                // On the settings screen a signed-out user gets only a sign-in title with no
                // description.
                if (isUsedOnSettingsScreen) {
                    title = context
                        .getString(R.string.dlg_action_sign_in)
                    description = null
                } else {
                    title = context
                        .getString(R.string.myaccount_turn_on_sync)
                    description = context.getString(R.string.myaccount_sync_descr)
                }
            }
        } else {
            title = if (account?.state == AccountState.SIGNED_IN) {
                if (StringUtils.isBlank(account.email)) {
                    context.getString(R.string.auth_btn_reg_login)
                } else {
                    account.name ?: account.email.substringBefore('@')
                }
            } else {
                if (isUsedOnSettingsScreen) {
                    context.getString(R.string.dlg_action_sign_in)
                } else {
                    context.getString(R.string.auth_btn_reg_login)
                }
            }
            // The description is the raw email, or null when there is no account.
            description = account?.email
        }
        return Pair(title, description)
    }

    /**
     * Returns (title, description, brand). The brand is the wallet key only when proFeature is
     * non-null and valid, computed the same way with or without an offer.
     */
    fun getProFeatureResources(
        context: Context,
        proFeature: ProFeature?,
        offer: ProOffer?
    ): Triple<String?, String, String?> {
        // Built but never used
        @Suppress("UNUSED_VARIABLE")
        val planWidgetMessage = { "updating plan widget for $offer" }
        val title: String?
        val description: String
        val brand: String?
        if (offer != null) {
            title = offer.storeTitle
            description = context.getString(R.string.pro)
            brand = if (proFeature?.valid == true) proFeature.walletKey else null
        } else {
            // Without an offer the description is empty and the title says whether a valid
            // subscription exists.
            description = ""
            title = context.getString(if (proFeature?.valid == true) {
                R.string.pro
            } else {
                R.string.myaccount_settings_no_subscription
            })
            brand = if (proFeature?.valid == true) proFeature.walletKey else null
        }
        return Triple(title, description, brand)
    }
}
