/*
 * A card that offers the browser VPN, tied to an optional zone ID. The positive button records
 * analytics and, when both a zone ID and a fragment are present, navigates to the browser VPN
 * screen for that zone. Interception answers yes only when the browser VPN is available,
 * vpnWasNeverTurnedOn holds and the VPN is off. The app must also have more than one start, be
 * more than three days past install, and have no timestamp stored under keyBase by setHandled.
 */
package com.torbelix.android.components.cm.cards

import android.content.Context
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.CmInterceptionHelper
import com.torbelix.android.components.cm.CmVpnHelper
import com.torbelix.android.components.cm.data.CmCardData
import com.torbelix.android.core.MainNavigationDirections
import com.torbelix.android.fragments.main.AMainFragment
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.vpn.retrieveVpnFeatureManager
import kotlinx.coroutines.launch
import java.util.Date

open class CmVpn2Card(val zoneId: Long?) : CmCard() {

    override val screen: TrackedScreen get() = TrackedScreen.CmVpn2Card
    private val positiveButtonId = "btn-turn-on-vpn"
    private val negativeButtonId = "btn-not-now"

    companion object {
        fun newInstance(zoneId: Long?): CmVpn2Card = object : CmVpn2Card(zoneId) {}
    }

    override fun getCardData(): CmCardData {
        return CmCardData(
            cardDrawable = AppResources.drawable.cm_bvpn_2,
            uiLabel = AppResources.string.context_censored_subtitle,
            uiDescr = AppResources.string.context_censored_descr,
            uiLabelPass = AppResources.string.context_wifi_alert_vpn_on,
            uiLabelDeny = AppResources.string.not_now
        )
    }

    final override fun getPositiveButtonId(): String = positiveButtonId
    final override fun getNegativeButtonId(): String = negativeButtonId

    override fun onPositive(fragment: AMainFragment?) {
        super.onPositive(fragment)
        if (zoneId != null && fragment != null) {
            fragment.navigate(MainNavigationDirections.actionGlobalToBrowservpn(zoneId))
        }
    }

    class Interception : CmInterceptionHelper(), CmVpnHelper {

        override fun setHandled() {
            scope.launch {
                globalPropsRepository.set(keyBase, System.currentTimeMillis())
            }
        }

        override fun shouldIntercept(context: Context?): Boolean {
            if (!retrieveVpnFeatureManager().browserVpnManager.available) {
                return false
            }
            if (!vpnWasNeverTurnedOn()) {
                return false
            }

            // If the VPN is already on, setVpnTurnedOn is launched in the background and the card
            // is skipped. This path returns false without waiting for that call.
            if (retrieveVpnFeatureManager().browserVpnManager.state.isOn) {
                scope.launch {
                    setVpnTurnedOn()
                }
                return false
            }
            val now = System.currentTimeMillis()
            // A missing install time defaults to now, which gives checkTime 0. The three-day rule
            // cannot pass until an install time is stored.
            val installTime = globalPropsRepository.getLong(
                PrefLiterals.APP_INSTALLED,
                now
            )!!
            val checkTime = now - installTime
            val startCount = globalPropsRepository.getLong(PrefLiterals.APP_STARTCOUNT, 0)!!
            // Eligible after more than one start and more than 3 days since install
            val notify = startCount > 1 && checkTime > 259200000L
            // setHandled writes the current time in millis, so any positive stored value counts as
            // handled. The default 0 means not yet handled.
            val handled = globalPropsRepository.getLong(keyBase, 0L)!! > 0
            // Diagnostic message, built but not emitted
            val debugMessage = {
                "startcount: $startCount, " +
                        "checkTime: ${TentaUtils.DF_API_TIMESTAMP.format(Date(checkTime))}, " +
                        "eligible: $notify, " +
                        "handled: $handled"
            }

            return notify && !handled
        }
    }
}
