/*
 * Shows a VPN context screen built from CmPageData, with a button to upgrade and a button to keep
 * the current location. Ignoring the screen sets a cancelled result and pops back. The
 * call-to-action sets result 1, then opens the upsell screen if an upgrade is available, or
 * otherwise just pops back. The nested Interception decides whether to route the user to this
 * screen, and once the screen has been handled it stores a flag that blocks later interceptions.
 */
package com.torbelix.android.fragments.main.cm

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.CmInterceptionHelper
import com.torbelix.android.components.cm.data.CmPageData
import com.torbelix.android.core.MainNavigationDirections
import com.torbelix.android.feature.UpgradeManager
import com.torbelix.android.repo.props.repository.GlobalPropsRepository
import com.torbelix.android.ui.R
import com.torbelix.android.vpn.retrieveVpnFeatureManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class CmVpn1Fragment : Hilt_CmVpn1Fragment() {
  @Inject
  lateinit var globalPropsRepository: GlobalPropsRepository

  override fun getScreen() = TrackedScreen.CmVpn1

  override val positiveElementName = "btn-upgrade-to-avast-pro"

  override val negativeElementName = "btn-keep-current-location"

  /**
   * The CTA's popUpTo relies on this id, through getCurrentDestinationId, to remove this screen
   * from the back stack.
   */
  private val destinationId = R.id.nav_cm_vpn_1

  override fun getCurrentDestinationId() = destinationId

  override val pageData
    get() =
      CmPageData(
        headerImage = R.drawable.cm_bvpn_1,
        title = R.string.context_vpn_subtitle,
        body = R.string.context_vpn_descr,
        positiveText = R.string.pro_button_purchase,
        negativeText = R.string.context_vpn_keep_location,
        headerText = R.string.context_vpn_title,
        closeable = true,
        muteable = false,
      )

  /**
   * The result is set before popping so that it is already in place when the screen leaves the
   * back stack.
   */
  override fun onIgnored() {
    setResult(Activity.RESULT_CANCELED)
    popBackStack()
  }

  /**
   * Result 1 is set in both branches. The inclusive popUpTo removes this screen, so going back
   * from the upsell screen does not return here.
   */
  override fun onCtaClicked() {
    setResult(1)
    if (UpgradeManager.available) {
      val options =
        NavOptions.Builder().setPopUpTo(currentDestinationId, inclusive = true).build()

      navigate(CmVpn1FragmentDirections.actionGlobalToUpsell(screen.id), options)
    } else {
      popBackStack()
    }
  }

  /**
   * Intercepts only when an upgrade is available, device-wide VPN is available and the stored flag
   * under keyBase is not true. A missing value counts as not true. setHandled writes true from a
   * coroutine, so the stored flag only blocks interception once that write has finished.
   */
  class Interception : CmInterceptionHelper() {
    override val direction: NavDirections
      get() = MainNavigationDirections.actionGlobalToCmVpn1()

    override fun setHandled() {
      scope.launch { globalPropsRepository.set(keyBase, true) }
    }

    override fun shouldIntercept(context: Context?): Boolean {
      return UpgradeManager.available &&
        retrieveVpnFeatureManager().deviceWideVpnManager.available &&
        globalPropsRepository.getBool(keyBase, false) != true
    }
  }
}
