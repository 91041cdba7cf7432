/*
 * Shows the refer-a-friend screen. createView takes the view built by the base class and fills the
 * ComposeView inside it with the themed Compose screen. The other overrides give the base class
 * this screen's theme, layout, tracked screen and destination id.
 */
package com.torbelix.android.fragments.main.settings.myaccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.ui.R as AppResources
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReferAFriendFragment : Hilt_ReferAFriendFragment() {
    override fun getThemeResource() = AppResources.style.TentaTheme_DarkActionBar
    override fun getLayoutResource() = CoreResources.layout.fr_refer_a_friend

    override fun getScreen() = TrackedScreen.MyAccountRewardsReferAFriend
    override fun getCurrentDestinationId() = CoreResources.id.nav_refer_a_friend

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View =
        super.createView(inflater, group).apply {
            // findViewById returns a platform type here, so if the layout has no view with this
            // id, the setContent call throws at runtime.
            findViewById<ComposeView>(CoreResources.id.compose_view_refer_a_friend)
                .setContent {
                    ComposableSingletonsReferAFriendFragment.themedReferAFriendScreen()
                }
        }
}
