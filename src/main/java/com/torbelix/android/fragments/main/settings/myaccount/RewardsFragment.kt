/*
 * Shows the account rewards tab by inflating the fragment layout and hosting the Compose
 * RewardsScreen inside its ComposeView. The screen's five click callbacks are wired to methods
 * here that navigate elsewhere. The composable gets the activity as its ViewModelStoreOwner, so
 * its view models are activity-scoped, like the MyAccountViewModel used here. Promo code,
 * referral, history and account widget taps record an analytics interaction before navigating,
 * while the sync tap branches on the stored account state.
 */
package com.torbelix.android.fragments.main.settings.myaccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavOptions
import com.avast.android.core.account.AccountState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.myaccount.RewardsScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.fragments.main.settings.MyAccountViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.BrandedInitializer
import com.torbelix.android.utils.Logger
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RewardsFragment : Hilt_RewardsFragment() {

  override fun getCurrentDestinationId(): Int =
    navDestinationId

  override fun getScreen() = TrackedScreen.MyAccountRewardsTab
  override fun getLayoutResource() = CoreResources.layout.fr_rewards

  private val navDestinationId = CoreResources.id.nav_rewards
  override fun getThemeResource() = AppResources.style.TentaTheme_DarkActionBar
  private val viewModel: MyAccountViewModel by activityViewModels()
  /**
   * The base class inflates the view, which must contain compose_view_rewards_screen; otherwise
   * the lookup yields null and setContent throws.
   */
  override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
    val view = super.createView(inflater, container)
    view.findViewById<ComposeView>(CoreResources.id.compose_view_rewards_screen).setContent {
      ASBTheme {
        // Report when the fragment's view or context is already gone while composing
        if (this@RewardsFragment.view == null || context == null) {
          FirebaseCrashlytics.getInstance()
              .log("view or context is null in RewardsFragment")
          Logger.REWARD.e {
            "view or context is null in RewardsFragment"
          }
        }
        // Provide the activity as the ViewModelStoreOwner so the RewardsScreen
        // shares the activity-scoped view models.

        val viewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner> {
          // No provider is ever installed for this local, so reading current runs this default.
          // requireActivity throws IllegalStateException if the fragment is no longer attached to
          // an activity.
          this@RewardsFragment.requireActivity()
        }
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides viewModelStoreOwner.current
        ) {
          RewardsScreen(
              onRewardsClick = ::onRewardsClick,
              onClickSync = ::onClickSync,
              onReferAFriendClick = ::onReferAFriendClick,
              onPromoCodesClick = ::onPromoCodesClick,
              onRewardHistoryClick = ::onRewardHistoryClick
          )
        }
      }
    }
    return view
  }

  private fun onClickSync() {
    // Any state other than SIGNED_IN starts the sign-in flow, and only a signed-in account reaches
    // sync management.
    if (viewModel.storedAccountState != AccountState.SIGNED_IN) {
      BrandedInitializer.startSignInFlow(this@RewardsFragment)
    } else {
      navigate(RewardsFragmentDirections.actionGlobalToManageSync())
    }
  }

  private fun onPromoCodesClick() {
    analyticsManager.recordInteraction(screen, "promo_codes")
    navigate(RewardsFragmentDirections.actionGlobalToPromoCode())
  }

  private fun onReferAFriendClick() {
    analyticsManager.recordInteraction(screen, "refer_a_friend")
    navigate(RewardsFragmentDirections.actionGlobalToReferAFriend())
  }

  private fun onRewardHistoryClick() {
    analyticsManager.recordInteraction(screen, "reward_history")
    navigate(RewardsFragmentDirections.actionGlobalToRewardHistory())
  }

  private fun onRewardsClick() {
    // Unlike the other taps, this one replaces the rewards tab rather than stacking on top of it.
    analyticsManager.recordInteraction(screen, "account_widget")

    // Popping up to and including this destination removes the rewards tab from the back stack, so
    // Back from My Account does not return here. Launching single-top reuses My Account if it is
    // already on top instead of pushing a duplicate.
    navigate(RewardsFragmentDirections.actionGlobalToMyAccount(), NavOptions.Builder()
        .setPopUpTo(currentDestinationId, inclusive = true)
        .setLaunchSingleTop(true)
        .build()
    )
  }
}
