/*
 * A card that offers to turn on the browser VPN when remote config carries forced-pro data. Its
 * Interception reads that config once, when it is built. It answers yes only while no handled flag
 * is stored under keyBase, the config asks to notify, and its reason name maps to a known
 * ForcedProReason. setHandled stores that flag. Pressing the positive button records the analytics
 * interaction, then switches the browser VPN state on from the card's IO scope.
 */
package com.torbelix.android.components.cm.cards

import android.content.Context
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.client.model.ForcedPro
import com.torbelix.android.client.model.ForcedProReason
import com.torbelix.android.components.cm.CmInterceptionHelper
import com.torbelix.android.components.cm.data.CmCardData
import com.torbelix.android.fragments.main.AMainFragment
import com.torbelix.android.logic.firebase.RC
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.vpn.retrieveVpnFeatureManager
import kotlinx.coroutines.launch

open class CmForcedProCard : CmCard() {

    override val screen: TrackedScreen get() = TrackedScreen.CmForcedProCard
    private val positiveButtonId = "btn-turn-on-vpn"
    private val negativeButtonId = "btn-not-now"

    companion object {
        fun newInstance(): CmForcedProCard = object : CmForcedProCard() {}
    }

    override fun getCardData(): CmCardData {
        return CmCardData(
            cardDrawable = AppResources.drawable.cm_forced_pro,
            uiLabel = AppResources.string.context_censored_subtitle,
            uiDescr = AppResources.string.context_forced_pro_ua_body,
            uiLabelPass = AppResources.string.context_wifi_alert_vpn_on,
            uiLabelDeny = AppResources.string.not_now
        )
    }

    final override fun getPositiveButtonId(): String = positiveButtonId
    final override fun getNegativeButtonId(): String = negativeButtonId

    override fun onPositive(fragment: AMainFragment?) {
        super.onPositive(fragment)
        try {
            // launch returns at once, so the VPN state change runs after onPositive has returned.
            scope.launch {
                retrieveVpnFeatureManager().browserVpnManager.state.setOn(true)
            }
        } catch (ignored: Exception) {
            // Diagnostic message, built but not emitted
            val errorMessage = { "error turning vpn ON for forced pro" }
        }
    }

    class Interception : CmInterceptionHelper() {

        /**
         * Parsed once when the helper is built, so this instance does not see later config values.
         * A null result makes shouldIntercept answer false.
         */
        val forcedPro = ForcedPro.fromJson(RC.FORCED_PRO.string)
        private val proReason = ForcedProReason.forName(forcedPro?.proReason?.name)

        override fun setHandled() {
            scope.launch {
                globalPropsRepository.set(keyBase, true)
            }
        }

        override fun shouldIntercept(context: Context?): Boolean {
            // Once setHandled has stored true under keyBase, this check returns false on every
            // later call.
            val handled = globalPropsRepository.getBool(keyBase, false) == true
            if (handled) {
                return false
            }

            return forcedPro != null &&
                    forcedPro.shouldNotify &&
                    proReason != null
        }
    }
}
