/*
 * Shows the reward history screen by letting the base fragment inflate fr_reward_history and then
 * filling its ComposeView with themed Compose content. The overrides tell the base which tracked
 * screen, layout, navigation destination and theme apply.
 */
package com.torbelix.android.fragments.main.settings.myaccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.core.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@StabilityInferred(parameters = 1)
class RewardHistoryFragment :
    Hilt_RewardHistoryFragment() {

    override fun getScreen(): TrackedScreen =
        TrackedScreen.MyAccountRewardsHistory

    override fun getLayoutResource(): Int =
        R.layout.fr_reward_history

    override fun getCurrentDestinationId(): Int =
        R.id.nav_reward_history

    override fun getThemeResource(): Int =
        com.torbelix.android.ui.R.style.TentaTheme_DarkActionBar

    /**
     * super.createView must run first because it inflates the layout that holds the ComposeView.
     */
    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        return super.createView(inflater, group).apply {
            // The layout must contain compose_view_reward_history, or this lookup yields no view
            // and setContent fails at runtime.
            findViewById<ComposeView>(R.id.compose_view_reward_history).apply {
                setContent {
                    ComposableSingletonsRewardHistoryFragment.themedRewardHistoryScreen()
                }
            }
        }
    }
}
