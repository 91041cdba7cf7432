/*
 * Supplies the dw_vpn_box_widget layout to the inherited device-wide box widget provider and
 * overrides nothing else.
 */
package com.torbelix.android.fragments.main.appwidgets

import com.torbelix.android.widgets.dwvpn.box.DeviceWideBoxWidgetProvider
import com.torbelix.android.widgets.impl.R

class DeviceWideBox : DeviceWideBoxWidgetProvider() {

    override val layoutId = R.layout.dw_vpn_box_widget

}
