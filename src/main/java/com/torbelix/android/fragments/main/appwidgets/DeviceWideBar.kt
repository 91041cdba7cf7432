/*
 * Supplies the dw_vpn_widget layout to the inherited device-wide bar widget provider and overrides
 * nothing else.
 */
package com.torbelix.android.fragments.main.appwidgets

import com.torbelix.android.widgets.dwvpn.bar.DeviceWideBarWidgetProvider
import com.torbelix.android.widgets.impl.R

class DeviceWideBar : DeviceWideBarWidgetProvider() {

    override val layoutId = R.layout.dw_vpn_widget

}
