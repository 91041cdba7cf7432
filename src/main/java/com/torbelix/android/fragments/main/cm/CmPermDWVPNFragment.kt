/*
 * Shows a permission page for the device-wide VPN and reports the user's choice as 0 or 1 before
 * popping itself off the back stack. The nested Interception decides whether to divert to this
 * page, based only on the VPN manager's availability flag. Its direction leads from the
 * device-wide screen to this page with its request code.
 */
package com.torbelix.android.fragments.main.cm

import android.content.Context
import androidx.navigation.NavDirections
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.CmInterceptionHelper
import com.torbelix.android.components.cm.data.CmPageData
import com.torbelix.android.fragments.main.settings.DeviceWideFragmentDirections
import com.torbelix.android.ui.R.drawable
import com.torbelix.android.ui.R.id
import com.torbelix.android.ui.R.string
import com.torbelix.android.vpn.retrieveVpnFeatureManager

class CmPermDWVPNFragment : CmPageFragment() {

  class Interception : CmInterceptionHelper() {

    override val direction: NavDirections get() =
      DeviceWideFragmentDirections.actionDeviceWideToCmPermDwvpn(REQUEST_CODE_DW_VPN_PERMISSION)

    /**
     * The context is ignored, so passing null does not change the outcome.
     */
    override fun shouldIntercept(context: Context?): Boolean =
      retrieveVpnFeatureManager().deviceWideVpnManager.available

    companion object {
      const val REQUEST_CODE_DW_VPN_PERMISSION = "rc.cm.perm.dw.vpn.dw.vpn.permission"
    }
  }

  //---- Abstract contract implementation ----
  override fun getScreen(): TrackedScreen = TrackedScreen.CmPermDwVPN
  override fun getCurrentDestinationId(): Int = com.torbelix.android.ui.R.id.nav_cm_perm_dwvpn
  /**
   * A new CmPageData is built on every read.
   */
  override val pageData: CmPageData
    get() = CmPageData(drawable.cm_perm_dwvpn, string.permission_vpn_subtitle,
        string.permission_vpn_descr, string.permission_allow, string.permission_dismiss,
        string.permission_required, true, false)
  override val positiveElementName: String get() = "btn-allow-permission"
  override val negativeElementName: String get() = "btn-dismiss"

  //----- Methods --------
  override fun onIgnored() {
    // The result is set before popping, so it is in place when the page leaves. Dismissing gives 0
    // and the call to action gives 1.
    setResult(0)
    popBackStack()
  }

  override fun onCtaClicked() {
    setResult(1)
    popBackStack()
  }
}
